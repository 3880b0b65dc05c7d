/*
 * Sends Android Message objects to a remote service through a Messenger, binding to that service
 * on first use. When no messenger exists yet, sendMessage wraps its own arguments in a Runnable
 * that calls it again. On the main thread it queues that Runnable and starts binding; on other
 * threads it posts the Runnable to the main handler so the retry happens there. onServiceConnected
 * stores the messenger and replays the queue, and onServiceDisconnected clears it so the next send
 * binds again. Subclasses supply the bind intent and the log tag.
 */
package org.brivirel.runtime.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.hihonor.quickengine.BooleanLogger;
import com.hihonor.quickengine.FeatureSwitch;
import com.hihonor.quickengine.IntValueLogger;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MessageCallback;

import java.util.ArrayList;
import java.util.Optional;

public abstract class RemoteServiceClient {
    /**
     * bindStatus goes from BIND_IDLE to BIND_ING when a bind starts, to BIND_OK on connect, and
     * back to BIND_IDLE on disconnect or when the bind is refused.
     */
    private static final int BIND_IDLE = 0;
    private static final int BIND_ING = 1;
    private static final int BIND_OK = 2;
    /**
     * Touched only on the main thread: sendMessage adds to it only there, and the Android service
     * connection callbacks that drain it run there, so the plain ArrayList takes no lock.
     */
    public final ArrayList<Runnable> pendingTasks;
    public final String platform;
    public int bindStatus = BIND_IDLE;
    public final ServiceConnection serviceConnection;
    /**
     * Volatile because sendMessage reads it from any calling thread while the connection callbacks
     * write it.
     */
    public volatile Messenger messenger;
    public final Context appContext;
    public final Handler mainHandler;

    public RemoteServiceClient() {
        this.appContext = org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext();
        this.platform = FeatureSwitch.Holder.INSTANCE.getPlatform();

        Logger3.info(getTag(), "RemotePkgTokenInterceptorManager() | platform: " + platform);
        pendingTasks = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());

        serviceConnection =
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        Logger3.info(getTag(), "onServiceConnected");
                        bindStatus = BIND_OK;
                        messenger = new Messenger(service);
                        // Replays messages queued while binding, now that messenger is set.
                        // Replays carry the caller's failure callback, so a failed replay reports it.
                        for (Runnable task : pendingTasks) {
                            task.run();
                        }
                        // Cleared after the loop, not inside it; each replay finds the messenger
                        // set and sends directly, so no task is added back during iteration.
                        pendingTasks.clear();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        Logger3.info(getTag(), "onServiceDisconnected");
                        messenger = null;
                        bindStatus = BIND_IDLE;
                    }
                };
    }

    public final void sendMessage(
            final int what, final Bundle bundle, final Messenger replyTo, final MessageCallback failureCallback) {
        Logger3.info(getTag(), "sendMessage(" + what + ", " + bundle + ", " + replyTo + ")");

        Messenger messenger = this.messenger;
        if (messenger == null) {
            // Not connected yet: queue the message and bind on the main thread.
            Runnable task =
                    new Runnable() {
                        @Override
                        public void run() {
                            sendMessage(what, bundle, replyTo, failureCallback);
                        }
                    };
            // Example: a worker thread sends while unbound; the posted task reruns sendMessage on
            // the main thread, finds the messenger still null, and this time queues itself and
            // binds.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                pendingTasks.add(task);
                bindService();
            } else {
                this.mainHandler.post(task);
            }
            return;
        }

        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = bundle;
        msg.replyTo = replyTo;
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            Logger3.error(getTag(), "sendMessage fail! ");
            Logger3.errorDetail(getTag(), "sendMessage fail! " + e.toString());

            // The callback may be null and is called only when send throws.
            Optional.ofNullable(failureCallback).ifPresent(callback -> callback.onFailed());
        }
    }

    private void bindService() {
        IntValueLogger.log(new StringBuilder("bindService mBindStatus is "), this.bindStatus, getTag());
        // Calls made while a bind is pending or already connected do nothing here, so several
        // queued sends start a single bind.
        if (bindStatus == BIND_IDLE) {
            bindStatus = BIND_ING;
            Intent intent = getServiceIntent();
            boolean isBind =
                    appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            BooleanLogger.log("bindService isBind is ", isBind, getTag());
            if (!isBind) {
                // Resetting lets the next send try to bind again; tasks already queued stay in the
                // list until a connection arrives.
                bindStatus = BIND_IDLE;
            }
        }
    }

    public abstract Intent getServiceIntent();

    public abstract String getTag();
}
