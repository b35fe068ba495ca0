/*
 * Inflates the standard dialog layout, checks that sixteen views exist, and returns a holder for
 * the root plus nine of them. The static inflate method runs its lookups in a fixed order inside a
 * labeled block. The first null result breaks out, and the id of that lookup is converted to its
 * resource name and thrown as a NullPointerException. When all lookups succeed, the root is cast
 * to RelativeLayout and handed to the constructor along with the kept views, which it stores in
 * final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import util.ViewFinder;

import com.live.rhino.R;

/**
 * Field names differ from the layout ids. contactButton, detailsText, noButton, okButton,
 * statusIcon, titleText and yesButton hold the views found as contactNowBtn, detailsTV, noBtn,
 * okBtn, successFailIcon, titleTV and yesBtn.
 */
public final class StandardDialogBinding {

    public final RelativeLayout rootLayout;
    public final ConstraintLayout yesNoLayout;
    public final ImageView contactButton;
    public final TextView detailsText;
    public final LinearLayout dialogBackground;
    public final ImageView noButton;
    public final ImageView okButton;
    public final ImageView statusIcon;
    public final TextView titleText;
    public final ImageView yesButton;

    /**
     * Five parameters are ImageViews and two are TextViews, so an argument in the wrong slot still
     * compiles; inflate passes them in this exact order.
     */
    public StandardDialogBinding(
        RelativeLayout rootLayout,
        ConstraintLayout yesNoLayout,
        ImageView contactButton,
        TextView detailsText,
        LinearLayout dialogBackground,
        ImageView noButton,
        ImageView okButton,
        ImageView statusIcon,
        TextView titleText,
        ImageView yesButton
    ) {
        this.rootLayout = rootLayout;
        this.yesNoLayout = yesNoLayout;
        this.contactButton = contactButton;
        this.detailsText = detailsText;
        this.dialogBackground = dialogBackground;
        this.noButton = noButton;
        this.okButton = okButton;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.yesButton = yesButton;
    }

    public static StandardDialogBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the returned tree stays
        // detached until the caller adds it.
        View rootView = inflater.inflate(R.layout.dialog_standard, null, false);

        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // On a break, control skips the return and reaches the resource-name lookup below; on
        // success the block returns and the error code never runs.
        missingId: {
            id = R.id.YesNoLayout;
            ConstraintLayout yesNoLayout = (ConstraintLayout) ViewFinder.findViewById(rootView, id);
            if (yesNoLayout == null) {
                break missingId;
            }

            // btnLayout, contentLayout, the four guidelines and top_bar are looked up only to
            // require their presence. They are not passed on, but deleting any of them from the
            // layout makes inflate throw.
            id = R.id.btnLayout;
            ConstraintLayout btnLayout = (ConstraintLayout) ViewFinder.findViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.contactNowBtn;
            ImageView contactNowBtn = (ImageView) ViewFinder.findViewById(rootView, id);
            if (contactNowBtn == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.detailsTV;
            TextView detailsTV = (TextView) ViewFinder.findViewById(rootView, id);
            if (detailsTV == null) {
                break missingId;
            }

            // Here dialogBackground must be a LinearLayout, while AnnouncementDialogBinding casts
            // the same id name to ConstraintLayout. A non-null view of another type throws
            // ClassCastException rather than the missing-view error.
            id = R.id.dialogBackground;
            LinearLayout dialogBackground = (LinearLayout) ViewFinder.findViewById(rootView, id);
            if (dialogBackground == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = (Guideline) ViewFinder.findViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewFinder.findViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = (Guideline) ViewFinder.findViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = (Guideline) ViewFinder.findViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.noBtn;
            ImageView noBtn = (ImageView) ViewFinder.findViewById(rootView, id);
            if (noBtn == null) {
                break missingId;
            }

            id = R.id.okBtn;
            ImageView okBtn = (ImageView) ViewFinder.findViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.successFailIcon;
            ImageView successFailIcon = (ImageView) ViewFinder.findViewById(rootView, id);
            if (successFailIcon == null) {
                break missingId;
            }

            id = R.id.titleTV;
            TextView titleTV = (TextView) ViewFinder.findViewById(rootView, id);
            if (titleTV == null) {
                break missingId;
            }

            id = R.id.top_bar;
            ConstraintLayout topBar = (ConstraintLayout) ViewFinder.findViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.yesBtn;
            ImageView yesBtn = (ImageView) ViewFinder.findViewById(rootView, id);
            if (yesBtn == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a RelativeLayout, and it runs
            // only after all sixteen checks pass.
            return new StandardDialogBinding(
                (RelativeLayout) rootView,
                yesNoLayout,
                contactNowBtn,
                detailsTV,
                dialogBackground,
                noBtn,
                okBtn,
                successFailIcon,
                titleTV,
                yesBtn
            );
        }

        // For example, if okBtn is absent, id still holds that id when the block is left, so the
        // message names okBtn in its full package:id/okBtn form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
