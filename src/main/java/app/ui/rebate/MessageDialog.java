/*
 * Shows a message or a confirmation, and the constructor used fixes which. The (title, message)
 * and (success, title, message) constructors make a plain message. The one taking only a Listener
 * makes a confirmation, and the rest set confirm directly. onCreate shows either OK with a contact
 * button, or yes and no. OK and yes share one handler, which calls the Listener if one is set and
 * then dismisses. A dismiss listener, when given, hears every dismissal, whatever button or cancel
 * caused it.
 */
package app.ui.rebate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.live.rhino.R;

import app.binding.StandardDialogBinding;
import app.ui.DialogClickListener;

/**
 * A message with a title, an OK button and a contact button (customer service, DialogClickListener
 * kind 5), or confirm and cancel buttons when it asks for confirmation.
 */
public final class MessageDialog extends BaseDialog {

    /** Told when the user confirms. */
    public interface Listener {
        void onConfirm();
    }

    /** Told when the dialog is dismissed. */
    public interface MessageDialogListener {
        void onDialogDismissed();
    }

    public final String title;
    public final String message;
    public final boolean confirm;
    public final boolean success;
    public Listener listener;
    public MessageDialogListener dismissListener;
    public StandardDialogBinding binding;

    public MessageDialog(Context context, String title, String message, boolean confirm, boolean success) {
        super(context);
        this.title = title;
        this.message = message;
        this.confirm = confirm;
        this.success = success;
    }

    public MessageDialog(Context context, String title, String message) {
        // A plain message shown as a failure, since success false picks the failure colour.
        this(context, title, message, false, false);
    }

    public MessageDialog(Context context, boolean success, String title, String message) {
        this(context, title, message, false, success);
    }

    public MessageDialog(Context context, String title, String message, Listener listener) {
        // Passing a Listener without confirm makes a confirmation with yes and no buttons.
        this(context, title, message, true, listener);
    }

    public MessageDialog(Context context, String title, String message, boolean confirm, Listener listener) {
        this(context, title, message, confirm, false);
        this.listener = listener;
    }

    public MessageDialog(Context context, String title, String message, boolean confirm, MessageDialogListener dismissListener) {
        this(context, title, message, confirm, false);
        this.dismissListener = dismissListener;
        // Registered at construction, so it covers every dismissal once the dialog exists,
        // including a cancel by the back button.
        setOnDismissListener(dialog -> dismissListener.onDialogDismissed());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = StandardDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        binding.titleText.setText(title);
        // A null or empty title hides the title view entirely, so the message moves up.
        binding.titleText.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        binding.detailsText.setText(message);
        // The status icon is filled with a colour resource, chosen by success.
        binding.statusIcon.setImageResource(success ? R.color.success : R.color.failure);
        // A confirmation asks yes or no; a message has OK and a way to customer service.
        binding.yesNoLayout.setVisibility(confirm ? View.VISIBLE : View.GONE);
        ((View) binding.okButton.getParent()).setVisibility(confirm ? View.GONE : View.VISIBLE);
        binding.contactButton.setOnClickListener(new DialogClickListener(this, 5));
        // No only dismisses; the Listener is not called.
        binding.noButton.setOnClickListener(v -> {
            onItemClick(v, "click");
            dismiss();
        });
        View.OnClickListener ok = v -> {
            onItemClick(v, "click");
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        };
        binding.okButton.setOnClickListener(ok);
        binding.yesButton.setOnClickListener(ok);
    }
}
