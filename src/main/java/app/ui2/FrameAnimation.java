/*
 * Animation drawable that copies the frames and durations of another AnimationDrawable. When
 * started, it schedules a callback for the moment the last frame should end, and that callback
 * makes an amount layout visible.
 */
package app.ui2;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;

public abstract class FrameAnimation extends AnimationDrawable {
    public Handler handler;

    public FrameAnimation(AnimationDrawable animation) {
        // Add each frame to our animation drawable
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            this.addFrame(animation.getFrame(i), animation.getDuration(i));
        }
    }

    @Override
    public final void start() {
        super.start();
        handler = new Handler();
        // The delay is the sum of the frame durations, so three 100 ms frames give 300 ms. new
        // Handler() binds to the calling thread's Looper, so start must run on such a thread.
        handler.postDelayed(onComplete(), getTotalAnimationDuration());
    }

    // Shows the amount once all frames have been played
    private Runnable onComplete() {
        // Works only on an AmountAnimation instance, whose outer dialog owns amountLayout; any
        // other subclass fails the cast.
        return () -> {
            ((OpenChestDialog.AmountAnimation)this).outer().amountLayout.setVisibility(View.VISIBLE);
        };
    }

    private int getTotalAnimationDuration() {
        int totalDuration = 0;

        for (int i = 0; i < getNumberOfFrames(); i++) {
            totalDuration += getDuration(i);
        }

        return totalDuration;
    }

}
