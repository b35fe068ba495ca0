/*
 * Five final strings set once. The constructor takes camel-case arguments and stores them under
 * snake-case names, so passwordConfirmation becomes password_confirmation and verificationCode
 * becomes verification_code.
 */
package com.ixvevel.app.API.Login;

/**
 * Body of POST /api/pd/ft: the new password for a user whose phone was verified by OTP.
 */
public final class ForgotPassword {
    public final String username;
    public final String password;
    public final String password_confirmation;
    public final String locale;
    public final String verification_code;

    public ForgotPassword(String username, String password, String passwordConfirmation, String locale, String verificationCode) {
        this.username = username;
        this.password = password;
        this.password_confirmation = passwordConfirmation;
        this.locale = locale;
        this.verification_code = verificationCode;
    }
}
