/*
 * Keeps the turnover screen's views in public final fields that the constructor sets once. These
 * are a date spinner with its dropdown icon and title, a search box and button, four text labels
 * and the turnover list.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the turnover screen (fragment_turnover).
 */
public final class FragmentTurnoverBinding {
    public final ConstraintLayout rootView;
    public final Spinner dateSpinner;
    public final ImageView dropdownIV1;
    public final ImageView searchBtn;
    public final EditText searchET;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView trxDateTitle;
    public final ListView turnoverLV;

    /**
     * dropdownIV1 and searchBtn are neighbouring ImageView parameters, and text1 to text4 are four
     * TextViews in a row, so a slip in argument order compiles silently. Every value is stored
     * without a null check.
     */
    public FragmentTurnoverBinding(ConstraintLayout rootView, Spinner dateSpinner, ImageView dropdownIV1, ImageView searchBtn, EditText searchET, TextView text1, TextView text2, TextView text3, TextView text4, TextView trxDateTitle, ListView turnoverLV) {
        this.rootView = rootView;
        this.dateSpinner = dateSpinner;
        this.dropdownIV1 = dropdownIV1;
        this.searchBtn = searchBtn;
        this.searchET = searchET;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.trxDateTitle = trxDateTitle;
        this.turnoverLV = turnoverLV;
    }
}
