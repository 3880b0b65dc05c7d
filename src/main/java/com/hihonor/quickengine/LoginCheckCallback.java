package com.hihonor.quickengine;

public final class LoginCheckCallback implements LoginCallback {
    public final org.brivirel.features.service.account.AccountServiceClient.IsLoginListener loginListener;

    public LoginCheckCallback(org.brivirel.features.service.account.AccountServiceClient.IsLoginListener account) {
        this.loginListener = account;
    }

    /**
     * Only the login state is passed on; loginLevel is just logged, and both outcomes log at
     * error level.
     */
    @Override
    public final void onLoginChecked(int loginLevel, boolean isLogin) {
        if (isLogin) {
            Logger2.e("HonorAccount", "isLogin::isLoginWithWhiteList result: account is login ,loginLevel is " + loginLevel);
            this.loginListener.onResult(true);
            return;
        }
        Logger2.e("HonorAccount", "isLogin::isLoginWithWhiteList result: account isn't login ,loginLevel is " + loginLevel);
        this.loginListener.onResult(false);
    }
}
