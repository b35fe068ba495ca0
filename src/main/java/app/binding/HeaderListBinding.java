/*
 * Groups a title text, its LinearLayout container and a RecyclerView from one layout into final
 * fields set once by the constructor, so callers reach them without further lookups.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class HeaderListBinding {
    public final TextView titleText; public final LinearLayout container; public final RecyclerView recyclerView;
    public HeaderListBinding(final ConstraintLayout constraintLayout, final TextView titleText, final LinearLayout container, final RecyclerView recyclerView) { this.titleText = titleText; this.container = container; this.recyclerView = recyclerView; }
}
