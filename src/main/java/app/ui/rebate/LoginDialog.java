/*
 * Lets a guest log in: it fills in a remembered username, masks the password, and wires each
 * button to a shared listener class chosen by a kind number. Those handlers read the Binding and
 * call back into the UserMenuListener. onCreate must run before any of them fires, since it fills
 * the Binding. onLoginSuccess only shows the toast. handlePhoneObject registers the device,
 * showing the loading dialog and leaving the reply to FallbackCallback.
 */
package app.ui.rebate;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.live.rhino.R;
import com.ixvevel.app.API.Device.RegisterDevice;
import com.ixvevel.app.PreferenceStore;

import app.network.ApiClient;
import app.ui.AccountClickListener;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.DispatchClickListener;
import com.ixvevel.app.ViewClickDispatcher;

import org.json.JSONObject;

/**
 * The login dialog BaseActivity.showUserMenu opens for guests: username and password, a remember
 * username check, and the ways on to registration and to password recovery.
 */
public final class LoginDialog extends BaseDialog {

    /** Told what the guest chose. BaseActivity implements it. */
    public interface UserMenuListener {
        /** The guest asked to register. */
        void openRegister();

        /** The login finished: the screen shows the member. */
        void onLoginFinished();

        /** The guest asked for help with the password. */
        void openCustomerService();
    }

    public static final int DEFAULT_MODE = 0;

    public final Context context;
    public final UserMenuListener listener;
    public Binding binding;

    /** The views the listeners read. */
    public static final class Binding {
        public EditText usernameInput;
        public EditText passwordInput;
        public ImageView usernameCheckIcon;
        public ImageView passwordToggle;
    }

    public LoginDialog(Context context, UserMenuListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        binding = new Binding();
        binding.usernameInput = findViewById(R.id.usernameInput);
        binding.passwordInput = findViewById(R.id.passwordInput);
        binding.usernameCheckIcon = findViewById(R.id.usernameCheckIcon);
        binding.passwordToggle = findViewById(R.id.passwordToggle);
        // The password starts masked, whatever the layout sets.
        binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // A remembered username is filled in, and the check shows whether it is remembered.
        if (PreferenceStore.getInstance().isUsernameCheckboxChecked(context)) {
            binding.usernameCheckIcon.setVisibility(View.VISIBLE);
            // The username is read from the private USER_PREFERENCES file under USERNAME; if
            // nothing is stored, the box is left empty.
            binding.usernameInput.setText(context.getSharedPreferences("USER_PREFERENCES", 0).getString("USERNAME", ""));
        } else {
            // INVISIBLE rather than GONE keeps the check's space, so the row does not shift when
            // the check is toggled.
            binding.usernameCheckIcon.setVisibility(View.INVISIBLE);
        }

        // Each listener class reads its kind number on its own, so equal numbers in different
        // classes, like the two 4s here, need not mean the same action.
        findViewById(R.id.rememberLayout).setOnClickListener(new DispatchClickListener(this, 4));
        binding.passwordToggle.setOnClickListener(new ViewClickDispatcher(this, 4));
        findViewById(R.id.loginButton).setOnClickListener(new AccountClickListener(this, 5));
        findViewById(R.id.registerButton).setOnClickListener(new ActionClickListener(this, 3));
        findViewById(R.id.forgotPasswordButton).setOnClickListener(new ActionClickListener2(this, 5));
        // Closing plays the click sound and briefly disables the button before dismissing; no
        // listener method is called.
        findViewById(R.id.closeButton).setOnClickListener(v -> {
            onItemClick(v, "click");
            dismiss();
        });
    }


    /** Called by LoginCallback once the session is stored. */
    public final void onLoginSuccess() {
        // Only shows the success toast.
        Toast.makeText(context, context.getString(R.string.login_successful), Toast.LENGTH_SHORT).show();
    }

    /**
     * Registers this device for the new member. FallbackCallback tells the listener when the
     * request ends, whatever its outcome.
     */
    public final void handlePhoneObject(JSONObject phone) {
        // The loading dialog is shown before the request is queued; the reply is left to
        // FallbackCallback.
        setLoading(Boolean.TRUE);
        ApiClient.getInstance().getApi().registerDevice(new RegisterDevice(phone)).enqueue(new FallbackCallback(this));
    }
}
