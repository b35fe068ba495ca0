/*
 * Stores a title TextView, a LinearLayout and a RecyclerView taken from a ConstraintLayout-rooted
 * view. The constructor only copies references, so adapter and layout manager setup belong to the
 * caller.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding {

    public final TextView titleView;
    public final LinearLayout bodyRow;
    public final RecyclerView itemList;

    public RecyclerPanelBinding(
        ConstraintLayout rootLayout,
        TextView titleView,
        LinearLayout bodyRow,
        RecyclerView itemList
    ) {
        this.titleView = titleView;
        this.bodyRow = bodyRow;
        this.itemList = itemList;
    }

}
