/*
 * Holds typed references to fifty views of one screen as public fields. It has no inflate or
 * lookup method, so whatever builds it must find every view and pass them to the constructor in
 * the declared order. The constructor copies each argument into the field of the same name.
 * Nothing is checked, so a null argument becomes a null field and only fails when that field is
 * used.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields are public and final, so a binding can't be pointed at other views after construction,
 * although each view it references stays mutable and must be touched on the UI thread.
 */
public final class ComplexFormBinding {

    /**
     * The root is one of five ConstraintLayout fields, together with bottomPanel, leftPanel,
     * middlePanel and rightPanel, and the compiler can't catch these when they are swapped at the
     * call site.
     */
    public final ConstraintLayout rootLayout;
    public final LinearLayout headerRow;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    /**
     * itemList and secondList are both RecyclerViews; nothing here sets an adapter or layout
     * manager, so that setup stays with the code that uses them.
     */
    public final RecyclerView itemList;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    /**
     * firstSpinner, secondSpinner and thirdSpinner are spread through the list rather than
     * adjacent, so check each one's constructor position on its own.
     */
    public final Spinner firstSpinner;
    public final Button firstButton;
    public final EditText nameInput;
    public final LinearLayout detailRow;
    public final TextView detailLabel;
    /**
     * divider is declared as a plain View, so any view class fits this slot, and code using it
     * gets only the base View API unless it casts.
     */
    public final View divider;
    public final TextView valueText;
    public final ImageView thirdIcon;
    public final Spinner secondSpinner;
    public final TextView noteText;
    public final TextView hintText;
    public final TextView statusText;
    public final Button secondButton;
    public final LinearLayout footerRow;
    public final TextView footerLabel;
    public final TextView footerValue;
    public final ConstraintLayout bottomPanel;
    public final LinearLayout actionRow;
    public final RecyclerView secondList;
    public final TextView secondTitle;
    public final ImageView fourthIcon;
    public final Spinner thirdSpinner;
    public final LinearLayout extraRow;
    public final TextView extraLabel;
    public final LinearLayout summaryRow;
    public final TextView summaryText;
    public final ImageView fifthIcon;
    public final LinearLayout optionRow;
    public final TextView optionText;
    public final ImageView sixthIcon;
    public final TextView metaText;
    public final TextView metaValue;
    public final TextView infoText;
    public final TextView infoValue;
    public final TextView tagText;
    public final EditText extraInput;
    public final TextView countText;
    public final ImageView seventhIcon;
    public final TextView badgeText;
    public final ConstraintLayout leftPanel;
    public final ConstraintLayout middlePanel;
    public final ConstraintLayout rightPanel;

    /**
     * Twenty-one of the fifty parameters are TextViews, seven are ImageViews and seven are
     * LinearLayouts, so an argument in the wrong position still compiles and binds the wrong view.
     * Keep the call site aligned with this list whenever a view is added, removed or moved.
     */
    public ComplexFormBinding(
        ConstraintLayout rootLayout,
        LinearLayout headerRow,
        TextView titleText,
        TextView subtitleText,
        TextView captionText,
        RecyclerView itemList,
        ImageView firstIcon,
        ImageView secondIcon,
        Spinner firstSpinner,
        Button firstButton,
        EditText nameInput,
        LinearLayout detailRow,
        TextView detailLabel,
        View divider,
        TextView valueText,
        ImageView thirdIcon,
        Spinner secondSpinner,
        TextView noteText,
        TextView hintText,
        TextView statusText,
        Button secondButton,
        LinearLayout footerRow,
        TextView footerLabel,
        TextView footerValue,
        ConstraintLayout bottomPanel,
        LinearLayout actionRow,
        RecyclerView secondList,
        TextView secondTitle,
        ImageView fourthIcon,
        Spinner thirdSpinner,
        LinearLayout extraRow,
        TextView extraLabel,
        LinearLayout summaryRow,
        TextView summaryText,
        ImageView fifthIcon,
        LinearLayout optionRow,
        TextView optionText,
        ImageView sixthIcon,
        TextView metaText,
        TextView metaValue,
        TextView infoText,
        TextView infoValue,
        TextView tagText,
        EditText extraInput,
        TextView countText,
        ImageView seventhIcon,
        TextView badgeText,
        ConstraintLayout leftPanel,
        ConstraintLayout middlePanel,
        ConstraintLayout rightPanel
    ) {
        // References are copied one-to-one in parameter order and no other state exists, so adding
        // a view needs a new field, a new parameter and a new line here, all in matching
        // positions.
        this.rootLayout = rootLayout;
        this.headerRow = headerRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.itemList = itemList;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstSpinner = firstSpinner;
        this.firstButton = firstButton;
        this.nameInput = nameInput;
        this.detailRow = detailRow;
        this.detailLabel = detailLabel;
        this.divider = divider;
        this.valueText = valueText;
        this.thirdIcon = thirdIcon;
        this.secondSpinner = secondSpinner;
        this.noteText = noteText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.secondButton = secondButton;
        this.footerRow = footerRow;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
        this.bottomPanel = bottomPanel;
        this.actionRow = actionRow;
        this.secondList = secondList;
        this.secondTitle = secondTitle;
        this.fourthIcon = fourthIcon;
        this.thirdSpinner = thirdSpinner;
        this.extraRow = extraRow;
        this.extraLabel = extraLabel;
        this.summaryRow = summaryRow;
        this.summaryText = summaryText;
        this.fifthIcon = fifthIcon;
        this.optionRow = optionRow;
        this.optionText = optionText;
        this.sixthIcon = sixthIcon;
        this.metaText = metaText;
        this.metaValue = metaValue;
        this.infoText = infoText;
        this.infoValue = infoValue;
        this.tagText = tagText;
        this.extraInput = extraInput;
        this.countText = countText;
        this.seventhIcon = seventhIcon;
        this.badgeText = badgeText;
        this.leftPanel = leftPanel;
        this.middlePanel = middlePanel;
        this.rightPanel = rightPanel;
    }

}
