/*
 * Dialog that plays a reward sound and a one-shot chest opening animation, then reveals the amount
 * when the last frame is due. The MediaPlayer is a static field shared across dialog instances and
 * with MediaStopHandler. onCreate creates it on demand, and onStop, or setting a cancel listener,
 * stops it, releases it and clears it.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.rebate.BaseDialog;
import com.live.rhino.R;
import com.ixvevel.app.PreferenceStore;

public final class OpenChestDialog extends BaseDialog {

    /**
     * Shared player; null means none is live, which lets onCreate make a new one after a release.
     */
    public static MediaPlayer player;

    public Context context;

    public ImageView chestImage;
    public TextView amountText;
    public LinearLayout amountLayout;
    public String amount;

    public OpenChestDialog(final Context context, final String amount) {
        super(context);
        this.context = context;
        this.amount = amount;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.open_chest);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);

        final int volume = PreferenceStore.getInstance().getBackgroundMusicVolume(context);

        // MediaPlayer.create returns null when the sound cannot be loaded, hence the second check.
        if (player == null)
            player = MediaPlayer.create(context, R.raw.open_reward_sound);
        if (player != null) {
            // Divides the stored volume by 100 to get the player's 0 to 1 range, so 40 gives 0.4.
            player.setVolume(volume / 100.f, volume / 100.f);
            player.start();
        }
        // Replaces the process-wide default handler so a crash stops the sound; MediaStopHandler
        // captured the earlier default when it was created.
        Thread.setDefaultUncaughtExceptionHandler(MediaStopHandler.INSTANCE);

        chestImage = findViewById(R.id.openChestImageView);
        amountLayout = findViewById(R.id.amountLayout);
        amountText = findViewById(R.id.amountTV);

        // The empty body makes a concrete anonymous subclass of the abstract inner class, whose
        // outer() gives the completion callback access to amountLayout.
        AmountAnimation chestAnim = new AmountAnimation((AnimationDrawable) context.getResources().getDrawable(R.drawable.open_chest_anim, null)){};
        chestAnim.setOneShot(true);
        chestImage.setBackground(chestAnim);
        // start also schedules the reveal of amountLayout after the total frame duration.
        chestAnim.start();
        amountText.setText(amount);

    }

    @Override
    public final void onStop() {
        super.onStop();
        if(player != null) {
            player.stop();
            player.release();
            // Cleared so the next onCreate creates a new player instead of using a released one.
            player = null;
        }
    }

    @Override
    public final void setOnCancelListener(final DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        if(player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    abstract class AmountAnimation extends FrameAnimation {

        public AmountAnimation(final AnimationDrawable animation) {
            super(animation);
        }

        public OpenChestDialog outer() { return OpenChestDialog.this; }

    }

}
