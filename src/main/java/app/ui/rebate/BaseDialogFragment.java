/*
 * Base for dialog fragments that fill the screen. onStart stretches the window to the parent's
 * size each time the dialog starts. applyWindowStyle sets that layout together with the system bar
 * flags. blurBackground puts a brightness-shifted bitmap behind the content. setLoading toggles
 * one loading dialog that is made on first use. The window helpers go through requireDialog, so
 * they work only while the fragment has its dialog; otherwise requireDialog throws.
 */
package app.ui.rebate;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.ui2.LoadingDialog;

/**
 * Base for the full-screen dialogs that build their own views: the window style, a dimmed picture
 * behind the content, and the loading dialog while they wait.
 */
public class BaseDialogFragment extends DialogFragment {
    public LoadingDialog loadingDialog;

    /** The system bar flags the dialog's window takes: immersive, as the screens are. */
    public int windowStyle = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** The dialog fills the screen: its layouts size their lists against the screen, not their content. */
    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Lets the dialog fill the screen with the given system bar flags. */
    public final void applyWindowStyle(int systemUiFlags) {
        Window window = requireDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.getDecorView().setSystemUiVisibility(systemUiFlags);
    }

    /**
     * Puts the picture behind the dialog's content with its brightness shifted by brightness (-255
     * to 255), and dims what lies behind the dialog by dimAmount (0 to 1).
     */
    public final void blurBackground(Bitmap bitmap, double dimAmount, int brightness) {
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        // The matrix keeps each channel's scale at 1 and adds brightness as an offset to red,
        // green and blue, leaving alpha alone. With brightness -50, a red of 200 becomes 150, and
        // results are clamped to 0 through 255.
        background.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0})));
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable(background);
        window.setDimAmount((float) dimAmount);
    }

    public final void setLoading(Boolean isLoading) {
        if (loadingDialog == null) {
            // Built on the activity, so the fragment must be attached when this first runs.
            loadingDialog = new LoadingDialog(requireActivity());
        }
        if (isLoading && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (!isLoading) {
            loadingDialog.dismiss();
        }
    }
}
