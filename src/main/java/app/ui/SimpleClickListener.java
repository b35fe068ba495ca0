/*
 * Clears the wallet screen's chosen source wallet when its close button is tapped, and resets the
 * source box to its empty look. The listener holds the WalletFragment it acts on and a kind
 * number. Every kind takes the same path, not just 4, so the target must always be a
 * WalletFragment. It writes the fragment's selection fields directly. It then refreshes the wallet
 * adapter so the list redraws without the source mark.
 */
package app.ui;

import android.view.View;

import com.live.rhino.R;

import app.account.TransferWallet;
import app.account.WalletFragment;
import app.ui2.ViewClickGuard;

/**
 * Same target-and-kind scheme as the other shared listeners. Kind 4 is the wallet screen's "from"
 * close button: it clears the chosen source wallet.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SimpleClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4:
            default: {
                WalletFragment walletFragment = (WalletFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                // With no source chosen there is nothing to undo, so the fields are left alone.
                if (!walletFragment.hasFromSelection) {
                    return;
                }
                walletFragment.hasFromSelection = false;
                // Unmarked before fromIndex is reset, like the "to" close button.
                walletFragment.walletList.get(walletFragment.fromIndex).selectedAsFrom = false;
                walletFragment.selectedFromWallet = new TransferWallet();
                walletFragment.fromIndex = 0;
                walletFragment.walletAdapter.refresh();
                walletFragment.binding.fromWalletImage.setImageDrawable(null);
                walletFragment.binding.fromWalletName.setText("");
                walletFragment.binding.fromWalletBox.setBackgroundResource(R.drawable.darkblue_rounded_corner_white_border);
                break;
            }
        }
    }
}
