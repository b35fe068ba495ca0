/*
 * Image view that follows the finger. On press it records the offset between the view position and
 * the touch point, and it moves the view by that offset on each move. A release within 10 pixels
 * of the press on both axes is treated as a click.
 */
package app.ui2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class DraggableView extends AppCompatImageView implements View.OnTouchListener {

    public float downRawX, downRawY, startX, startY;

    public DraggableView(final Context context) {
        super(context);
        this.setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int action =  motionEvent.getAction();

        if (action ==  MotionEvent.ACTION_DOWN) {
            this.downRawX =  motionEvent.getRawX();
            this.downRawY =  motionEvent.getRawY();
            // Offset from the touch point to the view origin: with the view at x 100 and a press
            // at raw x 150, startX is -50, so a move to raw x 180 places the view at 130.
            this.startX = view.getX() - this.downRawX;
            this.startY = view.getY() - this.downRawY;
            return true;
        } else if (action ==  MotionEvent.ACTION_MOVE) {
            final float toX =  motionEvent.getRawX() + this.startX;
            final float toY =  motionEvent.getRawY() + this.startY;
            // A zero duration makes the position change take effect at once.
            view.animate().x(toX).y(toY).setDuration(0L).start();
            return true;
        } else if (action ==  MotionEvent.ACTION_UP) {
            final float upRawX =  motionEvent.getRawX();
            final float upRawY =  motionEvent.getRawY();
            final float upDX = upRawX - this.downRawX;
            final float upDY = upRawY - this.downRawY;
            // A release close to the press position counts as a click
            return Math.abs(upDX) < 10.0f && Math.abs(upDY) < 10.0f ?
                    this.performClick() : true;
        } else {
            // Other actions, such as cancel, fall through to the normal view touch handling.
            return this.onTouchEvent(motionEvent);
        }
    }

}
