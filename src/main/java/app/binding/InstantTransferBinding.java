/*
 * Holds the instant transfer dialog's views in public final fields that the constructor sets once.
 * The buttons are the access, close, direct-to-game and transfer buttons, with the last two
 * appearing twice. The "from" wallet and the "to" wallet each have a balance, currency, image,
 * title and caption view. Two ConstraintLayouts, transferLayout1 and transferLayout2, close the
 * list.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_instant_transfer that InstantTransferDialog uses: the buttons, both wallets'
 * title, balance, currency and image, and the two transfer layouts (h5 and app games).
 */
public final class InstantTransferBinding {

    public final RelativeLayout rootLayout;
    /**
     * The direct-to-game and transfer buttons each come as an unnumbered field and a numbered "2"
     * field; they are separate views that share a type.
     */
    public final ImageView accessBtn;
    public final ImageView closeBtn;
    public final LinearLayout dialogBackground;
    public final ImageView directToGameBtn;
    public final ImageView directToGameBtn2;
    /**
     * "From" wallet views in the order balance, currency, image, title, caption; the "to" group
     * below uses the same order and types.
     */
    public final TextView fromPlatformBal;
    public final TextView fromPlatformBalCurr;
    public final ImageView fromPlatformIV;
    public final TextView fromPlatformTitle;
    public final TextView fromTV;
    public final TextView toPlatformBal;
    public final TextView toPlatformBalCurr;
    public final ImageView toPlatformIV;
    public final TextView toPlatformTitle;
    public final TextView toTV;
    public final ImageView transferBtn;
    public final ImageView transferBtn2;
    public final ConstraintLayout transferLayout1;
    public final ConstraintLayout transferLayout2;

    /**
     * Takes 20 views by position and stores each unchanged. Because the from and to groups match
     * type for type, exchanging them compiles, as does exchanging a button with its numbered copy.
     */
    public InstantTransferBinding(RelativeLayout rootLayout, ImageView accessBtn, ImageView closeBtn,
                                  LinearLayout dialogBackground, ImageView directToGameBtn, ImageView directToGameBtn2,
                                  TextView fromPlatformBal, TextView fromPlatformBalCurr, ImageView fromPlatformIV,
                                  TextView fromPlatformTitle, TextView fromTV, TextView toPlatformBal,
                                  TextView toPlatformBalCurr, ImageView toPlatformIV, TextView toPlatformTitle,
                                  TextView toTV, ImageView transferBtn, ImageView transferBtn2,
                                  ConstraintLayout transferLayout1, ConstraintLayout transferLayout2) {
        this.rootLayout = rootLayout;
        this.accessBtn = accessBtn;
        this.closeBtn = closeBtn;
        this.dialogBackground = dialogBackground;
        this.directToGameBtn = directToGameBtn;
        this.directToGameBtn2 = directToGameBtn2;
        this.fromPlatformBal = fromPlatformBal;
        this.fromPlatformBalCurr = fromPlatformBalCurr;
        this.fromPlatformIV = fromPlatformIV;
        this.fromPlatformTitle = fromPlatformTitle;
        this.fromTV = fromTV;
        this.toPlatformBal = toPlatformBal;
        this.toPlatformBalCurr = toPlatformBalCurr;
        this.toPlatformIV = toPlatformIV;
        this.toPlatformTitle = toPlatformTitle;
        this.toTV = toTV;
        this.transferBtn = transferBtn;
        this.transferBtn2 = transferBtn2;
        this.transferLayout1 = transferLayout1;
        this.transferLayout2 = transferLayout2;
    }
}
