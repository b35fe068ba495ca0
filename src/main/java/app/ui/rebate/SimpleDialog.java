/*
 * Shows a fixed message in a title-less dialog: onCreate puts the constructor's text into
 * messageTV. The close button is handled by the shared AccountClickListener with kind 6.
 */
package app.ui.rebate;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.live.rhino.R;

import app.ui.AccountClickListener;

/**
 * A message with one close button.
 */
public final class SimpleDialog extends BaseDialog {
    public final String message;

    public SimpleDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_simple);
        ((TextView) findViewById(R.id.messageTV)).setText(message);
        findViewById(R.id.closeButton).setOnClickListener(new AccountClickListener(this, 6));
    }
}
