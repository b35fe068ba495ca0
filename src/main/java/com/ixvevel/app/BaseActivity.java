/*
 * Shared base for the app's screens, covering full-screen mode, language, the cached user header
 * and link routing. onCreate and onResume run setup, hide the system bars and reapply the stored
 * language. The user header reads the cached user JSON from PreferenceStore. refreshWalletBalance
 * fetches funds through ApiClient, shows the new balance and writes it back into that cached
 * object. openLink and openUrl route a link by its prefix to a native app, the in-app browser, a
 * Custom Tabs browser or the system, and openExternal is the final fallback. The public fields
 * hold server data that subclasses and callbacks fill in.
 */
package com.ixvevel.app;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import browser.CustomTabsParams;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import app.ui.rebate.LoginDialog;
import okhttp3.ResponseBody;
import app.network.ApiClient;
import app.network.BaseCallback;
import app.ui.payout.CountryInfo;
import startup.AppInitializer;
import app.ui2.LoadingDialog;
import app.ui2.ViewClickGuard;
import util.Language;

/**
 * Acts as the LoginDialog listener: showUserMenu passes this activity to the dialog, so the
 * dialog's menu actions call back into these overrides.
 */
public abstract class BaseActivity extends AppCompatActivity implements LoginDialog.UserMenuListener {

    /**
     * Null until onCreate runs; setLoading ignores calls while it is null.
     */
    public LoadingDialog loadingDialog;
    public JSONObject configJson;
    public JSONObject countryJson;
    public JSONObject userInfo;
    public JSONObject appVersionInfo;
    public String landing;
    public static String oneSignalId; // set once by the splash; every screen's uploadDeviceInfo sends it
    public CountryInfo countryInfo;
    public JSONArray announcements;
    public JSONArray groups;
    public JSONArray countries;
    public JSONArray languages;
    public JSONArray prefetchImages;
    public Language selectedLanguage;
    /**
     * Starts as "0.00" and is overwritten only by a successful refreshWalletBalance.
     */
    public String walletBalance = "0.00";
    public int selectedCategoryIndex = 0;
    public int selectedLiveIndex = 0;

    /**
     * Order for every subclass: the initializer runs first, then the loading dialog is built, then
     * bars and language are applied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        loadingDialog = new LoadingDialog(this);
        hideSystemBars();
        applyLocale();
    }

    /**
     * Reapplying the language on every resume means a language stored by another screen takes
     * effect when this one comes back to the front.
     */
    @Override
    public void onResume() {
        hideSystemBars();
        super.onResume();
        applyLocale();
    }

    /**
     * The avatar drawable is chosen by name, so avatar_id 3 loads "avatar_a3", and a missing id
     * falls back to 1 ("avatar_a1"). Without a cached user both labels are reset, but the avatar
     * image is left as it was.
     */
    public final void bindUserHeader(TextView username, TextView balance, ImageView avatar) {
        userInfo = readCachedUser(BaseActivity.this);
        if (userInfo != null) {
            username.setText(userInfo.optString("username", ""));
            balance.setText(userInfo.optString("wallet_balance", "0.00"));

            int avatarId = userInfo.optInt("avatar_id", 1);
            Resources resources = getResources();
            int avatarResId = resources.getIdentifier("avatar_a" + avatarId, "drawable", getPackageName());
            avatar.setImageResource(avatarResId);
        } else {
            username.setText("");
            balance.setText("0.00");
        }
    }

    /**
     * Returns null whenever reading or parsing the stored user text throws, so callers must handle
     * null.
     */
    public final JSONObject readCachedUser(Context context) {
        try {
            return new JSONObject(PreferenceStore.getInstance().getUserObject(context));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The label shows the server's wallet_balance, defaulting to "0.00", and the value is copied
     * into walletBalance and the cached user. On success and on error alike, the loading dialog is
     * hidden and any animation on refreshBtn is cleared. screen only selects which error text is
     * shown.
     */
    public final void refreshWalletBalance(final Context activity, final ImageView refreshBtn, final TextView balance, final String screen) {
        BaseActivity.this.setLoading(Boolean.TRUE);
        ApiClient.getInstance().getApi().getFunds().enqueue(new BaseCallback<ResponseBody>(activity) {
            @Override
            public final void onSuccess(retrofit2.Response response) {
                BaseActivity.this.setLoading(Boolean.FALSE);
                refreshBtn.clearAnimation();
                try {
                    // The body is read as a string once. A parse or read failure is logged and
                    // leaves the old balance on screen.
                    JSONObject json = new JSONObject(((ResponseBody) response.body()).string());

                    if (json.has("results")) {
                        JSONObject results = json.optJSONObject("results");
                        if (results != null) {
                            walletBalance = results.optString("wallet_balance", "0.00");
                            balance.setText(walletBalance);
                            // Writing the balance back into the stored user lets a later
                            // bindUserHeader show it without another request.
                            JSONObject userObject = readCachedUser(activity);
                            userObject.put("wallet_balance", walletBalance);
                            PreferenceStore.getInstance().saveUserObject(userObject, activity);
                        }
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                    ErrorReporter.logException(err);
                }
            }

            @Override
            public final void handleError(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response, String errorMessage, String message) {
                BaseActivity.this.setLoading(Boolean.FALSE);
                refreshBtn.clearAnimation();

                if (response == null) {
                    if (screen.equals("Home")) {
                        message = activity.getResources().getString(R.string.wallet_balance_home_fail);
                    } else if (screen.equals("Affiliate")) {
                        message = activity.getResources().getString(R.string.wallet_balance_affiliate_fail);
                    } else if (screen.equals("Rebate")) {
                        message = activity.getResources().getString(R.string.wallet_balance_rebate_fail);
                    } else if (screen.equals("Deposit")) {
                        message = activity.getResources().getString(R.string.wallet_balance_deposit_fail);
                    } else if (screen.equals("Withdraw")) {
                        message = activity.getResources().getString(R.string.wallet_balance_withdraw_fail);
                    } else {
                        message = "";
                    }
                } else {
                    if (screen.equals("Home")) {
                        message = activity.getResources().getString(R.string.wallet_balance_home_server_error);
                    } else if (screen.equals("Affiliate")) {
                        message = activity.getResources().getString(R.string.wallet_balance_affiliate_server_error);
                    } else if (screen.equals("Rebate")) {
                        message = activity.getResources().getString(R.string.wallet_balance_rebate_server_error);
                    } else if (screen.equals("Deposit")) {
                        message = activity.getResources().getString(R.string.wallet_balance_deposit_server_error);
                    } else if (screen.equals("Withdraw")) {
                        message = activity.getResources().getString(R.string.wallet_balance_withdraw_server_error);
                    } else {
                        message = "";
                    }
                }
                // The chosen message replaces the incoming one before BaseCallback's own handling
                // runs.
                super.handleError(call, t, response, errorMessage, message);
            }
        });
    }

    /**
     * On API 30 and above, the insets controller hides both bars, and a swipe shows them only
     * briefly. Older versions get the same effect from the layout and immersive-sticky flags.
     * Content is laid out behind the bar area in both paths.
     */
    public final void hideSystemBars() {
        final View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
                insetsController.hide(WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Focus returns after dialogs or other windows, which can bring the bars back, so they are
     * hidden again each time.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemBars();
        }
    }

    /**
     * Uses the view's window token, so the view must be attached to a window. Full-screen mode is
     * restored once the keyboard is hidden.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        hideSystemBars();
    }

    /**
     * Presence is judged by whether the package manager can look the package up:
     * NameNotFoundException means false.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * When isOutSite is true the system handles the URL. Otherwise an http or https URL opens in a
     * Custom Tabs browser if one is installed, and every other case falls through to openExternal.
     */
    public final void openUrl(String url, boolean isOutSite) {
        if (isOutSite) {
            openExternal(url);
        } else {
            if (url.startsWith("http")) {
                PackageManager pm = getPackageManager();
                // The placeholder http URI with an empty host matches every browser app, not just
                // those that could open this particular URL.
                Intent activityIntent = new Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .addCategory(Intent.CATEGORY_BROWSABLE)
                        .setData(Uri.fromParts("http", "", null));
                List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
                List<ResolveInfo> packagesSupportingCustomTabs = new ArrayList<>();
                // Only browsers whose own package also resolves the Custom Tabs service action are
                // kept.
                for (ResolveInfo info : resolvedActivityList) {
                    Intent serviceIntent = new Intent();
                    serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                    serviceIntent.setPackage(info.activityInfo.packageName);
                    if (pm.resolveService(serviceIntent, 0) != null) {
                        packagesSupportingCustomTabs.add(info);
                    }
                }
                boolean customTabsSupported = packagesSupportingCustomTabs.size() > 0;

                if (customTabsSupported) {
                    // Open the link in a custom tab with slide animations
                    Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                    // The push-left pair animates the tab opening. The push-right pair goes in as
                    // the exit-animation extra and is used when the tab closes.
                    Bundle startAnimationBundle = ActivityOptions.makeCustomAnimation(this, R.anim.push_left_in, R.anim.push_left_out)
                            .toBundle();
                    customTabsIntent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                            ActivityOptions.makeCustomAnimation(this, R.anim.push_right_in, R.anim.push_right_out)
                            .toBundle());
                    // A session extra with a null binder marks the intent as a Custom Tabs request
                    // without a bound session.
                    if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle sessionBundle = new Bundle();
                        sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        customTabsIntent.putExtras(sessionBundle);
                    }
                    customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabsIntent.putExtras(new Bundle());
                    customTabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    // The URL is set on the wrapped intent, and it starts with the stored
                    // start-animation bundle.
                    CustomTabsParams chromeCustomTabs = new CustomTabsParams(customTabsIntent, startAnimationBundle);
                    chromeCustomTabs.intent.setData(Uri.parse(url));
                    ContextCompat.startActivity(this, chromeCustomTabs.intent, chromeCustomTabs.startAnimationBundle);
                    // Returning here keeps the openExternal fallback below from also firing.
                    return;
                }
            }
            openExternal(url);
        }
    }

    public final void openLink(String link, Context context) {
        if (link.startsWith("whatsapp")
                || link.startsWith("https://api.whatsapp.com/")
                || link.startsWith("https://wa.me/")) {
            // Without the com.whatsapp package installed, the link goes through openUrl as a web
            // page instead.
            if (isPackageInstalled("com.whatsapp")) {
                Intent waIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(waIntent);
            } else {
                openUrl(link, false);
            }
        } else if (link.startsWith("https://s.imoim.net/")) {
            Intent imoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(imoIntent);
        } else if (link.startsWith("https://line.me/R/") || link.startsWith("https://liff.line.me/") || link.startsWith("https://lin.ee/")) {
            Intent lineIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(lineIntent);
        } else if (link.startsWith("market")) {
            // market links are started only when the com.android.vending package is present;
            // otherwise the app_not_installed message is shown.
            boolean hasPlayStore = isPackageInstalled("com.android.vending");
            if (hasPlayStore) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(marketIntent);
            } else {
                ErrorReporter.getInstance().showMessage(BaseActivity.this, Boolean.FALSE, getResources().getString(R.string.app_not_installed));
            }
        } else if (link.startsWith("http")) {
            // Every remaining http(s) link opens in InAppBrowserActivity with the "Portrait" and
            // startup=false extras.
            Intent inAppBrowserIntent = new Intent(context, InAppBrowserActivity.class);
            inAppBrowserIntent.putExtra("url", link);
            inAppBrowserIntent.putExtra("screen", "Portrait");
            inAppBrowserIntent.putExtra("startup", false);
            startActivity(inAppBrowserIntent);
        } else {
            // Any other scheme is handed to the system unchanged. When no app takes it, the
            // install_app message is shown, as in openExternal.
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            try {
                startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                ErrorReporter.getInstance().showMessage(BaseActivity.this, Boolean.FALSE, getResources().getString(R.string.install_app));
            }
        }
    }

    /**
     * Checks that some activity resolves the intent before starting it, so a missing handler shows
     * the install_app message instead of throwing.
     */
    public final void openExternal(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ErrorReporter.getInstance().showMessage(BaseActivity.this, Boolean.FALSE, getResources().getString(R.string.install_app));
        }
    }

    /**
     * Does nothing unless walletTransferEnabled is set; CheckVersionCallback and
     * PlatformWalletCallback set it from server results.
     */
    public final void openPersonalInfo() {
        if (!PreferenceStore.getInstance().walletTransferEnabled) {
            return;
        }
        Intent personalIntent = new Intent(BaseActivity.this, PersonalInfoActivity.class);
        personalIntent.putExtra("from_activity", "showWallet");
        startActivity(personalIntent);
    }

    /**
     * One full turn about the view's own centre every 1500 ms, at constant speed and repeating
     * indefinitely. Only clearAnimation stops it, as refreshWalletBalance does on its button.
     */
    public final RotateAnimation createSpinAnimation() {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1500);
        rotate.setRepeatCount(RotateAnimation.INFINITE);
        return rotate;
    }

    /**
     * The RecyclerView must already have an adapter. Items are rebound before the animation is
     * scheduled, so they animate in on the next layout pass.
     */
    public final void runLayoutAnimation(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_game_list_x);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Merges device fields into the stored phone object and saves it back; nothing is sent from
     * this method. device_token falls back to "dummy_android" when none is stored. If oneSignalId
     * is null, org.json's put drops that key. Any exception, including stored text that is not
     * valid JSON, is printed and the stored object is left unchanged.
     */
    public final void uploadDeviceInfo(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            JSONObject jsonObject = new JSONObject(PreferenceStore.getInstance().getPhoneObject(context));
            jsonObject.put("uuid", androidId);
            jsonObject.put("device_token",
                    AppDelegate.instance.getSharedPreferences("AUTH_PREFERENCES", 0).getString("device_token", "dummy_android"));
            // 送入 onesignal_id
            jsonObject.put("onesignal_id", oneSignalId);
            jsonObject.put("os", "Android");
            jsonObject.put("os_version", Build.VERSION.RELEASE);
            jsonObject.put("app_bundle_id", "com.live.rhino");
            jsonObject.put("app_version", "1.2.36");
            jsonObject.put("brand", Build.MANUFACTURER + "");
            jsonObject.put("model", Build.MODEL);
            PreferenceStore.getInstance().savePhoneObject(jsonObject, context);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public final void applyLocale() {
        // 设置系统语言
        String memberLocale = ErrorReporter.getInstance().getLanguage(BaseActivity.this);
        // Sets both the JVM default and this activity's resource configuration, so strings loaded
        // afterwards use the stored language.
        Locale locale = new Locale(memberLocale);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        // Only for logged-out users is the current language also saved through PreferenceStore.
        if (!PreferenceStore.getInstance().isLoggedIn(BaseActivity.this)) {
            PreferenceStore.getInstance().saveLanguageLocale(ErrorReporter.getInstance().getLanguage(BaseActivity.this), BaseActivity.this);
        }
    }

    @Override
    public void openRegister() {
        throw null;
    }

    @Override
    public void onLoginFinished() {
        throw null;
    }

    @Override
    public void openCustomerService() {
        throw null;
    }

    /**
     * The stored device info is refreshed before the dialog opens, with this activity as its
     * listener.
     */
    public final void showUserMenu(Context context) {
        uploadDeviceInfo(context);

        // 显示用户操作菜单
        new LoginDialog(context, BaseActivity.this).show();
    }

    /**
     * ViewClickGuard briefly disables v before the sound plays.
     */
    public final void onItemClick(View v, String sound) {
        ViewClickGuard.getInstance().disableBriefly(v);
        AppDelegate.playSoundEffect(sound);
    }

    /**
     * true shows the dialog only if it is not already showing, while false always dismisses it. A
     * null Boolean throws when it is unboxed.
     */
    public final void setLoading(Boolean isLoading) {
        if (loadingDialog != null) {
            if (isLoading && !loadingDialog.isShowing()) {
                loadingDialog.show();
            } else if (!isLoading) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so a screen that stays open after Back returns to full-screen mode.
        hideSystemBars();
    }

}
