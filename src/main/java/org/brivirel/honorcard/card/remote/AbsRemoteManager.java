/*
 * Client side of a Messenger link to a remote service, shared with BindConnection and BindHandler.
 * sendRequest sends at once when a messenger is held. Otherwise, on the main thread, it queues a
 * PendingMessage and starts a bind; off the main thread, it posts the send task to the main
 * handler. BindConnection stores the messenger and drains the queue once connected. BindHandler
 * retries a bind after a 1.5 s timeout and unbinds after an idle delay that each send pushes back.
 * bindStatus, messenger and pendingMessages are the state these three classes share. Subclasses
 * give the name, the bind intent and what resendMessage does with a request that could not be
 * delivered.
 */
package org.brivirel.honorcard.card.remote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.hihonor.quickengine.HostInfo;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils3;
import com.hihonor.quickengine.PendingMessage;
import com.hihonor.quickengine.SendMessageTask;

import java.util.ArrayList;
import java.util.Iterator;

import org.brivirel.card.support.GlobalConnectivityManager;

public abstract class AbsRemoteManager {
    /**
     * Also written by BindConnection and BindHandler.
     */
    public int bindStatus = 0; //0-未绑定 1-准备绑定 2-已绑定

    public volatile Messenger messenger;
    public final Context context;
    /**
     * Added to only on the main thread and emptied by flushPending.
     */
    public final ArrayList pendingMessages;
    public final String platform;
    public final BindHandler handler;
    public final BindConnection serviceConnection;

    public AbsRemoteManager() {
        this.context = org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext();
        this.platform = HostInfo.Holder.INSTANCE.getPlatform();
        Logger3.debug(getLogTag(), "AbsRemoteManager() | platform: " + platform);
        this.pendingMessages = new ArrayList<PendingMessage>();
        // The handler runs on the main looper, so bind timeouts, idle unbinds and posted send
        // tasks all run on the main thread.
        this.handler = new BindHandler(this, Looper.getMainLooper());
        this.serviceConnection = new BindConnection(this);
    }

    public final String getLogTag() {
        return "AbsRemoteManager." + getRemoteName();
    }

    public abstract String getRemoteName();

    public abstract Intent getBindIntent();

    /**
     * Default idle time of 60 s before the bound service is released; subclasses may override.
     */
    public long getUnbindDelay() {
        return 60000L;

    }

    public abstract void resendMessage(int what, Handler resultHandler);

    @SuppressLint("WrongConstant")
    public final void bindService(BindConnection conn, int bindCount) {
        //处于未解绑状态
       Logger3.debug(getLogTag(), "bindService mBindStatus is " + bindStatus + ",retryCount is " + bindCount);
        // Acts only from status 0. While a bind is pending or done, further calls just leave
        // requests queued.
        if (bindStatus == 0) {
            bindStatus = 1;
            Intent intent = getBindIntent();

            boolean isBind = context.bindService(intent, conn, Context.BIND_NOT_FOREGROUND | Context.BIND_AUTO_CREATE);
            Logger3.debug(getLogTag(), MiscUtils3.appendBoolean("bindService isBind is ", isBind, ",action is ").append(intent.getAction()).toString());

            // sendRequest starts with 1, and each timeout passes the count on plus one, so counts
            // 1 to 5 arm a timer. At count 6 the bind is still attempted, but status is reset and
            // every queued request goes to resendMessage instead.
            if (bindCount <= 5) {
                int count = bindCount + 1;
                startBindTimeout(count);
            } else {
                bindStatus = 0;
                flushPending(true);
            }
        }
    }

    private void startBindTimeout(int bindCount) {
        // The timer is armed only when needsBindTimeout() returns false, as the Javadoc below
        // reads it.
        if (!needsBindTimeout()) {
            Logger3.debug(getLogTag(), "startBindTimeout count is " + bindCount);
            // remove possible previous timeout event
            removeBindTimeout();

            Integer msgTag = bindCount;
            Handler mHandler = handler;
            // obj carries the next attempt count, which BindHandler reads back as an Integer for
            // what 1.
            Message bindDelayMessage = Message.obtain(mHandler, 1, msgTag);
            mHandler.sendMessageDelayed(bindDelayMessage, 1500L);
        }
    }

    /**
     * As the two checks above and below read it: false arms the bind retry timer (a bind that gets
     * no connection is tried again and at last given up, see bindService); true binds once.
     */
    public boolean needsBindTimeout() {
        return !(this instanceof GlobalConnectivityManager);
    }

    public final void removeBindTimeout() {
        if (needsBindTimeout()) {
            return;
        }
        Logger3.debug(getLogTag(), "removeBindTimeout");
        // Removes only the retry timer (what 1); a pending idle unbind (what 2) stays.
        handler.removeMessages(1);
    }

    /**
     * With isRetry true (bind attempts exhausted), each entry is handed to resendMessage with its
     * code and handler. With false (just connected), the send task stored by sendRequest is run.
     */
    public final void flushPending(boolean isRetry) {
        ArrayList pool = pendingMessages;
        Iterator pendingMessages = pool.iterator();

        while (pendingMessages.hasNext()) {
            PendingMessage mae = (PendingMessage) pendingMessages.next();
            if (isRetry) {
                resendMessage(mae.what, mae.handler);
            } else {
                mae.runnable.run();
            }
        }

        // Cleared after the loop in both cases, so each queued request is handled once.
        pool.clear();
    }

    public final void sendRequest(int message, Bundle data, Messenger replyTo, Handler resultHandler) {
        Logger3.debug(getLogTag(), "sendMessage " + message);
        Logger3.verbose(getLogTag(), "sendMessage(" + message + ", " + data + ")");
        // The volatile field is read once so that the null check and the send use the same
        // messenger, even if an unbind clears the field meanwhile.
        Messenger messenger = this.messenger;
        if (messenger == null) {
            SendMessageTask sendMsgRunnable = new SendMessageTask(this, message, data, replyTo, resultHandler);
            // The queue and bind state are only touched on the main thread. Other threads post the
            // send task to the main handler instead.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                pendingMessages.add(new PendingMessage(message, resultHandler, sendMsgRunnable));
                bindService(serviceConnection, 1);
            } else {
                handler.post(sendMsgRunnable);
            }
        } else {
            Message msg = Message.obtain();
            msg.what = message;
            msg.obj = data;
            msg.replyTo = replyTo;

            try {
                messenger.send(msg);
            } catch (RemoteException e) {
                Logger3.warn(getLogTag(), "sendMessage fail, e is " + e.getMessage());
                // A failed send is handed to the subclass along with the caller's handler.
                resendMessage(message, resultHandler);
            }

            // Postpone the delayed unbind after each dispatch
            Logger3.debug(getLogTag(), "scheduleUnbind isUnbind is true");
            Handler mHandler = handler;
            mHandler.removeMessages(2);
            // Only sends made through a live messenger push the unbind back. With the default
            // delay, sends at 0 s and 30 s lead to an unbind at 90 s.
            mHandler.sendEmptyMessageDelayed(2, getUnbindDelay());
        }
    }
}
