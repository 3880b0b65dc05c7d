package com.hihonor.quickengine;

/**
 * A login state as the account app answers it: the login level (or an error code below 0) and
 * whether an account is signed in.
 */
public final class LoginStatus {
    public final int code;
    public final boolean loggedIn;

    public LoginStatus(int code, boolean loggedIn) {
        this.code = code;
        this.loggedIn = loggedIn;
    }
}
