package org.brivirel.runtime;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;

/**
 * A bound service that takes requests as Messages. With the caller check on, only callers of this
 * program's own signature are accepted; the others are handed to onInvokeRejected. Requests are
 * handled on one background thread, since they read databases and the device's ids.
 */
public abstract class RemoteInvokeService extends Service {
    private static final HandlerThread WORKER = startWorker();
    private final boolean checkCaller;
    private final Messenger messenger = new Messenger(new Handler(WORKER.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (isCallerAllowed(msg.sendingUid)) {
                onInvokeAccepted(msg);
            } else {
                onInvokeRejected(msg);
            }
        }
    });

    private static HandlerThread startWorker() {
        HandlerThread thread = new HandlerThread("RemoteInvokeService");
        thread.start();
        return thread;
    }

    protected RemoteInvokeService(boolean checkCaller) {
        this.checkCaller = checkCaller;
    }

    private boolean isCallerAllowed(int uid) {
        if (!checkCaller || uid == Process.myUid()) {
            return true;
        }
        return uid >= 0 && getPackageManager().checkSignatures(Process.myUid(), uid) == PackageManager.SIGNATURE_MATCH;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    public abstract void onInvokeAccepted(Message msg);

    public abstract void onInvokeRejected(Message msg);
}
