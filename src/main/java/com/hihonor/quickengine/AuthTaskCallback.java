/*
 * Adapts an AuthTask to AuthUi.Callback: start() passes the wrapped task to the static AuthTask.a
 * routine, and stop() does nothing.
 */
package com.hihonor.quickengine;

import com.alipay.sdk.app.AuthTask;

public final class AuthTaskCallback implements AuthUi.Callback {
    public final AuthTask authTask;

    public AuthTaskCallback(AuthTask authTask) {
        this.authTask = authTask;
    }

    @Override
    public final void start() {
        AuthTask.a(this.authTask);
    }

    @Override
    public final void stop() {
    }
}
