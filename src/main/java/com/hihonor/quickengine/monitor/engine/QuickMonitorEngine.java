/*
 * Decides when periodic monitoring runs and drives it on a dedicated HandlerThread. The
 * JsHandlerManager callbacks and the public flags feed setMonitorEngineState, which runs on
 * mainHandler and turns the flags into start, stop or release. While monitoring, MSG_MONITOR runs
 * each executor monitor whose isRunning is true and re-posts itself every intervalMillis.
 * MonitorHandler also routes heap readings to the monitor with id 3 and counts JS-thread block
 * checks. Monitor errors go to monitorCallback through onMonitorError.
 */
package com.hihonor.quickengine.monitor.engine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.quickengine.AdLogDebug;
import com.hihonor.quickengine.EngineRegistry;
import com.hihonor.quickengine.IpcChannelState;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.StringHelper;
import com.hihonor.quickengine.monitor.facade.CardMonitorManager;
import com.hihonor.quickengine.monitor.impl.IMonitorCardCallback;
import com.hihonor.quickengine.monitor.impl.IQuickMonitorEngine;
import com.hihonor.quickengine.monitor.impl.OnQuickMonitorListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Iterator;

public class QuickMonitorEngine implements OnQuickMonitorListener, JsHandlerManager.OnJsThreadChangeListener {
    /**
     * Used only in log messages.
     */
    public String host;
    public boolean monitoring;
    /**
     * Written on the state-change thread and read on the monitor thread, hence volatile.
     */
    public volatile MonitorHandler monitorHandler;
    public HandlerThread monitorThread;
    public volatile boolean hasJsThread = false;
    public volatile boolean isShowJsThread = false;
    public volatile boolean isV8Bound = true;
    public volatile boolean isScreenOn = true;
    /**
     * new Handler() binds to the looper of the constructing thread, and every state decision is
     * posted there.
     */
    public final Handler mainHandler = new Handler();
    /**
     * 30000 ms is both the delay before the first pass and the gap between passes.
     */
    public long intervalMillis = 30000;
    /**
     * -1 means released or never started, 1 running, 0 stopped; startMonitor, stopMonitor and
     * releaseMonitor set these.
     */
    public int monitorStatus = -1;

    public IMonitorCardCallback monitorCallback;

    public final QuickMonitorExecutor executor;
    public final JsHandlerManager jsHandlerManager;

    public QuickMonitorEngine(JsHandlerManager jsHandlerManager) {
        this.jsHandlerManager = jsHandlerManager;
        this.executor = new QuickMonitorExecutor(jsHandlerManager);
        if (jsHandlerManager != null) {
            // Registering here lets updateActiveState reach onThreadActiveChanged.
            jsHandlerManager.threadChangeListener = this;
        }
    }

    /**
     * A JS thread that is not blocked is shown; the state is worked out on the engine's thread.
     */
    @Override
    public final void onThreadActiveChanged(boolean active) {
        // hasJsThread is true for any entry, closed or not, while active only says whether one is
        // open.
        this.hasJsThread = !this.jsHandlerManager.threads.isEmpty();
        this.isShowJsThread = active;
        // Posting runs the decision after both flags are set, on mainHandler's thread.
        mainHandler.post(() -> setMonitorEngineState("onThreadActiveChanged"));
    }

    @Override
    public final void onThreadBlockedChanged(boolean blocked) {
        this.isShowJsThread = !blocked;
        mainHandler.post(() -> setMonitorEngineState("onThreadBlockedChanged"));
    }

    private void startMonitor() {
        // Repeated starts are no-ops, so only one MSG_MONITOR chain is pending at a time.
        if (monitoring) {
            Logger3.info("QuickMonitorEngine", "monitor has started");
            return;
        }
        LogHelper.appendAndLog(new StringBuilder("startMonitor:").append(android.os.Process.myPid()).append("，host="), host,
                "QuickMonitorEngine");
        monitoring = true;
        monitorStatus = 1;
        // The thread is created once and reused across stop and start; only releaseMonitor quits
        // it.
        if (this.monitorThread == null) {
            this.monitorThread = new HandlerThread("quick-monitor-thread");
            this.monitorThread.start();
        }
        for (IQuickMonitorEngine engine : this.executor.engines) {
            engine.setMonitorListener(this);
        }
        if (this.monitorHandler == null) {
            // The handler runs on the monitor thread. Handing it to JsHandlerManager enables
            // postThreadChange.
            this.monitorHandler = new MonitorHandler(this.monitorThread.getLooper());
            if (this.jsHandlerManager != null) {
                MonitorHandler handler = this.monitorHandler;
                Logger3.debug("JsHandlerManager", "setMonitorHandler handler=".concat(handler != null ? "NonNull" : "Null"));
                this.jsHandlerManager.handler = handler;
            }
        }
        // 进入线程执行监控
        this.monitorHandler.sendEmptyMessageDelayed(MonitorHandler.MSG_MONITOR, this.intervalMillis);
    }

    private void releaseMonitor() {
        // Stopping first removes pending messages before the looper quits; monitorStatus is then
        // overwritten from 0 to -1.
        stopMonitor();
        monitorStatus = -1;
        if (this.jsHandlerManager != null) {
            Logger3.debug("JsHandlerManager", "setMonitorHandler handler=".concat("Null"));
            this.jsHandlerManager.handler = null;
        }
        if (this.monitorThread != null){
            // Nulling thread and handler makes the next startMonitor build fresh ones.
            this.monitorThread.quit();
        }
        this.monitorThread = null;
        this.monitorHandler = null;
        LogHelper.appendAndLog(new StringBuilder("releaseMonitor:").append(android.os.Process.myPid()).append("，host="), host,
                "QuickMonitorEngine");
    }

    public final void stopMonitor() {
        if (!monitoring) {
            LogHelper.appendAndLog(new StringBuilder("monitor has stopped，host="), host, "QuickMonitorEngine");
            return;
        }
        monitoring = false;
        monitorStatus = 0;
        LogHelper.appendAndLog(new StringBuilder("stopMonitor:").append(android.os.Process.myPid()).append("，host="), host,
                "QuickMonitorEngine");
        if (this.monitorHandler != null) {
            // Clearing all messages ends the MSG_MONITOR chain and drops pending heap and
            // block-check messages, while the thread keeps running.
            this.monitorHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void setMonitorEngineState(String from) {
        Logger3.info("QuickMonitorEngine", "setMonitorEngineState isV8Bind is " + this.isV8Bound
                + "@isScreenOn is " + this.isScreenOn
                + "@isHasJsThread is " + this.hasJsThread
                + "@isShowJsThread is " + this.isShowJsThread
                + "@monitorStatus is " + this.monitorStatus
                + "@isMainThread is " + (Looper.getMainLooper().getThread() == Thread.currentThread())
                + "@from is " + from);
        // When bound: screen on, thread present and shown starts; no thread releases; otherwise a
        // running monitor is stopped and nothing else changes. Turning the screen off while
        // running stops it, and turning it back on starts it again. When not bound, it always
        // calls stop.
        if (this.isV8Bound) {
            if (this.isScreenOn && this.hasJsThread && this.isShowJsThread) {
                startMonitor();
                return;
            } else if (!this.hasJsThread) {
                releaseMonitor();
                return;
            } else if (this.monitorStatus == 1) {
                stopMonitor();
                return;
            } else {
                return;
            }
        }
        stopMonitor();
    }

    @NBSInstrumented
    public class MonitorHandler extends Handler {
        private static final int MSG_MONITOR = 0;
        private static final int MSG_HEAP_STATISTICS = 1;
        public static final int MSG_CHECK_JS_THREAD_BLOCK = 2;
        private static final int MAX_ERROR_COUNT = 3;

        public MonitorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            NBSRunnableInstrumentation.preRunMethod(this);
            super.handleMessage(message);
            String jsThreadId;
            IpcChannelState ipcChannelState;
            int what = message.what;
            if (what == MSG_MONITOR) {
                QuickMonitorEngine engine = QuickMonitorEngine.this;
                QuickMonitorExecutor executor = engine.executor;
                // After a stop, monitoring is false, so a pending pass neither runs nor re-posts.
                if (executor != null && engine.monitoring) {
                    for (IQuickMonitorEngine monitor : executor.engines) {
                        if (monitor.isRunning()) {
                            monitor.execute();
                        }
                    }
                    // Re-posting goes through engine.monitorHandler, so after release, when it is
                    // null, the chain ends.
                    MonitorHandler handler = engine.monitorHandler;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_MONITOR, engine.intervalMillis);
                    }
                }
            } else if (what == MSG_HEAP_STATISTICS) {
                // obj must be an Object[] of a String thread id and a Long byte count. The count
                // becomes megabytes: 52428800 gives 50.0.
                Object[] objArr = (Object[]) message.obj;
                jsThreadId = (String) objArr[0];
                long jLongValue = ((Long) objArr[1]).longValue();
                QuickMonitorEngine engine2 = QuickMonitorEngine.this;
                QuickMonitorExecutor executor2 = engine2.executor;
                if (executor2 != null) {
                    IQuickMonitorEngine engine3 = null;
                    for (IQuickMonitorEngine monitor : executor2.engines) {
                        // The first monitor reporting id 3 gets the reading; if none does, it is
                        // dropped.
                        if (3 == monitor.getId()) {
                            engine3 = monitor;
                            break;
                        }
                    }
                    TextUtils.isEmpty("engine=" + engine3);
                    if (engine3 != null) {
                        engine3.recordMetric(jsThreadId, jLongValue / 1024.0f / 1024.0f);
                    }
                }
            } else if (what == MSG_CHECK_JS_THREAD_BLOCK) {
                String blockedThreadId = (String) message.obj;
                // Every check reports error code 3 with value 0 before the count is updated.
                QuickMonitorEngine.this.onMonitorError(3, blockedThreadId, 0.0f);
                // The channel is looked up in EngineRegistry's manager, not in this engine's
                // jsHandlerManager.
                JsHandlerManager manager = EngineRegistry.getInstance().jsHandlerManager;
                if (manager != null) {
                    Iterator<IpcChannelState> it = manager.threads.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            ipcChannelState = null;
                            break;
                        }
                        IpcChannelState ipcChannelState2 = it.next();
                        if (ipcChannelState2 != null && !TextUtils.isEmpty(ipcChannelState2.channelName) && TextUtils.equals(blockedThreadId, ipcChannelState2.channelName)) {
                            ipcChannelState = ipcChannelState2;
                            break;
                        }
                    }
                    if (ipcChannelState != null) {
                        int pendingCount = ipcChannelState.pendingCount + 1;
                        ipcChannelState.pendingCount = pendingCount;
                        // pendingCount reaching 3 removes the thread from card monitoring and the
                        // registry; counts 1 and 2 are only logged.
                        if (pendingCount >= MAX_ERROR_COUNT) {
                            Logger3.info("QuickMonitorEngine", StringHelper.build("stop monitor jsThreadId=", blockedThreadId, " after ")
                                    .append(ipcChannelState.pendingCount).append("times").toString());
                            CardMonitorManager.getInstance().cardMonitors.remove(blockedThreadId);
                            EngineRegistry.getInstance().removeJsThread(ipcChannelState);
                        } else {
                            AdLogDebug.d(StringHelper.build("jsThreadId=", blockedThreadId, ",error count:"),
                                    ipcChannelState.pendingCount, "QuickMonitorEngine");
                        }
                    }
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    }

    @Override
    public final void onMonitorError(int errorCode, String info, float value) {
        IMonitorCardCallback monitorCardCallback = this.monitorCallback;
        if (monitorCardCallback != null) {
            // Without a callback the error is dropped.
            monitorCardCallback.onMonitorCardError(errorCode, info, value);
        }
    }

}
