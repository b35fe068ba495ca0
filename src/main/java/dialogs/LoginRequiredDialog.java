/*
 * Shows a dialog without a title. Its login button hands off to ActionClickListener with action 3,
 * and its cancel button reports the click and then closes the dialog.
 */
package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.live.rhino.R;
import com.ixvevel.app.LoginPromptCallback;

import app.deposit.ActionClickListener;
import app.ui.rebate.BaseDialog;

/**
 * Tells a guest that the feature needs a login, with a button on to the login dialog.
 */
public final class LoginRequiredDialog extends BaseDialog {
    public final LoginPromptCallback callback;

    public LoginRequiredDialog(Context context, LoginPromptCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android throws when a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login_required);
        findViewById(R.id.loginButton).setOnClickListener(new ActionClickListener(this, 3));
        // Cancel passes the view and "click" to onItemClick before dismissing, so BaseDialog's
        // handler runs while the dialog is still showing.
        findViewById(R.id.cancelButton).setOnClickListener(v -> {
            onItemClick(v, "click");
            dismiss();
        });
    }
}
