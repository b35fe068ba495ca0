/*
 * Keeps final references to a bonus row's root, image and button, set once by the constructor in
 * that order.
 */
package holders;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Views of list_item_bonus: the promotion image and its button.
 */
public final class ListItemBonusBinding {
    public final RelativeLayout root;
    public final ImageView bonusItemIV;
    public final Button getNowBtn;

    public ListItemBonusBinding(RelativeLayout root, ImageView bonusItemIV, Button getNowBtn) {
        this.root = root;
        this.bonusItemIV = bonusItemIV;
        this.getNowBtn = getNowBtn;
    }
}
