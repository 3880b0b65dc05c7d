/*
 * Dispatches JS requests to plugin methods found by reflection. dispatchRequest finds the @JsEvent
 * method whose names include the event and caches it in methodCache. It then runs the method
 * inline or on the computation thread pool, depending on the annotation's isSync flag, and reports
 * failure through req.fail() and an empty string. initEventMaps fills the event maps from
 * generated scope classes. checkAuthorization and onAuthDialogDismiss go through an optional
 * authDialogHelper that can hold back the recent color sign scope.
 */
package com.hihonor.quickengine;

import android.content.Context;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.annotation.JsEvent;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.core.model.RequestEvent;
import com.tencent.qqmini.sdk.launcher.core.plugins.IJsPlugin;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class JsPluginDispatcher extends BaseJsPluginEngine {
    // 反射调用失败时返回的标记对象
    public static final Object failureMarker = new Object();
    public RecentColorSignAuthCheckHelper authDialogHelper;
    /**
     * Keyed by canonical class name, a dot and the event name, for example
     * "a.b.MyPlugin.getLocation", with MethodItem values; misses are not stored, so an unknown
     * event repeats the reflective search on every request.
     */
    public final ConcurrentHashMap methodCache;

    public JsPluginDispatcher(Context context) {
        super(context);
        this.methodCache = new ConcurrentHashMap();
    }

    /**
     * Returns the method's own result, or failureMarker when access fails or the invoked method
     * throws; callers compare by identity, so a plugin that returns null still counts as a
     * success.
     */
    public static Object invokeEvent(Method method, IJsPlugin plugin, RequestEvent event) {
        try {
            return method.invoke(plugin, event);
        } catch (IllegalAccessException e) {
            QMLog.w("JsPluginEngine[Dispatcher]", "dispatchEvent " + event.event + " failed, method = " + method + ", access exception " + e.getMessage(), e);
            return failureMarker;
        } catch (InvocationTargetException e2) {
            QMLog.w("JsPluginEngine[Dispatcher]", "dispatchEvent " + event.event + " failed, method = " + method + ", invoke exception " + e2.getMessage(), e2);
            return failureMarker;
        }
    }

    @Override
    public final String dispatchRequest(RequestEvent req, IJsPlugin plugin) {
        Object result;
        String className = plugin.getClass().getCanonicalName();
        String pluginKey = className + "." + req.event;
        MethodItem methodItem = (MethodItem) this.methodCache.get(pluginKey);
        if (methodItem == null) {
            Class<?> pluginClass = plugin.getClass();
            String eventName = req.event;
            // 查找带有匹配事件名的 @JsEvent 注解的方法
            lookup:
            {
                // A null event skips both the search and the warning, and the request ends in
                // req.fail().
                if (eventName != null) {
                    // Only methods declared directly on the plugin class are searched, not
                    // inherited ones, and the first annotated method found that lists the event
                    // name wins.
                    for (Method candidate : pluginClass.getDeclaredMethods()) {
                        if (candidate.isAnnotationPresent(JsEvent.class)) {
                            JsEvent annotation = candidate.getAnnotation(JsEvent.class);
                            for (String name : annotation.value()) {
                                if (name.equals(eventName)) {
                                    methodItem = new MethodItem(candidate, annotation.isSync());
                                    // The labeled break leaves the whole block, so the warning
                                    // below is reached only when no method matched.
                                    break lookup;
                                }
                            }
                        }
                    }
                    QMLog.w("JsPluginList", "Failed to getMethod in JsPlugin " + pluginClass + " for event " + eventName);
                }
            }
            if (methodItem != null) {
                // setAccessible lets invoke reach non-public annotated methods, and it is done
                // once before the entry is cached.
                methodItem.method.setAccessible(true);
                this.methodCache.put(pluginKey, methodItem);
            }
        }
        if (methodItem == null) {
            req.fail();
            return "";
        }
        boolean isSync = methodItem.isSync;
        Method method = methodItem.method;
        // The async path returns "" at once and discards the method's result; only a failure is
        // reported, by calling req.fail() on the worker thread.
        if (!isSync) {
            ThreadManager.executeOnComputationThreadPool(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (JsPluginDispatcher.invokeEvent(method, plugin, req) == JsPluginDispatcher.failureMarker) {
                        req.fail();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            return "";
        } else {
            result = invokeEvent(method, plugin, req);
            if (result == failureMarker) {
                req.fail();
                return "";
            }
            String str3 = "";
            // A null return also gives "", the same as a failure, but without calling req.fail().
            if (result != null) {
                str3 = result.toString();
            }
            return str3;
        }
    }

    @Override
    public final void initEventMaps(HashMap hashMap, HashMap hashMap2) {
        HashMap hashMap3 = new HashMap();
        JsPluginList.registerEvents("com.tencent.qqmini.sdk.core.generated.SdkJsPluginScope", hashMap3);
        JsPluginList.registerEvents("com.tencent.qqmini.sdk.core.generated.GameJsPluginScope", hashMap3);
        JsPluginList.registerEvents("com.tencent.qqmini.sdk.core.generated.MapJsPluginScope", hashMap3);
        JsPluginList.registerEvents("com.tencent.qqmini.sdk.core.generated.ExtJsPluginScope", hashMap3);
        QMLog.i("JsPluginList", "Registered events size: " + hashMap3.keySet().size());
        hashMap.putAll(hashMap3);
        HashMap hashMap4 = new HashMap();
        JsPluginList.registerSecondaryEvents("com.tencent.qqmini.sdk.core.generated.SdkJsPluginScope", hashMap4);
        JsPluginList.registerSecondaryEvents("com.tencent.qqmini.sdk.core.generated.GameJsPluginScope", hashMap4);
        JsPluginList.registerSecondaryEvents("com.tencent.qqmini.sdk.core.generated.ExtJsPluginScope", hashMap4);
        QMLog.i("JsPluginList", "Registered secondary events size: " + hashMap4.keySet().size());
        hashMap2.putAll(hashMap4);
    }

    @NonNull
    @Override
    public final ChannelRegistry createChannelRegistry() {
        return new ChannelRegistry();
    }

    @Override
    public final String checkAuthorization(RequestEvent event) {
        // allow stays true when no helper is set, so the request goes straight to the base check.
        boolean allow = true;
        String scope = getScope(event.event, event.jsonParams);
        RecentColorSignAuthCheckHelper helper = this.authDialogHelper;
        if (helper != null) {
            boolean isAllowRequestAuthCheck = false;
            // Only scope.recentColorSign is held back. If the helper disallows color sign, the
            // event is saved as pendingEvent with showDialogLater set, and "" is returned without
            // the base check.
            if (helper.colorSignAllowed || !"scope.recentColorSign".equals(scope)) {
                isAllowRequestAuthCheck = true;
            } else {
                QMLog.i("RecentColorSignAuthCheckHelper", "[isAllowRequestAuth], color_sign is NOT allowed to be showed currently.");
                helper.showDialogLater = true;
                helper.pendingEvent = event;
            }
            allow = isAllowRequestAuthCheck;
        }
        if (!allow) {
            return "";
        }
        return super.checkAuthorization(event);
    }

    @Override
    public final void onAuthDialogDismiss() {
        // Dismissal is forwarded only when both the helper and its dialog handler exist;
        // showDialogLater is logged here but not cleared.
        RecentColorSignAuthCheckHelper helper = this.authDialogHelper;
        if (helper != null) {
            if (QMLog.isDebugEnabled()) {
                QMLog.i("RecentColorSignAuthCheckHelper", "[onAuthDialogDismiss], mIsShowDialogLater:" + helper.showDialogLater);
            }
            ColorSignDialogHandler dialogHandler = helper.dialogHandler;
            if (dialogHandler != null) {
                dialogHandler.onAuthDialogDismiss();
            }
        }
    }
}
