/*
 * Holds a titled list panel: the title text, a LinearLayout container, a FrameLayout and a
 * RecyclerView, each set once by the constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding {
    public final LinearLayout container; public final FrameLayout frame; public final TextView titleText; public final RecyclerView recyclerView;
    /**
     * Arguments are positional; titleText comes before container, the reverse of the field
     * declaration order.
     */
    public ListPanelBinding(final ConstraintLayout constraintLayout, final TextView titleText, final LinearLayout container, final FrameLayout frame, final RecyclerView recyclerView) { this.titleText = titleText; this.container = container; this.frame = frame; this.recyclerView = recyclerView; }
}
