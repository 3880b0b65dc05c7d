// Stand-in for the account sign-in SDK (not fetched): the base of its account tasks, as the app's tasks extend it.
package com.hihonor.cloudservice.honorid.api;

import android.content.Context;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.quickengine.ResultItem;
import com.hihonor.quickengine.ScanResultListener;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One request to the account service. a() runs it; b() marks it finished so that a late timeout
 * is dropped; the outcome goes to the listener once, as accounts or as an error.
 */
public abstract class a {
    protected final Context c;
    /** Set once the task has finished or timed out. */
    protected final AtomicBoolean b = new AtomicBoolean(false);
    private final ScanResultListener listener;

    public a(Context context, ScanResultListener listener) {
        this.c = context;
        this.listener = listener;
    }

    /** Runs the request. */
    public abstract void a();

    /** Marks the task finished. */
    public void b() {
        b.set(true);
    }

    /** The request timed out: the error goes to the listener. */
    public void b(ErrorStatus errorStatus) {
        b.set(true);
        a(errorStatus);
    }

    /** Hands an error to the listener. */
    public void a(ErrorStatus errorStatus) {
        if (listener != null) {
            listener.onError2(errorStatus);
        }
    }

    /** Hands the accounts to the listener; index names the one in use. */
    public void a(ResultItem[] results, int index) {
        if (listener != null) {
            listener.onResults(results, index);
        }
    }
}
