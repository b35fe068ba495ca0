/*
 * Builds a country for the phone forms from a JSON object, either one that is passed in or the
 * stored country text. A default code fills in when the object has none.
 */
package app.ui.rebate;

import org.json.JSONObject;

/**
 * A country as the register and password-recovery dialogs use it: its code, dial code and whether
 * the phone must be confirmed by OTP. Read from the country object PreferenceStore keeps.
 */
public final class PhoneCountry {
    public String code = "";
    public String name = "";
    /** The dial code's digits, without "+": the register call drops the "+" shown before them. */
    public String dialCode = "";
    public boolean otpRequired;

    public static PhoneCountry fromJson(JSONObject json, String defaultCode) {
        PhoneCountry country = new PhoneCountry();
        country.code = defaultCode == null ? "" : defaultCode;
        if (json != null) {
            // The code stays the default when the key is missing, and a null default becomes
            // empty.
            country.code = json.optString("code", country.code);
            country.name = json.optString("name", "");
            // Every plus sign is removed, so "+12" becomes "12".
            country.dialCode = json.optString("dial_code", "").replace("+", "");
            country.otpRequired = json.optBoolean("otp_required", false);
        }
        return country;
    }

    /** The stored country, or an empty one with defaultCode when none is stored. */
    public static PhoneCountry stored(android.content.Context context, String defaultCode) {
        try {
            return fromJson(new JSONObject(com.ixvevel.app.PreferenceStore.getInstance().getCountryObject(context)), defaultCode);
        } catch (Exception e) {
            return fromJson(null, defaultCode);
        }
    }
}
