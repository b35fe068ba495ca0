/*
 * Holds typed references to the views of one form layout, so callers reach each input, label,
 * hint, text and icon without looking it up again. The constructor copies each argument into the
 * final field of the same name, which fixes every reference once the binding exists. Two of the
 * inputs keep the CustomEditText type rather than plain EditText.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvevel.app.Customs.CustomEditText;

public final class FormBinding {
    /**
     * Field order here differs from the constructor's parameter order; the names, not the
     * positions, tie each field to its argument.
     */
    public final EditText inputOne; public final TextView labelOne; public final EditText inputFour; public final TextView labelTwo; public final EditText inputThree; public final TextView textTen; public final TextView labelThree; public final TextView labelFour; public final TextView labelFive; public final EditText inputTwo; public final TextView textTwelve; public final ImageView iconFour; public final TextView hintOne; public final TextView textSix; public final TextView hintTwo; public final ImageView iconTwo; public final LinearLayout formPanel; public final TextView textSeven; public final TextView textEight; public final ImageView iconThree; public final TextView textNine; public final TextView textEleven; public final TextView textThirteen; public final CustomEditText customInputOne; public final CustomEditText customInputTwo; public final ImageView iconOne;
    /**
     * Arguments are positional and many share a type, so passing two TextViews or two EditTexts in
     * swapped order still compiles but binds each name to the other view; callers must follow this
     * exact order.
     */
    public FormBinding(final ConstraintLayout constraintLayout, final TextView labelOne, final EditText inputOne, final TextView labelTwo, final EditText inputTwo, final TextView labelThree, final LinearLayout formPanel, final ImageView iconOne, final ImageView iconTwo, final TextView hintOne, final TextView hintTwo, final EditText inputThree, final TextView labelFour, final EditText inputFour, final TextView labelFive, final CustomEditText customInputOne, final TextView textSix, final TextView textSeven, final TextView textEight, final ImageView iconThree, final TextView textNine, final CustomEditText customInputTwo, final TextView textTen, final TextView textEleven, final TextView textTwelve, final ImageView iconFour, final TextView textThirteen) {
        this.labelOne = labelOne; this.inputOne = inputOne;
        this.labelTwo = labelTwo; this.inputTwo = inputTwo;
        this.labelThree = labelThree; this.formPanel = formPanel;
        this.iconOne = iconOne; this.iconTwo = iconTwo;
        this.hintOne = hintOne; this.hintTwo = hintTwo;
        this.inputThree = inputThree;
        this.labelFour = labelFour;
        this.inputFour = inputFour;
        this.labelFive = labelFive;
        // customInputOne and customInputTwo keep their CustomEditText type, so callers can use its
        // own members without a cast.
        this.customInputOne = customInputOne;
        this.textSix = textSix; this.textSeven = textSeven; this.textEight = textEight; this.iconThree = iconThree;
        this.textNine = textNine;
        this.customInputTwo = customInputTwo;
        this.textTen = textTen; this.textEleven = textEleven; this.textTwelve = textTwelve;
        this.iconFour = iconFour;
        this.textThirteen = textThirteen;
    }
}
