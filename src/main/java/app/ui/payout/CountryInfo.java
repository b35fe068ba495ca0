/*
 * Holds one country's code, name, image, dial prefix and feature switches. fromJson builds it from
 * JSON, and the short constructor builds it from three strings. Strings default to empty and
 * switches to false, so missing keys never leave nulls.
 */
package app.ui.payout;

import org.json.JSONObject;

/**
 * The member's chosen country, as the country dialog and the landing data give it.
 */
public final class CountryInfo {
    public String countryCode = "";
    public String name = "";
    public String image = "";
    public String phonePrefix = "";
    public boolean supportEnabled;
    /** What the country's members may see on their profile. */
    public boolean hasVipLevel, hasLevelInfo, hasMemberInfo, hasRebate;

    public CountryInfo() {
    }

    public CountryInfo(String countryCode, String image, String name) {
        this.countryCode = countryCode;
        this.image = image;
        this.name = name;
    }

    /** supportDefault is used when the country does not say whether customer support is on. */
    public static CountryInfo fromJson(JSONObject json, boolean supportDefault) {
        CountryInfo data = new CountryInfo();
        // With a null object every field keeps its default, and supportEnabled then stays false
        // rather than taking supportDefault.
        if (json != null) {
            data.countryCode = json.optString("code", "");
            data.name = json.optString("name", "");
            data.image = json.optString("img", "");
            data.phonePrefix = json.optString("dial_code", "");
            data.supportEnabled = json.optBoolean("support_enabled", supportDefault);
            // These four switches are false when their key is absent.
            data.hasVipLevel = json.optBoolean("has_vip_level");
            data.hasLevelInfo = json.optBoolean("has_level_info");
            data.hasMemberInfo = json.optBoolean("has_member_info");
            data.hasRebate = json.optBoolean("has_rebate");
        }
        return data;
    }
}
