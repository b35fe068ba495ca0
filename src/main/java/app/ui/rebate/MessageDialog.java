package app.ui.rebate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.live.rhino.R;

/**
 * A message with a title and an OK button, and a cancel button when it asks for confirmation.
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

    public MessageDialog(Context context, String title, String message, boolean confirm, boolean success) {
        super(context);
        this.title = title;
        this.message = message;
        this.confirm = confirm;
        this.success = success;
    }

    public MessageDialog(Context context, String title, String message) {
        this(context, title, message, false, false);
    }

    public MessageDialog(Context context, boolean success, String title, String message) {
        this(context, title, message, false, success);
    }

    public MessageDialog(Context context, String title, String message, Listener listener) {
        this(context, title, message, true, listener);
    }

    public MessageDialog(Context context, String title, String message, boolean confirm, Listener listener) {
        this(context, title, message, confirm, false);
        this.listener = listener;
    }

    public MessageDialog(Context context, String title, String message, boolean confirm, MessageDialogListener dismissListener) {
        this(context, title, message, confirm, false);
        this.dismissListener = dismissListener;
        setOnDismissListener(dialog -> dismissListener.onDialogDismissed());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        TextView titleTV = findViewById(R.id.titleTV);
        titleTV.setText(title);
        titleTV.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.messageTV)).setText(message);
        findViewById(R.id.iconIV).setBackgroundResource(success ? R.color.success : R.color.failure);
        View cancelBtn = findViewById(R.id.cancelBtn);
        cancelBtn.setVisibility(confirm ? View.VISIBLE : View.GONE);
        cancelBtn.setOnClickListener(v -> {
            onItemClick(v, "click");
            dismiss();
        });
        findViewById(R.id.okBtn).setOnClickListener(v -> {
            onItemClick(v, "click");
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
    }
}
