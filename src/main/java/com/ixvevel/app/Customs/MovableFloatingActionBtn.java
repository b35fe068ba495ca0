/*
 * Lets a floating action button be dragged within its parent while still firing clicks for short
 * taps. On down it stores the raw touch point and the offset from that point to the view's
 * position. Each move places the view at the raw point plus that offset, clamped to the parent. On
 * up, the total travel since down decides between a click and the end of a drag.
 */
package com.ixvevel.app.Customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button the player can drag around; a short tap still performs a click.
 */
public class MovableFloatingActionBtn extends FloatingActionButton implements View.OnTouchListener {

    /** Moves shorter than this many pixels count as a tap. */
    public static final float CLICK_DRAG_TOLERANCE = 10f;

    /**
     * Set on every ACTION_DOWN and read by the MOVE and UP events of the same gesture.
     */
    public float downRawX, downRawY, dX, dY;

    public MovableFloatingActionBtn(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MovableFloatingActionBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public MovableFloatingActionBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            // Keeping the offset rather than only the touch point lets the button follow the
            // finger without its corner jumping under it.
            dX = view.getX() - downRawX;
            dY = view.getY() - downRawY;
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            View parent = (View) view.getParent();
            // The button stays inside its parent.
            float newX = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), event.getRawX() + dX));
            float newY = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), event.getRawY() + dY));
            // A zero duration makes the animator jump to the new spot, so the button tracks the
            // finger without lag.
            view.animate().x(newX).y(newY).setDuration(0).start();
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            float upDX = event.getRawX() - downRawX;
            float upDY = event.getRawY() - downRawY;
            // Travel is measured from the down point, not per move, so a drag that returns to
            // within 10 px of where it started still clicks.
            if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) {
                return performClick();
            }
            // A real drag is consumed so no click fires.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
