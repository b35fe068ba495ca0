/*
 * Shows a game account's username and password, with a copy button and a close button. The two
 * strings are fixed at construction and written into the views in onCreate, which also fills the
 * Binding. binding stays null until then, so the copy and close handlers that read it work only
 * after the dialog is created.
 */
package app.ui.rebate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.rhino.R;

import app.ui.ActionClickListener;
import app.ui.DispatchClickListener;

/**
 * Shows the game account an app game logs in with (InstantTransferDialog's access button, through
 * the listener's showGameAccount): the username, which can be copied, and the password.
 */
public final class GameAccountDialog extends BaseDialog {
    public final String username;
    public final String password;
    public Binding binding;

    /** The views the listeners read. */
    public static final class Binding {
        public TextView usernameText;
        public TextView passwordText;
        public ImageView copyButton;
        public ImageView closeButton;
    }

    public GameAccountDialog(Context context, String username, String password) {
        super(context);
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = getLayoutInflater().inflate(R.layout.dialog_game_account, null, false);
        setContentView(root);
        binding = new Binding();
        binding.usernameText = root.findViewById(R.id.usernameText);
        binding.passwordText = root.findViewById(R.id.passwordText);
        binding.copyButton = root.findViewById(R.id.copyButton);
        binding.closeButton = root.findViewById(R.id.closeButton);

        binding.usernameText.setText(username);
        binding.passwordText.setText(password);
        // Copying goes to ActionClickListener kind 4 and closing to DispatchClickListener kind 5;
        // the kind number picks what each shared listener does with this dialog.
        binding.copyButton.setOnClickListener(new ActionClickListener(this, 4));
        binding.closeButton.setOnClickListener(new DispatchClickListener(this, 5));
    }
}
