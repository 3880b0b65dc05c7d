package com.hihonor.quickengine;

import com.hihonor.honorid.core.data.HonorAccount;

/**
 * One signed-in account that a sign-in or authorization request hands back, with the
 * authorization code that came with it (null when the request asked for none).
 */
public final class ResultItem {
    private final HonorAccount account;
    private final String authorizationCode;

    public ResultItem(HonorAccount account, String authorizationCode) {
        this.account = account;
        this.authorizationCode = authorizationCode;
    }

    public HonorAccount getAccount() {
        return account;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
