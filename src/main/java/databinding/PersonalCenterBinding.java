/*
 * Holds direct references to the views of the personal center screen, so the screen's code can
 * read and change them without looking each one up by id. All thirty fields are final and are set
 * once by the constructor, so one instance describes one inflated layout, and inflating again
 * needs a new binding. The class does no view lookup, checking or view work of its own.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_personal_center (PersonalCenterFragment).
 */
public final class PersonalCenterBinding {
    /**
     * The top-level view of the layout; every other field is a view somewhere inside it.
     */
    public final ConstraintLayout root;
    public final TextView accountText;
    public final TextView accountTitle;
    /**
     * Birthday, email and phone are editable EditText inputs, while the other ...Text and ...Title
     * fields are plain TextViews.
     */
    public final EditText birthdayInput;
    public final TextView birthdayTitle;
    /**
     * The level section keeps one text view and two title views as separate fields, so each can be
     * set on its own.
     */
    public final TextView currentLevelText;
    public final TextView currentLevelTitle1;
    public final TextView currentLevelTitle2;
    public final ImageView currentVipIcon;
    public final ImageView dropdownIcon;
    /**
     * editButton is an ImageView and editButtonLayout is a separate LinearLayout field; the
     * binding does not link the two.
     */
    public final ImageView editButton;
    public final LinearLayout editButtonLayout;
    public final EditText emailInput;
    public final TextView emailTitle;
    public final TextView expiryDateText;
    /**
     * Gender has both a Spinner and a TextView; the binding holds both and leaves it to the
     * screen's code which one shows.
     */
    public final Spinner genderSpinner;
    public final TextView genderText;
    public final TextView genderTitle;
    public final ImageView myVipButton;
    public final ImageView nextVipIcon;
    public final EditText phoneInput;
    public final TextView phoneTitle;
    public final ImageView profileImage;
    public final ProgressBar progressBar;
    public final TextView progressText;
    /**
     * The OTP request button is a RelativeLayout rather than a Button, and its label is held
     * separately in requestOtpText.
     */
    public final RelativeLayout requestOtpButton;
    public final TextView requestOtpText;
    public final TextView usernameText;
    public final TextView usernameTitle;
    public final ImageView verifySuccessIcon;

    /**
     * Stores each argument in the field of the same name, unchanged and without null checks, so a
     * view that is missing stays null. Many arguments share a type, so swapping two TextView or
     * ImageView arguments still compiles and wires the wrong view.
     */
    public PersonalCenterBinding(ConstraintLayout root, TextView accountText, TextView accountTitle,
                                 EditText birthdayInput, TextView birthdayTitle, TextView currentLevelText,
                                 TextView currentLevelTitle1, TextView currentLevelTitle2, ImageView currentVipIcon,
                                 ImageView dropdownIcon, ImageView editButton, LinearLayout editButtonLayout,
                                 EditText emailInput, TextView emailTitle, TextView expiryDateText,
                                 Spinner genderSpinner, TextView genderText, TextView genderTitle,
                                 ImageView myVipButton, ImageView nextVipIcon, EditText phoneInput,
                                 TextView phoneTitle, ImageView profileImage, ProgressBar progressBar,
                                 TextView progressText, RelativeLayout requestOtpButton, TextView requestOtpText,
                                 TextView usernameText, TextView usernameTitle, ImageView verifySuccessIcon) {
        this.root = root;
        this.accountText = accountText;
        this.accountTitle = accountTitle;
        this.birthdayInput = birthdayInput;
        this.birthdayTitle = birthdayTitle;
        this.currentLevelText = currentLevelText;
        this.currentLevelTitle1 = currentLevelTitle1;
        this.currentLevelTitle2 = currentLevelTitle2;
        this.currentVipIcon = currentVipIcon;
        this.dropdownIcon = dropdownIcon;
        this.editButton = editButton;
        this.editButtonLayout = editButtonLayout;
        this.emailInput = emailInput;
        this.emailTitle = emailTitle;
        this.expiryDateText = expiryDateText;
        this.genderSpinner = genderSpinner;
        this.genderText = genderText;
        this.genderTitle = genderTitle;
        this.myVipButton = myVipButton;
        this.nextVipIcon = nextVipIcon;
        this.phoneInput = phoneInput;
        this.phoneTitle = phoneTitle;
        this.profileImage = profileImage;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.requestOtpButton = requestOtpButton;
        this.requestOtpText = requestOtpText;
        this.usernameText = usernameText;
        this.usernameTitle = usernameTitle;
        this.verifySuccessIcon = verifySuccessIcon;
    }
}
