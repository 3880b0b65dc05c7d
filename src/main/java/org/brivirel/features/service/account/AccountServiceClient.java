/*
 * Keeps one connection to an account service in the package named by FeatureSwitch, found by the
 * action "<package>.action.ACCOUNT", and sends it Message objects through the Messenger it gets on
 * connection. A send made before the connection exists becomes a task that repeats the same
 * sendMessage call. On the main thread that task is queued and a bind is started; from any other
 * thread it is first posted to the main thread. When the service connects, the queued tasks replay
 * and now find a Messenger. The nested Handler classes decode incoming messages by their what
 * value into listener calls, using the codes and Bundle keys that the Messenger listener classes
 * send.
 */
package org.brivirel.features.service.account;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.hihonor.quickengine.AdLogDebug;
import com.hihonor.quickengine.FeatureSwitch;
import com.hihonor.quickengine.FlagLogger;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.StringLogUtils;

import org.brivirel.runtime.Runtime;

import java.util.ArrayList;
import java.util.Iterator;

public final class AccountServiceClient {

    /**
     * 0 means unbound, 1 binding and 2 bound. It is read and written only on the main thread: by
     * the main-thread branch of sendMessage and by the ServiceConnection callbacks, which Android
     * delivers on the main thread.
     */
    public int bindStatus;
    /**
     * Non-null only while connected. It is volatile, so a send from another thread sees the value
     * set on the main thread, and sendMessage copies it to a local once so that its null check and
     * its send use the same instance.
     */
    public volatile Messenger boundMessenger;
    public final HandlerThread workerThread;
    /**
     * Retry tasks that are waiting for a connection. It is a plain ArrayList because it is only
     * touched on the main thread, so the adds and the replay in onServiceConnected cannot overlap.
     */
    public final ArrayList pendingTasks;
    public final ServiceConnection connection;
    public final Context context;
    public final String packageName;
    public final Handler mainHandler;

    /**
     * The int argument is ignored; InstanceHolder calls this constructor to reach the private one.
     */
    public AccountServiceClient(int unused) {
        this();
    }

    private AccountServiceClient() {
        bindStatus = 0; // BIND_STATUS_UNBIND
        Context c = Runtime.Holder.INSTANCE.getContext();
        context = c;
        packageName = FeatureSwitch.FeatureSwitchHolder.INSTANCE.getPackageName();
        mainHandler =  new Handler(Looper.getMainLooper());
        pendingTasks = new ArrayList();

        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logger3.info("CardAccount", "onServiceConnected: enter");
                Logger3.debug("CardAccount", "onServiceConnected: name=" + name);
                // The status and Messenger are set before the replay, so the sendMessage call in
                // each queued task takes the send branch instead of queuing itself again.
                bindStatus = 2; // BIND_STATUS_BOUND
                boundMessenger = new Messenger(service);
                Iterator iter = pendingTasks.iterator();
                while (iter.hasNext()) {
                    Runnable runnable = (Runnable) iter.next();
                    runnable.run();
                }
                // The list can be cleared after the loop because the replayed sends no longer add
                // to it; an add during the iteration would make the iterator throw.
                pendingTasks.clear();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger3.info("CardAccount", "onServiceDisconnected: enter");
                Logger3.debug("CardAccount", "onServiceDisconnected: name=" + name);
                // Resetting to 0 makes the next main-thread sendMessage queue its message and call
                // bindService again.
                boundMessenger = null;
                bindStatus = 0; // BIND_STATUS_UNBIND
            }
        };
        workerThread = new HandlerThread("CardAccountWorkerThread");
        workerThread.start();
    }

    public static final class InstanceHolder {
        /**
         * Created on first access to InstanceHolder, and the JVM runs this class initializer only
         * once, so callers that go through INSTANCE share one client, Messenger and queue.
         */
        public static final AccountServiceClient INSTANCE = new AccountServiceClient(0);

        private InstanceHolder() {
        }
    }

    public final void sendMessage(final int what, final Bundle obj, final Messenger replyTo) {
        Messenger messenger = boundMessenger;
        if (messenger == null) {
            // Not bound yet: queue the message and bind on the main thread.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    sendMessage(what, obj, replyTo);
                }
            };
            // Queuing and binding happen only on the main thread, where pendingTasks and
            // bindStatus are confined. Other threads post the same task there, and when it runs it
            // calls sendMessage again, which then either sends or queues.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                pendingTasks.add(runnable);
                AdLogDebug.d(new StringBuilder("bindService: mBindStatus="), bindStatus, "CardAccount");
                // Only the first queued send starts a bind; while bindStatus is 1, later sends
                // just wait in the queue. Example: three sends before connection add three tasks
                // and make one bindService call, and all three replay when the service connects.
                if (bindStatus == 0) {
                    bindStatus = 1; // BIND_STATUS_BINDING
                    Intent intent = new Intent();
                    intent.setPackage(packageName);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setAction(packageName + ".action.ACCOUNT");
                    Logger3.info("CardAccount", "bindService: bind");
                    Logger3.debug("CardAccount", "bindService: intent=" + intent);
                    // If bindService returns false, the status goes back to 0 but the task stays
                    // queued. The next main-thread send then tries to bind again, and the earlier
                    // task replays along with it.
                    if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                        bindStatus = 0; // BIND_STATUS_UNBIND
                    }
                }
            } else {
                mainHandler.post(runnable);
            }
        } else {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            msg.replyTo = replyTo;
            // A RemoteException is logged and the message is dropped; nothing is queued for retry
            // and bindStatus is unchanged.
            try {
                messenger.send(msg);
            } catch (RemoteException e) {
                Logger3.error("CardAccount", "sendMessage fail! occurs RemoteException");
                Logger3.debug("CardAccount", "sendMessage fail! " + e);
            }
        }
    }

    public interface IsLoginListener {
        void onResult(boolean isLogin);

        void onError(int errorCode, String message);
    }

    public interface AuthorizationListener {
        void onAuthorizationResult(int result, String code);

        void onStartAuthorizationActivity();
    }

    public interface DeveloperTokenListener {
        void onDeveloperTokenResult(int result, String developerTokenInfo);
    }

    /**
     * Runs on the looper passed in. For what 1003 it reads key_is_login_result, which is false
     * when the key is absent; 1004 passes the error code and message on. Any other what value, and
     * a null listener, are ignored.
     */
    public static final class IsLoginHandler extends Handler {
        private final IsLoginListener isLoginListener;

        public IsLoginHandler(Looper looper, IsLoginListener isLoginListener) {
            super(looper);
            this.isLoginListener = isLoginListener;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1003) {
                boolean isLoginResult = msg.getData().getBoolean("key_is_login_result");
                FlagLogger.logFlag("IsLoginHandler::handleMessage: isLogin=", isLoginResult, "CardAccount");
                if (this.isLoginListener != null) {
                    this.isLoginListener.onResult(isLoginResult);
                }
            } else if (msg.what == 1004) {
                Bundle bundle = msg.getData();
                int errorCode = bundle.getInt("key_is_login_error_code");
                String errorMessage = bundle.getString("key_is_login_error_message");
                Logger3.info("CardAccount", "IsLoginHandler::handleMessage: errorCode=" + errorCode + ", errorMessage=" + errorMessage);
                if (this.isLoginListener != null) {
                    this.isLoginListener.onError(errorCode, errorMessage);
                }
            }

        }
    }

    /**
     * what 1005 asks the listener to open the authorization screen and 1001 carries the result;
     * these codes and keys match what MessengerAuthorizationListener sends. Other what values are
     * ignored.
     */
    public static final class AuthorizationHandler extends Handler {
        private final AuthorizationListener authorizationListener;

        public AuthorizationHandler(Looper looper, AuthorizationListener authorizationListener) {
            super(looper);
            this.authorizationListener = authorizationListener;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle;
            if (msg.what == 1005) {
                if (this.authorizationListener != null) {
                    this.authorizationListener.onStartAuthorizationActivity();
                }
            } else if (msg.what == 1001) {
                bundle = msg.getData();
                int resultCode = bundle.getInt("key_authorization_result_code");
                String resultStr = bundle.getString("key_authorization_result_str");
                StringLogUtils.logErrorWithCode("AuthorizationHandler::handleMessage: resultCode=", resultCode, "CardAccount");
                if (this.authorizationListener != null) {
                    this.authorizationListener.onAuthorizationResult(resultCode, resultStr);
                }
            }

        }
    }

    /**
     * Handles only what 1002, using the keys MessengerDeveloperTokenListener writes. The result
     * string reaches the listener as it was sent, which is JSON on success from
     * DeveloperTokenResponseCallback.
     */
    public static final class DeveloperTokenHandler extends Handler {
        private final DeveloperTokenListener developerTokenListener;

        public DeveloperTokenHandler(Looper looper, DeveloperTokenListener developerTokenListener) {
            super(looper);
            this.developerTokenListener = developerTokenListener;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002) {
                Bundle bundle = msg.getData();
                int resultCode = bundle.getInt("key_developer_token_result_code");
                String resultStr = bundle.getString("key_developer_token_result_str");
                StringLogUtils.logErrorWithCode("DeveloperTokenHandler::handleMessage: resultCode=", resultCode, "CardAccount");
                if (this.developerTokenListener != null) {
                    this.developerTokenListener.onDeveloperTokenResult(resultCode, resultStr);
                }
            }

        }
    }
}
