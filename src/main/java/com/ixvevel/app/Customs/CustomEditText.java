/*
 * Turns a finger lift over a compound drawable into a callback naming that drawable's side, and
 * leaves every other touch to normal EditText handling. onTouchEvent asks touchedSide, which
 * measures each drawable's bounds against the view's padding. A hit is consumed and reported; a
 * miss falls through to the superclass.
 */
package com.ixvevel.app.Customs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText whose compound drawables can be tapped: a tap that ends on one of them is reported
 * to the DrawableClickListener with that drawable's side.
 */
public class CustomEditText extends AppCompatEditText {

    public interface DrawableClickListener {
        /**
         * Ordinals: TOP 0, BOTTOM 1, LEFT 2, RIGHT 3.
         */
        enum DrawableSide { TOP, BOTTOM, LEFT, RIGHT }

        void onDrawableClick(DrawableSide target);
    }

    public DrawableClickListener drawableClickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.drawableClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, so the press and moves of the gesture still reach the
        // EditText; with no listener set, touches behave as in a plain EditText.
        if (drawableClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            DrawableClickListener.DrawableSide side = touchedSide((int) event.getX(), (int) event.getY());
            if (side != null) {
                drawableClickListener.onDrawableClick(side);
                // Returning true consumes the lift, so the field does not also move the cursor or
                // raise the keyboard for that tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The side whose drawable lies under (x, y), or null when the touch is on the text area.
     */
    private DrawableClickListener.DrawableSide touchedSide(int x, int y) {
        // left, top, right, bottom
        Drawable[] drawables = getCompoundDrawables();
        // Right is tested first and wins where areas overlap; for example, on a 300 px wide view
        // with 12 px right padding and a 24 px icon, any x from 264 up counts as the right
        // drawable.
        if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
            return DrawableClickListener.DrawableSide.RIGHT;
        }
        if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
            return DrawableClickListener.DrawableSide.LEFT;
        }
        // Top and bottom only look at y, so a tap in the corner of a view with both a left and a
        // top drawable reports LEFT, because left is tested earlier.
        if (drawables[1] != null && y <= getPaddingTop() + drawables[1].getBounds().height()) {
            return DrawableClickListener.DrawableSide.TOP;
        }
        if (drawables[3] != null && y >= getHeight() - getPaddingBottom() - drawables[3].getBounds().height()) {
            return DrawableClickListener.DrawableSide.BOTTOM;
        }
        return null;
    }
}
