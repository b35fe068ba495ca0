package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_wallet (WalletFragment). The "from" and "to" boxes are also reached under the
 * names the swap and clear handlers use (fromWallet*, toWallet*, selectedWallet* for the "to" box).
 */
public final class FragmentWalletBinding {
    public final LinearLayout rootView;
    public final ImageView fromCloseBtn;
    public final ImageView fromPlatformIV;
    public final ConstraintLayout fromPlatformLayout;
    public final TextView fromPlatformTitle;
    public final TextView fromTitle;
    public final RecyclerView platformRecyclerView;
    public final LinearLayout platformToPlatformLayout;
    public final TextView platformWalletBalTitle;
    public final ImageView swapBtn;
    public final LinearLayout swapLayout;
    public final TextView swapTitle;
    public final ImageView toCloseBtn;
    public final ImageView toPlatformIV;
    public final ConstraintLayout toPlatformLayout;
    public final TextView toPlatformTitle;
    public final TextView toTitle;
    public final TextView totalWalletTV;
    public final TextView totalWalletTitle;
    public final ImageView transferAllBtn;
    public final ImageView transferIV;
    public final TextView transferTitle;
    public final ConstraintLayout transferTitleLayout;

    public final ImageView swapIcon;
    public final ImageView fromWalletImage;
    public final TextView fromWalletName;
    public final ConstraintLayout fromWalletBox;
    public final ImageView toWalletImage;
    public final TextView toWalletName;
    public final ConstraintLayout toWalletBox;
    public final ImageView selectedWalletIcon;
    public final TextView selectedWalletName;
    public final ConstraintLayout selectedWalletBox;

    public FragmentWalletBinding(LinearLayout rootView, ImageView fromCloseBtn, ImageView fromPlatformIV,
                                 ConstraintLayout fromPlatformLayout, TextView fromPlatformTitle, TextView fromTitle,
                                 RecyclerView platformRecyclerView, LinearLayout platformToPlatformLayout,
                                 TextView platformWalletBalTitle, ImageView swapBtn, LinearLayout swapLayout,
                                 TextView swapTitle, ImageView toCloseBtn, ImageView toPlatformIV,
                                 ConstraintLayout toPlatformLayout, TextView toPlatformTitle, TextView toTitle,
                                 TextView totalWalletTV, TextView totalWalletTitle, ImageView transferAllBtn,
                                 ImageView transferIV, TextView transferTitle, ConstraintLayout transferTitleLayout) {
        this.rootView = rootView;
        this.fromCloseBtn = fromCloseBtn;
        this.fromPlatformIV = fromPlatformIV;
        this.fromPlatformLayout = fromPlatformLayout;
        this.fromPlatformTitle = fromPlatformTitle;
        this.fromTitle = fromTitle;
        this.platformRecyclerView = platformRecyclerView;
        this.platformToPlatformLayout = platformToPlatformLayout;
        this.platformWalletBalTitle = platformWalletBalTitle;
        this.swapBtn = swapBtn;
        this.swapLayout = swapLayout;
        this.swapTitle = swapTitle;
        this.toCloseBtn = toCloseBtn;
        this.toPlatformIV = toPlatformIV;
        this.toPlatformLayout = toPlatformLayout;
        this.toPlatformTitle = toPlatformTitle;
        this.toTitle = toTitle;
        this.totalWalletTV = totalWalletTV;
        this.totalWalletTitle = totalWalletTitle;
        this.transferAllBtn = transferAllBtn;
        this.transferIV = transferIV;
        this.transferTitle = transferTitle;
        this.transferTitleLayout = transferTitleLayout;
        this.swapIcon = swapBtn;
        this.fromWalletImage = fromPlatformIV;
        this.fromWalletName = fromPlatformTitle;
        this.fromWalletBox = fromPlatformLayout;
        this.toWalletImage = toPlatformIV;
        this.toWalletName = toPlatformTitle;
        this.toWalletBox = toPlatformLayout;
        this.selectedWalletIcon = toPlatformIV;
        this.selectedWalletName = toPlatformTitle;
        this.selectedWalletBox = toPlatformLayout;
    }
}
