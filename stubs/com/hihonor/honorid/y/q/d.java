// Stand-in for the sign-in SDK's login-check tasks (the account service is not fetched).
package com.hihonor.honorid.y.q;

import android.content.Context;

import com.hihonor.quickengine.AccountSession;
import com.hihonor.quickengine.LoginCallbackWrapper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** The login query at the low login level; answers as {@link b}. */
public class d extends b {
    public d(AccountSession session, Context context, CountDownLatch latch, AtomicBoolean answered,
            LoginCallbackWrapper wrapper) {
        super(session, context, latch, answered, wrapper);
    }
}
