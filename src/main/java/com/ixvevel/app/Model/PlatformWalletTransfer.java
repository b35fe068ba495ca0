/*
 * Gson maps each field to its @SerializedName key, so renaming a Java field leaves the JSON
 * unchanged. The object cannot change once built.
 */
package com.ixvevel.app.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the platform wallet transfer (POST /api/mr/wt/tr): the whole balance of one wallet goes
 * to the other.
 */
public final class PlatformWalletTransfer {

    @SerializedName("from_wallet")
    public final String fromWallet;

    @SerializedName("to_wallet")
    public final String toWallet;

    /** Whether this is an automatic transfer; false for the player's own. */
    @SerializedName("is_auto")
    public final boolean isAuto;

    /**
     * The wallet values are stored as given; nothing here checks them or that they differ.
     */
    public PlatformWalletTransfer(String fromWallet, String toWallet, boolean isAuto) {
        this.fromWallet = fromWallet;
        this.toWallet = toWallet;
        this.isAuto = isAuto;
    }
}
