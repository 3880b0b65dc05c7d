/*
 * Adds a bound-service link to a matrix service in the launcher activity. bindMatrixService binds
 * by action inside this app's package. On connection the activity gives the bridge a Messenger to
 * the service and a client info carrying this process's name and a reply Messenger. Messages that
 * come back land in replyHandler, and only code 5001 with a non-empty bundle is forwarded to the
 * bridge as a command. The bridge is created in onCreate, receives connect, disconnect and
 * subscription calls, and is released in onDestroy after the service is unbound. The bound flag
 * keeps binding and unbinding from being repeated.
 */
package com.hihonor.quickengine.wisdom;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.quickengine.MatrixServiceHost;
import com.hihonor.quickengine.MatrixSubscriber;
import com.hihonor.quickengine.MatrixBridge;
import com.hihonor.quickengine.MatrixConnectionBridge;
import com.hihonor.quickengine.MatrixClientInfo;
import com.hihonor.quickengine.ProcessUtils;
import com.hihonor.quickengine.LogUtil;
import com.hihonor.quickengine.runtime.render.MatrixRootView;

import org.brivirel.LauncherActivity;
import org.brivirel.render.RootView;

public class WisdomLauncherActivity extends LauncherActivity
        implements MatrixServiceHost {
    private static final String TAG = "WisdomLauncherActivity";
    private static final String WISDOM_SERVICE_ACTION = "com.hihonor.quickengine.action.wisdom.MatrixService";

    /**
     * Captured once at construction, logged in the connection callbacks and sent to the service
     * inside MatrixClientInfo.
     */
    private final String processName;
    private MatrixBridge<Bundle> bridge;
    private boolean bound;

    public WisdomLauncherActivity() {
        processName = ProcessUtils.getProcessName();
        bound = false;
    }

    /**
     * The field initializer runs during construction, so the handler uses the looper of the thread
     * creating the activity, the main thread for activities.
     */
    private final Handler replyHandler =
            new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    LogUtil.info(TAG, "handleMessage() | msg.what: " + msg.what);
                    switch (msg.what) {
                        // wisdom matrix command
                        case 5001:
                            postCommand(msg);
                            break;
                        default:
                            LogUtil.warn(TAG, "handleMessage() | no matched case");
                            break;
                    }
                }
            };

    /**
     * Sent to the service as the reply target, so the service's messages reach handleMessage
     * above.
     */
    private final Messenger messenger = new Messenger(replyHandler);

    private final ServiceConnection serviceConnection =
            new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    LogUtil.info(TAG, "onServiceConnected(" + name.toString() + ") on Process: " + processName);

                    bound = true;
                    // The Connection pairs a Messenger built on the service's binder, used for
                    // sending, with this process's name and reply messenger, used for receiving.
                    bridge.onConnected(
                            new MatrixConnectionBridge.Connection(
                                    new Messenger(service),
                                    new MatrixClientInfo(processName, messenger)));
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    LogUtil.info(TAG, "onServiceDisconnected(" + name.toString() + ") on Process: " + processName);

                    bound = false;
                    // clean up
                    bridge.onDisconnected();
                }
            };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.info(TAG, "onCreate()");

        // Every other use of the bridge in this class needs this assignment to have run first.
        bridge = new MatrixConnectionBridge<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.info(TAG, "onDestroy()");

        // The service is unbound while the bridge is still live; the bridge is released
        // afterwards.
        unbindMatrixService();
        bridge.release();
    }

    @Override
    public boolean bindMatrixService() {
        LogUtil.info(TAG, "bindMatrixService() | isBindWisdomMatrix: " + bound);
        // Returns false when already bound, so true means a new bind was just requested and
        // accepted.
        if (!bound) {
            LogUtil.info(TAG, "bindMatrixService() do Bind: " + WISDOM_SERVICE_ACTION);
            Intent intent = new Intent(WISDOM_SERVICE_ACTION);
            // Restricting the intent to this app's package makes it explicit enough for
            // bindService, which rejects implicit intents on recent Android versions.
            intent.setPackage(getPackageName());
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // BIND_AUTO_CREATE creates the service if it is not running. The flag records whether
            // the system accepted the bind, before onServiceConnected arrives.
            bound = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            return bound;
        }

        return false;
    }

    @Override
    public void unbindMatrixService() {
        LogUtil.info(TAG, "unbindMatrixService() | isBindWisdomMatrix: " + bound);
        // The flag becomes true when bindService succeeds or in onServiceConnected, and false on
        // unbind or in onServiceDisconnected.
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    public void subscribe(MatrixSubscriber subscriber) {
        LogUtil.debug(TAG, "subscribe()");

        bridge.subscribe(subscriber);
    }

    @Override
    public void unsubscribe(MatrixSubscriber subscriber) {
        LogUtil.debug(TAG, "unsubscribe()");

        bridge.unsubscribe(subscriber);
    }

    @Override
    public RootView generateRootView() {
        LogUtil.debug(TAG, "generateRootView() --> MatrixRootView");

        return new MatrixRootView(this);
    }

    private void postCommand(@NonNull Message message) {
        LogUtil.debug(TAG, "do postCommand()");

        Bundle bundle = message.getData();
        // Messages with no data or an empty bundle are dropped, so the bridge never sees an empty
        // command.
        if (bundle == null || bundle.size() <= 0) {
            return;
        }

        LogUtil.info(TAG, "postCommand()");
        // The activity itself goes along as the context for the command.
        bridge.postCommand(this, message.getData());
    }
}
