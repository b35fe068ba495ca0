/*
 * Holds the wallet screen's views as public final fields, all set once by the constructor and read
 * directly by callers, with no logic in the class. They form a "from" group and a matching "to"
 * group, each with a close button, image, box, name and title. Alongside these sit the platform
 * list and its layout, the swap and transfer controls, and the total wallet labels.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_wallet (WalletFragment).
 */
public final class FragmentWalletBinding {
    public final LinearLayout rootView;
    /**
     * Source-side views of a transfer; each has a twin of the same type, in the same order, in the
     * "to" group further down.
     */
    public final ImageView fromCloseBtn;
    public final ImageView fromWalletImage;
    public final ConstraintLayout fromWalletBox;
    public final TextView fromWalletName;
    public final TextView fromTitle;
    public final RecyclerView platformRecyclerView;
    public final LinearLayout platformToPlatformLayout;
    public final TextView platformWalletBalTitle;
    public final ImageView swapIcon;
    public final LinearLayout swapLayout;
    public final TextView swapTitle;
    /**
     * Destination-side twins of the "from" views above: close button, image, box, name, then
     * title.
     */
    public final ImageView toCloseBtn;
    public final ImageView toWalletImage;
    public final ConstraintLayout toWalletBox;
    public final TextView toWalletName;
    public final TextView toTitle;
    /**
     * Total wallet value (totalWalletTV) and its label (totalWalletTitle), both plain TextViews.
     */
    public final TextView totalWalletTV;
    public final TextView totalWalletTitle;
    public final ImageView transferAllBtn;
    public final ImageView transferIV;
    public final TextView transferTitle;
    public final ConstraintLayout transferTitleLayout;

    /**
     * Takes 23 views by position and stores each unchanged. The from and to groups have the same
     * parameter types in the same order, so passing one group in place of the other compiles and
     * silently swaps source and destination.
     */
    public FragmentWalletBinding(LinearLayout rootView, ImageView fromCloseBtn, ImageView fromWalletImage,
                                 ConstraintLayout fromWalletBox, TextView fromWalletName, TextView fromTitle,
                                 RecyclerView platformRecyclerView, LinearLayout platformToPlatformLayout,
                                 TextView platformWalletBalTitle, ImageView swapIcon, LinearLayout swapLayout,
                                 TextView swapTitle, ImageView toCloseBtn, ImageView toWalletImage,
                                 ConstraintLayout toWalletBox, TextView toWalletName, TextView toTitle,
                                 TextView totalWalletTV, TextView totalWalletTitle, ImageView transferAllBtn,
                                 ImageView transferIV, TextView transferTitle, ConstraintLayout transferTitleLayout) {
        this.rootView = rootView;
        this.fromCloseBtn = fromCloseBtn;
        this.fromWalletImage = fromWalletImage;
        this.fromWalletBox = fromWalletBox;
        this.fromWalletName = fromWalletName;
        this.fromTitle = fromTitle;
        this.platformRecyclerView = platformRecyclerView;
        this.platformToPlatformLayout = platformToPlatformLayout;
        this.platformWalletBalTitle = platformWalletBalTitle;
        this.swapIcon = swapIcon;
        this.swapLayout = swapLayout;
        this.swapTitle = swapTitle;
        this.toCloseBtn = toCloseBtn;
        this.toWalletImage = toWalletImage;
        this.toWalletBox = toWalletBox;
        this.toWalletName = toWalletName;
        this.toTitle = toTitle;
        this.totalWalletTV = totalWalletTV;
        this.totalWalletTitle = totalWalletTitle;
        this.transferAllBtn = transferAllBtn;
        this.transferIV = transferIV;
        this.transferTitle = transferTitle;
        this.transferTitleLayout = transferTitleLayout;
    }
}
