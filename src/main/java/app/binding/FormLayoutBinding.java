/*
 * Holds forty-two views of a form layout in public final fields: five EditText inputs, six
 * TacEditText editors, twenty labels, seven LinearLayout rows and four icons. The single
 * constructor takes the root followed by the forty-two views and copies each into the field of the
 * same name. It neither finds nor checks views, so the code that builds it must look up every view
 * first and pass them in exactly this order. A null argument becomes a null field, with no error
 * until something dereferences it.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevel.app.Customs.TacEditText;

/**
 * Public final fields give direct access, and once the binding is built no field can be changed to
 * point at another view.
 */
public final class FormLayoutBinding {

    /**
     * Inputs start out interleaved with labels, one EditText and then two TextViews, repeated.
     * Handing a TextView to an EditText slot fails to compile, but two adjacent labels passed
     * swapped do not.
     */
    public final EditText firstInput;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final EditText secondInput;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final EditText thirdInput;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final ImageView firstIcon;
    public final TextView seventhLabel;
    public final TextView eighthLabel;
    public final TextView ninthLabel;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    public final TextView tenthLabel;
    public final ImageView secondIcon;
    /**
     * The six TacEditText parameters are adjacent and share a type, so swapped arguments among
     * them compile without warning.
     */
    public final TacEditText editorOne;
    public final TacEditText editorTwo;
    public final TacEditText editorThree;
    public final TacEditText editorFour;
    public final TacEditText editorFive;
    public final TacEditText editorSix;
    public final TextView eleventhLabel;
    public final TextView twelfthLabel;
    /**
     * fourthInput and fifthInput come well after the first three EditText fields, so check the
     * constructor position carefully when adding an input.
     */
    public final EditText fourthInput;
    public final TextView thirteenthLabel;
    public final TextView fourteenthLabel;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final LinearLayout fifthRow;
    public final LinearLayout sixthRow;
    public final TextView fifteenthLabel;
    public final TextView sixteenthLabel;
    public final LinearLayout seventhRow;
    public final EditText fifthInput;
    /**
     * The class ends with four TextView fields that are also the last constructor parameters; a
     * view appended after them needs a new field, parameter and assignment.
     */
    public final TextView seventeenthLabel;
    public final TextView eighteenthLabel;
    public final TextView nineteenthLabel;
    public final TextView twentiethLabel;

    // The root layout is accepted but not kept.
    public FormLayoutBinding(
        RelativeLayout rootLayout,
        EditText firstInput,
        TextView firstLabel,
        TextView secondLabel,
        EditText secondInput,
        TextView thirdLabel,
        TextView fourthLabel,
        EditText thirdInput,
        TextView fifthLabel,
        TextView sixthLabel,
        ImageView firstIcon,
        TextView seventhLabel,
        TextView eighthLabel,
        TextView ninthLabel,
        LinearLayout firstRow,
        LinearLayout secondRow,
        LinearLayout thirdRow,
        LinearLayout fourthRow,
        TextView tenthLabel,
        ImageView secondIcon,
        TacEditText editorOne,
        TacEditText editorTwo,
        TacEditText editorThree,
        TacEditText editorFour,
        TacEditText editorFive,
        TacEditText editorSix,
        TextView eleventhLabel,
        TextView twelfthLabel,
        EditText fourthInput,
        TextView thirteenthLabel,
        TextView fourteenthLabel,
        ImageView thirdIcon,
        ImageView fourthIcon,
        LinearLayout fifthRow,
        LinearLayout sixthRow,
        TextView fifteenthLabel,
        TextView sixteenthLabel,
        LinearLayout seventhRow,
        EditText fifthInput,
        TextView seventeenthLabel,
        TextView eighteenthLabel,
        TextView nineteenthLabel,
        TextView twentiethLabel
    ) {
        // References are copied one-to-one in parameter order, and no lookup or null check happens
        // here.
        this.firstInput = firstInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.secondInput = secondInput;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.thirdInput = thirdInput;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.firstIcon = firstIcon;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.tenthLabel = tenthLabel;
        this.secondIcon = secondIcon;
        this.editorOne = editorOne;
        this.editorTwo = editorTwo;
        this.editorThree = editorThree;
        this.editorFour = editorFour;
        this.editorFive = editorFive;
        this.editorSix = editorSix;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.fourthInput = fourthInput;
        this.thirteenthLabel = thirteenthLabel;
        this.fourteenthLabel = fourteenthLabel;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.fifteenthLabel = fifteenthLabel;
        this.sixteenthLabel = sixteenthLabel;
        this.seventhRow = seventhRow;
        this.fifthInput = fifthInput;
        this.seventeenthLabel = seventeenthLabel;
        this.eighteenthLabel = eighteenthLabel;
        this.nineteenthLabel = nineteenthLabel;
        this.twentiethLabel = twentiethLabel;
    }

}
