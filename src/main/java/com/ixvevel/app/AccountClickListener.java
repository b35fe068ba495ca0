/*
 * Every click is first recorded through onItemClick and always ends by hiding emptyLayout,
 * whatever the kind. Kind 0 copies the user ID under the label user_id and confirms with a success
 * message. The other kinds start the spin animation on rewardIcon and hand that icon and
 * withdrawTitle to refreshWalletBalance.
 */
package com.ixvevel.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.live.rhino.R;

/**
 * Click handlers from MainActivity: kind 0 copies the member's user ID, any other kind refreshes
 * the wallet balance with the refresh icon spinning.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public AccountClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onItemClick(view, "click");
        if (kind == 0) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied ID is whatever withdrawLabel shows at the moment of the click.
            clipboard.setPrimaryClip(ClipData.newPlainText("user_id", activity.binding.withdrawLabel.getText().toString()));
            ErrorReporter.getInstance().showMessage(activity, true, activity.getResources().getString(R.string.copy_id) + " "
                    + activity.getResources().getString(R.string.copy_successful));
        } else {
            // refreshWalletBalance stops the spin when the balance arrives.
            activity.binding.rewardIcon.startAnimation(activity.createSpinAnimation());
            // rewardIcon is passed along so the refresh can stop the spin started above, and
            // withdrawTitle is passed as the view for the balance.
            activity.refreshWalletBalance(activity, activity.binding.rewardIcon, activity.binding.withdrawTitle, "Home");
        }
        activity.binding.emptyLayout.setVisibility(View.GONE);
    }
}
