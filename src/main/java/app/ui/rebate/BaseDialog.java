/*
 * Gives the app's dialogs shared helpers. One sets the window background from a bitmap with a dim
 * level. setLoading toggles a loading dialog that is made on first use. onItemClick briefly
 * disables the tapped view and plays a sound.
 */
package app.ui.rebate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.ixvevel.app.AppDelegate;

import app.ui2.ViewClickGuard;

/**
 * Base for the app's dialogs: a plain dialog with the same click handling as the screens, and
 * a picture behind its content.
 */
public class BaseDialog extends Dialog {
    public app.ui2.LoadingDialog loadingDialog;

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * Puts the picture behind the dialog's content and dims what lies behind the dialog by
     * dimAmount (0 to 1).
     */
    public final void setBlurredBackground(Bitmap bitmap, double dimAmount) {
        // The bitmap is drawn as given; no blurring is done here.
        getWindow().setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
        getWindow().setDimAmount((float) dimAmount);
    }

    /** Shows or hides the loading dialog while a request is under way. */
    public final void setLoading(Boolean isLoading) {
        // Made on first use and kept, so repeated calls show and hide the same loading dialog.
        // isLoading must not be null, because it is unboxed.
        if (loadingDialog == null) {
            loadingDialog = new app.ui2.LoadingDialog(getContext());
        }
        if (isLoading && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (!isLoading) {
            loadingDialog.dismiss();
        }
    }

    public final void onItemClick(View v, String sound) {
        ViewClickGuard.getInstance().disableBriefly(v);
        AppDelegate.playSoundEffect(sound);
    }
}
