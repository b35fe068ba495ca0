/*
 * Plain holder of the change-password screen's views. The constructor stores each argument in the
 * field of the same position, with no lookups or null checks, so whoever builds it must pass the
 * views in exactly the parameter order.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of fragment_change_password, in the order ChangePasswordFragment passes them: label and
 * input for confirm, new and current password, the confirm button, the confirm, new and old eye
 * toggles, then the password format label.
 */
public final class ChangePasswordBinding {
    /**
     * Typed as RelativeLayout, so the caller has to cast the inflated root to that type.
     */
    public final RelativeLayout root;
    public final TextView confirmPasswordLabel;
    public final EditText confirmPasswordInput;
    public final TextView newPasswordLabel;
    public final EditText newPasswordInput;
    public final TextView currentPasswordLabel;
    public final EditText currentPasswordInput;
    public final Button confirmButton;
    public final ImageView confirmPasswordToggle;
    public final ImageView newPasswordToggle;
    public final ImageView oldPasswordToggle;
    public final TextView passwordFormatLabel;

    /**
     * Parameters of the same type sit next to each other, so swapping two TextView or two
     * ImageView arguments compiles and only shows up as the wrong view being updated.
     */
    public ChangePasswordBinding(RelativeLayout root, TextView confirmPasswordLabel, EditText confirmPasswordInput,
                                 TextView newPasswordLabel, EditText newPasswordInput, TextView currentPasswordLabel,
                                 EditText currentPasswordInput, Button confirmButton, ImageView confirmPasswordToggle,
                                 ImageView newPasswordToggle, ImageView oldPasswordToggle, TextView passwordFormatLabel) {
        // Every field is final, so a binding cannot be rewired. A fresh inflation of the layout
        // needs a new binding.
        this.root = root;
        this.confirmPasswordLabel = confirmPasswordLabel;
        this.confirmPasswordInput = confirmPasswordInput;
        this.newPasswordLabel = newPasswordLabel;
        this.newPasswordInput = newPasswordInput;
        this.currentPasswordLabel = currentPasswordLabel;
        this.currentPasswordInput = currentPasswordInput;
        this.confirmButton = confirmButton;
        this.confirmPasswordToggle = confirmPasswordToggle;
        this.newPasswordToggle = newPasswordToggle;
        this.oldPasswordToggle = oldPasswordToggle;
        this.passwordFormatLabel = passwordFormatLabel;
    }
}
