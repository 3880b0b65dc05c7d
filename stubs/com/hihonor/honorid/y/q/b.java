// Stand-in for the sign-in SDK's login-check tasks (the account service is not fetched).
package com.hihonor.honorid.y.q;

import android.content.Context;

import com.hihonor.quickengine.AccountSession;
import com.hihonor.quickengine.LoginCallbackWrapper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Asks whether an account is signed in. Without the account service the only account is the one
 * the session kept from the last sign-in: signed in (code 1) when there is one, else not (code 0).
 * Answers unless the watcher timed out first, then releases the watcher.
 */
public class b implements Runnable {
    private final AccountSession session;
    private final CountDownLatch latch;
    private final AtomicBoolean answered;
    private final LoginCallbackWrapper wrapper;

    public b(AccountSession session, Context context, CountDownLatch latch, AtomicBoolean answered,
            LoginCallbackWrapper wrapper) {
        this.session = session;
        this.latch = latch;
        this.answered = answered;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        boolean loggedIn = session != null && session.getAccount() != null;
        if (answered.compareAndSet(false, true)) {
            wrapper.onResult(loggedIn ? 1 : 0, loggedIn);
        }
        latch.countDown();
    }
}
