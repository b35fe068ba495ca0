/*
 * Builds the app's startup settings as one JSONObject, held on a lazily created singleton. Each
 * call to toJson first resets the public domain, locale and display fields to fixed values and
 * then copies them, with fixed feature switches, into the returned object. So the fields match the
 * build only after toJson has run once. A system property can replace the master domain list with
 * one address.
 */
package com.ixvevel.app;

import operators.OperatorList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfig {
    public static AppConfig instance;

    public static AppConfig getInstance() {
        if (instance == null)
            instance = new AppConfig();
        return instance;
    }

    public JSONObject toJson() {
        //Env
        masterDomains = new JSONArray();
        masterDomains.put("https://master-one.example");
        masterDomains.put("https://master-two.example");
        masterDomains.put("https://master-three.example");
        // A run or test points the app at another backend by naming its address in this property.
        String masterDomain = System.getProperty("rhino.master_domain");
        // When the property is set, the list holds only that address, so its length is 1 instead
        // of 3.
        if (masterDomain != null) {
            masterDomains = new JSONArray().put(masterDomain);
        }
        webDomain = "https://www.operator.example";
        socketDomain = "https://socket.operator.example/";
        csUrl = "https://secure.livechatinc.com/licence/YOUR_LICENCE_ID/v2/open_chat.cgi?groups=0";
        platformWallet = false;

        defaultLocale = "ne";
        // splashScreen is local, so unlike the other display flags it never lands on the instance
        // and reaches callers only through "splash_screen".
        boolean splashScreen = true;
        showLogo = false;
        splashScreenVideo = true;
        socketEnabled = true;

        // Only the first five known operators are checked
        boolean operatorActive = false;
        String[] operatorNames = OperatorList.names;
        for (int i = 0; i < 5; i++) {
            if (operatorNames[i].equals("kyasino88")) {
                // The loop stops at the first match, and operator_active stays false when none of
                // the checked names match.
                operatorActive = true;
                break;
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("masterDomains", masterDomains);
            // toJson never sets apiDomain, so this key carries the field's current value, which is
            // the empty string unless other code assigns it.
            jsonObject.put("apiDomain", apiDomain);
            jsonObject.put("webDomain", webDomain);
            jsonObject.put("socketDomain", socketDomain);
            jsonObject.put("csUrl", csUrl);
            jsonObject.put("operator_active", operatorActive);
            jsonObject.put("default_locale", defaultLocale);
            jsonObject.put("splash_screen", splashScreen);
            jsonObject.put("splash_screen_video", splashScreenVideo);
            jsonObject.put("socket_boolean", socketEnabled);
            jsonObject.put("show_logo", showLogo);
            jsonObject.put("login", true);
            jsonObject.put("register", true);
            jsonObject.put("setting", true);
            jsonObject.put("push_notification_fcm", false);
            jsonObject.put("push_notification_one_signal", true);
            jsonObject.put("forgot_password", true);
            jsonObject.put("finger_print", false);
            jsonObject.put("face_id", false);
            jsonObject.put("iris", false);
            jsonObject.put("walk_through", false);
            jsonObject.put("qr_scanner", false);

            jsonObject.put("about_us", false);
            jsonObject.put("check_version", true);
            jsonObject.put("nav_bar", false);
            jsonObject.put("multiple_language", true);
            jsonObject.put("open_public", true);
            jsonObject.put("full_screen", true);
            jsonObject.put("signed_in", false);
            jsonObject.put("splash_screen_txt_color", "#FFFFFF");

            jsonObject.put("access_landing", true);
            // The field starts as true, but toJson sets it to false above, so this key is always
            // false.
            jsonObject.put("platform_wallet", platformWallet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //Master
    public JSONArray masterDomains = new JSONArray();

    //Url
    public String apiDomain = "";
    public String webDomain = "";
    public String socketDomain = "";
    public String defaultLocale = "";
    public String csUrl = "";

    /**
     * These defaults differ from what toJson assigns; platformWallet, showLogo, splashScreenVideo
     * and socketEnabled hold them only until toJson first runs.
     */
    public boolean platformWallet = true;

    public boolean showLogo = true;

    public boolean splashScreenVideo = false;

    public boolean socketEnabled = false;
}
