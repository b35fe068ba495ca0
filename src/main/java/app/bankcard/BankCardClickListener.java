/*
 * Sends the member from a deposit screen's bank card icon to PersonalInfoActivity and flags the
 * launching fragment, so that it reloads once the member comes back.
 */
package app.bankcard;

import android.content.Intent;
import android.view.View;

import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;

import app.reload.ReloadProviderFragment;
import app.ui2.ViewClickGuard;

/**
 * The bank card icon of a deposit screen: opens the member's bank cards in PersonalInfoActivity.
 * `kind` 1 is the provider screen (ReloadProviderFragment), which refreshes when it comes back.
 */
public final class BankCardClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public BankCardClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // target is cast to ReloadProviderFragment no matter what kind holds.
        ReloadProviderFragment fragment = (ReloadProviderFragment) target;
        ViewClickGuard.getInstance().disableBriefly(v);
        // The flag is set before startActivity, so it is already true when the fragment resumes
        // after PersonalInfoActivity closes.
        fragment.pendingRefresh = true;
        Intent intent = new Intent(fragment.getContext(), PersonalInfoActivity.class);
        // PersonalInfoActivity reads which flow opened it from this extra.
        intent.putExtra("from_activity", "deposit");
        fragment.startActivity(intent);
    }
}
