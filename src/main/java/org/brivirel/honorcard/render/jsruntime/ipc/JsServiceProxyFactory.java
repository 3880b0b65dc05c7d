/*
 * Keeps one shared binding to a remote JS service and turns its binder into an IJsServiceFactory.
 * bindService builds an intent from the host package and binds, either through the work thread
 * pool or directly. The ServiceConnection callbacks forward connect and disconnect events to a
 * lazily created HandlerThread. There the handler sets or clears jsServiceFactory under
 * factoryLock and, after a disconnect, broadcasts card invalidation. Each message except teardown
 * restarts a ten-second idle timer that stops the thread. Window-resume changes, registered at
 * construction, go to a ServiceOrRefreshTask on the work executor.
 */
package org.brivirel.honorcard.render.jsruntime.ipc;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.HostInfo;
import com.hihonor.quickengine.IJsServiceFactory;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ServiceOrRefreshTask;
import com.hihonor.quickengine.ViewServiceUtils;

import java.util.concurrent.ThreadPoolExecutor;

import org.brivirel.honorcard.render.jsruntime.V8ServiceStatus;
import org.brivirel.honorcard.render.jsruntime.WindowStateManager;

public final class JsServiceProxyFactory implements WindowStateManager.WindowStateListener {

    private static final String TAG = "JsServiceProxyFactory";
    /**
     * Guards jsServiceFactory between the handler thread and readers; every change made on the
     * handler thread is followed by notifyAll so threads waiting on this lock wake up.
     */
    public final Object factoryLock = new Object();
    /**
     * Starts as NOT_EXIST. It moves to BINDING in bindService, UNBINDING in unbindService and
     * UNBIND when the handler processes a disconnect.
     */
    public V8ServiceStatus serviceStatus = V8ServiceStatus.NOT_EXIST;
    public Context context;
    public IJsServiceFactory jsServiceFactory;
    public MessageHandler handler;
    /**
     * Guards creation and teardown of handler and handlerThread, which are always set and cleared
     * together, so a null handler means no live thread.
     */
    public final Object bindLock = new Object();
    public HandlerThread handlerThread;
    /**
     * Seeded from WindowStateManager at construction and read before the invalidation broadcast.
     */
    public boolean windowResumed;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(final ComponentName name, final IBinder service) {
            Logger3.e(TAG, "Thread name is:" + Thread.currentThread().getName()
                    + ",onServiceConnected: name=" + name);
            // Any still-queued older connect message is dropped, so only the newest binder is
            // processed. The handler is then (re)created because the idle teardown may have
            // cleared it. The nested lock in initHandlerThread is reentrant.
            synchronized (bindLock) {
                if (handler != null) {
                    handler.removeMessages(MessageHandler.MSG_SERVICE_CONNECTED);
                }
                initHandlerThread(JsServiceProxyFactory.this);
                Message m = new Message();
                m.what = MessageHandler.MSG_SERVICE_CONNECTED;
                m.obj = service;
                handler.sendMessage(m);
            }
        }

        @Override
        public final void onServiceDisconnected(final ComponentName name) {
            Logger3.e(TAG, "onServiceDisconnected: name=" + name);
            // Same pattern as connect: drop a queued duplicate disconnect, make sure a handler
            // exists, then post.
            synchronized (bindLock) {
                if (handler != null) {
                    handler.removeMessages(MessageHandler.MSG_SERVICE_DISCONNECTED);
                }
                initHandlerThread(JsServiceProxyFactory.this);
                handler.sendEmptyMessage(MessageHandler.MSG_SERVICE_DISCONNECTED);
            }
        }
    };

    private JsServiceProxyFactory() {
        // 提前记录window状态
        WindowStateManager windowStateManager = WindowStateManager.getInstance();
        // The listener is registered before the current state is read, so a change right after the
        // read still reaches onWindowResumedChanged.
        synchronized (windowStateManager.stateLock) {
            windowStateManager.stateListeners.add(this);
        }
        windowResumed = WindowStateManager.getInstance().isWindowResumed();
    }

    /**
     * No-op when a handler already exists; otherwise starts a max-priority thread and binds a new
     * handler to its looper.
     */
    public static void initHandlerThread(JsServiceProxyFactory instance) {
        synchronized (instance.bindLock) {
            if (instance.handler == null) {
                Logger3.e(TAG, "initHandlerThread");
                instance.handlerThread = new HandlerThread("JsServiceProxyFactory");
                instance.handlerThread.setPriority(Thread.MAX_PRIORITY);
                instance.handlerThread.start();
                instance.handler = instance.new MessageHandler(instance.handlerThread.getLooper());
            }
        }
    }

    @SuppressLint("WrongConstant")
    public final void bindService(Context context) {
        // The status is set before binding starts, so onWindowResumedChanged stops skipping even
        // before the connection arrives.
        this.serviceStatus = V8ServiceStatus.BINDING;
        this.context = context.getApplicationContext();
        String appId = ((HostInfo.HostInfoConfig) null).host.getPackageName();
        Intent i = new Intent();
        i.setPackage(appId);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        // A launcher process gets its own action string; any other caller gets the plain JSSERVICE
        // action.
        if ("com.hihonor.android.launcher".equals(this.context.getPackageName())) {
            i.setAction(appId + ".action.JSSERVICE4LAUNCHER");
        } else {
            i.setAction(appId + ".action.JSSERVICE");
        }
        Logger3.e(TAG, "bindService: intent=" + i);
        // Only a ThreadPoolExecutor can be passed to ViewServiceUtils.bindIpcService; any other
        // executor type falls back to Context.bindService with auto-create.
        java.util.concurrent.Executor workExecutor = AppExecutors.Work.executor;
        ThreadPoolExecutor executor;
        if (workExecutor instanceof ThreadPoolExecutor) {
            executor = (ThreadPoolExecutor) workExecutor;
        } else {
            executor = null;
        }
        if (executor != null) {
            ViewServiceUtils.bindIpcService(context, i, executor, serviceConnection);
        } else {
            // 没有线程池时直接绑定
            context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE | 0x200);
        }
    }

    public final void unbindService() {
        Logger3.e(TAG, "unbindService--context: " + context);
        // With no saved context (bindService never ran) nothing changes, including status. An
        // exception from unbinding is logged and ignored, and the factory is still cleared.
        if (context != null) {
            try {
                this.serviceStatus = V8ServiceStatus.UNBINDING;
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                Logger3.d(TAG, "Fail to unbind service when unbindService", e);
            }
            jsServiceFactory = null;
        }
    }

    @Override
    public final void onWindowResumedChanged(final boolean isResume) {
        Logger3.e(TAG, "onWindowStateChanged--isResume: " + isResume + ", jsServiceFactory: "
                + jsServiceFactory);
        // Skips only when no factory is held and no bind was ever attempted; in every other state
        // the task is queued.
        if (jsServiceFactory == null && this.serviceStatus == V8ServiceStatus.NOT_EXIST) {
            return;
        }
        AppExecutors.Work.executor.execute(new ServiceOrRefreshTask(0, this, isResume));
    }

    /**
     * The JVM initializes this holder on first access, so INSTANCE is created lazily and once.
     */
    public static final class ProxyHolder {
        public static final JsServiceProxyFactory INSTANCE = new JsServiceProxyFactory();

        private ProxyHolder() {
        }
    }

    /**
     * Runs on handlerThread; as an inner class it reads and writes the outer factory's fields
     * directly.
     */
    public final class MessageHandler extends Handler {

        static final int MSG_SERVICE_CONNECTED = 1;

        static final int MSG_SERVICE_DISCONNECTED = 2;
        static final int MSG_DESTROY_HANDLER_THREAD = 3;
        static final int MSG_DESTROY_BROADCAST = 4;

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SERVICE_CONNECTED:
                    Logger3.e(TAG, "handleMessage: MSG_SERVICE_CONNECTED");
                    synchronized (factoryLock) {
                        // A non-IBinder payload is ignored and no waiter is notified.
                        if (msg.obj instanceof IBinder) {
                            IBinder binder = (IBinder) msg.obj;
                            // 同进程时直接使用本地接口，否则通过代理跨进程调用
                            IInterface localInterface = binder.queryLocalInterface(
                                    "org.brivirel.render.jsruntime.ipc.IJsServiceFactory");
                            jsServiceFactory = localInterface instanceof IJsServiceFactory
                                    ? (IJsServiceFactory) localInterface
                                    : new IJsServiceFactory.Stub.Proxy(binder);
                            factoryLock.notifyAll();
                        }
                    }
                    break;
                case MSG_SERVICE_DISCONNECTED:
                    Logger3.e(TAG, "handleMessage: MSG_SERVICE_DISCONNECTED");
                    synchronized (factoryLock) {
                        JsServiceProxyFactory.this.jsServiceFactory = null;
                        factoryLock.notifyAll();
                    }
                    // The status is set after waiters are notified and outside factoryLock.
                    JsServiceProxyFactory.this.serviceStatus = V8ServiceStatus.UNBIND;
                    //向对应无效卡片进行广播
                    sendEmptyMessageDelayed(MSG_DESTROY_BROADCAST, 2 * 1000);
                    break;
                case MSG_DESTROY_HANDLER_THREAD:
                    Logger3.e(TAG, "handleMessage: MSG_DESTROY_HANDLER_THREAD");
                    destroyHandlerThread(JsServiceProxyFactory.this);
                    break;
                case MSG_DESTROY_BROADCAST:
                    Logger3.e(TAG, "handleMessage: MSG_DESTROY_BROADCAST");
                    broadcastServiceDisconnected(JsServiceProxyFactory.this);
                    break;
            }
            // Restarts the idle timer. Example: a disconnect at t=3s queues the broadcast at 5s
            // and teardown at 13s. Handling the broadcast at 5s pushes teardown to 15s.
            if (msg.what != (MSG_DESTROY_HANDLER_THREAD)) {
                removeMessages(MSG_DESTROY_HANDLER_THREAD);
                sendEmptyMessageDelayed(MSG_DESTROY_HANDLER_THREAD, 10 * 1000);
            }
        }
    }

    /**
     * 通过广播通知所有卡片失效
     *
     * @param instance proxy factory
     */
    private static void broadcastServiceDisconnected(JsServiceProxyFactory instance) {
        Logger3.e(TAG, "broadcastServiceDisconnected--mWindowIsResume: " + instance.windowResumed);
        // Sent only when the window is resumed, through LocalBroadcastManager on the application
        // context saved by bindService.
        if (instance.windowResumed) {
            //仅在前台时
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setAction("org.brivirel.action.ALL_CARDS_INVALID");
            LocalBroadcastManager.getInstance(instance.context).sendBroadcast(intent);
        }
    }

    private static void destroyHandlerThread(JsServiceProxyFactory instance) {
        // quitSafely lets messages already due finish and drops later delayed ones. Clearing
        // handler under bindLock makes the next service callback create a fresh thread.
        synchronized (instance.bindLock) {
            Logger3.e(TAG, "destroyHandlerThread");
            if (instance.handler != null) {
                instance.handlerThread.quitSafely();
                instance.handlerThread = null;
                instance.handler = null;
            }
        }
    }
}
