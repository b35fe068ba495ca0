/*
 * Same shape as the public request: phone, locale and purpose are set once, with phoneNumber
 * stored under the snake-case name phone_number.
 */
package com.ixvevel.app.API.OTP;

/**
 * Body of POST /api/otp/user/request: sends an OTP to the logged-in member's phone.
 */
public final class RequestOTPUser {
    public final String phone_number;
    public final String locale;
    public final String purpose;

    public RequestOTPUser(String phoneNumber, String locale, String purpose) {
        this.phone_number = phoneNumber;
        this.locale = locale;
        this.purpose = purpose;
    }
}
