/*
 * Switches the new-password field of a ChangePasswordFragment between hidden and shown on a tap,
 * and swaps the toggle icon to match. When action is 4, target must be that fragment, because the
 * cast is unchecked and any other type throws ClassCastException. For any other action a click
 * does nothing.
 */
package handlers;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.live.rhino.R;

import app.ui2.ViewClickGuard;
import settings.ChangePasswordFragment;

/**
 * Click dispatcher in the style of the app.ui listeners. Action 4 shows or hides the new
 * password of a ChangePasswordFragment; no other action is used.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ToggleClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 4) {
            ChangePasswordFragment frag = (ChangePasswordFragment) target;
            ViewClickGuard.getInstance().disableBriefly(view);
            // Same toggle as the other two password fields: plain text shows the open eye.
            if (frag.binding.newPasswordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                frag.binding.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                frag.binding.newPasswordToggle.setImageResource(R.drawable.icn_eye);
            } else if (frag.binding.newPasswordInput.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                // Going back to hidden text shows the closed eye.
                frag.binding.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                frag.binding.newPasswordToggle.setImageResource(R.drawable.icn_eye_close);
            }
        }
    }
}
