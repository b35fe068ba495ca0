/*
 * Collects every value of a registration in final fields named like the body's keys. They are set
 * only through the two constructors, one with a referral code and one without.
 */
package com.ixvevel.app.API.Register;

/**
 * Body of POST /api/rr. referral_code stays null (and Gson leaves it out) when none was entered.
 */
public final class RegisterModel {
    public final String register_type;
    public final String platform;
    public final String username;
    public final String phone_number;
    public final String password;
    public final String password_confirmation;
    /** The code of the country chosen in the lobby. */
    public final String country_code;
    public final String referral_code;
    public final String s2;
    public final String locale;
    public final String campaign;

    public RegisterModel(String registerType, String platform, String username, String phoneNumber, String password,
                         String passwordConfirmation, String countryCode, String s2, String locale, String campaign) {
        // Passes null in the referral slot, so both constructors share one assignment path. The
        // two argument lists differ only by that slot, so positional strings must line up exactly.
        this(registerType, platform, username, phoneNumber, password, passwordConfirmation, countryCode, null, s2, locale, campaign);
    }

    public RegisterModel(String registerType, String platform, String username, String phoneNumber, String password,
                         String passwordConfirmation, String countryCode, String referralCode, String s2, String locale, String campaign) {
        this.register_type = registerType;
        this.platform = platform;
        this.username = username;
        this.phone_number = phoneNumber;
        this.password = password;
        this.password_confirmation = passwordConfirmation;
        this.country_code = countryCode;
        this.referral_code = referralCode;
        this.s2 = s2;
        this.locale = locale;
        this.campaign = campaign;
    }
}
