/*
 * Holds the my affiliate screen's views in public final fields that the constructor sets once.
 * Most values appear as an EditText paired with a TextView label: available and total commission,
 * members recruited, my ID, referrer ID and total turnover. Beside these are the link field with
 * copy and share buttons, a QR image with its layout, a currency label, and the commission
 * withdrawal group.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixvevel.app.Customs.CustomEditText;

/**
 * Views of the my affiliate screen (fragment_my_affiliate).
 */
public final class MyAffiliateBinding {
    public final LinearLayout root;
    /**
     * Values are read from the "…ET" EditText fields, and each one's caption sits in the "…Title"
     * or "…TV" TextView beside it.
     */
    public final EditText availCommET;
    public final TextView availCommTitle;
    public final Button copyBtn;
    public final TextView currencyTV;
    public final EditText linkET;
    public final EditText memberRecruitedET;
    public final TextView memberRecruitedTV;
    public final EditText myIDET;
    public final TextView myIDTV;
    public final ImageView qrIV;
    public final LinearLayout qrLayout;
    public final EditText referrerIDET;
    public final TextView referrerIDTV;
    public final ImageView shareBtn;
    public final EditText totalCommET;
    public final TextView totalCommTitle;
    public final EditText totalTurnoverET;
    public final TextView totalTurnoverTitle;
    /**
     * The only input typed as CustomEditText rather than EditText, so any code that uses this
     * field's custom members must keep that type.
     */
    public final CustomEditText withdrawCommAmountET;
    public final TextView withdrawCommAmountTips;
    public final TextView withdrawCommAmountTitle1;
    public final TextView withdrawCommAmountTitle2;
    public final ImageView withdrawCommCollectIV;
    public final TextView withdrawCommTitle;

    /**
     * Takes 25 views by position and stores each unchanged, null included. Many neighbouring
     * parameters share a type (EditText then TextView, repeated), so an argument out of order
     * compiles and binds the wrong field.
     */
    public MyAffiliateBinding(LinearLayout root, EditText availCommET, TextView availCommTitle, Button copyBtn, TextView currencyTV, EditText linkET, EditText memberRecruitedET, TextView memberRecruitedTV, EditText myIDET, TextView myIDTV, ImageView qrIV, LinearLayout qrLayout, EditText referrerIDET, TextView referrerIDTV, ImageView shareBtn, EditText totalCommET, TextView totalCommTitle, EditText totalTurnoverET, TextView totalTurnoverTitle, CustomEditText withdrawCommAmountET, TextView withdrawCommAmountTips, TextView withdrawCommAmountTitle1, TextView withdrawCommAmountTitle2, ImageView withdrawCommCollectIV, TextView withdrawCommTitle) {
        this.root = root;
        this.availCommET = availCommET;
        this.availCommTitle = availCommTitle;
        this.copyBtn = copyBtn;
        this.currencyTV = currencyTV;
        this.linkET = linkET;
        this.memberRecruitedET = memberRecruitedET;
        this.memberRecruitedTV = memberRecruitedTV;
        this.myIDET = myIDET;
        this.myIDTV = myIDTV;
        this.qrIV = qrIV;
        this.qrLayout = qrLayout;
        this.referrerIDET = referrerIDET;
        this.referrerIDTV = referrerIDTV;
        this.shareBtn = shareBtn;
        this.totalCommET = totalCommET;
        this.totalCommTitle = totalCommTitle;
        this.totalTurnoverET = totalTurnoverET;
        this.totalTurnoverTitle = totalTurnoverTitle;
        this.withdrawCommAmountET = withdrawCommAmountET;
        this.withdrawCommAmountTips = withdrawCommAmountTips;
        this.withdrawCommAmountTitle1 = withdrawCommAmountTitle1;
        this.withdrawCommAmountTitle2 = withdrawCommAmountTitle2;
        this.withdrawCommCollectIV = withdrawCommCollectIV;
        this.withdrawCommTitle = withdrawCommTitle;
    }
}
