/*
 * Drives the launch screen: it binds the layout, shows either a background video or a logo, then
 * finds a working API host in two stages before moving a progress bar to 100 and opening
 * MainActivity. fetchApiDomain asks a master host for domain_list, trying each configured
 * masterDomains entry in turn, and checkAppVersion then queries the chosen API host. When that
 * fails it rolls over through the persisted domain list and, once, back to a fresh master lookup.
 * The version answer fills fields (countries, languages, prefetchImages, appVersionInfo) that
 * advanceProgress reads at its checkpoints 15, 30, 60 and 100. Progress starts only when the app
 * is current; at 30 it waits for a country choice unless the user is logged in, and
 * onCountrySelected resumes it.
 */
package com.ixvevel.app;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBindings;

import app.binding.SplashScreenBinding;
import app.network.ApiClient;
import app.network.SecretApiService;
import app.ui.payout.CountryInfo;
import app.ui.payout.CountryDialog;
import app.ui.rebate.MessageDialog;

import com.live.rhino.R;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;

import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashScreenActivity extends BaseActivity implements CountryDialog.CountryListener, MessageDialog.MessageDialogListener {
    /**
     * Value the bar starts from once the version check reports the app as current; the first leg
     * runs from here to checkpoint 15.
     */
    public static final int START_PROGRESS = 0;

    /**
     * Assigned in onCreate only when every required view is found; all later UI updates go through
     * it.
     */
    public SplashScreenBinding binding;
    /**
     * Main-looper handler of the pending progress tick; advanceProgress replaces it on every call
     * after cancelling the runnable below, so at most one tick chain is pending at a time.
     */
    public Handler progressHandler;
    public Runnable progressRunnable;
    /**
     * Held so the OK handler of the uninstall prompt can dismiss it; stays null when no prompt is
     * shown.
     */
    public AlertDialog uninstallDialog = null;
    /**
     * Position in the persisted API domain list currently in use; checkAppVersion's failure
     * handler advances it and resets it to 0 after the last entry, and fetchApiDomain reads it
     * when choosing the domain.
     */
    public int apiDomainIndex = 0;
    /**
     * Set once checkAppVersion has fallen back to a fresh master lookup after running out of API
     * domains, so a second run-out shows the network error instead; cleared only when the master
     * failure dialog is dismissed.
     */
    public boolean masterRetried = false;
    /**
     * Index into the configured masterDomains array for the master host in use; raised on each
     * failed master request.
     */
    public int masterDomainIndex = 0;

    /**
     * Last domain_list received from the master host; the same list is also saved under
     * APIDOMAINLIST for the version-check retries.
     */
    public JSONArray domainList;
    JSONObject thirdPartyLinks = new JSONObject();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new TokenFetchThread(SplashScreenActivity.this).start();

        OSDeviceState deviceState = OneSignal.getDeviceState();
        // When the push SDK has no device state yet, the fixed string one_signal_id is used in
        // place of a user id.
        oneSignalId = deviceState != null ? deviceState.getUserId() : "one_signal_id";

        // Inflated without a parent; it is attached with setContentView only after every required
        // view below is found.
        View view = getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
        // Bind the layout's views; the first missing one is reported
        int missingViewId = R.id.img_background;
        GifImageView imgBackground = (GifImageView) ViewBindings.findChildViewById(view, R.id.img_background);
        if (imgBackground != null) {
            missingViewId = R.id.img_logo;
            ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.img_logo);
            if (imgLogo != null) {
                missingViewId = R.id.loadingBar;
                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingBar);
                if (loadingBar != null) {
                    missingViewId = R.id.percentLayout;
                    // This layout must exist even though it is not kept in the binding.
                    LinearLayout percentLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.percentLayout);
                    if (percentLayout != null) {
                        missingViewId = R.id.percentTV1;
                        TextView percentTV1 = (TextView) ViewBindings.findChildViewById(view, R.id.percentTV1);
                        if (percentTV1 != null) {
                            missingViewId = R.id.percentTV2;
                            TextView percentTV2 = (TextView) ViewBindings.findChildViewById(view, R.id.percentTV2);
                            if (percentTV2 != null) {
                                missingViewId = R.id.video_background;
                                VideoView videoBackground = (VideoView) ViewBindings.findChildViewById(view, R.id.video_background);
                                if (videoBackground != null) {
                                    binding = new SplashScreenBinding((RelativeLayout) view, imgBackground, imgLogo, loadingBar, percentTV1, percentTV2, videoBackground);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            // Aborts startup with the resource name of the first view not found, for example the
            // name of R.id.loadingBar when only that view is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId)));
        }
        setContentView(view);

        // Device info is sent here, again at checkpoint 60, and once more after READ_PHONE_STATE
        // is granted.
        uploadDeviceInfo(SplashScreenActivity.this);

        Drawable customProgressBarDrawable = getDrawable(R.drawable.custom_progress_bar);
        binding.loadingBar.setProgressDrawable(customProgressBarDrawable);
        // Percent scale, so the tick values written by advanceProgress map one-to-one onto bar
        // units.
        binding.loadingBar.setMax(100);

        String currentPackageName = getPackageName(); // Get the current package name

        AppConfig appConfig = AppConfig.getInstance();
        JSONObject configData = appConfig.toJson();
        // With splash_screen_video set, the GIF background and logo give way to a packaged raw
        // video, which the prepared listener mutes and loops.
        if (configData.optBoolean("splash_screen_video")) {
            binding.imgLogo.setVisibility(View.GONE);
            binding.imgBackground.setVisibility(View.GONE);
            binding.videoBackground.setVisibility(View.VISIBLE);

            binding.videoBackground.setOnPreparedListener(new MutedLoopPreparedListener());

            // android.resource URI that points at the raw video resource packaged with this app.
            Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.raa);
            System.out.println(videoUri);
            binding.videoBackground.setVideoURI(videoUri);
            binding.videoBackground.start();
            binding.imgLogo.setVisibility(View.GONE);

        } else {
            binding.imgLogo.setVisibility(View.VISIBLE);
        }

        // Applied last, so show_logo alone decides the logo's final visibility, overriding
        // whatever the video branch set.
        if (appConfig.toJson().optBoolean("show_logo")) {
            binding.imgLogo.setVisibility(View.VISIBLE);
        } else {
            binding.imgLogo.setVisibility(View.GONE);
        }



        // For the one package name checked here: if the other listed package is installed, startup
        // waits until the user taps OK on the uninstall prompt; otherwise the domain lookup starts
        // at once.
        if (currentPackageName.equals("com.example.firstapp")) {
            boolean isApp2Installed = isPackageInstalled("com.example.secondapp");

            if (isApp2Installed) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.title_warning);
                builder.setMessage(R.string.uninstall_msg);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uninstallDialog.dismiss();
                        // ACTION_DELETE with a package URI opens the system uninstall screen; the
                        // domain lookup goes on without waiting for its result.
                        Intent intent = new Intent(Intent.ACTION_DELETE);
                        intent.setData(Uri.parse("package:com.example.secondapp"));
                        startActivity(intent);
                        fetchApiDomain();
                    }
                });
                uninstallDialog = builder.create();
                uninstallDialog.show();
            } else {
                fetchApiDomain();
            }
        } else {
            fetchApiDomain();
        }
    }




    @Override
    public final void onBackPressed() {
        // Back navigation is disabled on the splash screen
    }

    /**
     * Moves the bar from currentProgress toward targetProgress one step every 50 ms, recursing
     * through a posted runnable. When current has reached target, it runs the checkpoint for that
     * value: 15 prefetches images and heads for 30, 30 waits for a country choice unless logged
     * in, 60 re-sends device info and heads for 90, and 100 opens MainActivity. A leg that stops
     * on any other value does nothing further.
     */
    public final void advanceProgress(int currentProgress, int targetProgress) {
        if (progressHandler != null) {
            // Cancels any tick still pending from an earlier chain, so two chains never move the
            // bar at once.
            progressHandler.removeCallbacks(progressRunnable);
        }
        progressHandler = new Handler(Looper.getMainLooper());

        if (currentProgress < targetProgress) {
            int delay = 50;

            // Progress jumps from 87 straight to 100
            int nextProgress = (currentProgress == 87 ? 99 : currentProgress) + 1;

            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    binding.loadingBar.setProgress(nextProgress);
                    // Ticks show the value followed by " %...."; the final 100 step rewrites the
                    // label as a plain "100%".
                    binding.percentTV2.setText(nextProgress + " %....");

                    advanceProgress(nextProgress, targetProgress);
                }
            };

            progressHandler.postDelayed(progressRunnable, delay);
        } else if (currentProgress == 15) {
                JSONArray imagesArray = prefetchImages;

                // A version answer without images leaves nothing to prefetch.
                for (int i = 0; imagesArray != null && i < imagesArray.length(); i++) {
                    JSONObject imageObject = imagesArray.optJSONObject(i);
                    // Each array entry is an object whose values are image URLs; every key is read
                    // and its name is ignored.
                    Iterator<String> keys = imageObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String imageUrl = imageObject.optString(key);

                            if (imageUrl.endsWith(".gif")) {
                                // Use Glide for .gif images
                                com.bumptech.glide.Glide.with(this).asGif().load(imageUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
                            } else {
                                // Prefetch other image types with Picasso
                                Picasso.get()
                                        .load(imageUrl)
                                        .fetch();
                            }

                    }
                }
                // Continues at once after queueing the prefetches, without waiting for them to
                // finish.
                advanceProgress(15, 30);

        } else if (currentProgress == 30 ){
            // A logged-in user skips the country choice; otherwise the bar stays at 30 until
            // onCountrySelected resumes it.
            if (PreferenceStore.getInstance().isLoggedIn(this)) {
                advanceProgress(30, 60);
            } else {
                // No dialog is shown once the activity is finishing, so progress stays stopped at
                // 30.
                if (!isFinishing()) {
                    CountryDialog dialog = new CountryDialog(this, this,countries);
                    dialog.show();
                }
            }
        } else if (currentProgress == 60 ){
            uploadDeviceInfo(SplashScreenActivity.this);
            advanceProgress(60,90);
        } else if (currentProgress == 100) {
            binding.loadingBar.setProgress(currentProgress);
            binding.percentTV2.setText(currentProgress + "%");

            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task so no splash screen
            // stays behind it; finish() then ends this instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Prefers the language list from this run's version answer, then the copy saved under
            // LANGUAGELIST, then an empty JSON array if none was ever saved.
            if (languages != null && languages.length() > 0) {
                intent.putExtra("languageData", languages.toString());
            } else {
                intent.putExtra("languageData", getSharedPreferences("USER_PREFERENCES", MODE_PRIVATE).getString("LANGUAGELIST", "[]"));
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Listener callback for MessageDialog; dismissing a dialog that uses this activity as its
     * listener triggers nothing.
     */
    @Override
    public final void onDialogDismissed() {
    }

    /**
     * Builds a DownloadManager request that saves the file at apkURL as upgrade.apk in this app's
     * external Downloads directory, over mobile data or Wi-Fi, with a notification that stays
     * after completion. The request is not enqueued here; it is handed to the UpdateDownloader's
     * update dialog. Exceptions, such as Request rejecting a URL that is not http or https, are
     * only logged, and then no update prompt appears.
     */
    public static void downloadApk(SplashScreenActivity mContext, String apkURL) {
        UpdateDownloader downloader = new UpdateDownloader(mContext);
        try {
            Log.d("DEBUG_Wrapper", "DOWNLOAD MANAGER - START");

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkURL));

            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            String UpgradeApk = "upgrade.apk";

            request.setDestinationInExternalFilesDir(downloader.context, Environment.DIRECTORY_DOWNLOADS, UpgradeApk);


            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(downloader.context.getString(R.string.downloading_apk));

            // The APK MIME type lets the finished download be opened as an installable package.
            request.setMimeType("application/vnd.android.package-archive");

            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            downloader.showUpdateDialog(mContext, request);

        } catch (Exception e) {
            Log.d("DEBUG_Wrapper", "DOWNLOAD MANAGER - " + e.toString());

        }

    }


    /**
     * Looks up the API domain list from the master host. The master Retrofit and its service are
     * cached in ApiClient statics and built from masterDomains[0] on first use; onFailure walks
     * through the later master hosts and, after the last, shows a retry dialog. On success the
     * list is saved, the entry at apiDomainIndex becomes the API domain, and checkAppVersion runs.
     */
    public final void fetchApiDomain() {
        // Both statics are null on first use or after the failure dialog clears them, which
        // restarts the lookup at the first master domain.
        if (ApiClient.masterRetrofit == null) {
            OkHttpClient client = ApiClient.HttpClientFactory.createClient();
            JSONArray masterDomains = AppConfig.getInstance().toJson().optJSONArray("masterDomains");
            ApiClient.masterBaseUrl = masterDomains.optString(0);
            ApiClient.masterRetrofit = new Retrofit.Builder().baseUrl(ApiClient.masterBaseUrl).addConverterFactory(GsonConverterFactory.create())
                    .client(client).build();
        }
        if (ApiClient.secretApi == null) {
            ApiClient.secretApi = ApiClient.masterRetrofit.create(SecretApiService.class);
        }

        ApiClient.secretApi.getSecret("API_SECRET_PLACEHOLDER").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    int responseCode = response.code();
                    // Handle API domain fetch based on the response
                    if (responseCode == 200 || responseCode == 201 || responseCode == 202 || responseCode == 203) {
                        JSONObject data = new JSONObject(response.body().string());
                        if (data.has("results")) {
                            JSONObject body = data.optJSONObject("results");
                            if (body != null) {

                                // Get domain List
                                domainList = body.optJSONArray("domain_list");
                                if (domainList.length() > 0) {
                                    // Saved so checkAppVersion's failure handler can step through
                                    // the same list later.
                                    SharedPreferences.Editor editor = getSharedPreferences("USER_PREFERENCES", MODE_PRIVATE).edit();
                                    editor.putString("APIDOMAINLIST", domainList.toString());
                                    editor.apply();
                                    // After a full rollover checkAppVersion has reset
                                    // apiDomainIndex to 0, so a repeated lookup starts from the
                                    // first listed domain.
                                    AppConfig.getInstance().apiDomain = domainList.optString(apiDomainIndex);
                                    // Perform the follow-up API request

                                    checkAppVersion();

                                } else {
                                    ErrorReporter.getInstance().showMessage(SplashScreenActivity.this, false, getResources().getString(R.string.failed_to_retrieve_data));
                                }
                            }
                        }
                    } else {
                        // The error body is parsed as JSON before branching; a body that is not
                        // JSON throws and lands in the catch below with the contact message.
                        JSONObject errorData = new JSONObject(response.errorBody().string());
                        // 401 or 403 logs the user out, clears the stored credentials when socket
                        // mode is on, shows the logged-out warning and reopens this splash screen
                        // in a fresh task after 3300 ms.
                        if (responseCode == 401 || responseCode == 403) {
                            PreferenceStore.getInstance().setLoggedIn(SplashScreenActivity.this, false);
                            String message = getResources().getString(R.string.logged_out_warning);
                            if (PreferenceStore.getInstance().isSocketEnabled(SplashScreenActivity.this)){
                                PreferenceStore credentialStore = PreferenceStore.getInstance();
                                credentialStore.clear();
                            }

                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 3300);

                            ErrorReporter.getInstance().showMessage(SplashScreenActivity.this, false, message);

                        } else if (responseCode == 500) {
                            // For 500 and 503 something is shown only when the error JSON carries
                            // a message; without one the user sees nothing and the startup goes no
                            // further.
                            if (errorData.has("message")) {
                                String errorMessage = errorData.optString("message");
                                String serverErrorMessage = getResources().getString(R.string.get_api_domain_server_error) + responseCode + " " + errorMessage;
                                ErrorReporter.getInstance().showMessage(SplashScreenActivity.this, false, serverErrorMessage);
                            }
                        } else if (responseCode == 503) {
                            if (errorData.has("message")) {
                                String errorMessage = errorData.optString("message");
                                new MessageDialog(SplashScreenActivity.this, true, getResources().getString(R.string.under_maintenance), errorMessage).show();
                            }
                        } else {
                            // Any other status shows a generic server error and logs the server
                            // message when one is present.
                            ErrorReporter.getInstance().showServerError(SplashScreenActivity.this, response.errorBody(), responseCode, getResources().getString(R.string.check_version_server_error));
                            if (errorData.has("message")) {
                                String errorMessage = errorData.optString("message");
                                ErrorReporter.logMessage(getResources().getString(R.string.get_api_domain_server_error) + responseCode + " " + errorMessage);
                            }
                        }
                    }
                } catch(Exception e){
                    // Parsing or I/O failures show the contact message, a blank line, the status
                    // code and then the exception text.
                    ErrorReporter.getInstance().showMessage(SplashScreenActivity.this, false, new StringBuilder().append(getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()) + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Handle failure
                if (masterDomainIndex < AppConfig.getInstance().toJson().optJSONArray("masterDomains").length() - 1) {
                    masterDomainIndex++;
                    OkHttpClient client = ApiClient.HttpClientFactory.createClient();
                    JSONArray masterDomains = AppConfig.getInstance().toJson().optJSONArray("masterDomains");
                    ApiClient.masterBaseUrl = masterDomains.optString(masterDomainIndex);
                    // Rebuilds the Retrofit and the service together, so the cached secretApi
                    // checked at the top of fetchApiDomain targets the new host.
                    ApiClient.secretApi = (ApiClient.masterRetrofit = new Retrofit.Builder().baseUrl(ApiClient.masterBaseUrl)
                            .addConverterFactory(GsonConverterFactory.create()).client(client).build()).create(SecretApiService.class);
                    fetchApiDomain();
                } else {
                    // Passes this activity as the listener; the retry itself comes from the
                    // dismiss listener attached below.
                    MessageDialog dialog = new MessageDialog(SplashScreenActivity.this, getResources().getString(R.string.title_network_error),
                            getResources().getString(R.string.check_internet_connection) + getResources().getString(R.string.get_api_domain_fail), false, SplashScreenActivity.this);
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing masterRetried gives checkAppVersion its single master
                            // fallback again.
                            masterRetried = false;
                            // The retry starts again from the first master domain.
                            masterDomainIndex = 0;
                            // Nulling both statics makes the next call rebuild the client from the
                            // first master domain.
                            ApiClient.masterRetrofit = null;
                            ApiClient.secretApi = null;
                            fetchApiDomain();
                        }
                    });
                    ErrorReporter.logMessage(getResources().getString(R.string.get_api_domain_fail) + t.getLocalizedMessage());
                }
            }
        });

    }

    /**
     * Asks the API host chosen in fetchApiDomain for version and startup data, sending the UI
     * language, the fixed version string and the landing flag. A current app starts the progress
     * bar at START_PROGRESS; an outdated one goes to the update download or to its download URL
     * instead. Network failures roll over the saved API domains, then fall back once to a new
     * master lookup.
     */
    public final void checkAppVersion() {
        // The flag is inverted: access_landing true sends an empty landing value, while false or
        // absent sends "true".
        landing = AppConfig.getInstance().toJson().optBoolean("access_landing") ?  "" : "true";
        ApiClient.getInstance().getApi().getVersion(ErrorReporter.getInstance().getLanguage(SplashScreenActivity.this), "1.2.36", landing).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    int responseCode = response.code();
                    // Handle the response here
                    if (responseCode == 200 || responseCode == 201 || responseCode == 202 || responseCode == 203) {
                        JSONObject data = new JSONObject(response.body().string());
                        if (data.has("results")) {
                            JSONObject body = data.optJSONObject("results");
                            if (body != null) {
                                // These fields are read later: countries by the country dialog at
                                // checkpoint 30, prefetchImages at checkpoint 15, and languages
                                // when MainActivity is opened.
                                appVersionInfo = body.optJSONObject("appVersion");
                                countries = body.optJSONArray("countries");
                                languages = body.optJSONArray("languages");
                                PreferenceStore.getInstance().setWalletTransferEnabled(body);
                                PreferenceStore.getInstance().saveLucky6(body, SplashScreenActivity.this);
                                PreferenceStore.getInstance().saveHomeBanners(body, SplashScreenActivity.this);
                                prefetchImages = body.optJSONArray("images");

                                try {
                                    // The server may send this flag as a boolean, a string or an
                                    // integer: "1" and 1 mean true, "true" or 2 mean false, and
                                    // any other type, such as a double, leaves the stored value
                                    // unchanged.
                                    if (body.has("show_redemption_gimmick")) {
                                        Object showRedemptionGimmickValue = body.get("show_redemption_gimmick");
                                        if (showRedemptionGimmickValue instanceof Boolean) {
                                            boolean showRedemptionGimmick = body.getBoolean("show_redemption_gimmick");
                                            PreferenceStore.getInstance().saveRedemptionGimmick(showRedemptionGimmick, SplashScreenActivity.this);
                                        } else if (showRedemptionGimmickValue instanceof String) {
                                            String showRedemptionGimmickString = (String) showRedemptionGimmickValue;
                                            boolean showRedemptionGimmick = showRedemptionGimmickString.equals("1");
                                            // Now you have the boolean value
                                            PreferenceStore.getInstance().saveRedemptionGimmick(showRedemptionGimmick, SplashScreenActivity.this);
                                        } else if (showRedemptionGimmickValue instanceof Integer) {
                                            int showRedemptionGimmickInt = body.getInt("show_redemption_gimmick");
                                            boolean showRedemptionGimmick = showRedemptionGimmickInt == 1;
                                            // Now you have the boolean value
                                            PreferenceStore.getInstance().saveRedemptionGimmick(showRedemptionGimmick, SplashScreenActivity.this);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Accepts the same value forms as above, but an absent or
                                // unrecognised value counts as false and turns socket mode off.
                                boolean socketEnabled = false;
                                try {
                                    if (body.has("socket_enabled")) {
                                        Object socketEnabledValue = body.get("socket_enabled");
                                        if (socketEnabledValue instanceof Boolean) {
                                            socketEnabled = body.getBoolean("socket_enabled");
                                        } else if (socketEnabledValue instanceof String) {
                                            socketEnabled = ((String) socketEnabledValue).equals("1");
                                        } else if (socketEnabledValue instanceof Integer) {
                                            socketEnabled = (body.getInt("socket_enabled") == 1);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if (socketEnabled){
                                    PreferenceStore.getInstance().setSocketEnabled(SplashScreenActivity.this,true);
                                    // With socket mode on, a logged-in user's stored username is
                                    // refreshed from the saved user object (empty if it has no
                                    // username), and a logged-out user's username is cleared.
                                    if (PreferenceStore.getInstance().isLoggedIn(SplashScreenActivity.this)){
                                        if (!PreferenceStore.getInstance().getUserObject(SplashScreenActivity.this).isEmpty()){
                                            try {
                                                JSONObject userObject = new JSONObject(PreferenceStore.getInstance().getUserObject(SplashScreenActivity.this));
                                                String userId = userObject.optString("username", "");

                                                PreferenceStore credentialStore = PreferenceStore.getInstance();
                                                credentialStore.saveUsername(userId);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }else{
                                        PreferenceStore credentialStore = PreferenceStore.getInstance();
                                        credentialStore.saveUsername("");
                                    }
                                }else{
                                    PreferenceStore.getInstance().setSocketEnabled(SplashScreenActivity.this,false);
                                }
                                SharedPreferences.Editor languageEditor = getSharedPreferences("USER_PREFERENCES", MODE_PRIVATE).edit();
                                // Overwrites the cached list that serves as the language fallback
                                // when MainActivity is opened.
                                languageEditor.putString("LANGUAGELIST", languages.toString());
                                languageEditor.apply();

                                // Without appVersion in the answer neither branch below runs, so
                                // the progress bar never starts.
                                if (appVersionInfo != null) {
                                    boolean isLatest = appVersionInfo.optBoolean("isLatest");
                                    String version = appVersionInfo.optString("app_version");
                                    SharedPreferences.Editor versionEditor = getSharedPreferences("USER_PREFERENCES", MODE_PRIVATE).edit();
                                    // The server-reported version is saved whether or not an
                                    // update is needed.
                                    versionEditor.putString("APP_VERSION", version);
                                    versionEditor.apply();

                                    if (!isLatest) {
                                        // An .apk URL goes through the DownloadManager path and
                                        // any other URL is opened with openUrl; progress is not
                                        // started in either case, so the splash screen stays where
                                        // it is.
                                        if (appVersionInfo.optString("download_url").endsWith(".apk")) {
                                            SplashScreenActivity.downloadApk(SplashScreenActivity.this, appVersionInfo.optString("download_url", AppConfig.getInstance().toJson().optString("webDomain")));
                                        } else {
                                            openUrl(appVersionInfo.optString("download_url"), false);
                                        }
                                    } else {
                                        // First leg: 0 to 15 in fifteen ticks of 50 ms, ending at
                                        // the prefetch checkpoint.
                                        advanceProgress(START_PROGRESS, 15);
                                    }
                                }
                            }
                        }
                    } else {
                        JSONObject errorData = new JSONObject(response.errorBody().string());
                        if (responseCode == 401 || responseCode == 403) {
                            PreferenceStore.getInstance().setLoggedIn(SplashScreenActivity.this, false);
                            String message = getResources().getString(R.string.logged_out_warning);
                            if (PreferenceStore.getInstance().isSocketEnabled(SplashScreenActivity.this)){
                                PreferenceStore credentialStore = PreferenceStore.getInstance();
                                credentialStore.clear();
                            }

                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 3300);

                            ErrorReporter.getInstance().showMessage(SplashScreenActivity.this, false, message);
                        } else if (responseCode == 500) {
                            if (errorData.has("message")) {
                                String errorMessage = errorData.optString("message");
                                String serverErrorMessage = getResources().getString(R.string.check_version_server_error) + responseCode + " " + errorMessage;
                                ErrorReporter.getInstance().showMessage(SplashScreenActivity.this, false, serverErrorMessage);
                            }
                        } else if (responseCode == 503) {
                            if (errorData.has("message")) {
                                String errorMessage = errorData.optString("message");
                                new MessageDialog(SplashScreenActivity.this, true,getResources().getString(R.string.under_maintenance),errorMessage).show();
                            }
                        } else {
                            ErrorReporter.getInstance().showServerError(SplashScreenActivity.this, response.errorBody(), responseCode, getResources().getString(R.string.check_version_server_error));
                            if (errorData.has("message")) {
                                String errorMessage = errorData.optString("message");
                                ErrorReporter.logMessage(getResources().getString(R.string.check_version_server_error) + responseCode + " " + errorMessage);
                            }
                        }
                    }
                } catch(Exception e){
                    ErrorReporter.getInstance().showMessage(SplashScreenActivity.this, false, new StringBuilder().append(getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()) + "\n" + e);
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    // Moves to the next saved API domain; with two domains, a failure on index 0
                    // retries on 1, and a failure on 1 gives 2, which ends the list.
                    apiDomainIndex++;
                    // Read from the copy saved under APIDOMAINLIST; if that entry is absent it
                    // parses to an empty array and goes straight to the fallback.
                    String domainList = getSharedPreferences("USER_PREFERENCES", MODE_PRIVATE).getString("APIDOMAINLIST", "[]");
                    JSONArray domains = new JSONArray(domainList);

                    // Perform the follow-up API request
                    if (apiDomainIndex < domains.length()) {
                        AppConfig.getInstance().apiDomain = domains.optString(apiDomainIndex);
                        ApiClient.getInstance().rebuild();
                        checkAppVersion();
                    } else {
                        // Reset so that the fresh master lookup starts again at the first listed
                        // domain.
                        apiDomainIndex = 0;
                        // Only one master fallback per cycle; a second run-out shows the network
                        // error, and since onDialogDismissed is empty, dismissing that dialog
                        // starts no retry.
                        if (!masterRetried) {
                            masterRetried = true;
                            fetchApiDomain();
                        } else {
                            new MessageDialog(SplashScreenActivity.this, getResources().getString(R.string.title_network_error),
                                    getResources().getString(R.string.check_internet_connection) + getResources().getString(R.string.check_version_fail), false,SplashScreenActivity.this).show();
                            ErrorReporter.logMessage(getResources().getString(R.string.check_version_fail) + t.getLocalizedMessage());
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }



    @Override
    public final void onResume() {
        super.onResume();

    }



    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only this request code is handled, the same one used when asking again; a grant sends
        // the device info, and a denial for good asks nothing more.
        if (requestCode == 10004) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadDeviceInfo(SplashScreenActivity.this);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(SplashScreenActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                // Asked again only while the user has not denied it for good.
                ActivityCompat.requestPermissions(SplashScreenActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 10004);
            }
        }
    }

    /**
     * Saves the chosen country, builds countryInfo from it with the flag true, and resumes
     * progress from checkpoint 30 toward 60.
     */
    @Override
    public final void onCountrySelected(JSONObject data) {
        PreferenceStore.getInstance().saveCountryObject(data,this);
        countryInfo = CountryInfo.fromJson(data, true);
        advanceProgress(30,60);
    }
}
