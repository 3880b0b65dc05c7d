package com.hihonor.quickengine;

public final class LoginCheckCallback implements LoginCallback {
    public final org.brivirel.features.service.account.AccountServiceClient.IsLoginListener loginListener;

    public LoginCheckCallback(org.brivirel.features.service.account.AccountServiceClient.IsLoginListener account) {
        this.loginListener = account;
    }

    /**
     * Only the login state is passed on; the level i is just logged, and both outcomes log at
     * error level.
     */
    @Override
    public final void onLoginChecked(int i, boolean z) {
        if (z) {
            Logger2.e("HonorAccount", "isLogin::isLoginWithWhiteList result: account is login ,loginLevel is " + i);
            this.loginListener.onResult(true);
            return;
        }
        Logger2.e("HonorAccount", "isLogin::isLoginWithWhiteList result: account isn't login ,loginLevel is " + i);
        this.loginListener.onResult(false);
    }
}
