package app.ui.payout;

import org.json.JSONObject;

/**
 * The member's chosen country, as the country dialog and the landing data give it.
 */
public final class DialogData {
    public String countryCode = "";
    public String name = "";
    public String image = "";
    public boolean supportEnabled;

    /** supportDefault is used when the country does not say whether customer support is on. */
    public static DialogData fromJson(JSONObject json, boolean supportDefault) {
        DialogData data = new DialogData();
        if (json != null) {
            data.countryCode = json.optString("country_code", "");
            data.name = json.optString("name", "");
            data.image = json.optString("image", "");
            data.supportEnabled = json.optBoolean("support_enabled", supportDefault);
        }
        return data;
    }
}
