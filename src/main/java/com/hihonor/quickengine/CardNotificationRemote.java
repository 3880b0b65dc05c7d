/*
 * Supplies a remote manager for a card notification service: it names the remote, builds the
 * intent used to bind to a service in the package held by the inherited platform field, and
 * reports that no bind timeout is wanted. A worker handler thread is started when the instance is
 * built, and one shared instance is created when SingletonHolder is first initialized. When a
 * remote message with code 1 fails, resendMessage posts a 1004 error message with an error bundle
 * to the caller's handler. AreNotificationsEnabledHandler reads either a 1003 result or that 1004
 * error and reports it once to its listener.
 */
package com.hihonor.quickengine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

public final class CardNotificationRemote extends AbsRemoteManager {
    /**
     * Started in the constructor, so its looper is running as soon as the instance exists.
     */
    public final HandlerThread workerThread;

    private CardNotificationRemote() {
        HandlerThread handlerThread = new HandlerThread("CardAudioWorkerThread");
        this.workerThread = handlerThread;
        handlerThread.start();
    }

    /**
     * The argument is ignored; construction goes through the private constructor, which creates
     * and starts the worker thread.
     */
    public CardNotificationRemote(int unused) {
        this();
    }

    @Override // org.brivirel.honorcard.card.remote.AbsRemoteManager
    public String getRemoteName() {
        return "CardNotification";
    }

    @Override // org.brivirel.honorcard.card.remote.AbsRemoteManager
    public Intent getBindIntent() {
        Intent intent = new Intent();
        // Both the target package and the action are built from the inherited platform value; for
        // a value p the action is "p.action.card.POST_NOTIFICATIONS".
        intent.setPackage(this.platform);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setAction(this.platform + ".action.card.POST_NOTIFICATIONS");
        return intent;
    }

    @Override // org.brivirel.honorcard.card.remote.AbsRemoteManager
    public boolean needsBindTimeout() {
        // Tells AbsRemoteManager not to apply a bind timeout to this remote; how the flag is used
        // is decided there.
        return false;
    }

    @Override // org.brivirel.honorcard.card.remote.AbsRemoteManager
    public void resendMessage(int what, Handler handler) {
        IntValueLogger.log("handleExceptionMessage what is ", what, "CardNotification");
        // Only code 1 gets a reply; any other code is logged and nothing is sent to the handler.
        if (1 == what) {
            // Report the failed remote call to the handler as an error result.
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("key_error_code", 200);
            bundle.putString("key_error_message", "send remote message failed");
            message.setData(bundle);
            // 1004 is the error code AreNotificationsEnabledHandler handles, and it reads
            // key_error_code (200) and key_error_message from this bundle.
            message.what = 1004;
            handler.sendMessage(message);
        }
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which the JVM does
     * once and under its own lock.
     */
    public static final class SingletonHolder {
        public static final CardNotificationRemote INSTANCE = new CardNotificationRemote(0);

        private SingletonHolder() {
        }
    }

    public interface AreNotificationsEnabledListener {
        /**
         * isOpened carries the enabled result and isTimeLater24 a second flag, both read from the
         * 1003 bundle.
         */
        void onResult(boolean isOpened, boolean isTimeLater24);
    }

    @NBSInstrumented
    public static final class AreNotificationsEnabledHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        private AreNotificationsEnabledListener areNotificationsEnabledListener;

        /**
         * The looper decides which thread handleMessage, and so the listener callback, runs on.
         */
        public AreNotificationsEnabledHandler(Looper looper, AreNotificationsEnabledListener areNotificationsEnabledListener) {
            super(looper);
            this.areNotificationsEnabledListener = areNotificationsEnabledListener;
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            NBSRunnableInstrumentation.preRunMethod(this);
            int what = message.what;
            if (what == 1003) {
                Bundle data = message.getData();
                boolean isOpened = data.getBoolean("key_are_notifications_enabled_result");
                boolean isTimeLater24 = data.getBoolean("key_are_notifications_time_later24_result");
                BooleanLogger.log("AreNotificationsEnabledHandler::handleMessage: isOpened=", isOpened, "CardNotification");
                AreNotificationsEnabledListener areNotificationsEnabledListener = this.areNotificationsEnabledListener;
                // The listener is cleared after its first call, so any later 1003 or 1004 message
                // is only logged.
                if (areNotificationsEnabledListener != null) {
                    areNotificationsEnabledListener.onResult(isOpened, isTimeLater24);
                    this.areNotificationsEnabledListener = null;
                }
            } else if (what == 1004) {
                Bundle errorData = message.getData();
                Logger2.e("CardNotification", "AreNotificationsEnabledHandler::handleMessage: errorCode=" + errorData.getInt("key_error_code") + ", errorMessage=" + errorData.getString("key_error_message"));
                AreNotificationsEnabledListener listener = this.areNotificationsEnabledListener;
                if (listener != null) {
                    // On error, fall back to treating notifications as enabled.
                    listener.onResult(true, false);
                    this.areNotificationsEnabledListener = null;
                }
            }
            // Paired with preRunMethod; no branch returns early, so every message reaches this
            // call, including message codes other than 1003 and 1004.
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
