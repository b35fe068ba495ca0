/*
 * Wraps a GestureDetector whose callbacks drive MainActivity's pageFlipper and banner action.
 * onTouch passes every event to the detector and returns its result. A fling flips the banner only
 * when it passes three tests: enough distance, enough speed, and more horizontal than vertical
 * travel.
 */
package com.ixvevel.app;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler of MainActivity's banner slider: a swipe shows the next or previous banner, a tap
 * runs the shown banner's action.
 */
public final class SwipeTouchListener implements View.OnTouchListener {
    /** Minimum horizontal travel and speed of a swipe, in pixels and pixels per second. */
    public static final int SWIPE_DISTANCE = 100;
    public static final int SWIPE_VELOCITY = 100;

    public final MainActivity activity;
    public final GestureDetector detector;

    public SwipeTouchListener(final MainActivity activity) {
        this.activity = activity;
        this.detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the touch, so the detector goes on receiving the rest of
                // the gesture. Without it, taps and flings would never be reported.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                activity.onBannerClick();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Either event may be null, and such a fling is ignored.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // All three tests must pass. For example, dx of -150 px at 300 px/s with 40 px of
                // vertical travel passes. A dx of 80 px fails, and so does 150 px with 200 px of
                // vertical travel.
                if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A swipe to the left (negative dx) shows the next banner, and a swipe to the
                // right shows the previous one.
                if (dx < 0) {
                    activity.binding.pageFlipper.showNext();
                } else {
                    activity.binding.pageFlipper.showPrevious();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
