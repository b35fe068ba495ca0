/*
 * Holds the phone number with the entered code, plus the locale and purpose. The four strings are
 * final and set once, in constructor order.
 */
package com.ixvevel.app.API.OTP;

/**
 * Body of the OTP verify calls. purpose is "register", "forgot_password" or the verify dialog's.
 */
public final class VerifyOTP {
    public final String phone_number;
    public final String otp;
    public final String locale;
    public final String purpose;

    public VerifyOTP(String phoneNumber, String otp, String locale, String purpose) {
        this.phone_number = phoneNumber;
        this.otp = otp;
        this.locale = locale;
        this.purpose = purpose;
    }
}
