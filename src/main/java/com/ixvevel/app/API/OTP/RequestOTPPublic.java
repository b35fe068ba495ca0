/*
 * Three final strings set once. The camel-case phoneNumber argument is stored as phone_number,
 * matching the snake-case key of the body.
 */
package com.ixvevel.app.API.OTP;

/**
 * Body of POST /api/otp/public/request: sends an OTP to a phone number before login.
 */
public final class RequestOTPPublic {
    public final String phone_number;
    public final String locale;
    public final String purpose;

    public RequestOTPPublic(String phoneNumber, String locale, String purpose) {
        this.phone_number = phoneNumber;
        this.locale = locale;
        this.purpose = purpose;
    }
}
