/*
 * Adds nothing to BaseDialog; its constructor only passes the context on.
 */
package app.ui.rebate;

import android.content.Context;

/**
 * Dialog closed through app.deposit.ViewClickListener 2 (dismiss only).
 */
public final class RebateConfirmDialog extends BaseDialog {

    public RebateConfirmDialog(Context context) {
        super(context);
    }
}
