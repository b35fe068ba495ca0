/*
 * Runs the home lobby screen. onCreate inflates the layout, binds the required views into a
 * MainBinding, restores the stored country and cached user, wires the click listeners and finally
 * calls loadLanding. loadLanding fetches the member or guest landing payload into inherited fields
 * such as configJson, groups, announcements and userInfo, then requests customer-service data.
 * populateHome turns groups, countryInfo and the user cache into the category list, the game list
 * for the selected category, the ticker, the profile header and the banners; refreshBanners
 * rebuilds the slider and floating buttons from banner JSON kept in the USER_PREFERENCES
 * preferences. Game taps flow through onGameSelected to launchGame, SubGameActivity or the login
 * menu, and launchGame stores the wallet codes that onAppMissing later forwards to the in-app
 * browser.
 */
package com.ixvevel.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.live.rhino.R;
import com.ixvevel.app.CustomerService.CustomerServiceActivity;
import com.ixvevel.app.Customs.MovableFloatingActionBtn;

import java.util.ArrayList;
import java.util.Locale;

import app.bank.ui.MultiClickListener;
import app.announcement.AnnouncementFragment;
import app.ui.payout.CountryInfo;
import app.ui.payout.CountryDialog;
import app.binding.MainBinding;
import app.ui.rebate.GameAccountDialog;
import app.ui.rebate.InstantTransferDialog;
import dialogs.LoginRequiredDialog;
import app.ui.rebate.RegisterDialog;
import game.Game;
import game.GameAdapter;
import game.GamePlatform;
import okhttp3.ResponseBody;
import language.LanguageAdapter;
import util.Language;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener3;
import app.ui.CommandClickListener;
import app.ui.DialogClickListener2;
import app.ui.DispatchClickListener;
import app.ui.NavigationClickListener;
import app.ui.ToolbarClickListener;
import menu.GameType;
import menu.GameTypeAdapter;
import lobby.LiveAdapter;
import app.network.ApiClient;
import platform.PlatformAdapter;
import settings.SettingsFragment;
import app.support.SupportDialog;
import views.ViewFinder;
import wallet.PlatformWalletAdapter;
import app.ui2.DraggableView;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapters, dialogs and the settings fragment are given this activity as their listener, so the
 * interface methods below run when rows, countries, languages, transfers or platforms are picked
 * in those components.
 */
public class MainActivity extends BaseActivity implements GameTypeAdapter.Listener, GameAdapter.Listener, LiveAdapter.Listener, CountryDialog.CountryListener, SettingsFragment.Listener, RegisterDialog.Listener, LanguageAdapter.Listener, InstantTransferDialog.TransferListener, PlatformAdapter.Listener {

    /**
     * Static, so it outlives any one instance; showCategory replaces it with the shown category's
     * games every time a category is displayed.
     */
    public static ArrayList<Game> currentGames;
    /**
     * Filled in onCreate from the "languageData" intent extra; populateHome searches it to turn a
     * stored or user locale into the display name shown in the language button.
     */
    public static ArrayList<Language> languageItems;
    /**
     * Starts as an empty array rather than null, so readers can call length() on it before
     * anything assigns wallets.
     */
    public static JSONArray platformWallets = new JSONArray();

    /**
     * Assigned once in onCreate after every required view is found; nearly every method reaches
     * its views through it, so those methods must not run before onCreate has assigned it.
     */
    public MainBinding binding;
    /**
     * Rebuilt by populateHome from groups; onItemClick and populateHome index into it with
     * selectedCategoryIndex, so that index must stay within its size.
     */
    public ArrayList<GameType> categories;
    public ArrayList<Game> liveItems;
    public GameTypeAdapter categoryAdapter;
    public LiveAdapter liveAdapter;
    /**
     * Set by showLiveList to the item at selectedLiveIndex whenever a non-empty live list is
     * shown; an empty list leaves the previous value.
     */
    public Game selectedLiveItem;
    /**
     * Taken from the launch reply's user.wallet.wallet_code in launchGame and sent by onAppMissing
     * as the "toPW" extra.
     */
    public String walletCode;
    /**
     * Taken from the launch reply's platform_wallet.wallet_code in launchGame and sent by
     * onAppMissing as the "fromPW" extra.
     */
    public String platformWalletCode;
    /**
     * Set in onCreate before any avatar lookup; it is the package searched for "avatar_a"
     * drawables and the value showCategory compares with "com.live.gog" to pick its layout branch.
     */
    public String packageName;
    public PlatformAdapter platformAdapter;
    public PlatformWalletAdapter platformWalletAdapter;
    /**
     * Code of the currently selected group; loadLanding sets it from groups at
     * selectedCategoryIndex, onItemClick updates it, and onGameSelected passes it to
     * SubGameActivity.
     */
    public String mainCode = "";
    /**
     * Set only by onActivityResult for request code 10; onPostResume reloads the landing once when
     * it is true and clears it afterwards.
     */
    public boolean reloadOnResume = false;
    /**
     * Copied from the landing payload's "announcement_pop_up"; populateHome reads it only while
     * AppDelegate.announcementShown is still false.
     */
    public boolean showAnnouncementPopup = false;
    public boolean sideMenuOpen = false;
    /**
     * Read from preferences in onCreate; refreshBanners and populateHome use it to decide whether
     * the floating gimmick button shows.
     */
    public boolean showRedemptionGimmick = false;
    /**
     * When true, onLoginFinished clears it and calls fetchPromoUrl right after reloading the
     * landing for the new member.
     */
    public boolean pendingLoginRefresh = false;

    // side menu
    public int sideMenuState = 0;
    public float drawerOffset = 0f;
    /**
     * Raw width from the drawer content's layout params; it is a pixel count only when the layout
     * gives a fixed width, since MATCH_PARENT and WRAP_CONTENT are stored as -1 and -2.
     */
    public float drawerWidth = 0f;

    public JSONArray liveChats = new JSONArray();
    /**
     * Starts empty instead of null so a read before any assignment still gives a usable string.
     */
    public String campaignListUrl = "";

    /**
     * Static helper that shows a wallet list on the given activity. The first call creates the
     * adapter; later calls reuse it by swapping its items. The layout manager is replaced on each
     * call.
     */
    public static void showOtherWallets(MainActivity activity, JSONArray wallets) {
        activity.binding.otherWalletsList.setHasFixedSize(true);
        activity.binding.otherWalletsList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        activity.binding.otherWalletsList.setLayoutManager(new LinearLayoutManager(activity));
        PlatformWalletAdapter adapter = activity.platformWalletAdapter;
        if (adapter == null) {
            activity.platformWalletAdapter = new PlatformWalletAdapter(wallets);
            activity.binding.otherWalletsList.setAdapter(activity.platformWalletAdapter);
        } else {
            // The new array replaces the adapter's items directly, so notifyDataSetChanged redraws
            // every row instead of animating single changes.
            adapter.items = wallets;
            adapter.notifyDataSetChanged();
        }
        // populateHome rebuilds the whole home screen from the current landing fields, so each
        // wallet refresh also refreshes categories, header and banners.
        activity.populateHome();
    }

    /**
     * Turns the loading indicator on and leaves it on; only the code that handles
     * PlatformWalletCallback's answer can clear it.
     */
    public static void loadOtherWallets(MainActivity activity) {
        activity.setLoading(true);
        ApiClient.getInstance().getApi().getLastPlatformWithdraw().enqueue(new PlatformWalletCallback(activity));
    }

    /**
     * Shows the support platforms in a two-column vertical grid, reusing the adapter when one
     * exists.
     */
    public static void showCsPlatforms(MainActivity activity, JSONArray platforms) {
        activity.binding.csList.setHasFixedSize(true);
        activity.binding.csList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        activity.binding.csList.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
        // live chat is not listed
        for (int i = 0; i < platforms.length(); i++) {
            if (platforms.optJSONObject(i).optString("platform").toLowerCase().equals("livechat")) {
                platforms.remove(i);
                break;
            }
        }
        PlatformAdapter adapter = activity.platformAdapter;
        if (adapter == null) {
            activity.platformAdapter = new PlatformAdapter(activity, platforms, activity);
            activity.binding.csList.setAdapter(activity.platformAdapter);
        } else {
            // The listener is set again along with the items, so callbacks from a reused adapter
            // reach the activity passed in here.
            adapter.listener = activity;
            adapter.items = platforms;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks the id up through ViewFinder under the given root. A missing view throws
     * NullPointerException with the resource name, in the form package:id/entry, so the failure
     * names the view that is absent.
     */
    private static View findRequiredView(View root, int id) {
        View found = ViewFinder.findChildView(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind views, the first missing one throws
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Each lookup throws at the first missing id. Lookups whose result is discarded, such as
        // HomeTabBg or the guideline ids, only check that the view exists.
        ConstraintLayout balanceLayout = (ConstraintLayout) findRequiredView(view, R.id.ConstraintLayoutBalance);
        ImageView headerIconImage = (ImageView) findRequiredView(view, R.id.HeaderIconImage);
        findRequiredView(view, R.id.HomeTabBg);
        findRequiredView(view, R.id.HomeUsernameBg);
        TextView loginStatus = (TextView) findRequiredView(view, R.id.LoginStatus);
        LinearLayout affiliateLayoutView = (LinearLayout) findRequiredView(view, R.id.affiliateLayout);
        TextView affiliateText = (TextView) findRequiredView(view, R.id.affiliateTV);
        LinearLayout announcementLayout = (LinearLayout) findRequiredView(view, R.id.announcementLayout);
        TextView announcementText = (TextView) findRequiredView(view, R.id.announcementTV);
        LinearLayout bonusButton = (LinearLayout) findRequiredView(view, R.id.bonusBtn);
        ImageView bonusImage = (ImageView) findRequiredView(view, R.id.bonusImg);
        TextView bonusText = (TextView) findRequiredView(view, R.id.bonusTV);
        RecyclerView contentItemList = (RecyclerView) findRequiredView(view, R.id.content_item_list);
        Button copyIdButton = (Button) findRequiredView(view, R.id.copyIdBtn);
        LinearLayout countryButton = (LinearLayout) findRequiredView(view, R.id.countryBtn);
        ImageView countryImage = (ImageView) findRequiredView(view, R.id.countryImg);
        TextView countryNameLabel = (TextView) findRequiredView(view, R.id.country_name_lbl);
        RecyclerView csRecyclerView = (RecyclerView) findRequiredView(view, R.id.csRecyclerView);
        ImageView depositButton = (ImageView) findRequiredView(view, R.id.depositImgBtn);
        findRequiredView(view, R.id.display_item);
        // The inflated root is the drawer itself; the same object is passed to MainBinding twice,
        // as the first argument and again later in the list.
        DrawerLayout drawerLayout = (DrawerLayout) view;
        LinearLayout endDrawer = (LinearLayout) findRequiredView(view, R.id.end_drawer);
        ImageView expandButtonImage = (ImageView) findRequiredView(view, R.id.expand_button_img);
        LinearLayout expandWalletButton = (LinearLayout) findRequiredView(view, R.id.expandWalletBtn);
        MovableFloatingActionBtn fab = (MovableFloatingActionBtn) findRequiredView(view, R.id.fab);
        findRequiredView(view, R.id.fifthItemImg);
        TextView fifthItemText = (TextView) findRequiredView(view, R.id.fifthItemTxt);
        View firstDivider = findRequiredView(view, R.id.firstDiv);
        findRequiredView(view, R.id.firstItemImg);
        TextView firstItemText = (TextView) findRequiredView(view, R.id.firstItemTxt);
        findRequiredView(view, R.id.footerBtns);
        View fourthDivider = findRequiredView(view, R.id.fourthDiv);
        findRequiredView(view, R.id.fourthItemImg);
        TextView fourthItemText = (TextView) findRequiredView(view, R.id.fourthItemTxt);
        LinearLayout fundsLayout = (LinearLayout) findRequiredView(view, R.id.fundsLayout);
        TextView fundsText = (TextView) findRequiredView(view, R.id.fundsTV);
        findRequiredView(view, R.id.gimmickBtn);
        findRequiredView(view, R.id.gimmickImg);
        findRequiredView(view, R.id.glHomeFooter);
        findRequiredView(view, R.id.glHomeFooter2);
        findRequiredView(view, R.id.glHomeFooter3);
        findRequiredView(view, R.id.glHomeHeader);
        findRequiredView(view, R.id.glHorizontal01);
        findRequiredView(view, R.id.glHorizontal02);
        findRequiredView(view, R.id.glHorizontal05);
        findRequiredView(view, R.id.glHorizontal06);
        findRequiredView(view, R.id.glVertical01);
        findRequiredView(view, R.id.glVertical02);
        findRequiredView(view, R.id.glVertical03);
        findRequiredView(view, R.id.glVertical05);
        findRequiredView(view, R.id.glVertical06);
        findRequiredView(view, R.id.glVertical07);
        LinearLayout headerProfileContainer = (LinearLayout) findRequiredView(view, R.id.headerProfileContainer);
        ConstraintLayout headerProfileLoginContainer = (ConstraintLayout) findRequiredView(view, R.id.headerProfileLoginContainer);
        findRequiredView(view, R.id.headerProfileRow);
        TextView homeAppVersionText = (TextView) findRequiredView(view, R.id.homeAppVersionTV);
        ImageView homeBackground = (ImageView) findRequiredView(view, R.id.homeBG);
        LinearLayout homeBannerColumn = (LinearLayout) findRequiredView(view, R.id.homeBannerColumn);
        ViewFlipper homeBannerSlider = (ViewFlipper) findRequiredView(view, R.id.homeBannerSlider);
        FrameLayout homeFloatingLayer = (FrameLayout) findRequiredView(view, R.id.homeFloatingLayer);
        FrameLayout homeFloatingLayerLeft = (FrameLayout) findRequiredView(view, R.id.homeFloatingLayerLeft);
        ConstraintLayout homeRoot = (ConstraintLayout) findRequiredView(view, R.id.homeRoot);
        LinearLayout jackpotButton = (LinearLayout) findRequiredView(view, R.id.jackpotBtn);
        ImageView jackpotImage = (ImageView) findRequiredView(view, R.id.jackpotImg);
        LinearLayout languageButton = (LinearLayout) findRequiredView(view, R.id.languageBtn);
        ListView languageList = (ListView) findRequiredView(view, R.id.languageList);
        RelativeLayout languageListLayout = (RelativeLayout) findRequiredView(view, R.id.languageListLayout);
        TextView languageText = (TextView) findRequiredView(view, R.id.languageTV);
        ImageView liveGirlImage = (ImageView) findRequiredView(view, R.id.live_girl_iv);
        RecyclerView liveItemList = (RecyclerView) findRequiredView(view, R.id.live_item_list);
        ConstraintLayout liveListLayout = (ConstraintLayout) findRequiredView(view, R.id.live_list_layout);
        ImageView livePlayButton = (ImageView) findRequiredView(view, R.id.live_play_btn);
        RecyclerView lobbySideMenu = (RecyclerView) findRequiredView(view, R.id.lobbySideMenu);
        ImageView loginButton = (ImageView) findRequiredView(view, R.id.loginBtn);
        ImageView lucky6Button = (ImageView) findRequiredView(view, R.id.lucky6Btn);
        TextView marquee = (TextView) findRequiredView(view, R.id.marquee);
        findRequiredView(view, R.id.marqueeContainer);
        findRequiredView(view, R.id.marquee_icn);
        ConstraintLayout messageLayout = (ConstraintLayout) findRequiredView(view, R.id.messageLayout);
        ConstraintLayout missionButton = (ConstraintLayout) findRequiredView(view, R.id.missionBtn);
        ImageView missionImage = (ImageView) findRequiredView(view, R.id.missionImg);
        findRequiredView(view, R.id.missionLayout);
        TextView missionText = (TextView) findRequiredView(view, R.id.missionTV);
        ImageView moneyIcon = (ImageView) findRequiredView(view, R.id.moneyIcon);
        ConstraintLayout moreLayout = (ConstraintLayout) findRequiredView(view, R.id.moreLayout);
        ConstraintLayout moreMenuLayout = (ConstraintLayout) findRequiredView(view, R.id.moreMenuLayout);
        LinearLayout peekButton = (LinearLayout) findRequiredView(view, R.id.peek_button);
        ImageView peekButtonImage = (ImageView) findRequiredView(view, R.id.peek_button_img);
        ConstraintLayout rebateLayout = (ConstraintLayout) findRequiredView(view, R.id.rebateLayout);
        ConstraintLayout referNEarnLayout = (ConstraintLayout) findRequiredView(view, R.id.referNEarnLayout);
        ImageView refreshImage = (ImageView) findRequiredView(view, R.id.refreshIV);
        LinearLayout refreshLayout = (LinearLayout) findRequiredView(view, R.id.refreshLayout);
        ImageView registerButton = (ImageView) findRequiredView(view, R.id.registerBtn);
        ImageView scrollDownImage = (ImageView) findRequiredView(view, R.id.scrollDownIV);
        ImageView scrollUpImage = (ImageView) findRequiredView(view, R.id.scrollUpIV);
        View secondDivider = findRequiredView(view, R.id.secondDiv);
        findRequiredView(view, R.id.secondItemImg);
        TextView secondItemText = (TextView) findRequiredView(view, R.id.secondItemTxt);
        LinearLayout settingsButton = (LinearLayout) findRequiredView(view, R.id.settingsBtn);
        TextView settingsText = (TextView) findRequiredView(view, R.id.settingsTV);
        findRequiredView(view, R.id.sideMenuWrapper);
        ConstraintLayout supportLayout = (ConstraintLayout) findRequiredView(view, R.id.supportLayout);
        View thirdDivider = findRequiredView(view, R.id.thirdDiv);
        findRequiredView(view, R.id.thirdItemImg);
        TextView thirdItemText = (TextView) findRequiredView(view, R.id.thirdItemTxt);
        findRequiredView(view, R.id.topRightMenuBar);
        ImageView unreadDot = (ImageView) findRequiredView(view, R.id.unreadDotIV);
        ImageView unreadMissionDot = (ImageView) findRequiredView(view, R.id.unreadMissionDotIV);
        TextView userBalanceText = (TextView) findRequiredView(view, R.id.userBalanceTV);
        TextView userIdText = (TextView) findRequiredView(view, R.id.userIDTV);
        ProgressBar userLevelBar = (ProgressBar) findRequiredView(view, R.id.userLvlBar);
        TextView userLevelText = (TextView) findRequiredView(view, R.id.userLvlTV);
        LinearLayout walletButton = (LinearLayout) findRequiredView(view, R.id.walletBtn);
        ConstraintLayout walletDetailsLayout = (ConstraintLayout) findRequiredView(view, R.id.walletDetailsLayout);
        findRequiredView(view, R.id.walletImg);
        TextView walletNameLabel = (TextView) findRequiredView(view, R.id.wallet_name_lbl);
        RecyclerView walletOthersList = (RecyclerView) findRequiredView(view, R.id.walletOthersRV);
        findRequiredView(view, R.id.withdrawDepositLayout);
        ImageView withdrawButton = (ImageView) findRequiredView(view, R.id.withdrawImgBtn);

        // Arguments are matched to MainBinding's constructor by position, and many share a type,
        // so swapping two TextViews or ImageViews would still compile but would wire the wrong
        // views.
        binding = new MainBinding(drawerLayout, balanceLayout, headerIconImage, loginStatus,
                affiliateLayoutView, affiliateText, announcementLayout, announcementText, bonusButton,
                bonusImage, bonusText, contentItemList, copyIdButton, countryButton,
                countryImage, countryNameLabel, csRecyclerView, depositButton, drawerLayout,
                endDrawer, expandButtonImage, expandWalletButton, fab, fifthItemText,
                firstDivider, firstItemText, fourthDivider, fourthItemText, fundsLayout,
                fundsText, headerProfileContainer, headerProfileLoginContainer, homeAppVersionText,
                homeBackground, homeBannerColumn, homeBannerSlider, homeFloatingLayer,
                homeFloatingLayerLeft, homeRoot, jackpotButton, jackpotImage,
                languageButton, languageList, languageListLayout, languageText,
                liveGirlImage, liveItemList, liveListLayout, livePlayButton,
                lobbySideMenu, loginButton, lucky6Button, marquee,
                messageLayout, missionButton, missionImage, missionText,
                moneyIcon, moreLayout, moreMenuLayout, peekButton,
                peekButtonImage, rebateLayout, referNEarnLayout, refreshImage,
                refreshLayout, registerButton, scrollDownImage, scrollUpImage,
                secondDivider, secondItemText, settingsButton, settingsText,
                supportLayout, thirdDivider, thirdItemText, unreadDot,
                unreadMissionDot, userBalanceText, userIdText, userLevelBar, userLevelText,
                walletButton, walletDetailsLayout, walletNameLabel, walletOthersList,
                withdrawButton);
        // The activity shows whichever view MainBinding exposes as drawerMain; findViewById calls
        // after this line search that hierarchy.
        setContentView(binding.drawerMain);
        // The version literal is the same one openSupportPage sends to the version check, so both
        // must change together.
        binding.headerTitle.setText(getString(R.string.home_app_version, "1.2.36"));

        // Initialize drawer width
        ViewGroup.LayoutParams drawerParams = binding.drawerContent.getLayoutParams();
        // findViewById works here only because setContentView ran above; params is kept so the
        // wallet-transfer check further down can re-anchor this layout.
        LinearLayout affiliateLayout = findViewById(R.id.affiliateLayout);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) affiliateLayout.getLayoutParams();
        drawerWidth = drawerParams.width;

        // Read redemption gimmick flag
        showRedemptionGimmick = getSharedPreferences("USER_PREFERENCES", 0).getBoolean("SHOW_REDEMPTION_GIMMICK", false);

        // The second argument is handed to the listener with the activity; MenuClickListener is
        // built with 0 for itemArrow and with 1 for floatingButton.
        binding.itemArrow.setOnClickListener(new MenuClickListener(this, 0));
        binding.pageFlipper.setOnTouchListener(new SwipeTouchListener(MainActivity.this));
        binding.itemArrow.setVisibility(View.GONE);
        if (sideMenuState != 0) {
            resetSideMenuLayout();
        }
        // Glide.with(this) ties these GIF loads to this activity's lifecycle, so they stop when it
        // is destroyed.
        Glide.with(this).asGif().load(R.drawable.home_bonus_gif).into(binding.bottomIcon);
        Glide.with(this).asGif().load(R.drawable.home_mission_gif).into(binding.itemAvatar);

        // Floating redemption gimmick
        Glide.with(this).asGif().load(R.drawable.gimmick_icon).into(binding.floatingButton);
        // refreshBanners on the next line sets floatingButton's visibility again, also weighing
        // the stored-banner flag, so its result is the one that stays.
        binding.floatingButton.setVisibility(showRedemptionGimmick ? View.VISIBLE : View.GONE);
        refreshBanners();
        binding.floatingButton.setOnClickListener(new MenuClickListener(this, 1));

        // Must be set before populateHome or showCategory runs, since both read it without a null
        // check.
        packageName = getPackageName();
        // Runs before any landing reply, so the top-right menu first reflects whatever
        // wallet-transfer state PreferenceStore already holds; loadLanding calls it again once the
        // payload arrives.
        updateTopRightMenu();

        // get details
        try {
            // Any exception in this block, such as a malformed extra or stored JSON, is only
            // printed. The language loop below still reads languages.length(), so languages must
            // not be null by then.
            languages = new JSONArray(getIntent().getStringExtra("languageData"));
            // The landing data (configJson) only arrives with loadLanding's answer, so members
            // start from the country and user stored by the last landing or login, as guests do.
            if (PreferenceStore.getInstance().isLoggedIn(MainActivity.this)) {
                countryJson = new JSONObject(PreferenceStore.getInstance().getCountryObject(this));
                userInfo = readCachedUser(this);
                // The country just read from storage is written back unchanged before countryInfo
                // is built from it.
                PreferenceStore.getInstance().saveCountryObject(countryJson, this);

                // set profile
                int iconId = getResources().getIdentifier("avatar_a" + userInfo.optInt("avatar_id", 1), "drawable", packageName);
                binding.menuIcon.setImageResource(iconId);
            } else {
                countryJson = new JSONObject(PreferenceStore.getInstance().getCountryObject(this));
            }
            countryInfo = CountryInfo.fromJson(countryJson, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // languages
        JSONArray localeJson = languages;
        // Entries that are not JSON objects are skipped, and missing "locale" or "name" fields
        // become empty strings, so the list may be shorter than the array.
        ArrayList<Language> languageList2 = new ArrayList<>(localeJson.length());
        for (int i = 0; i < localeJson.length(); i++) {
            JSONObject localeObject = localeJson.optJSONObject(i);
            if (localeObject != null) {
                Language locale = new Language();
                locale.locale = localeObject.optString("locale", "");
                locale.name = localeObject.optString("name", "");
                languageList2.add(locale);
            }
        }
        // Replaces the static list for every instance, then hands it to the adapter on
        // historyList.
        languageItems = languageList2;
        LanguageAdapter languageAdapter = new LanguageAdapter(languageItems, this);
        binding.historyList.setAdapter(languageAdapter);
        // Each listener gets the activity and an int that is passed to it, and the same class
        // appears on two views with different ints (1 and 0). The pairs set here and below must
        // stay matched to their views.
        binding.rewardPanel.setOnClickListener(new AccountClickListener(this, 1));
        binding.loadingPanel.setOnClickListener(new FundsClickListener(this, 1));
        binding.itemStatus.setOnClickListener(new TabClickListener(this, 1));
        binding.withdrawTitle.setOnClickListener(new MainPopupClickListener(this, 1));
        binding.floatingPanel.setOnClickListener(new WalletClickListener(this, 1));
        binding.menuIcon.setOnClickListener(new ProfileClickListener(this, 1));
        binding.itemBadge.setOnClickListener(new MainClickListener(this, 0));
        binding.walletIcon.setOnClickListener(new MultiClickListener(this, 5));
        binding.actionButton.setOnClickListener(new AccountClickListener(this, 0));
        binding.contentBody.setOnClickListener(new FundsClickListener(this, 0));
        binding.walletPanel.setOnClickListener(new TabClickListener(this, 0));
        binding.bottomPanel.setOnClickListener(new MainPopupClickListener(this, 0));
        binding.itemFooter.setOnClickListener(new WalletClickListener(this, 0));
        binding.searchPanel.setOnClickListener(new ProfileClickListener(this, 0));
        binding.contentPanel.setOnClickListener(new NavigationClickListener(this, 3));
        binding.rewardLayout.setOnClickListener(new DialogClickListener2(this, 5));
        binding.bonusLayout.setOnClickListener(new ToolbarClickListener(this, 4));
        binding.itemCard.setOnClickListener(new ActionClickListener3(this, 5));
        binding.walletLayout.setOnClickListener(new CommandClickListener(this, 6));
        binding.stakeLayout.setOnClickListener(new DispatchClickListener(this, 8));

        // Dynamically adjust affiliate layout
        if (!PreferenceStore.getInstance().walletTransferEnabled) {
            binding.footerPanel.setVisibility(View.GONE);
            params.topToBottom = -1;
            params.topToTop = R.id.moreMenuLayout;
            params.topMargin = -1;
            affiliateLayout.setLayoutParams(params);
        } else {
            binding.footerPanel.setVisibility(View.VISIBLE);
            params.topToBottom = R.id.fundsLayout;
            params.topToTop = -1;
            params.topMargin = getResources().getDimensionPixelSize(R.dimen._5sdp);
            affiliateLayout.setLayoutParams(params);
        }

        binding.footerPanel.setOnClickListener(new ActionClickListener(this, 6));
        binding.leftPanel.setOnClickListener(new HomeClickListener(this, 1));
        binding.rightPanel.setOnClickListener(new MainAnnouncementClickListener(this, 1));
        binding.closeIcon.setOnClickListener(new GimmickClickListener(this, 1));
        binding.errorIcon.setOnClickListener(new ViewClickDispatcher(this, 6));
        binding.itemIcon.setOnClickListener(new ClickHandler(this, 1));
        // Initially position drawerPanel off-screen
        binding.drawerContent.setTranslationX(drawerWidth);
        binding.commissionPanel.setTranslationX(drawerWidth);
        binding.commissionPanel.setOnClickListener(new MainClickListener(this, 1));
        // A new listener instance is registered on secondaryDrawer each time onCreate runs.
        DrawerStateListener drawerStateListener = new DrawerStateListener();
        binding.secondaryDrawer.addDrawerListener(drawerStateListener);
        // This runs last because the guest landing request reads countryInfo.countryCode, which is
        // set in the try block above.
        loadLanding();
    }

    /**
     * Implements all four DrawerListener callbacks with empty bodies, so drawer slides, opens,
     * closes and state changes cause no action here.
     */
    static class DrawerStateListener implements DrawerLayout.DrawerListener {

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }

    /**
     * Checks run in a fixed order: "none" or null stops, "spin" opens the support page, "lucky6"
     * goes through the login check. Any other action opens the url only when
     * PreferenceStore.isHttpUrl accepts it; the url is trimmed first, so stray spaces around an
     * http address do not reach the browser.
     */
    public final void handleBannerAction(String action, String url) {
        // "none" and a null action do nothing. A "spin" slide opens what a floating spin banner's
        // GimmickClickListener opens.
        if ("none".equals(action) || action == null) {
            return;
        }

        if ("spin".equals(action)) {
            openSupportPage();
            return;
        }

        if ("lucky6".equals(action)) {
            onLucky6Click();
            return;
        }

        // Load URL in InAppBrowser
        if (PreferenceStore.isHttpUrl(url)) {
            Intent intent = new Intent(this, InAppBrowserActivity.class);
            intent.putExtra("url", url.trim());
            intent.putExtra("screen", "Portrait");
            startActivity(intent);
        }
    }

    /**
     * Clears both floating layers and the slider, then rebuilds them from the "HOME_BANNERS" JSON
     * when "HOME_BANNERS_PROVIDED" is true. Each entry is routed by its "placement": video entries
     * are skipped, inline ones become slides, floating ones become draggable buttons, and other
     * entries with a "spin" action only set a flag. Visibility follows the child counts at the
     * end.
     */
    public final void refreshBanners() {
        binding.itemArrow.setVisibility(View.GONE);
        binding.headerContent.setVisibility(View.GONE);
        binding.headerContent.removeAllViews();
        binding.frameOne.removeAllViews(); // Clear right side
        binding.frameTwo.removeAllViews(); // Clear left side

        if (sideMenuState != 0) {
            resetSideMenuLayout();
        }

        ViewFlipper flipper = binding.pageFlipper;
        // Flipping stops before the children are removed; startBannerFlipper at the end restarts
        // it only when two or more slides were added.
        flipper.stopFlipping();
        flipper.removeAllViews();

        boolean hasStoredBanners = getSharedPreferences("USER_PREFERENCES", 0).getBoolean("HOME_BANNERS_PROVIDED", false);
        boolean hasLegacySpinFloat = false;
        // The same locale string chooses the image for both inline and floating entries; a blank
        // value falls back to "en" in each.
        String deviceLocale = ErrorReporter.getInstance().getLanguage(this);

        if (hasStoredBanners) {
            SharedPreferences sharedPreferences = getSharedPreferences("USER_PREFERENCES", 0);
            String storedBanners = sharedPreferences.getString("HOME_BANNERS", "[]");
            JSONArray configArray;
            try {
                // A stored value that doesn't parse gives an empty array, so bad JSON shows no
                // banners instead of throwing.
                configArray = new JSONArray(storedBanners != null ? storedBanners : "[]");
            } catch (Exception e) {
                configArray = new JSONArray();
            }

            for (int i = 0; i < configArray.length(); i++) {
                JSONObject data = configArray.optJSONObject(i);
                if (data == null) {
                    continue;
                }

                // A missing "action" counts as "none" and a missing "placement" as empty, so such
                // an entry is treated as neither inline nor floating.
                String actionType = data.optString("action", "none");
                String placement = data.optString("placement", "");

                if ("video".equals(placement)) {
                    // ignore
                } else if ("inline".equals(placement)) {
                    JSONObject images = data.optJSONObject("images");
                    String inlineLocale = (deviceLocale == null || deviceLocale.trim().isEmpty())
                        ? "en"
                        : deviceLocale.trim();
                    // PreferenceStore.firstValidUrl receives the device-locale "app" image first
                    // and the English "app" image second.
                    String imageUrl = PreferenceStore.firstValidUrl(
                        PreferenceStore.getNestedString(images, inlineLocale, "app"),
                        PreferenceStore.getNestedString(images, "en", "app")
                    );
                    String clickUrl = data.optString("url", "");

                    // A slide is added only when the chosen image passes isHttpUrl; entries
                    // without one add nothing to the slider.
                    if (PreferenceStore.isHttpUrl(imageUrl)) {
                        int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                        int layoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                        FrameLayout carouselFrame = new FrameLayout(this);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(layoutWidth, layoutHeight);
                        carouselFrame.setLayoutParams(params);
                        // The tag holds {action, url}; onBannerClick reads it back from whichever
                        // slide is showing, and the url is never stored as null.
                        carouselFrame.setTag(new String[]{actionType, clickUrl != null ? clickUrl : ""});

                        ImageView carouselImage = new ImageView(this);
                        int layoutParamsWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                        int layoutParamsHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(layoutParamsWidth, layoutParamsHeight);
                        carouselImage.setLayoutParams(imgParams);
                        carouselImage.setAdjustViewBounds(true);
                        carouselImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                        // 18 dp converted to pixels and truncated; at density 2.0 that is 36 px,
                        // and at 1.5 it is 27 px.
                        int progressSize = (int) (18 * getResources().getDisplayMetrics().density);
                        ProgressBar progressBar = new ProgressBar(this);
                        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER);
                        progressBar.setIndeterminate(true);
                        progressBar.setVisibility(View.VISIBLE);

                        carouselFrame.addView(carouselImage);
                        carouselFrame.addView(progressBar, progressParams);

                        // The spinner is given to ProgressHideCallback as the Glide request
                        // listener for this slide's image.
                        Glide.with(this)
                            .as(Drawable.class)
                            .load(imageUrl)
                            .listener(new ProgressHideCallback(progressBar))
                            .into(carouselImage);
                        flipper.addView(carouselFrame);
                    }
                } else if ("floating".equals(placement)) {
                    JSONObject images = data.optJSONObject("images");
                    String floatLocale = deviceLocale != null && !deviceLocale.trim().isEmpty() ? deviceLocale.trim() : "en";
                    String h5Img = PreferenceStore.getNestedString(images, floatLocale, "h5");
                    String appImg = PreferenceStore.getNestedString(images, floatLocale, "app");
                    String enH5Img = PreferenceStore.getNestedString(images, "en", "h5");
                    String enAppImg = PreferenceStore.getNestedString(images, "en", "app");
                    String legacyImg = data.optString("img", "").trim();
                    String side = data.optString("side", "").trim();
                    // Candidates are tried in this order: locale h5, locale app, English h5,
                    // English app, then the legacy "img" field. activeImg must not be null,
                    // because isEmpty() is called on it next.
                    String activeImg = PreferenceStore.firstValidUrl(h5Img, appImg, enH5Img, enAppImg, legacyImg);
                    boolean isLeftSide = "left".equals(side);
                    // A spin entry with no usable image still gets a button, showing the built-in
                    // gimmick GIF and using ClickHandler(this, 0) instead of the banner listeners.
                    boolean isNoMediaSpin = "spin".equals(actionType) && activeImg.isEmpty();

                    if (isNoMediaSpin) {
                        hasLegacySpinFloat = true;
                        // Only the exact value "left" goes to frameTwo; any other side, including
                        // "" or "Left", goes to frameOne.
                        ViewGroup targetLayout = isLeftSide ? binding.frameTwo : binding.frameOne;
                        DraggableView gimmick = createFloatingButton(targetLayout, isLeftSide);
                        gimmick.setOnClickListener(new ClickHandler(this, 0));

                        Glide.with(this).asGif().load(R.drawable.gimmick_icon).into(gimmick);
                        targetLayout.addView(gimmick);
                    } else if (!activeImg.isEmpty()) {
                        String actionTarget = data.optString("url", "");

                        // A non-empty image that fails isHttpUrl adds nothing. With an image,
                        // "spin" gets GimmickClickListener, "none" gets no click listener, and any
                        // other action gets BannerClickListener with the entry's url.
                        if (PreferenceStore.isHttpUrl(activeImg)) {
                            ViewGroup targetLayout = isLeftSide ? binding.frameTwo : binding.frameOne;
                            DraggableView banner = createFloatingButton(targetLayout, isLeftSide);

                            if ("spin".equals(actionType)) {
                                banner.setOnClickListener(new GimmickClickListener(this, 0));
                            } else if (!"none".equals(actionType)) {
                                banner.setOnClickListener(new BannerClickListener(this, actionType, actionTarget));
                            }

                            Glide.with(this).as(Drawable.class).load(activeImg).into(banner);
                            targetLayout.addView(banner);
                        }

                    }
                } else if ("spin".equals(actionType)) {
                    hasLegacySpinFloat = true; 
                }
            }
        }

        // The slider container shows only with at least one slide, and each floating layer only
        // when it holds a button.
        binding.contentPanel.setVisibility(flipper.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        binding.contentIcon.setVisibility(View.GONE);
        binding.headerContent.setVisibility(View.GONE);
        binding.frameOne.setVisibility(binding.frameOne.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        binding.frameTwo.setVisibility(binding.frameTwo.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        // hasLegacySpinFloat can only become true inside the stored-banner branch, so this works
        // out to !hasStoredBanners && showRedemptionGimmick. For example, with no stored banners
        // and the flag true, the button shows; with stored banners it is always hidden.
        boolean showOldGimmick = !hasStoredBanners && (hasLegacySpinFloat || showRedemptionGimmick);
        binding.floatingButton.setVisibility(showOldGimmick ? View.VISIBLE : View.GONE);
        startBannerFlipper();
    }

    /**
     * Starts auto-flipping only with two or more slides; with zero or one slide it stops flipping.
     * onResume calls it to undo the stop done in onPause.
     */
    public final void startBannerFlipper() {
        ViewFlipper flipper = binding.pageFlipper;
        if (flipper.getChildCount() > 1) {
            flipper.setInAnimation(this, android.R.anim.slide_in_left);
            flipper.setOutAnimation(this, android.R.anim.slide_out_right);
            flipper.startFlipping();
        } else {
            flipper.stopFlipping();
        }
    }

    /**
     * Builds a 64 dp square button placed by margins. The x position is 16 dp from the left or
     * right screen edge, and the y position is 260 dp above the screen bottom, moved up one size
     * plus an 8 dp gap for each child already in the layer. Callers add the button only after this
     * returns, so the count is the number already placed. At density 2 on a 1080x2340 screen, a
     * right-side button lands at x 920; the first sits at y 1820 and the second at 1676.
     */
    public final DraggableView createFloatingButton(ViewGroup targetLayout, boolean isLeftSide) {
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        int gap = (int) (8 * getResources().getDisplayMetrics().density);

        DraggableView floatingButton = new DraggableView(this);

        // Use FrameLayout for positioning
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Position based on the specific layer we are adding to
        int startX = isLeftSide ? (int) (16 * getResources().getDisplayMetrics().density) : screenWidth - size - (int) (16 * getResources().getDisplayMetrics().density);
        int startY = screenHeight - (int) (260 * getResources().getDisplayMetrics().density) - (size + gap) * targetLayout.getChildCount();

        params.leftMargin = startX;
        params.topMargin = startY;

        floatingButton.setLayoutParams(params);
        floatingButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        floatingButton.setAdjustViewBounds(true);

        return floatingButton;
    }

    /**
     * Members get the logged-in header and a fresh landing load. The pending promo fetch runs
     * right after that, so both requests are in flight together. Guests see the guest header and a
     * balance of "0.00".
     */
    @Override
    public final void onLoginFinished() {
        if (PreferenceStore.getInstance().isLoggedIn(MainActivity.this)) {
            binding.headerPanel.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.rootLayout.setVisibility(View.VISIBLE);
            loadLanding();
            if (pendingLoginRefresh) {
                pendingLoginRefresh = false;
                fetchPromoUrl();
            }
        } else {
            binding.headerPanel.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.GONE);
            binding.withdrawTitle.setText("0.00");
            binding.rootLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        // binding is still null when onCreate threw before assigning it, so the flipper is stopped
        // only when it exists.
        if (binding != null) {
            binding.pageFlipper.stopFlipping();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (binding != null) {
            binding.pageFlipper.stopFlipping();
        }
        super.onPause();
    }

    /**
     * The landing reload happens at most once per result from SubGameActivity, because the flag is
     * cleared right after loadLanding is queued. The language list is hidden on every resume.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();
        if (reloadOnResume) {
            loadLanding();
            reloadOnResume = false;
        }
        binding.languageListLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        startBannerFlipper();
    }

    /**
     * Platform-wallet features need both walletTransferEnabled and a true "platform_wallet" in
     * AppConfig; for example, transfer on with platform_wallet false hides loadingPanel, shows
     * floatingPanel and makes settingsBtn visible.
     */
    public final void updateTopRightMenu() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        boolean isEnabled = preferenceStore.walletTransferEnabled;
        boolean showPlatformWalletFeatures = isEnabled && AppConfig.getInstance().toJson().optBoolean("platform_wallet");

        int loadingVisibility = (showPlatformWalletFeatures) ? View.VISIBLE : View.GONE;
        binding.loadingPanel.setVisibility(loadingVisibility);
        binding.floatingPanel.setVisibility((!isEnabled) ? View.GONE : View.VISIBLE);
        // With transfer off, the expanded wallet area is also hidden and its arrow rotation is
        // reset to 0.
        if (!isEnabled) {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.drawerIcon.setRotation(0f);
        }

        ConstraintLayout topRightMenuBar = findViewById(R.id.topRightMenuBar);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(topRightMenuBar);

        // Only one of the two buttons is set visible; the other keeps whatever visibility it
        // already had in the cloned set.
        if (showPlatformWalletFeatures) {
            constraintSet.setVisibility(R.id.walletBtn, View.VISIBLE);
        } else {
            constraintSet.setVisibility(R.id.settingsBtn, View.VISIBLE);
        }

        constraintSet.applyTo(topRightMenuBar);
    }

    /**
     * Members call getMrLg and guests call getCountryLoginConfig with the locale and
     * countryInfo.countryCode, so countryInfo must be set before a guest load. Only 200 to 203
     * count as success; any other code shows the member or guest server-error message.
     */
    public final void loadLanding() {
        setLoading(true);
        String locale = ErrorReporter.getInstance().getLanguage(this);
        boolean isLoggedIn = PreferenceStore.getInstance().isLoggedIn(this);
        Call<ResponseBody> call = isLoggedIn
                ? ApiClient.getInstance().getApi().getMrLg()
                : ApiClient.getInstance().getApi().getCountryLoginConfig(locale, countryInfo.countryCode);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    int statusCode = response.code();
                    if (statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203) {
                        // The success path doesn't clear the loading state itself; the next step
                        // is the customer-service request at the end of this branch.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.has("results")) {
                            configJson = jsonObject.optJSONObject("results");
                            if (configJson != null) {
                                // The wallet-transfer flag is refreshed from the payload first, so
                                // updateTopRightMenu sees the new value.
                                PreferenceStore.getInstance().setWalletTransferEnabled(configJson);
                                updateTopRightMenu();
                                announcements = configJson.optJSONArray("announcements");
                                groups = configJson.optJSONArray("groups");
                                // The selected category's index is the one populateHome uses.
                                // mainCode follows that group's
                                // code so SubGameActivity gets the matching code.
                                mainCode = groups.optJSONObject(selectedCategoryIndex).optString("code");
                                // Both fields are replaced even when the payload lacks these keys,
                                // which leaves them null; only the stored copies and countryInfo
                                // are guarded by the check below.
                                countryJson = configJson.optJSONObject("user_country");
                                userInfo = configJson.optJSONObject("user_info");

                                showAnnouncementPopup = configJson.optBoolean("announcement_pop_up");
                                // Only a payload with user_info refreshes the stored user, the
                                // country and countryInfo. Otherwise the previous values are kept.
                                if (userInfo != null) {
                                    PreferenceStore.getInstance().saveUserObject(userInfo, MainActivity.this);
                                    PreferenceStore.getInstance().saveCountryObject(countryJson, MainActivity.this);
                                    // Built from the payload's code, img and name directly, unlike
                                    // onCreate, which goes through CountryInfo.fromJson.
                                    countryInfo = new CountryInfo(countryJson.optString("code"), countryJson.optString("img", ""), countryJson.optString("name", ""));
                                    int iconId = getResources().getIdentifier("avatar_a" + userInfo.optInt("avatar_id", 1), "drawable", packageName);
                                    binding.menuIcon.setImageResource(iconId);
                                }
                                // Uses countryInfo as it stands after the block above, so a
                                // payload without user_info queries with the previous country.
                                ApiClient.getInstance().getApi().getCsLectures(ErrorReporter.getInstance().getLanguage(MainActivity.this), countryInfo.countryCode).enqueue(new CustomerServiceCallback(MainActivity.this));
                            }
                        }
                    } else {
                        setLoading(false);
                        String fallbackMessage = PreferenceStore.getInstance().isLoggedIn(MainActivity.this)
                                ? getResources().getString(R.string.member_landing_server_error)
                                : getResources().getString(R.string.guest_landing_server_error);
                        ErrorReporter.getInstance().showServerError(MainActivity.this, response.errorBody(), statusCode, fallbackMessage);
                    }
                } catch (Exception e) {
                    setLoading(false);
                    StringBuilder alertMessage = new StringBuilder().append(getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code());
                    ErrorReporter.getInstance().showMessage(MainActivity.this, false, alertMessage + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure, not an HTTP error, lands here; the message chosen depends
                // on whether the user is logged in at that moment.
                setLoading(false);
                if (PreferenceStore.getInstance().isLoggedIn(MainActivity.this)) {
                    ErrorReporter.getInstance().showFailure(getResources().getString(R.string.member_landing_fail), MainActivity.this, t);
                } else {
                    ErrorReporter.getInstance().showFailure(getResources().getString(R.string.guest_landing_fail), MainActivity.this, t);
                }
            }
        });
    }

    /**
     * Rebuilds the whole home screen from countryInfo, announcements, groups and the cached user.
     * groups must be non-null, every group must have a "group_items" array, and
     * selectedCategoryIndex must index into the parsed list.
     */
    public final void populateHome() {
        ErrorReporter.getInstance().loadImage(countryInfo.image, binding.searchIcon, MainActivity.this);
        binding.searchLabel.setText(countryInfo.countryCode);

        // A null or empty list leaves the previous ticker text and only logs a warning.
        if (announcements == null || announcements.length() == 0) {
            Log.d("Warning", "There are no announcement yet");
        } else {
            // Each announcement adds its title, two tabs, its description and three tabs. For A/a
            // and B/b this gives "A\t\ta\t\t\tB\t\tb\t\t\t"; setSelected(true) lets a marquee
            // TextView scroll.
            String announcement = "";
            for (int i = 0; i < announcements.length(); i++) {
                JSONObject object = announcements.optJSONObject(i);
                announcement = announcement + object.optString("title") + "\t\t" + object.optString("description") + "\t\t\t";
            }
            binding.itemTitle.setText(announcement);
            binding.itemTitle.setSelected(true);
        }

        binding.itemSubList.setHasFixedSize(true);
        binding.itemSubList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        binding.itemSubList.setLayoutManager(new LinearLayoutManager(this));

        categories = new ArrayList<>();
        // These listeners are set again on each rebuild, replacing the previous ones on the same
        // buttons.
        binding.scrollUpButton.setOnClickListener(new HomeClickListener(this, 0));
        binding.scrollDownButton.setOnClickListener(new MainAnnouncementClickListener(this, 0));

        // Populate categories
        JSONArray groupArray = groups;
        int length = groupArray.length();
        ArrayList<GameType> categoryList = new ArrayList<>(length);
        for (int i = 0; i < groupArray.length(); i++) {
            JSONObject categoryObject = groupArray.optJSONObject(i);
            if (categoryObject != null) {
                // Uses the raw array index, so when entry 0 is not an object, no category is
                // marked selected while parsing.
                boolean selected = i == 0;

                GameType category = new GameType();
                category.selected = selected;
                category.code = categoryObject.optString("code", "");
                category.img = categoryObject.optString("img", "");
                category.name = categoryObject.optString("name", "");

                // Load items
                JSONArray itemArray = categoryObject.optJSONArray("group_items");
                ArrayList<Game> itemList = new ArrayList<>(itemArray.length());
                for (int j = 0; j < itemArray.length(); j++) {
                    JSONObject itemObject = itemArray.optJSONObject(j);
                    if (itemObject != null) {
                        boolean firstItem = j == 0;
                        Game item = new Game();
                        item.selected = firstItem;
                        item.code = itemObject.optString("code", "");
                        item.name = itemObject.optString("name", "");
                        item.image = itemObject.optString("img", "");
                        item.image2 = itemObject.optString("img2", "");
                        item.type = itemObject.optString("type", "");
                        // "game_type_id" wins, then "id", then 0; for example, {"id":12} gives 12
                        // and {"game_type_id":5,"id":12} gives 5.
                        item.gameTypeId = itemObject.optInt("game_type_id", itemObject.optInt("id", 0));
                        item.loadable = itemObject.optBoolean("loadable", false);
                        item.platform = GamePlatform.fromJson(itemObject.optJSONObject("platform"));
                        item.maintenance = itemObject.optBoolean("maintenance", false);
                        item.maintenanceText = itemObject.optString("maintenance_text", "");
                        itemList.add(item);
                    }
                }
                category.games = itemList;
                categoryList.add(category);
            }
        }
        categories = categoryList;

        // Initialize category adapter
        if (categoryAdapter == null) {
            categoryAdapter = new GameTypeAdapter(MainActivity.this, categories, this, true);
            binding.itemSubList.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.setItems(categories);
        }
        binding.itemSubList.scrollToPosition(selectedCategoryIndex);
        // The order matters. The first category was marked selected while parsing, so it is
        // cleared before the stored index is marked. When the index is 0, the second line
        // selects it again. This needs at least one category, and the index must be a valid
        // index into the list.
        categories.get(0).selected = false;
        categories.get(selectedCategoryIndex).selected = true;
        // Each rebuild adds one more ScrollVisibilityListener; listeners added by earlier calls
        // stay attached.
        binding.itemSubList.addOnScrollListener(new ScrollVisibilityListener(this));
        // Show the selected category
        showCategory(categories.get(selectedCategoryIndex));
        applyLocale();
        // Matches the stored "LANGUAGELOCALE" case-insensitively. Without a break the last match
        // wins, and no match leaves the label empty.
        if (languageItems != null && languageItems.size() > 0) {
            String localeName = getSharedPreferences("USER_PREFERENCES", 0).getString("LANGUAGELOCALE", "");
            String languageName = "";
            for (int i = 0; i < languageItems.size(); i++) {
                if (languageItems.get(i).locale.equalsIgnoreCase(localeName)) {
                    languageName = languageItems.get(i).name;
                }
            }
            binding.emptyText.setText(languageName);
        }

        // Update user ID display
        if (PreferenceStore.getInstance().isLoggedIn(MainActivity.this)) {
            binding.headerPanel.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.searchPanel.setVisibility(View.INVISIBLE);

            // Rereads the cached user instead of using the landing payload's user_info, so the
            // header shows what PreferenceStore last saved.
            userInfo = readCachedUser(this);
            int iconId = getResources().getIdentifier("avatar_a" + userInfo.optInt("avatar_id", 1), "drawable", packageName);
            binding.menuIcon.setImageResource(iconId);
            binding.withdrawLabel.setText(userInfo.optString("username", ""));
            // optString gives "" when "wallet_balance" is missing, so the balance field is blanked
            // rather than left unchanged.
            binding.withdrawTitle.setText(userInfo.optString("wallet_balance"));

            // user lvl bar; a "tier" that is missing or not an object shows no level and no progress
            JSONObject tierObject = userInfo.optJSONObject("tier");
            if (tierObject == null) {
                tierObject = new JSONObject();
            }
            binding.loadingText.setText(tierObject.optString("current_level_name"));
            binding.loadingBar.setMax(100);
            if (!tierObject.optBoolean("is_max_level")) {
                // level_progress is a fraction scaled to 0 to 100 and truncated; for example,
                // 0.456 gives 45. A max-level tier always shows 100.
                int currentProgress = (int) (tierObject.optDouble("level_progress", 0) * 100);
                binding.loadingBar.setProgress(currentProgress);
            } else {
                binding.loadingBar.setProgress(100);
            }

            // unread dots
            boolean newMessage = userInfo.optBoolean("inbox_unread_messages", false);
            boolean newCampaign = userInfo.optBoolean("unread_campaign", false);

            if (newMessage) {
                binding.walletLogo.setVisibility(View.VISIBLE);
            } else {
                binding.walletLogo.setVisibility(View.GONE);
            }

            if (newCampaign) {
                binding.walletStatus.setVisibility(View.VISIBLE);
            } else {
                binding.walletStatus.setVisibility(View.GONE);
            }
            // The user's own locale replaces the label set from preferences above, and the first
            // match wins here.
            if (languageItems != null && languageItems.size() > 0) {
                String languageName = "";
                String localeValue = userInfo.optString("locale", "");
                if (!TextUtils.isEmpty(localeValue)) {
                    for (Language item : languageItems) {
                        if (item.locale.equalsIgnoreCase(localeValue)) {
                            languageName = item.name;
                            break;
                        }
                    }
                }
                binding.emptyText.setText(languageName);
            }
            // The user's locale is saved as the app locale before applyLocale and the string
            // refresh, so member strings follow the account's language.
            PreferenceStore.getInstance().saveLanguageLocale(userInfo.optString("locale", ""), MainActivity.this);
            applyLocale();
            applyLocalizedStrings();
        } else {
            binding.headerPanel.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.GONE);
            binding.withdrawTitle.setText("0.00");
            binding.rootLayout.setVisibility(View.INVISIBLE);
            binding.searchPanel.setVisibility(View.VISIBLE);
        }
        // Runs for both branches, and for members a second time, so labels are re-read from
        // resources after any locale change.
        applyLocalizedStrings();
        binding.floatingButton.setVisibility(showRedemptionGimmick ? View.VISIBLE : View.GONE);

        // refreshBanners decides the floating button's visibility again, so the value set on the
        // previous line does not last.
        refreshBanners();
        // Update announcement popup
        if (!AppDelegate.announcementShown) {
            if (showAnnouncementPopup) {
                AnnouncementFragment dialog = new AnnouncementFragment(countryInfo);
                androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
                dialog.show(fragmentManager.beginTransaction(), "Announcement");
            }
            AppDelegate.announcementShown = true;
        }
    }

    /**
     * Reads whichever of body or errorBody exists. A JSON "code" in it overrides the HTTP code,
     * with the HTTP code kept as fallback. 401 or 403 from either source opens the login prompt,
     * and 404 from either clears the stored lucky6 data and rebuilds banners. A 200 from the
     * chosen code with a non-empty results.url opens that url; every other outcome does nothing.
     */
    public final void fetchPromoUrl() {
        setLoading(true);
        ApiClient.getInstance().getApi().getRb6Lk().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoading(false);
                try {
                    int httpCode = response.code();
                    String raw = "";

                    if (response.body() != null) {
                        raw = response.body().string();
                    } else if (response.errorBody() != null) {
                        raw = response.errorBody().string();
                    }

                    int finalCode = httpCode;
                    String ssoUrl = "";

                    // Only a body starting with "{" is parsed; a plain-text or empty body keeps
                    // the HTTP code as the final code.
                    if (raw != null && raw.trim().startsWith("{")) {
                        JSONObject parsed = new JSONObject(raw);
                        finalCode = parsed.has("code") ? parsed.optInt("code", httpCode) : httpCode;
                        JSONObject results = parsed.optJSONObject("results");

                        if (results != null) {
                            ssoUrl = results.optString("url", "");
                        }
                    }

                    // Catch Unauthorized/Auth errors
                    if (httpCode == 401 || httpCode == 403 || finalCode == 401 || finalCode == 403) {
                        // For example, HTTP 200 with body {"code":401} still opens the login
                        // prompt, because either source can match.
                        new LoginRequiredDialog(MainActivity.this, new LoginPromptCallback(MainActivity.this)).show();
                    } 
                    // Catch 404
                    else if (httpCode == 404 || finalCode == 404) {
                        PreferenceStore.getInstance().saveLucky6(new org.json.JSONObject(), MainActivity.this);
                        refreshBanners();
                    } 
                    else if (finalCode == 200) {
                        if (ssoUrl != null && !ssoUrl.isEmpty()) {
                            Intent intent = new Intent(MainActivity.this, InAppBrowserActivity.class);
                            intent.putExtra("url", ssoUrl);
                            intent.putExtra("screen", "Portrait");
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setLoading(false);
            }
        });
    }

    /**
     * Resets these labels and images from resources, which resolve through the current
     * configuration, so calling it after a locale change shows them in the new language.
     */
    public final void applyLocalizedStrings() {
        // CONTENT ITEM: Labels
        binding.dividerLabel.setText(R.string.affiliates);
        binding.walletTitle.setText(R.string.rebate);
        binding.walletLabel.setText(R.string.message);
        binding.footerLabel.setText(R.string.support);
        binding.floatingLabel.setText(R.string.more);
        binding.rightLabel.setText(R.string.announcement);
        binding.leftLabel.setText(R.string.affiliate);
        // CONTENT ITEM: Image
        binding.itemIcon.setImageResource(R.drawable.bet_now);
        binding.closeIcon.setImageResource(R.drawable.btn_deposit);
        binding.errorIcon.setImageResource(R.drawable.btn_withdraw);
        // BOTTOM GROUP
        binding.titleText.setText(R.string.guest);
        binding.itemBadge.setImageResource(R.drawable.btn_login);
        binding.walletIcon.setImageResource(R.drawable.btn_register);
        binding.errorText.setText(R.string.wallet);
        binding.itemSubtitle.setText(R.string.mission);
        binding.bottomLabel.setText(R.string.bonus);
        binding.walletAmount.setText(R.string.settings);
        binding.actionButton.setText(R.string.copy_id);
    }

    // method to show data on each game type
    public final void showCategory(GameType category) {
        binding.mainList.setHasFixedSize(true);
        binding.mainList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        currentGames = category.games;
        GameAdapter gameAdapter = new GameAdapter(MainActivity.this, currentGames, binding, category.code, this);
        binding.mainList.setAdapter(gameAdapter);

        if (packageName.equals("com.live.gog")) {
            switch (category.code) {
                case "FG1":
                case "HG1":
                    // FG1 and HG1 use a two-row horizontal grid; LC1 hides mainList and shows the
                    // live list; any other code uses a single horizontal row.
                    binding.mainList.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.home_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
                // No layout manager is set for LC1, so mainList keeps its previous one while
                // hidden.
                case "LC1":
                    binding.headerIcon.setImageResource(R.drawable.home_bg);
                    binding.mainList.setVisibility(View.GONE);
                    binding.itemLayout.setVisibility(View.VISIBLE);
                    showLiveList(currentGames);
                    break;
                default:
                    binding.mainList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.home_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Determine layout configuration based on type
            switch (category.code) {
                case "FG1": // FISHING
                    binding.mainList.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.fish_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
                case "ES1": // ESPORTS
                    binding.mainList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.esport_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
                case "FS1": // FAST GAME
                    binding.mainList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.fastgame_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
                case "LC1": // LIVE
                    binding.headerIcon.setImageResource(R.drawable.live_bg);
                    binding.mainList.setVisibility(View.GONE);
                    binding.itemLayout.setVisibility(View.VISIBLE);
                    showLiveList(currentGames);
                    break;
                case "HG1": // HOT GAME
                    binding.mainList.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.hotgame_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
                case "L1": // LOTTERY
                    binding.mainList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.lottery_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
                case "OT1": // OTHERS
                    binding.mainList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.others_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
                case "P2P1": // P2P
                    binding.mainList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.p2p_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
                case "SG1": // SKILL GAME
                    binding.mainList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.skill_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
                case "SL1": // SLOT
                    binding.mainList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.slot_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
                case "SP1": // SPORTS
                    binding.mainList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.sport_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
                case "SPL": // SPECIAL
                    binding.mainList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.special_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
                // Codes not listed, including an empty code, get the hot-game background with a
                // single horizontal row.
                default:
                    // BACK TO HOT GAME
                    binding.mainList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    binding.headerIcon.setImageResource(R.drawable.hotgame_bg);
                    binding.mainList.setVisibility(View.VISIBLE);
                    binding.itemLayout.setVisibility(View.GONE);
                    break;
            }
        }

        // Runs for every category, including LC1, where mainList is hidden.
        runLayoutAnimation(binding.mainList);
    }

    /**
     * Members trigger the version check with the same version literal onCreate shows and "true" as
     * the third argument; guests get the user menu. The language list is hidden either way.
     */
    public final void openSupportPage() {
        if (PreferenceStore.getInstance().isLoggedIn(MainActivity.this)) {
            ApiClient.getInstance().getApi().getVersion(ErrorReporter.getInstance().getLanguage(MainActivity.this), "1.2.36", "true").enqueue(new VersionCheckCallback(MainActivity.this));
        } else {
            showUserMenu(MainActivity.this);
        }
        binding.languageListLayout.setVisibility(View.GONE);
    }

    // side menu category selection
    @Override
    public final void onItemClick(GameType category, int position) {

        // only trigger if select category is different
        if (selectedCategoryIndex != position) {

            Log.d("TEST", "Side menu click" + position);

            int prevCategory = selectedCategoryIndex;
            selectedCategoryIndex = position;

            categories.get(prevCategory).selected = false;
            categories.get(position).selected = true;
            showCategory(category);
            mainCode = category.code;
        }
        binding.languageListLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onGameSelected(Game item) {
        // "Game type" items are matched case-insensitively. Loadable ones launch directly with an
        // empty game code. Non-loadable ones open SubGameActivity without a login check, using request
        // code 10, which onActivityResult watches.
        if (item.type.equalsIgnoreCase("Game type")) {
            if (item.loadable) {
                if (PreferenceStore.getInstance().isLoggedIn(MainActivity.this)) {
                    if (item.maintenance) {
                        ErrorReporter.getInstance().showMessage(MainActivity.this, false, item.maintenanceText);
                    } else {
                        launchGame(String.valueOf(item.gameTypeId), "");
                    }
                } else {
                    showUserMenu(MainActivity.this);
                }
            } else {
                if (item.maintenance) {
                    ErrorReporter.getInstance().showMessage(MainActivity.this, false, item.maintenanceText);
                } else {
                    Intent intent = new Intent(this, SubGameActivity.class);
                    intent.putExtra("mainCode", mainCode);
                    intent.putExtra("gameTypeId", item.gameTypeId);
                    startActivityForResult(intent, 10);
                }
            }
        } else {
            // Any type other than "Game type" needs a login and launches with the item's own code;
            // the maintenance message is checked before launching.
            if (PreferenceStore.getInstance().isLoggedIn(MainActivity.this)) {
                if (item.maintenance) {
                    ErrorReporter.getInstance().showMessage(MainActivity.this, false, item.maintenanceText);
                } else {
                    launchGame(String.valueOf(item.gameTypeId), item.code);
                }
            } else {
                showUserMenu(MainActivity.this);
            }
        }
        binding.languageListLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAppMissing(String url, String redirect, String screen) {
        // The redirect values are compared case-sensitively. "WebView" opens the in-app browser
        // with the wallet codes from the last launch, "External" goes through openUrl, and
        // "Redirect" or any other value does nothing.
        if (redirect.equals("WebView")) {
            Intent intent = new Intent(this, InAppBrowserActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("screen", screen);
            intent.putExtra("fromPW", platformWalletCode);
            intent.putExtra("toPW", walletCode);
            startActivity(intent);
        } else if (redirect.equals("External")) {
            openUrl(url, false);
        } else if (redirect.equals("Redirect")) {
        }
    }

    /**
     * liveItems is replaced even with a null or empty list. Such a list hides itemIcon and leaves
     * the adapter and selectedLiveItem unchanged.
     */
    public final void showLiveList(ArrayList<Game> itemList) {
        liveItems = itemList;
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        binding.itemList.setLayoutManager(new LinearLayoutManager(this));

        if (itemList != null && itemList.size() > 0) {
            // Initialize adapter
            if (liveAdapter == null) {
                liveAdapter = new LiveAdapter(this, itemList, MainActivity.this);
                binding.itemList.setAdapter(liveAdapter);
            } else {
                liveAdapter.items = itemList;
                liveAdapter.notifyDataSetChanged();
            }

            binding.itemIcon.setVisibility(View.VISIBLE);
            // Select the stored item
            binding.itemList.scrollToPosition(selectedLiveIndex);
            // Item 0 is cleared first, so when selectedLiveIndex is 0 it ends up selected. The
            // index must be within itemList.
            liveItems.get(0).selected = false;
            liveItems.get(selectedLiveIndex).selected = true;
            runLayoutAnimation(binding.itemList);
            // Despite its name, this is the item at selectedLiveIndex; its second image fills the
            // preview and it becomes selectedLiveItem.
            Game firstItem = itemList.get(selectedLiveIndex);
            ErrorReporter.getInstance().loadImage(firstItem.image2, binding.emptyIcon, MainActivity.this);
            selectedLiveItem = firstItem;
        } else {
            binding.itemIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void openRegister() {
        // Device info is uploaded before the registration dialog opens, whether or not the user
        // finishes registering.
        uploadDeviceInfo(this);

        RegisterDialog dialog = new RegisterDialog(MainActivity.this, countryInfo, this);
        dialog.show();
    }

    /**
     * Returns at once when sideMenuState is 0. Otherwise it anchors the side menu wrapper under
     * glHorizontal05 and both the content list and the live list under glHorizontal01, then sets
     * the state back to 0.
     */
    public final void resetSideMenuLayout() {
        if (sideMenuState == 0) return;
        ConstraintLayout root = binding.contentLayout;
        // ConstraintSet.clone needs every child of the ConstraintLayout to have an id, so any
        // child without one gets a generated id first.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
        }

        ConstraintSet set = new ConstraintSet();
        set.clone(root);

        set.connect(R.id.sideMenuWrapper, ConstraintSet.TOP, R.id.glHorizontal05, ConstraintSet.BOTTOM);
        set.connect(R.id.content_item_list, ConstraintSet.TOP, R.id.glHorizontal01, ConstraintSet.BOTTOM);
        // update live game layout anchor
        set.connect(R.id.live_list_layout, ConstraintSet.TOP, R.id.glHorizontal01, ConstraintSet.BOTTOM);

        set.applyTo(binding.contentLayout);
        sideMenuState = 0;
    }

    /**
     * The loading state is cleared as soon as any reply arrives. The launch reply must contain
     * user.wallet and platform_wallet objects; when either is missing, the dereference throws and
     * the catch shows the error message.
     */
    public final void launchGame(String gameTypeId, String gameCode) {
        setLoading(true);
        ApiClient.getInstance().getApi().getPtLd(gameTypeId, gameCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoading(false);
                try {
                    int statusCode = response.code();
                    if (statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.has("results")) {
                            JSONObject gameLaunch = jsonObject.optJSONObject("results");
                            if (gameLaunch != null) {
                                String platformType = gameLaunch.optString("platform_type");
                                String gameUrl = gameLaunch.optString("url");
                                String redirect = gameLaunch.optString("redirect");
                                String screen = gameLaunch.optString("screen");

                                // get user wallet code
                                JSONObject userObj = gameLaunch.optJSONObject("user");
                                JSONObject userWallet = userObj.optJSONObject("wallet");
                                // Both wallet codes are stored before the platform-type branch, so
                                // onAppMissing can forward them to the browser.
                                walletCode = userWallet.optString("wallet_code");

                                // get platform wallet code
                                JSONObject platformObj = gameLaunch.optJSONObject("platform_wallet");
                                platformWalletCode = platformObj.optString("wallet_code");

                                // "h5" goes through onAppMissing. "app" opens
                                // InstantTransferDialog only when wallet transfer is enabled, and
                                // any other platform type does nothing.
                                if (platformType.equalsIgnoreCase("h5")) {
                                    onAppMissing(gameUrl, redirect, screen);
                                } else if (platformType.equalsIgnoreCase("app")) {
                                    if (PreferenceStore.getInstance().walletTransferEnabled) {
                                        InstantTransferDialog transfer = new InstantTransferDialog(MainActivity.this, MainActivity.this, gameLaunch);
                                        transfer.show();
                                    }
                                }
                            }
                        }
                    } else {
                        ErrorReporter.getInstance().showServerError(MainActivity.this, response.errorBody(), statusCode, getResources().getString(R.string.launch_game_home_server_error));
                    }
                } catch (Exception e) {
                    // The launch error text and the contact text are joined with no separator,
                    // followed by a blank line and the HTTP code.
                    StringBuilder alertMessage = new StringBuilder().append(getResources().getString(R.string.launch_game_home_server_error)).append(getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code());
                    ErrorReporter.getInstance().showMessage(MainActivity.this, false, alertMessage + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setLoading(false);
                ErrorReporter.getInstance().showFailure(getResources().getString(R.string.launch_game_home_fail), MainActivity.this, t);
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                reloadOnResume = true;
            } else if (resultCode == RESULT_CANCELED) {
                reloadOnResume = false;
            }
        }
    }

    @Override
    public final void showGameAccount(String username, String password) {
        GameAccountDialog dialog = new GameAccountDialog(MainActivity.this, username, password);
        dialog.show();
    }

    @Override
    public final void openCustomerService() {
        if (countryInfo.supportEnabled) {
            new SupportDialog(MainActivity.this, countryInfo).show();
        } else {
            ErrorReporter.getInstance().showMessage(MainActivity.this, getResources().getString(R.string.contact_cs)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Intent intent = new Intent(MainActivity.this, CustomerServiceActivity.class);
                    intent.putExtra("selectedCountryCode", countryInfo.countryCode);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public final void onLanguageSelected(Language item, int position) {
        selectedLanguage = item;
        binding.emptyText.setText(selectedLanguage.name);
        // save locale
        PreferenceStore.getInstance().saveLanguageLocale(selectedLanguage.locale, MainActivity.this);
        if (binding.languageListLayout.getVisibility() == View.VISIBLE) {
            binding.languageListLayout.setVisibility(View.GONE);
        }
        // The whole locale string is used as the language argument, so the stored value must be a
        // plain language code for resources to match.
        Locale newLocale = new Locale(selectedLanguage.locale);
        Locale.setDefault(newLocale);
        Resources resources = this.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(newLocale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        if (PreferenceStore.getInstance().isLoggedIn(MainActivity.this)) {
            // update user locale
            setLoading(true);
            ApiClient.getInstance().getApi().updateUserLocale(ErrorReporter.getInstance().getLanguage(MainActivity.this)).enqueue(new UpdateUserLangCallback(MainActivity.this, MainActivity.this));
        } else {
            loadLanding();
        }
        refreshBanners();
    }

    // use for login
    @Override
    public final void onCountrySelected(JSONObject userInfo) {
        // save country code
        PreferenceStore.getInstance().saveCountryObject(userInfo, MainActivity.this);
        countryInfo = CountryInfo.fromJson(userInfo, true);
        loadLanding();
    }

    /**
     * Only slides built by refreshBanners carry a String[] tag, so a missing view or any other tag
     * is ignored.
     */
    public final void onBannerClick() {
        View currentView = binding.pageFlipper.getCurrentView();
        if (currentView != null && currentView.getTag() instanceof String[]) {
            String[] clickData = (String[]) currentView.getTag();
            handleBannerAction(clickData[0], clickData[1]);
        }
    }

    /**
     * Guests get the login prompt with LoginPromptCallback and no request is sent; members go
     * straight to fetchPromoUrl.
     */
    public final void onLucky6Click() {
        // Gracefully handle guest users before hitting the API.
        if (!PreferenceStore.getInstance().isLoggedIn(MainActivity.this)) {
            new LoginRequiredDialog(MainActivity.this, new LoginPromptCallback(MainActivity.this)).show();
            return;
        }

        // Fetch the promo URL
        fetchPromoUrl();
    }

    @Override
    public final void requireLogin() {
        showUserMenu(MainActivity.this);
    }

    /**
     * Opens the redemption campaign page that CampaignListCallback received, in the in-app
     * browser.
     */
    public final void showCampaignList(String url, Context context) {
        // The intent is built against the given context but started from this activity, so the
        // browser always opens from MainActivity.
        Intent intent = new Intent(context, InAppBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("screen", "Portrait");
        startActivity(intent);
    }
}
