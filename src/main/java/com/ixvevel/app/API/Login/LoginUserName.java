/*
 * Holds the login type together with the credentials. All three are final and set in one
 * constructor, in argument order.
 */
package com.ixvevel.app.API.Login;

/**
 * Body of POST /api/lin. Gson writes the fields in this order.
 */
public final class LoginUserName {
    public final String type;
    public final String username;
    public final String password;

    public LoginUserName(String type, String username, String password) {
        this.type = type;
        this.username = username;
        this.password = password;
    }
}
