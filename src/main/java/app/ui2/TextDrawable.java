/*
 * Drawable that paints one line of white, anti-aliased, left-aligned text, with its size taken
 * from a dimension resource. Alpha and color filter settings go straight to its Paint.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.live.rhino.R;

public final class TextDrawable extends Drawable {

    public final String text;
    public final Paint paint;
    public final Context context;

    public TextDrawable(final String text, final Context context) {
        this.text = text;
        this.context = context;

        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen._8sdp));
        this.paint.setAntiAlias(true);
        this.paint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void draw(final Canvas canvas) {
        // Draws at x 0 with the baseline at the _3sdp dimension, looked up on each draw, so the
        // text is placed from the canvas origin and not from the drawable's bounds.
        canvas.drawText(text, 0, context.getResources().getDimensionPixelSize(R.dimen._3sdp), paint);
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the text pixels are painted.
        return PixelFormat.TRANSLUCENT;
    }

}
