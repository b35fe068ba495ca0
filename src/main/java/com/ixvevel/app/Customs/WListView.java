/*
 * Measures the list with an unbounded height, so it takes the height of all its rows and leaves
 * scrolling to its parent.
 */
package com.ixvevel.app.Customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its rows, for lists placed inside another scrolling list
 * (the detail lines of a VIP level row).
 */
public class WListView extends ListView {

    public WListView(Context context) {
        super(context);
    }

    public WListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged; only the height is replaced by the largest size
        // a MeasureSpec can hold, with AT_MOST.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
