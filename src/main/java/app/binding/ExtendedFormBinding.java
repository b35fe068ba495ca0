/*
 * Groups thirty-five views of a form into public final fields: three EditText inputs, six
 * TacEditText editors, fourteen labels, seven LinearLayout rows, four icons and one nested
 * RelativeLayout. The constructor copies each argument into the field of the same name and does
 * nothing else. Finding the views and keeping them non-null is up to whoever builds the binding.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevel.app.Customs.TacEditText;

/**
 * Fields can't be reassigned after construction, but the views they point to stay mutable.
 */
public final class ExtendedFormBinding {

    /**
     * firstInput, secondInput and thirdInput are typed EditText, while the six editors below are
     * declared TacEditText, so the two groups are reached through separate fields of different
     * types.
     */
    public final EditText firstInput;
    public final EditText secondInput;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final ImageView firstIcon;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final LinearLayout rowSeven;
    public final EditText thirdInput;
    public final TextView seventhLabel;
    public final TextView eighthLabel;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final TextView ninthLabel;
    public final TextView tenthLabel;
    public final ImageView fourthIcon;
    /**
     * The six TacEditText parameters sit next to each other with one type, so passing two of them
     * swapped compiles silently; the call site must keep this order.
     */
    public final TacEditText firstEditor;
    public final TacEditText secondEditor;
    public final TacEditText thirdEditor;
    public final TacEditText fourthEditor;
    public final TacEditText fifthEditor;
    public final TacEditText sixthEditor;
    public final TextView eleventhLabel;
    public final TextView twelfthLabel;
    /**
     * innerLayout has the same RelativeLayout type as the first constructor parameter, so handing
     * the root to this slot, or the reverse, also compiles without complaint.
     */
    public final RelativeLayout innerLayout;
    public final TextView thirteenthLabel;
    public final TextView fourteenthLabel;

    // The root layout is accepted but not kept.
    public ExtendedFormBinding(
        RelativeLayout rootLayout,
        EditText firstInput,
        EditText secondInput,
        TextView firstLabel,
        TextView secondLabel,
        ImageView firstIcon,
        TextView thirdLabel,
        TextView fourthLabel,
        LinearLayout rowOne,
        LinearLayout rowTwo,
        LinearLayout rowThree,
        LinearLayout rowFour,
        LinearLayout rowFive,
        LinearLayout rowSix,
        TextView fifthLabel,
        TextView sixthLabel,
        LinearLayout rowSeven,
        EditText thirdInput,
        TextView seventhLabel,
        TextView eighthLabel,
        ImageView secondIcon,
        ImageView thirdIcon,
        TextView ninthLabel,
        TextView tenthLabel,
        ImageView fourthIcon,
        TacEditText firstEditor,
        TacEditText secondEditor,
        TacEditText thirdEditor,
        TacEditText fourthEditor,
        TacEditText fifthEditor,
        TacEditText sixthEditor,
        TextView eleventhLabel,
        TextView twelfthLabel,
        RelativeLayout innerLayout,
        TextView thirteenthLabel,
        TextView fourteenthLabel
    ) {
        // There is one assignment per field, in parameter order, with no lookups or null checks,
        // so the object holds exactly the references the caller passed.
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstIcon = firstIcon;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.rowSeven = rowSeven;
        this.thirdInput = thirdInput;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.fourthIcon = fourthIcon;
        this.firstEditor = firstEditor;
        this.secondEditor = secondEditor;
        this.thirdEditor = thirdEditor;
        this.fourthEditor = fourthEditor;
        this.fifthEditor = fifthEditor;
        this.sixthEditor = sixthEditor;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.innerLayout = innerLayout;
        this.thirteenthLabel = thirteenthLabel;
        this.fourteenthLabel = fourteenthLabel;
    }

}
