/*
 * Holds the affiliate host screen's views: a header with back, title, balance, refresh and info
 * icons, a tab list and the fragment container.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the affiliate screen host (activity_affiliate): header with back button, balance,
 * refresh and details icons, tab list and fragment container.
 */
public final class AffiliateBinding {
    public final ConstraintLayout root;
    public final ImageView backBtn;
    public final TextView titleText;
    public final TextView balanceView;
    public final ImageView refreshIcon;
    public final ImageView infoBtn;
    public final RecyclerView topMenuLV;
    public final FrameLayout fragmentContainer;

    /**
     * Each view is stored exactly as passed, with no lookups and no null checks; all fields are
     * final, so they cannot be rebound after construction.
     */
    public AffiliateBinding(ConstraintLayout root, ImageView backBtn, TextView titleText, TextView balanceView, ImageView refreshIcon, ImageView infoBtn, RecyclerView topMenuLV, FrameLayout fragmentContainer) {
        this.root = root;
        this.backBtn = backBtn;
        this.titleText = titleText;
        this.balanceView = balanceView;
        this.refreshIcon = refreshIcon;
        this.infoBtn = infoBtn;
        this.topMenuLV = topMenuLV;
        this.fragmentContainer = fragmentContainer;
    }
}
