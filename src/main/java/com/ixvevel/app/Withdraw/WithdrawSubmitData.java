/*
 * Immutable request body that Gson writes under the names given in the annotations. Both values
 * are fixed at construction, and the amount is sent as a JSON number.
 */
package com.ixvevel.app.Withdraw;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of a withdrawal (POST /api/mr/ww/wl): the member's bank card and the amount.
 */
public final class WithdrawSubmitData {

    @SerializedName("user_bank_card_id")
    public final int bankCardId;

    @SerializedName("amount")
    public final double amount;

    public WithdrawSubmitData(int bankCardId, double amount) {
        this.bankCardId = bankCardId;
        this.amount = amount;
    }
}
