// Stand-in for the sign-in SDK's reader of the account app's published login state (the account
// service is not fetched): no account app publishes a state here, so there is none and callers
// ask the account provider instead.
package com.hihonor.quickengine;

import android.content.Context;

public final class AccountLoginStateReader {
    private static final AccountLoginStateReader INSTANCE = new AccountLoginStateReader();

    private AccountLoginStateReader() {
    }

    public static AccountLoginStateReader getInstance() {
        return INSTANCE;
    }

    /** The login state the account app published; null when there is none. */
    public LoginStatus getLoginStatus(Context context) {
        return null;
    }
}
