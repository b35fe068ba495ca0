/*
 * Inflates the announcement dialog layout and gathers its views into one holder of final fields.
 * The static inflate method looks up eleven ids in a fixed order inside a labeled block. The first
 * lookup that returns null breaks out, and the id recorded for it is turned into its resource name
 * and thrown. Only when all eleven are found does it call the constructor, with the root cast to
 * ConstraintLayout and five of the found views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewFinder;

import com.live.rhino.R;

public final class AnnouncementDialogBinding {

    public final ConstraintLayout rootLayout;
    public final FrameLayout announcementFrame;
    public final RecyclerView announcementList;
    public final LinearLayout backButton;
    public final ConstraintLayout dialogBackground;
    public final LinearLayout closeButton;

    public AnnouncementDialogBinding(
        ConstraintLayout rootLayout,
        FrameLayout announcementFrame,
        RecyclerView announcementList,
        LinearLayout backButton,
        ConstraintLayout dialogBackground,
        LinearLayout closeButton
    ) {
        this.rootLayout = rootLayout;
        this.announcementFrame = announcementFrame;
        this.announcementList = announcementList;
        this.backButton = backButton;
        this.dialogBackground = dialogBackground;
        this.closeButton = closeButton;
    }

    /**
     * Views are checked before any binding exists, so a binding returned from here never carries a
     * null field.
     */
    public static AnnouncementDialogBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns a detached view tree, and
        // the caller adds it wherever it is shown.
        View rootView = inflater.inflate(R.layout.dialog_annoucement, null, false);

        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break skips the return and lands at the error code after the block, with id still
        // holding the value of the lookup that failed.
        missingId: {
            // The guidelines GL3, GL4, GL5, contentGL and headerGL, and the titleIV image, are
            // only checked for presence and are not stored, yet removing any of them from the
            // layout makes inflate throw.
            id = R.id.GL3;
            Guideline gL3 = (Guideline) ViewFinder.findViewById(rootView, id);
            if (gL3 == null) {
                break missingId;
            }

            id = R.id.GL4;
            Guideline gL4 = (Guideline) ViewFinder.findViewById(rootView, id);
            if (gL4 == null) {
                break missingId;
            }

            id = R.id.GL5;
            Guideline gL5 = (Guideline) ViewFinder.findViewById(rootView, id);
            if (gL5 == null) {
                break missingId;
            }

            id = R.id.announcementFL;
            FrameLayout announcementFL = (FrameLayout) ViewFinder.findViewById(rootView, id);
            if (announcementFL == null) {
                break missingId;
            }

            id = R.id.announcementRV;
            RecyclerView announcementRV = (RecyclerView) ViewFinder.findViewById(rootView, id);
            if (announcementRV == null) {
                break missingId;
            }

            id = R.id.backBtn;
            LinearLayout backBtn = (LinearLayout) ViewFinder.findViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.contentGL;
            Guideline contentGL = (Guideline) ViewFinder.findViewById(rootView, id);
            if (contentGL == null) {
                break missingId;
            }

            id = R.id.dialogBackground;
            ConstraintLayout dialogBackground = (ConstraintLayout) ViewFinder.findViewById(rootView, id);
            if (dialogBackground == null) {
                break missingId;
            }

            id = R.id.dialog_close_button;
            LinearLayout dialogCloseButton = (LinearLayout) ViewFinder.findViewById(rootView, id);
            if (dialogCloseButton == null) {
                break missingId;
            }

            id = R.id.headerGL;
            Guideline headerGL = (Guideline) ViewFinder.findViewById(rootView, id);
            if (headerGL == null) {
                break missingId;
            }

            id = R.id.titleIV;
            ImageView titleIV = (ImageView) ViewFinder.findViewById(rootView, id);
            if (titleIV == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout; any other type
            // throws ClassCastException here, after every child check has passed.
            return new AnnouncementDialogBinding(
                (ConstraintLayout) rootView,
                announcementFL,
                announcementRV,
                backBtn,
                dialogBackground,
                dialogCloseButton
            );
        }

        // getResourceName gives the package:type/entry form, so a missing backBtn yields a message
        // ending in id/backBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
