/*
 * Holds final references to the views of one tier row, set once by the constructor. The row keeps
 * two parallel groups, current and default. Each group has an outer LinearLayout, an icon, an info
 * icon, a content LinearLayout and a WListView list, so code can show one group and fill its list
 * while leaving the other as it is.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvevel.app.Customs.WListView;

/**
 * Views of one vip_level_adapter row: a current-level layout and a default layout, each with an
 * icon, an info icon and a detail list.
 */
public final class TierItemBinding {
    /**
     * The frame that holds the whole row; each group's views are reached through their own fields
     * rather than through it.
     */
    public final FrameLayout root;
    public final WListView currentContentList;
    public final LinearLayout currentContentLayout;
    public final ImageView currentIcon;
    public final ImageView currentInfoIcon;
    public final LinearLayout currentLayout;
    public final WListView defaultContentList;
    public final LinearLayout defaultContentLayout;
    public final ImageView defaultIcon;
    public final ImageView defaultInfoIcon;
    public final LinearLayout defaultLayout;

    /**
     * Arguments come in field order, current group first; the two WListView arguments and the
     * several ImageView arguments share types, so swapping them still compiles.
     */
    public TierItemBinding(FrameLayout root, WListView currentContentList, LinearLayout currentContentLayout,
                           ImageView currentIcon, ImageView currentInfoIcon, LinearLayout currentLayout,
                           WListView defaultContentList, LinearLayout defaultContentLayout, ImageView defaultIcon,
                           ImageView defaultInfoIcon, LinearLayout defaultLayout) {
        this.root = root;
        this.currentContentList = currentContentList;
        this.currentContentLayout = currentContentLayout;
        this.currentIcon = currentIcon;
        this.currentInfoIcon = currentInfoIcon;
        this.currentLayout = currentLayout;
        this.defaultContentList = defaultContentList;
        this.defaultContentLayout = defaultContentLayout;
        this.defaultIcon = defaultIcon;
        this.defaultInfoIcon = defaultInfoIcon;
        this.defaultLayout = defaultLayout;
    }
}
