/*
 * Holds a WGridView, two ImageViews and a LinearLayout for one panel. The constructor takes a
 * ConstraintLayout root before them and keeps these four child views in final fields, set once.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvevel.app.Customs.WGridView;

public final class GridPanelBinding {

    public final WGridView gridView;
    public final ImageView iconView;
    public final LinearLayout bodyRow;
    public final ImageView closeIcon;

    public GridPanelBinding(
        ConstraintLayout rootLayout,
        WGridView gridView,
        ImageView iconView,
        LinearLayout bodyRow,
        ImageView closeIcon
    ) {
        this.gridView = gridView;
        this.iconView = iconView;
        this.bodyRow = bodyRow;
        this.closeIcon = closeIcon;
    }

}
