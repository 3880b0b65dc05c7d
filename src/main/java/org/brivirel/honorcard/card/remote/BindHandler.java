/*
 * Main-looper handler for AbsRemoteManager's timed events. Message 1 is a bind timeout: it resets
 * the status and tries to bind again with the attempt count carried in obj. Message 2 is the idle
 * unbind scheduled after each send; it releases the service only when the link is bound. Each
 * dispatch is wrapped by the NBS pre- and post-run calls.
 */
package org.brivirel.honorcard.card.remote;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.AdLogDebug;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.StringLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class BindHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    final AbsRemoteManager manager;

    public BindHandler(AbsRemoteManager manager, Looper looper) {
        super(looper);
        this.nbsHandler = new NBSRunnableInspect();
        this.manager = manager;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        AbsRemoteManager manager = this.manager;
        StringLogUtils.logErrorWithCode("handleMessage what is ", msg.what, manager.getLogTag());
        int what = msg.what;
        switch (what) {
            case 1:
                // bindService acts only at status 0, so the stalled attempt, still at 1, must be
                // reset first or the retry would be skipped.
                manager.bindStatus = 0;
                Object obj = msg.obj;
                int bindCount = (Integer) obj;
                manager.bindService(manager.serviceConnection, bindCount);
                break;
            case 2:
                String loggerTag = manager.getLogTag();
                AdLogDebug.d(new StringBuilder("unbindService mBindStatus is "), manager.bindStatus, loggerTag);
                // Unbinds only a connected link; at status 0 or 1 the event does nothing.
                if (manager.bindStatus == 2) {
                    try {
                        manager.context.unbindService(manager.serviceConnection);
                    } catch (Exception e) {
                        Logger3.error("AbsRemoteManager", "Fail to unbind service when unbindService", e);
                    }
                    // Status and messenger are reset even when unbinding throws, so the next
                    // sendRequest queues and binds again.
                    manager.bindStatus = 0;
                    manager.messenger = null;
                }
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
