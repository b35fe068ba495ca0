/*
 * Keeps the downline screen's list, search box, search button and four text labels in public final
 * fields that the constructor sets once.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the downline screen (fragment_downline).
 */
public final class FragmentDownlineBinding {
    public final ConstraintLayout rootLayout;
    public final ListView downlineLV;
    public final ImageView searchBtn;
    public final EditText searchET;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;

    /**
     * The four TextView parameters are matched by position only, so the caller's argument order
     * alone decides which label ends up in text1 through text4.
     */
    public FragmentDownlineBinding(ConstraintLayout rootLayout, ListView downlineLV, ImageView searchBtn, EditText searchET, TextView text1, TextView text2, TextView text3, TextView text4) {
        this.rootLayout = rootLayout;
        this.downlineLV = downlineLV;
        this.searchBtn = searchBtn;
        this.searchET = searchET;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }
}
