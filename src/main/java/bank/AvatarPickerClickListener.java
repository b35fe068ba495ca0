/*
 * Every kind, not only 6, falls into the one branch. That branch casts the target to
 * PersonalCenterFragment, briefly disables the tapped view, records the click and opens a new
 * avatar picker bound to the fragment.
 */
package bank;

import android.view.View;

import com.ixvevel.lg.PersonalInfo.PersonalCenterFragment;

import app.dialog.AvatarPickerDialog;
import app.ui2.ViewClickGuard;

/**
 * Same target-and-kind scheme as the other shared listeners. Kind 6 is the profile picture of the
 * personal center (PersonalCenterFragment): it opens the avatar picker.
 */
public final class AvatarPickerClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AvatarPickerClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 6:
            default: {
                // A target of any other type throws ClassCastException here.
                PersonalCenterFragment fragment = (PersonalCenterFragment) target;
                ViewClickGuard.getInstance().disableBriefly(v);
                fragment.onItemClick(v, "click");
                new AvatarPickerDialog(fragment).show();
                break;
            }
        }
    }
}
