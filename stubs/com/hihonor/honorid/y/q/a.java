// Stand-in for the sign-in SDK's login-check tasks (the account service is not fetched).
package com.hihonor.honorid.y.q;

import android.content.Context;

import com.hihonor.quickengine.AccountSession;
import com.hihonor.quickengine.LoginCallbackWrapper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Watches a login query: when it has not answered within the timeout (in seconds), the check
 * ends as not signed in with code -1. Whichever of the pair answers first sets the flag; the
 * other one then stays silent.
 */
public class a implements Runnable {
    private final CountDownLatch latch;
    private final int timeoutSeconds;
    private final AtomicBoolean answered;
    private final LoginCallbackWrapper wrapper;

    public a(AccountSession session, CountDownLatch latch, int timeoutSeconds, AtomicBoolean answered,
            LoginCallbackWrapper wrapper, Context context) {
        this.latch = latch;
        this.timeoutSeconds = timeoutSeconds;
        this.answered = answered;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        boolean done;
        try {
            done = latch.await(timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            done = false;
        }
        if (!done && answered.compareAndSet(false, true)) {
            wrapper.onResult(-1, false);
        }
    }
}
