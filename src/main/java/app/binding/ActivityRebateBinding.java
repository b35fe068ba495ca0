/*
 * Holds the rebate host screen's views: a header with back, title, balance and refresh icon above
 * a tab list and the container that shows the chosen tab.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the rebate screen host (activity_rebate): header with back button, balance and refresh
 * icon, tab list and fragment container.
 */
public final class ActivityRebateBinding {
    public final ConstraintLayout root;
    public final ImageView backBtn;
    public final TextView titleText;
    public final TextView amountView;
    public final ImageView refreshIcon;
    public final RecyclerView topMenuLV;
    public final FrameLayout fragmentContainer;

    /**
     * Each view is stored exactly as passed; nothing is looked up or checked for null, so the
     * caller must supply every view.
     */
    public ActivityRebateBinding(ConstraintLayout root, ImageView backBtn, TextView titleText, TextView amountView, ImageView refreshIcon, RecyclerView topMenuLV, FrameLayout fragmentContainer) {
        this.root = root;
        this.backBtn = backBtn;
        this.titleText = titleText;
        this.amountView = amountView;
        this.refreshIcon = refreshIcon;
        this.topMenuLV = topMenuLV;
        this.fragmentContainer = fragmentContainer;
    }
}
