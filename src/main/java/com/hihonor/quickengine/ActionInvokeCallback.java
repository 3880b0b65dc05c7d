/*
 * Receives a JavaScript call from the V8 runtime carrying an integer key and a string, finds or
 * creates the PageActionHolder for that key, and queues an action built from both on the work
 * executor. A null or empty argument array does nothing.
 */
package com.hihonor.quickengine;

import android.util.SparseArray;

import com.eclipsesource.v8.JavaVoidCallback;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

public final class ActionInvokeCallback implements JavaVoidCallback {
    public final org.brivirel.render.jsruntime.b runtime;

    public ActionInvokeCallback(org.brivirel.render.jsruntime.b runtime) {
        this.runtime = runtime;
    }

    @Override
    public final void invoke(V8Object v8Object, V8Array v8Array) {
        if (v8Array != null) {
            int i = 0;
            if (v8Array.length() != 0) {
                // Argument 0 is read through toString and parsed, so a non-numeric value throws
                // NumberFormatException before anything is queued.
                int parseInt = Integer.parseInt(v8Array.get(i).toString());
                String string = v8Array.getString(1);
                // Both values are copied out first; the array is not read again after this
                // release.
                JsonArgParser.release(v8Array);
                org.brivirel.render.action.c manager = this.runtime.b;
                SparseArray<PageActionHolder> holders = manager.d;
                PageActionHolder holder = holders.get(parseInt);
                // One holder per key: the first call for a key creates and stores it, and later
                // calls reuse it.
                if (holder == null) {
                    holder = new PageActionHolder(parseInt);
                    holders.put(parseInt, holder);
                }
                // Chains the new action after the previously queued one and runs it on the executor
                org.brivirel.render.action.c.a action = manager.e = manager.new a(parseInt, string, holder, manager.e);
                AppExecutors.Work.executor.execute(action);
            }
        }
    }
}
