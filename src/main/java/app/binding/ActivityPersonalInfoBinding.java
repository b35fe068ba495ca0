/*
 * Finds the personal info screen's views by id in the inflated root, covering the header, the row
 * of tabs and the container that shows the chosen page.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_personal_info (PersonalInfoActivity): the back button and title, one tab per
 * account page, and the container the pages are shown in.
 */
public final class ActivityPersonalInfoBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final TextView titleText;
    public final TextView profileTab;
    public final TextView walletTab;
    public final TextView bettingRecordTab;
    public final TextView reportTab;
    public final TextView bankCardTab;
    public final TextView historyTab;
    public final TextView accountDetailsTab;
    public final FrameLayout fragmentContainer;

    /**
     * root must be the inflated activity_personal_info layout, because each lookup searches only
     * root and its children.
     */
    public ActivityPersonalInfoBinding(LinearLayout root) {
        this.root = root;
        // Unlike DepositFormBinding.find, findViewById here does not throw: an id missing from
        // root leaves its field null and fails only when that field is used. R is written out in
        // full because it is not imported.
        this.backButton = root.findViewById(com.live.rhino.R.id.backBtn);
        this.titleText = root.findViewById(com.live.rhino.R.id.titleTV);
        this.profileTab = root.findViewById(com.live.rhino.R.id.profileTab);
        this.walletTab = root.findViewById(com.live.rhino.R.id.walletTab);
        this.bettingRecordTab = root.findViewById(com.live.rhino.R.id.bettingRecordTab);
        this.reportTab = root.findViewById(com.live.rhino.R.id.reportTab);
        this.bankCardTab = root.findViewById(com.live.rhino.R.id.bankCardTab);
        this.historyTab = root.findViewById(com.live.rhino.R.id.historyTab);
        this.accountDetailsTab = root.findViewById(com.live.rhino.R.id.accountDetailsTab);
        this.fragmentContainer = root.findViewById(com.live.rhino.R.id.fragmentContainer);
    }
}
