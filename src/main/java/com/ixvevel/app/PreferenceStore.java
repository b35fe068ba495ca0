/*
 * Wraps several SharedPreferences files with typed getters and setters, keyed by fixed names. JSON
 * objects are stored as their string form and returned as strings for callers to parse. Writes use
 * apply, so later reads in the same process see them at once while the disk write happens in the
 * background. saveLucky6 and saveHomeBanners pull values out of a config JSON and check them with
 * the static helpers. walletTransferEnabled lives only in memory on the single instance handed out
 * by getInstance.
 */
package com.ixvevel.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PreferenceStore {
    /**
     * This is set on the first getInstance call and then shared, so walletTransferEnabled is the
     * same for every caller.
     */
    public static PreferenceStore instance;

    public void saveCountryObject(JSONObject jsonObject, Context context) {
        SharedPreferences settings = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("COUNTRYOBJECT", jsonObject.toString());

        editor.apply();
    }


    public String getCountryObject(Context context) {
        SharedPreferences settings = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);

        // The default "{}" lets callers parse the result as an empty JSONObject when nothing has
        // been saved.
        return settings.getString("COUNTRYOBJECT", "{}");
    }

    public void savePhoneObject(JSONObject jsonObject, Context context) {
        SharedPreferences settings = context.getSharedPreferences("PHONE_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("PHONEOBJECT", jsonObject.toString());

        editor.apply();
    }

    public String getPhoneObject(Context context) {
        SharedPreferences settings = context.getSharedPreferences("PHONE_PREFERENCES", Context.MODE_PRIVATE);

        // The default "{}" lets callers parse the result as an empty JSONObject when nothing has
        // been saved.
        return settings.getString("PHONEOBJECT", "{}");
    }

    public void saveDeviceToken(String token) {
        // This uses AppDelegate.instance rather than a passed Context, so it only works once that
        // instance is set.
        SharedPreferences settings = AppDelegate.instance.getSharedPreferences("AUTH_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("device_token", token);

        editor.apply();
    }

    public void saveToken(String token) {
        SharedPreferences settings = AppDelegate.instance.getSharedPreferences("AUTH_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("token", token);

        editor.apply();
    }

    public void setLoggedIn(Context context, Boolean isLoggedIn) {
        SharedPreferences settings = context.getSharedPreferences("AUTH_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("isLoggedIn", isLoggedIn);

        editor.apply();
    }

    public Boolean isLoggedIn(Context context) {
        SharedPreferences settings = context.getSharedPreferences("AUTH_PREFERENCES", Context.MODE_PRIVATE);

        // Returns false when the flag was never written, for example before the first login.
        return settings.getBoolean("isLoggedIn", false);
    }

    public void setSocketEnabled(Context context, Boolean isSocketEnabled) {
        SharedPreferences settings = context.getSharedPreferences("SOCKET_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("isSocketEnabled", isSocketEnabled);

        editor.apply();
    }

    public Boolean isSocketEnabled(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SOCKET_PREFERENCES", Context.MODE_PRIVATE);

        return settings.getBoolean("isSocketEnabled", false);
    }

    public void saveRedemptionGimmick(Boolean showGimmick, Context context) {
        SharedPreferences settings = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHOW_REDEMPTION_GIMMICK", showGimmick);

        editor.apply();
    }

    public void saveLanguageLocale(String locale, Context context) {
        SharedPreferences settings = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("LANGUAGELOCALE", locale);

        editor.apply();
    }

    public String getDefaultLocale(Context context) {
        SharedPreferences settings = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);

        // Reads DEFAULTLOCALE, which is a different key from the LANGUAGELOCALE one that
        // saveLanguageLocale writes; returns "" when the key is absent.
        return settings.getString("DEFAULTLOCALE", "");
    }

    public boolean isAllMuted(Context context) {
        SharedPreferences settings = context.getSharedPreferences("MUTE_PREFERENCES", Context.MODE_PRIVATE);

        return settings.getBoolean("ALL_MUTE", false);
    }

    public int getBackgroundMusicVolume(Context context) {
        SharedPreferences settings = context.getSharedPreferences("MUSIC_PREFERENCES", Context.MODE_PRIVATE);

        // Returns 100 when no volume was ever stored.
        return settings.getInt("BACKGROUND_MUSIC_VOLUME", 100);
    }

    public boolean isUsernameCheckboxChecked(Context context) {
        SharedPreferences settings = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);

        return settings.getBoolean("USERNAME_CHECKBOX", false);
    }

    public void saveUserObject(JSONObject jsonObject, Context context) {
        SharedPreferences settings = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("USEROBJECT", jsonObject.toString());

        editor.apply();
    }

    public void saveUserDataObject(JSONObject jsonObject, Context context) {
        SharedPreferences settings = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("USERDATAOBJECT", jsonObject.toString());

        editor.apply();
    }

    public String getUserObject(Context context) {
        SharedPreferences settings = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
        String savedUserObject = settings.getString("USEROBJECT", null);

        // A missing value comes back as "", not "{}" as in getCountryObject, so new JSONObject("")
        // on the result throws JSONException.
        if (savedUserObject == null) {
            return "";
        } else {
            return savedUserObject;
        }
    }

    public void saveUserProfileObject(JSONObject jsonObject, Context context) {
        SharedPreferences settings = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("USERPROFILEOBJECT", jsonObject.toString());

        editor.apply();
    }

    public String getUserProfileObject(Context context) {
        SharedPreferences settings = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
        String savedUserProfileObject = settings.getString("USERPROFILEOBJECT", null);

        if (savedUserProfileObject == null) {
            return "";
        } else {
            return savedUserProfileObject;
        }
    }

    public void saveLucky6(JSONObject json, Context context) {
        JSONObject flags = json.optJSONObject("flags");
        // Only a real JSON boolean counts: a missing flags object, "lucky6": "true" or "lucky6": 1
        // all give false.
        boolean lucky6Enabled = flags != null && flags.opt("lucky6") instanceof Boolean
                ? flags.optBoolean("lucky6", false)
                : false;

        // Reads media.lucky6.img, trimmed; it is "" if media, lucky6 or img is missing.
        String lucky6Image = getNestedString(json.optJSONObject("media"), "lucky6", "img");

        // Values that are not http or https, such as a relative path, are stored as "".
        if (!isHttpUrl(lucky6Image)) lucky6Image = "";

        // Both keys are written in one edit, so they are applied together.
        context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("LUCKY6_ENABLED", lucky6Enabled)
                .putString("LUCKY6_IMAGE", lucky6Image)
                .apply();
    }

    public void saveHomeBanners(JSONObject json, Context context) {
        boolean provided = false;
        String homeBannersJson = "[]";

        JSONObject media = json.optJSONObject("media");
        // home_banners must be a JSON array; a string or object there leaves provided false.
        if (media != null && media.has("home_banners") && media.opt("home_banners") instanceof JSONArray) {
            JSONArray banners = media.optJSONArray("home_banners");
            // An empty array is treated like a missing one: provided is false and "[]" is stored.
            if (banners != null && banners.length() > 0) {
                provided = true;
                homeBannersJson = banners.toString();
            }
        }

        context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("HOME_BANNERS_PROVIDED", provided)
                .putString("HOME_BANNERS", homeBannersJson)
                .apply();
    }

    public static boolean isHttpUrl(String url) {
        if (url == null) return false;
        String lowerUrl = url.trim().toLowerCase(Locale.US);
        return lowerUrl.startsWith("https://") || lowerUrl.startsWith("http://");
    }

    public static String getNestedString(JSONObject object, String objectKey, String stringKey) {
        if (object == null) return "";
        JSONObject nestedObject = object.optJSONObject(objectKey);
        if (nestedObject == null) return "";
        // Returns "" when the key is missing, and trims surrounding spaces otherwise.
        return nestedObject.optString(stringKey, "").trim();
    }

    public static String firstValidUrl(String... urls) {
        for (String url : urls) {
            if (url != null && !url.trim().isEmpty() && isHttpUrl(url)) {
                return url.trim();
            }
        }
        return "";
    }

    /**
     * This value is never persisted, so it starts as true again in each new process until
     * setWalletTransferEnabled runs.
     */
    public boolean walletTransferEnabled = true;

    public void setWalletTransferEnabled(JSONObject json) {
        // A missing config, a missing key or JSON null all mean enabled.
        if (json == null || !json.has("wallet_transfer_enabled") || json.isNull("wallet_transfer_enabled")) {
            walletTransferEnabled = true;
            return;
        }

        Object value = json.opt("wallet_transfer_enabled");
        if (value instanceof Boolean) {
            walletTransferEnabled = (Boolean) value;
        } else if (value instanceof Number) {
            // Numbers are truncated before the comparison, so 1 and 1.5 give true, while 0 and 2
            // give false.
            walletTransferEnabled = ((Number) value).intValue() == 1;
        } else {
            String str = String.valueOf(value).trim();
            // Other values are compared as strings: "", "null", "1" and "true" in any case give
            // true, while "0", "false" and "yes" give false.
            walletTransferEnabled = str.isEmpty() || str.equalsIgnoreCase("null")
                    || str.equals("1") || str.equalsIgnoreCase("true");
        }
    }

    /** The member name that push messages are tied to while push is enabled. */
    public void saveUsername(String username) {
        // Stored in SOCKET_PREFERENCES through AppDelegate.instance, so it needs that instance to
        // be set.
        SharedPreferences settings = AppDelegate.instance.getSharedPreferences("SOCKET_PREFERENCES", Context.MODE_PRIVATE);
        settings.edit().putString("USERNAME", username).apply();
    }

    public void clear() {
        // Only USERNAME is blanked; the token, the login flag and the user objects are left as
        // they are.
        saveUsername("");
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }
}
