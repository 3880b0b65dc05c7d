package com.hihonor.quickengine;

/**
 * Receives the result of a login check: the login level (or an error code below 0) and whether
 * an account is signed in.
 */
public interface LoginCallback {
    void onLoginChecked(int code, boolean loggedIn);
}
