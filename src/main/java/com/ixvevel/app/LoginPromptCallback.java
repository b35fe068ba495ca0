/*
 * Only carries the MainActivity that the login-required dialog calls back into; it has no
 * behaviour of its own.
 */
package com.ixvevel.app;

/**
 * Given to the login-required dialog that MainActivity shows for lucky6: its login button reaches
 * the lobby through host to open the login dialog, and fetches the promo url once logged in.
 */
public final class LoginPromptCallback {
    public final MainActivity host;

    public LoginPromptCallback(MainActivity host) {
        this.host = host;
    }
}
