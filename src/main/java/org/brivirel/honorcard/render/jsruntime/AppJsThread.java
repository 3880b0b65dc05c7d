/*
 * Turns each host request (page lifecycle, events, locale, orientation, app show and hide) into a
 * call of a named global script function, and runs it on one handler thread in posting order. The
 * constructor's first posted task builds the JsContext, so later posts see it, and shutdown's task
 * disposes it. attach stores the view-side objects, gives the root view and package name to the
 * RenderActionManager, then queues onReady behind the context creation. Events and fired callbacks
 * travel as execJSBatch action lists, with code 1 for events and 2 for callbacks.
 */
package org.brivirel.honorcard.render.jsruntime;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.CardStatus;
import com.hihonor.quickengine.ChunkLoader;
import com.hihonor.quickengine.HostBridge;
import com.hihonor.quickengine.OrientationConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.bridge.HybridView;
import org.brivirel.honorcard.render.Page;
import org.brivirel.honorcard.render.PageManager;
import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.action.RenderActionManager;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The JS thread of a quick app shown in this process: one looper thread that owns a JsContext and
 * runs the page and application calls as calls of the infrastructure script's global functions,
 * in the order posted. Unlike CardJsThread it needs no JS service.
 */
public class AppJsThread implements JsThread {
    /**
     * Serves as both the log tag and the handler thread's name.
     */
    private static final String TAG = "JsThread4App";

    public final Context context;
    public final HandlerThread thread;
    public final Handler handler;
    public final RenderActionManager renderActionManager = new RenderActionManager();
    public final BridgeManager bridgeManager;
    public final CardStatus cardStatus = new CardStatus();
    /**
     * Set and cleared only by tasks on the handler thread; other threads read it without a lock.
     */
    public JsContext jsContext;
    public Handler mainHandler;
    public ManifestAppInfo appInfo;
    public RootView rootView;
    public RuntimeCallback callback;
    public PageManager pageManager;
    public String packageName;
    public ChunkLoader jsChunksManager;
    /**
     * Volatile because isBlocked reads it from other threads while block, unblock and the waiting
     * task write it.
     */
    private volatile boolean blocked;
    private final Object blockLock = new Object();

    public AppJsThread(Context context) {
        this.context = context;
        this.thread = new HandlerThread(TAG);
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
        // registerModules calls callFunction directly on the caller's thread instead of posting,
        // passing the module and the literal "feature".
        this.bridgeManager = new BridgeManager(context, this) {
            @Override
            public void registerModules(String module) {
                callFunction("registerModules", module, "feature");
            }
        };
        // Posted as the first task, so the context is built on the JS thread before any later post
        // runs.
        handler.post(() -> jsContext = new JsContext(this));
    }

    /**
     * Runs a global function of the script with the arguments as JSON values; a missing function
     * is skipped, and a script error goes to processV8Exception.
     */
    public void callFunction(String name, Object... args) {
        // Read once into a local, so the null check and the script run see the same context even
        // if shutdown clears the field meanwhile.
        JsContext js = jsContext;
        if (js == null || js.getV8() == null) {
            Log.w(TAG, "callFunction " + name + ": no JS context");
            return;
        }
        // The typeof guard keeps a missing function from throwing; callFunction("pageScroll", 3,
        // 120) builds if (typeof pageScroll === 'function') pageScroll(3,120);
        StringBuilder script = new StringBuilder("if (typeof ").append(name).append(" === 'function') ")
                .append(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            // wrap turns maps, collections and arrays into JSONObject or JSONArray, whose toString
            // is a valid JS literal; strings get quote so quotes and escapes survive, and null
            // becomes the literal null.
            Object value = JSONObject.wrap(args[i]);
            script.append(value == null ? "null"
                    : value instanceof String ? JSONObject.quote((String) value) : value.toString());
        }
        script.append(");");
        // V8 errors surface as RuntimeException; they are routed to processV8Exception so they
        // never escape onto the handler thread.
        try {
            js.getV8().executeVoidScript(script.toString());
        } catch (RuntimeException e) {
            processV8Exception(e);
        }
    }

    /**
     * The arguments are converted when the task runs, not when posted, so a map or list changed
     * before then is sent in its changed form.
     */
    private void post(String name, Object... args) {
        handler.post(() -> callFunction(name, args));
    }

    /**
     * A null page is sent as page id -1.
     */
    private static int pageId(Page page) {
        return page == null ? -1 : page.pageId;
    }

    @Override
    public void postFireCallback(FireCallback runnable) {
        // Builds execJSBatch(id, [{"action":2,"args":[name,[args...]]}]), with the callback's id
        // in the page-id position.
        Map<String, Object> action = new HashMap<>();
        action.put("action", 2);
        action.put("args", Arrays.asList(runnable.name, Arrays.asList(runnable.args)));
        post("execJSBatch", runnable.id, new JSONArray().put(new JSONObject(action)));
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean isAlive() {
        return thread.isAlive();
    }

    @Override
    public void attach(Handler handler, ManifestAppInfo appInfo, RootView rootView, RuntimeCallback callback,
            PageManager pageManager) {
        this.mainHandler = handler;
        this.appInfo = appInfo;
        this.rootView = rootView;
        this.callback = callback;
        this.pageManager = pageManager;
        if (appInfo != null) {
            this.packageName = appInfo.packageName;
        }
        bridgeManager.setAppInfo(appInfo);
        // The render manager needs the root view before any render action arrives, so it is set
        // here before onReady is queued.
        renderActionManager.rootView = rootView;
        renderActionManager.packageName = packageName;
        // onReady is posted rather than called, so it runs only after the JsContext creation task.
        this.handler.post(() -> {
            if (callback != null) {
                callback.onReady();
            }
        });
    }

    /**
     * Releases the JS context on the thread and stops the thread, waiting at most timeout
     * milliseconds for it.
     */
    @Override
    public void shutdown(long timeout) {
        // The latch lets the caller wait until release and dispose are done before the looper is
        // told to quit.
        CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> {
            // Releases the bridge first, while the JS context is still alive.
            bridgeManager.release(true, bridgeManager.applicationCallback);
            if (jsContext != null) {
                jsContext.dispose();
                jsContext = null;
            }
            if (callback != null) {
                callback.onRuntimeDestroy();
            }
            done.countDown();
        });
        try {
            // If the wait times out, the thread is still quit; quitSafely still delivers messages
            // already due, so the release task can finish.
            done.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared.
            Thread.currentThread().interrupt();
        }
        thread.quitSafely();
    }

    @Override
    public void postInitInspectorJsContext() {
        Log.i(TAG, "postInitInspectorJsContext: no inspector for app threads");
    }

    @Override
    public RenderActionManager getRenderActionManager() {
        return renderActionManager;
    }

    @Override
    public String getCardId() {
        return packageName;
    }

    @Override
    public RootView getRootView() {
        return rootView;
    }

    @Override
    public String getPackage() {
        return packageName;
    }

    @Override
    public boolean isApplicationDebugEnabled() {
        return false;
    }

    @Override
    public CardStatus getCardStatus() {
        return cardStatus;
    }

    @Override
    public void recordCardStatus(int status, String message) {
        cardStatus.state = status;
        cardStatus.stateMsg = message;
    }

    @Override
    public ManifestAppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public void postCreateApplication(String description, String instanceKey, ApplicationCallback applicationCallback) {
        // Stored on the caller's thread before createApplication is queued, so the callback is in
        // place when the script runs.
        bridgeManager.applicationCallback = applicationCallback;
        post("createApplication", packageName, description, instanceKey);
    }

    @Override
    public void postInitializePage(int pageId) {
        post("initializePage", pageId);
    }

    @Override
    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Holds the JS thread for at most millis milliseconds, or until unblock.
     */
    @Override
    public void block(long millis) {
        // Set at once so isBlocked is true before the holding task reaches the front of the queue.
        blocked = true;
        // The wait runs on the JS thread itself, so every task posted after it waits until it
        // ends.
        handler.post(() -> {
            synchronized (blockLock) {
                long end = System.currentTimeMillis() + millis;
                long left;
                // The deadline is rechecked after each wake-up; with block(200) and unblock after
                // 50 ms, notifyAll wakes the wait, blocked is false and the loop ends early. If
                // unblock runs before this task, the loop never waits.
                while (blocked && (left = end - System.currentTimeMillis()) > 0) {
                    try {
                        blockLock.wait(left);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                // Clears the flag when the time runs out.
                blocked = false;
            }
        });
    }

    @Override
    public void unblock() {
        // Taking blockLock means the notify cannot fall between the waiter's check of blocked and
        // its wait.
        synchronized (blockLock) {
            blocked = false;
            blockLock.notifyAll();
        }
    }

    @Override
    public void loadPage(Page page) {
        // Chunk loading runs on the caller's thread, before createPage is queued.
        getJsChunksManager().loadPageChunks(page);
        post("createPage", pageId(page), packageName, page == null ? null : page.params,
                page == null ? null : page.intent, page == null ? null : page.meta);
    }

    @Override
    public void postDestroyPage(Page host) {
        post("destroyPage", pageId(host));
    }

    @Override
    public void postRecreatePage(Page page) {
        post("recreatePage", pageId(page));
    }

    /**
     * Synchronized so concurrent first calls create only one ChunkLoader.
     */
    @Override
    public synchronized ChunkLoader getJsChunksManager() {
        if (jsChunksManager == null) {
            jsChunksManager = new ChunkLoader(this, context);
        }
        return jsChunksManager;
    }

    @Override
    public void postPageNotFound(Page page) {
        post("notifyPageNotFound", packageName, pageId(page));
    }

    @Override
    public void postChangeVisiblePage(Page host, boolean isVisible) {
        post("changeVisiblePage", pageId(host), isVisible);
    }

    @Override
    public void postBackPress(Page host) {
        post("backPressPage", pageId(host));
    }

    @Override
    public void postMenuPress(Page host) {
        post("menuPressPage", pageId(host));
    }

    @Override
    public void postNotifyEditChanged(Page page, String editValue) {
        post("notifyEditChanged", pageId(page), editValue);
    }

    @Override
    public void postOnMenuButtonPress(Page page, HybridView.MenuPressListener listener) {
        post("menuButtonPressPage", pageId(page));
    }

    @Override
    public void postUpdateLocale(Locale locale, Map<String, JSONObject> changedResConfigMap) {
        Map<String, Object> lang = new HashMap<>();
        lang.put("language", locale.getLanguage());
        lang.put("countryOrRegion", locale.getCountry());
        // A null change map is passed to the script as null, not as an empty object.
        post("changeAppLocale", lang, changedResConfigMap == null ? null : new JSONObject(changedResConfigMap));
    }

    @Override
    public void postNotifyConfigurationChanged(Page page, String type) {
        post("notifyConfigurationChanged", pageId(page), type);
    }

    @Override
    public void postOrientationChange(Page page, OrientationConfig orientationConfig) {
        Map<String, Object> orientation = new HashMap<>();
        orientation.put("orientation", orientationConfig.orientation);
        orientation.put("angel", orientationConfig.angle);
        post("orientationChangePage", pageId(page), orientation);
    }

    @Override
    public void postRefreshPage(Page page) {
        post("refreshPage", pageId(page), page == null ? null : page.params, page == null ? null : page.intent);
    }

    @Override
    public void postPageScroll(Page page, int scrollY) {
        post("pageScroll", pageId(page), scrollY);
    }

    @Override
    public void postPageReachBottom(Page page) {
        post("reachPageBottom", pageId(page));
    }

    @Override
    public void postPageReachTop(Page page) {
        post("reachPageTop", pageId(page));
    }

    @Override
    public void postExecuteScript(String scripts) {
        // The script runs as given, with no typeof guard, but errors still go to
        // processV8Exception.
        handler.post(() -> {
            JsContext js = jsContext;
            if (js == null || js.getV8() == null) {
                Log.w(TAG, "postExecuteScript: no JS context");
                return;
            }
            try {
                js.getV8().executeVoidScript(scripts);
            } catch (RuntimeException e) {
                processV8Exception(e);
            }
        });
    }

    @Override
    public void postRegisterBundleChunks(String chunks) {
        post("registerBundleChunks", chunks);
    }

    @Override
    public void postFoldCard(int state, boolean join) {
        post("foldCard", packageName, state, join);
    }

    @Override
    public void postCardLifeCycle(CardLifeCycle cardLifeCycle) {
        // String.valueOf sends "null" for a null lifecycle instead of throwing.
        post("notifyCardLifeCycle", String.valueOf(cardLifeCycle));
    }

    @Override
    public void postOnShowApplication() {
        post("onShowApplication", packageName);
    }

    @Override
    public void postOnHideApplication() {
        post("onHideApplication", packageName);
    }

    @Override
    public void postOnRequestApplication() {
        post("onRequestApplication", packageName);
    }

    @Override
    public void processV8Exception(Exception e) {
        Log.e(TAG, "JS error in " + packageName + ": " + e.getMessage(), e);
        // Marks the card as state 0 with the message js_exception.
        recordCardStatus(0, "js_exception");
    }

    @Override
    public void setFrequencyDuration(int duration, int frequency) {
        Log.d(TAG, "setFrequencyDuration: app threads run every frame");
    }

    @Override
    public void postExecuteFunction(String functionName, Object... parameters) {
        post(functionName, parameters);
    }

    @Override
    public void postFireKeyEvent(JsThreadEvent runnable) {
        // The event's type is passed as the page id, and key events carry no extras.
        fireEvents(runnable.type, java.util.Collections.singletonList(runnable), false);
    }

    @Override
    public void postFireEvent(JsThreadEvent runnable) {
        fireEvents(runnable.type, java.util.Collections.singletonList(runnable), true);
    }

    @Override
    public void postFireEvent(int pageId, List<JsThreadEvent> events, HostBridge.EventListener listener) {
        fireEvents(pageId, events, true);
    }

    /**
     * Sends events in the execJSBatch form: [pageId, [{action: 1, args: [targetId, eventName,
     * params, extras]}]]; key events carry no extras.
     */
    private void fireEvents(int pageId, List<JsThreadEvent> events, boolean withExtras) {
        // With page 3 and one click on target 5: execJSBatch(3,
        // [{"action":1,"args":[5,"click",params,extras]}]).
        JSONArray actions = new JSONArray();
        for (JsThreadEvent event : events) {
            List<Object> args = new ArrayList<>();
            args.add(event.targetId);
            args.add(event.eventName);
            args.add(event.params);
            if (withExtras) {
                args.add(event.extras);
            }
            Map<String, Object> action = new HashMap<>();
            action.put("action", 1);
            action.put("args", args);
            actions.put(new JSONObject(action));
        }
        // All events of one call go in a single batch, so the script receives them in one run.
        post("execJSBatch", pageId, actions);
    }

    /**
     * No snapshot: the runtime starts with an empty global scope.
     */
    @Override
    public String loadInfrasJsSnapshot() {
        // A null snapshot means the infrastructure script must be loaded in full.
        return null;
    }

    @Override
    public BridgeManager getBridgeManager() {
        return bridgeManager;
    }

    @Override
    public Context getPlatformContext(Context context) {
        // Returns the given context unchanged.
        return context;
    }
}
