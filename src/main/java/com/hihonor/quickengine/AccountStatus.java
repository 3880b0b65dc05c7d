package com.hihonor.quickengine;

/**
 * Whether the signed-in account is one that may not receive intelligent recommendation (the
 * double-list OAID is then refused with 7004). Sign-in is a stand-in that never signs an account
 * in, so the flag stays false until an account side sets it.
 */
public final class AccountStatus {
    public static volatile boolean forbidden = false;

    private AccountStatus() {
    }
}
