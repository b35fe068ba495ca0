package app.ui.rebate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixvevel.app.AppDelegate;

import app.ui2.ViewClickGuard;

/**
 * Base for the app's dialogs: a plain dialog with the same click handling as the screens.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public final void onItemClick(View v, String sound) {
        ViewClickGuard.getInstance().disableBriefly(v);
        AppDelegate.playSoundEffect(sound);
    }
}
