/*
 * Click handler shared by two screens. Every click first guards the view and starts the animation;
 * then the kind decides the action, and target is cast to the screen type that kind expects. Kind
 * 0 reads the provider screen's promotion spinner, and kind 1 queues a wallet-to-wallet transfer
 * whose answer WalletTransferCallback handles.
 */
package app.bank.ui;

import android.view.View;
import android.view.animation.Animation;

import org.json.JSONObject;

import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.Model.PlatformWalletTransfer;
import com.live.rhino.R;

import app.account.WalletFragment;
import app.account.WalletTransferCallback;
import app.network.ApiClient;
import app.reload.PromotionItem;
import app.reload.ReloadProviderFragment;
import app.ui.rebate.PromotionDialog;
import app.ui2.ViewClickGuard;

/**
 * A click that first plays `animation` on the tapped view. `kind` picks what follows:
 * 0 (the two-argument constructor) is the provider screen's promotion details, which open
 * PromotionDialog for the selected promotion when it has a name and terms. 1 is the wallet
 * screen's transfer (WalletFragment). Any other kind only plays the animation.
 */
public final class AnimatedClickListener implements View.OnClickListener {

    public final Object target;
    public final Animation animation;
    public final int kind;

    /**
     * kind defaults to 0, the promotion details case.
     */
    public AnimatedClickListener(Object target, Animation animation) {
        this(target, animation, 0);
    }

    public AnimatedClickListener(Object target, Animation animation, int kind) {
        this.target = target;
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ViewClickGuard.getInstance().disableBriefly(v);
        v.startAnimation(animation);
        if (kind == 0) {
            // target must be a ReloadProviderFragment for this kind, or the cast throws.
            ReloadProviderFragment fragment = (ReloadProviderFragment) target;
            PromotionItem item = (PromotionItem) fragment.binding.reloadPromotionSpinner.getSelectedItem();
            if (item != null && !item.name.isEmpty() && item.details != null) {
                JSONObject details = item.details;
                new PromotionDialog(fragment.getContext(), details).show();
            }
        } else if (kind == 1) {
            // The wallet screen's transfer icon: the whole balance of the "from" wallet goes to the
            // "to" wallet. Both must be chosen first.
            WalletFragment fragment = (WalletFragment) target;
            if (!fragment.hasFromSelection || !fragment.hasToSelection) {
                // If either side is missing, a message is shown and no request is sent.
                ErrorReporter.getInstance().showMessage(fragment.requireActivity(), false, fragment.getString(R.string.select_transfer_wallets));
            } else {
                // Loading starts before the request is queued and is left to
                // WalletTransferCallback, which receives the same fragment.
                fragment.setLoading(true);
                // Only the two wallet codes and a false flag go into the body; no amount is
                // passed.
                PlatformWalletTransfer body = new PlatformWalletTransfer(fragment.selectedFromWallet.walletCode, fragment.selectedToWallet.walletCode, false);
                ApiClient.getInstance().getApi().platformWalletTransfer(body).enqueue(new WalletTransferCallback(fragment));
            }
        }
    }
}
