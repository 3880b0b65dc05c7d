// Stand-in for the sign-in SDK's login-check tasks (the account service is not fetched).
package com.hihonor.honorid.y.q;

import android.content.Context;

import com.hihonor.quickengine.AccountSession;
import com.hihonor.quickengine.LoginCallbackWrapper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** The watcher of a login query at the low login level; works as {@link a}. */
public class c extends a {
    public c(AccountSession session, CountDownLatch latch, int timeoutSeconds, AtomicBoolean answered,
            LoginCallbackWrapper wrapper, Context context) {
        super(session, latch, timeoutSeconds, answered, wrapper, context);
    }
}
