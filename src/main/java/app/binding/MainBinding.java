/*
 * Gathers the views of the main screen into final fields so activity code can reach its drawers,
 * lists, panels, page flipper and loading and empty states by name. The constructor stores each
 * argument under its own name and then, as a last step, assigns a second set of fields that point
 * at views already held, so several names share one view. Because each alias is the same object as
 * its source, a change made through one name, such as hiding emptyLayout, shows on that view under
 * every other name too.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.Customs.MovableFloatingActionBtn;

public final class MainBinding {
    public final Button actionButton;
    /**
     * The fields down to titleText are set straight from constructor arguments; their declaration
     * order is unrelated to the constructor's parameter order.
     */
    public final ImageView bottomIcon; public final TextView bottomLabel; public final LinearLayout bottomPanel; public final ConstraintLayout bonusLayout;
    public final ImageView closeIcon; public final RecyclerView mainList; public final ImageView menuIcon; public final FrameLayout frameOne; public final FrameLayout frameTwo; public final TextView rightLabel; public final LinearLayout rightPanel;
    /**
     * drawerMain and secondaryDrawer are separate DrawerLayout instances. pageFlipper, as a
     * ViewFlipper, shows one of its children at a time, so the page on screen is chosen through
     * it.
     */
    public final ViewFlipper pageFlipper; public final DrawerLayout drawerMain; public final TextView footerLabel; public final DrawerLayout secondaryDrawer; public final LinearLayout headerContent; public final ImageView headerIcon; public final TextView headerTitle; public final LinearLayout footerPanel; public final ConstraintLayout headerLayout; public final TextView footerText; public final LinearLayout headerPanel;
    public final ImageView drawerIcon; public final LinearLayout drawerContent; public final ImageView walletBadge;
    /**
     * dividerBottom, like the other fields typed as plain View, offers callers only View methods
     * unless they cast it.
     */
    public final LinearLayout commissionPanel; public final ImageView searchIcon; public final View dividerBottom; public final RecyclerView searchList;
    /**
     * floatingButton keeps its MovableFloatingActionBtn type, so its own members are reachable
     * without a cast.
     */
    public final RecyclerView itemList; public final ImageView itemIcon; public final ImageView itemBadge; public final RecyclerView itemSubList; public final ImageView itemAvatar; public final MovableFloatingActionBtn floatingButton; public final LinearLayout floatingPanel; public final TextView floatingLabel; public final ConstraintLayout contentLayout; public final LinearLayout contentBody; public final LinearLayout contentPanel; public final ImageView contentIcon;
    /**
     * historyList is a ListView and takes a ListAdapter, while the RecyclerView fields need a
     * RecyclerView.Adapter and a layout manager to show rows; the two adapter kinds are not
     * interchangeable.
     */
    public final View dividerTop; public final TextView dividerLabel; public final View walletDivider; public final RelativeLayout emptyLayout; public final ImageView emptyIcon; public final TextView emptyText; public final ListView historyList;
    public final TextView itemTitle; public final ConstraintLayout itemLayout; public final ImageView errorIcon; public final RecyclerView errorList; public final ImageView itemArrow;
    public final TextView errorText; public final TextView itemSubtitle; public final LinearLayout leftPanel; public final TextView leftLabel; public final TextView searchLabel; public final LinearLayout loadingPanel;
    /**
     * loadingLayout is also reachable as popupLayout, so a visibility change made to the loading
     * group also changes what popupLayout callers see.
     */
    public final ConstraintLayout loadingLayout; public final ConstraintLayout walletLayout; public final TextView loadingText; public final ConstraintLayout itemCard; public final ProgressBar loadingBar;
    public final ConstraintLayout itemFooter; public final ImageView itemStatus; public final ConstraintLayout rewardLayout; public final View walletSeparator; public final ConstraintLayout commissionLayout;
    public final LinearLayout rewardPanel; public final ImageView rewardIcon; public final ConstraintLayout rootLayout;
    public final ConstraintLayout stakeLayout; public final ImageView walletIcon; public final ImageView walletArrow; public final LinearLayout searchPanel; public final LinearLayout walletPanel; public final ImageView walletStatus; public final TextView walletAmount;
    public final TextView walletTitle; public final TextView walletLabel; public final ImageView walletLogo; public final ImageView commissionIcon;
    public final TextView withdrawTitle; public final TextView withdrawLabel;
    public final TextView titleText;

    /**
     * The names some callers use for views held above: the language list overlay (emptyLayout),
     * the wallet lists (errorList, searchList), the category menu and its scroll arrows
     * (itemSubList, walletArrow, walletBadge), the side drawer with its tab and arrow
     * (drawerContent, commissionPanel, commissionIcon), the wallet details with their arrow
     * (loadingLayout, drawerIcon) and the more menu (commissionLayout).
     */
    public final RelativeLayout languageListLayout, menuOverlay, overlay, popupMenuLayout;
    /**
     * These aliases are final like the rest and are assigned from the same arguments as their
     * sources, so each one and its source refer to the same view for the life of the binding.
     */
    public final RecyclerView otherWalletsList, csList, categoryList;
    /**
     * Up and down each get two names: scrollUpButton and scrollUpIndicator are both walletArrow,
     * and scrollDownButton and scrollDownIndicator are both walletBadge.
     */
    public final ImageView scrollUpButton, scrollUpIndicator, scrollDownButton, scrollDownIndicator;
    public final LinearLayout sideMenuContainer, sideMenuTab;
    public final ImageView sideMenuArrow, popupArrow;
    /**
     * popupLayout and expandableLayout are ConstraintLayouts because their sources, loadingLayout
     * and commissionLayout, are.
     */
    public final ConstraintLayout popupLayout, expandableLayout;

    /**
     * Every parameter is positional and many share a type, so swapping two ImageViews, TextViews
     * or LinearLayouts in a call still compiles and silently binds each name to the wrong view;
     * the call site must follow this order exactly, and an added parameter shifts every one after
     * it.
     */
    public MainBinding(final DrawerLayout drawerMain, final ConstraintLayout constraintLayout, final ImageView menuIcon, final TextView titleText, final LinearLayout leftPanel, final TextView leftLabel, final LinearLayout rightPanel, final TextView rightLabel, final LinearLayout bottomPanel, final ImageView bottomIcon, final TextView bottomLabel, final RecyclerView mainList, final Button actionButton, final LinearLayout searchPanel, final ImageView searchIcon, final TextView searchLabel, final RecyclerView searchList, final ImageView closeIcon, final DrawerLayout secondaryDrawer, final LinearLayout drawerContent, final ImageView drawerIcon, final LinearLayout floatingPanel, final MovableFloatingActionBtn floatingButton, final TextView floatingLabel, final View dividerTop, final TextView dividerLabel, final View dividerBottom, final TextView footerLabel, final LinearLayout footerPanel, final TextView footerText, final LinearLayout headerPanel, final ConstraintLayout headerLayout, final TextView headerTitle, final ImageView headerIcon, final LinearLayout headerContent, final ViewFlipper pageFlipper, final FrameLayout frameOne, final FrameLayout frameTwo, final ConstraintLayout contentLayout, final LinearLayout contentPanel, final ImageView contentIcon, final LinearLayout contentBody, final ListView historyList, final RelativeLayout emptyLayout, final TextView emptyText, final ImageView emptyIcon, final RecyclerView itemList, final ConstraintLayout itemLayout, final ImageView itemIcon, final RecyclerView itemSubList, final ImageView itemBadge, final ImageView itemArrow, final TextView itemTitle, final ConstraintLayout itemCard, final ConstraintLayout itemFooter, final ImageView itemAvatar, final TextView itemSubtitle, final ImageView itemStatus, final ConstraintLayout stakeLayout, final ConstraintLayout commissionLayout, final LinearLayout commissionPanel, final ImageView commissionIcon, final ConstraintLayout bonusLayout, final ConstraintLayout rewardLayout, final ImageView rewardIcon, final LinearLayout rewardPanel, final ImageView walletIcon, final ImageView walletBadge, final ImageView walletArrow, final View walletDivider, final TextView walletTitle, final LinearLayout walletPanel, final TextView walletAmount, final ConstraintLayout walletLayout, final View walletSeparator, final TextView walletLabel, final ImageView walletLogo, final ImageView walletStatus, final TextView withdrawTitle, final TextView withdrawLabel, final ProgressBar loadingBar, final TextView loadingText, final LinearLayout loadingPanel, final ConstraintLayout loadingLayout, final TextView errorText, final RecyclerView errorList, final ImageView errorIcon) {
        this.drawerMain = drawerMain;
        this.rootLayout = constraintLayout;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
        this.leftPanel = leftPanel;
        this.leftLabel = leftLabel;
        this.rightPanel = rightPanel;
        this.rightLabel = rightLabel;
        this.bottomPanel = bottomPanel;
        this.bottomIcon = bottomIcon;
        this.bottomLabel = bottomLabel;
        this.mainList = mainList;
        this.actionButton = actionButton;
        this.searchPanel = searchPanel;
        this.searchIcon = searchIcon;
        this.searchLabel = searchLabel;
        // searchList is also csList, so an adapter set through either name is on the same list.
        this.searchList = searchList;
        this.closeIcon = closeIcon;
        this.secondaryDrawer = secondaryDrawer;
        this.drawerContent = drawerContent;
        this.drawerIcon = drawerIcon;
        this.floatingPanel = floatingPanel;
        this.floatingButton = floatingButton;
        this.floatingLabel = floatingLabel;
        this.dividerTop = dividerTop;
        this.dividerLabel = dividerLabel;
        this.dividerBottom = dividerBottom;
        this.footerLabel = footerLabel;
        this.footerPanel = footerPanel;
        this.footerText = footerText;
        this.headerPanel = headerPanel;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.headerIcon = headerIcon;
        this.headerContent = headerContent;
        this.pageFlipper = pageFlipper;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.contentLayout = contentLayout;
        this.contentPanel = contentPanel;
        this.contentIcon = contentIcon;
        this.contentBody = contentBody;
        this.historyList = historyList;
        // emptyLayout is given four more names below, more than any other view in this binding
        // has.
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.emptyIcon = emptyIcon;

        this.itemList = itemList;
        this.itemLayout = itemLayout;
        this.itemIcon = itemIcon;
        this.itemSubList = itemSubList;
        this.itemBadge = itemBadge;
        this.itemArrow = itemArrow;
        this.itemTitle = itemTitle;
        this.itemCard = itemCard;
        this.itemFooter = itemFooter;
        this.itemAvatar = itemAvatar;
        this.itemSubtitle = itemSubtitle;
        this.itemStatus = itemStatus;

        // stakeLayout, bonusLayout and rewardLayout get no second name, unlike commissionLayout
        // beside them, which is also expandableLayout, and commissionPanel and commissionIcon,
        // which are sideMenuTab and sideMenuArrow.
        this.stakeLayout = stakeLayout;
        this.commissionLayout = commissionLayout;
        this.commissionPanel = commissionPanel;
        this.commissionIcon = commissionIcon;
        this.bonusLayout = bonusLayout;

        this.rewardLayout = rewardLayout;
        this.rewardIcon = rewardIcon;
        this.rewardPanel = rewardPanel;

        this.walletIcon = walletIcon;
        this.walletBadge = walletBadge;
        this.walletArrow = walletArrow;
        this.walletDivider = walletDivider;
        this.walletTitle = walletTitle;
        this.walletPanel = walletPanel;
        this.walletAmount = walletAmount;
        this.walletLayout = walletLayout;
        this.walletSeparator = walletSeparator;
        this.walletLabel = walletLabel;
        this.walletLogo = walletLogo;
        this.walletStatus = walletStatus;

        this.withdrawTitle = withdrawTitle;
        this.withdrawLabel = withdrawLabel;


        this.loadingBar = loadingBar;
        this.loadingText = loadingText;
        this.loadingPanel = loadingPanel;
        this.loadingLayout = loadingLayout;

        this.errorText = errorText;
        this.errorList = errorList;
        this.errorIcon = errorIcon;

        // Java assigns a chain like this right to left and every link receives the same reference,
        // so all four names and emptyLayout are one RelativeLayout; ActionClickListener3 hides
        // emptyLayout, which hides it under these names too.
        this.languageListLayout = this.menuOverlay = this.overlay = this.popupMenuLayout = emptyLayout;
        // The aliases read the constructor's arguments rather than the fields, so they do not
        // depend on the field assignments above having run first.
        this.otherWalletsList = errorList;
        this.csList = searchList;
        this.categoryList = itemSubList;
        this.scrollUpButton = this.scrollUpIndicator = walletArrow;
        this.scrollDownButton = this.scrollDownIndicator = walletBadge;
        this.sideMenuContainer = drawerContent;
        this.sideMenuTab = commissionPanel;
        this.sideMenuArrow = commissionIcon;
        // popupLayout is loadingLayout and popupArrow is drawerIcon, two views from different
        // groups above, so a change made through one name of a pair is seen through the other.
        this.popupLayout = loadingLayout;
        this.popupArrow = drawerIcon;
        this.expandableLayout = commissionLayout;
    }
}
