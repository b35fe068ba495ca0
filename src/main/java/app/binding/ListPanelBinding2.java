/*
 * Stores a title TextView, a LinearLayout, a FrameLayout and a RecyclerView taken from a
 * ConstraintLayout-rooted view, copying each reference into a final field. No lookup, null check
 * or adapter setup happens here, so configuring the list stays with the caller.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding2 {

    public final TextView titleView;
    public final LinearLayout bodyRow;
    public final FrameLayout contentFrame;
    public final RecyclerView itemList;

    public ListPanelBinding2(
        ConstraintLayout rootLayout,
        TextView titleView,
        LinearLayout bodyRow,
        FrameLayout contentFrame,
        RecyclerView itemList
    ) {
        this.titleView = titleView;
        this.bodyRow = bodyRow;
        this.contentFrame = contentFrame;
        this.itemList = itemList;
    }

}
