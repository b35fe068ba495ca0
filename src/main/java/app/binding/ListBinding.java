/*
 * Holds the views of one of two list layouts, and layoutType records which constructor built it: 1
 * for the layout whose top view is a RecyclerView and bottom view a ConstraintLayout, 0 for the
 * one with ImageViews at top and bottom and a header text.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
    public final ConstraintLayout rootLayout; public final FrameLayout frameLayout;
    /**
     * topView and bottomView are typed as View so both layouts fit; callers cast them according to
     * layoutType. headerText is set only by the layoutType 0 constructor and stays null when
     * layoutType is 1.
     */
    public TextView headerText; public final LinearLayout footerLayout; public final RecyclerView recyclerView; public final View bottomView; public final View topView;
    public ListBinding(final ConstraintLayout rootLayout, final RecyclerView recyclerView, final FrameLayout frameLayout, final RecyclerView topView, final ConstraintLayout bottomView, final LinearLayout footerLayout) { this.layoutType = 1; this.rootLayout = rootLayout; this.recyclerView = recyclerView; this.frameLayout = frameLayout; this.topView = topView; this.bottomView = bottomView; this.footerLayout = footerLayout; }
    public ListBinding(final ConstraintLayout rootLayout, final TextView textView, final LinearLayout linearLayout, final FrameLayout frameLayout, final RecyclerView recyclerView, final ImageView topView, final ImageView bottomView) { this.layoutType = 0; this.rootLayout = rootLayout; this.headerText = textView; this.footerLayout = linearLayout; this.frameLayout = frameLayout; this.recyclerView = recyclerView; this.bottomView = bottomView; this.topView = topView; }
    public final int layoutType;
}
