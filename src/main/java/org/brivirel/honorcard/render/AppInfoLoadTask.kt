/*
 * Loads a card's app info and wires up its RootView through BaseTask, with runLoad producing a
 * RootView.LoadResult and onPostExecute turning any failure into an error code or toast. runLoad
 * works in a fixed order: it resolves app info, refreshes the shared AppLabelCache, applies
 * network timeouts and night mode, then builds the page manager and frontend. It then binds the
 * vdom applier to the render thread, waits on the inspector if needed and creates the application.
 * Last, it replays show, hide and request calls queued before loading finished and pushes the
 * first page. Nearly all state lives on rootView, so its fields must be set in this order before
 * later steps read them.
 */
package org.brivirel.honorcard.render

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate

import com.hihonor.quickengine.AppLabelCache
import com.hihonor.quickengine.BaseTask
import com.hihonor.quickengine.CardManager
import com.hihonor.quickengine.DisplayInfo
import com.hihonor.quickengine.JsFrontend
import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.OkHttpClientProvider
import com.hihonor.quickengine.SceneReporter
import com.hihonor.quickengine.HostRuntimeStatistics
import com.hihonor.quickengine.Frontend
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

import org.brivirel.honorcard.common.utils.CardCrashManager
import org.brivirel.honorcard.bridge.ApplicationCallback
import org.brivirel.honorcard.bridge.MetaDataSet
import org.brivirel.event.EventManager
import org.brivirel.event.ApplicationLaunchEvent
import org.brivirel.honorcard.render.action.RenderActionManager
import org.brivirel.honorcard.render.lite.JsonCardFrontend
import org.brivirel.honorcard.render.lite.ext.JsonCardFrontendHandler
import org.brivirel.honorcard.runtime.HapEngine
import org.brivirel.honorcard.runtime.R
import org.brivirel.honorcard.runtime.Runtime
import org.brivirel.honorcard.runtime.inspect.InspectorManager

/**
 * Task for loading application info and context
 */
@NBSInstrumented
class AppInfoLoadTask(
    private val rootView: RootView,
    private val request: ApplicationCallback,
) : BaseTask<RootView.LoadResult>() {
    /**
     * The whole load runs through runLoad; its result is handed to onPostExecute.
     */
    override fun doInBackground(): RootView.LoadResult {
        return runLoad()
    }

    /**
     * A RootView destroyed while loading is reported as 1500 whatever the result was. SUCCESS
     * needs nothing here because runLoad already pushed the page. Failures map to codes:
     * APP_INFO_NULL 1503, PAGE_NOT_FOUND 1505, INCOMPATIBLE_APP 1506, and any other result, such
     * as ILLEGAL_STATE, to 1500 with the enum's text.
     */
    override fun onPostExecute(result: RootView.LoadResult) {
        CardManager.Holder.INSTANCE.recordTraceStart(rootView.packageName, "loadAppInfo")
        if (rootView.isDestroyed) {
            Logger.i(TAG, "loadAppInfo::onPostExecute: mIsDestroyed")
            rootView.reportError(
                1500,
                "RootView has destroy"
            )
            return
        }
        when (result) {
            RootView.LoadResult.SUCCESS -> {

            }
            RootView.LoadResult.APP_INFO_NULL -> rootView.reportError(
                1503,
                "Package resource not found"
            )
            RootView.LoadResult.PAGE_NOT_FOUND -> rootView.reportError(
                1505,
                "Page not found"
            )
            RootView.LoadResult.INCOMPATIBLE_APP -> rootView.reportError(
                1506,
                "App is incompatible with platform"
            )
            // The toast appears only when tryReportError returns false for code 1507.
            RootView.LoadResult.INSPECTOR_UNREADY -> if (!rootView.tryReportError(
                    1507, "Inspector is not ready"
                )
            ) {
                Toast.makeText(
                    rootView.context, R.string.inspector_unready,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                rootView.reportError(
                    1500,
                    result.toString()
                )
            }
        }
    }

    /**
     * Each early return leaves rootView partly set up; only the final path through
     * postCreateApplication and pushPage yields SUCCESS.
     */
    private fun runLoad(): RootView.LoadResult {
        // Links this worker thread's id to the card's crash key; the render action thread is
        // linked the same way once the frontend exists.
        CardCrashManager.addCrashCard(Thread.currentThread().id,rootView.crashKey);
        CardManager.Holder.INSTANCE.recordTraceEnd(rootView.packageName, "loadAppInfo")

        Logger.d(TAG, "loadAppInfo " + request.cardId)

        // The engine is looked up by request.cardId here, but by rootView.packageName for the
        // lite-mode check further down.
        val applicationContext = HapEngine.getInstance(
            request.cardId
        ).applicationContext
        // load app info
        rootView.appInfo =
            applicationContext.getAppInfo(false)

        //config framework init
        MetaDataSet.getInstance().init(applicationContext.context.applicationContext)

        // MetaDataSet is already initialised by this point, so it runs even when app info turns
        // out to be missing.
        if (rootView.appInfo == null) {
            Logger.error(TAG, "loadAppInfo::doInBackground: mAppInfo is null")
            return RootView.LoadResult.APP_INFO_NULL
        }

        if (rootView.isPlatformIncompatible) {
            Logger.error(TAG, "loadAppInfo::doInBackground: not match min platform version")
            return RootView.LoadResult.INCOMPATIBLE_APP
        }

        val appId = rootView.appInfo.packageName
        var versionName = rootView.appInfo.versionName
        // A null or empty version becomes "Unknown", so the cache checks below compare a non-empty
        // value.
        if (versionName == null || versionName.isEmpty()) {
            versionName = "Unknown"
        }

        // Clear cache if any key component changed
        if (!TextUtils.equals(AppLabelCache.lastAppId, appId)) {
            AppLabelCache.lastAppId = appId
            AppLabelCache.cachedLabel = null
            AppLabelCache.cachedKey = null
        }
        if (!TextUtils.equals(AppLabelCache.lastVersionName, versionName)) {
            AppLabelCache.lastVersionName = versionName
            AppLabelCache.cachedLabel = null
            AppLabelCache.cachedKey = null
        }

        // Track the entry for this app id
        val entries = AppLabelCache.entries
        val existing: AppLabelCache.CacheEntry? = entries[appId]
        // The entry is replaced only when it is missing or its version differs, so reloading the
        // same version keeps the existing object.
        if (existing == null || !TextUtils.equals(existing.versionName, versionName)) {
            entries[appId] = AppLabelCache.CacheEntry(appId, versionName)
        }
        val timeouts = rootView.appInfo.resourceInfo.timeouts

        // Timeouts from the package's resource info update the shared client provider; without
        // them its current settings stay.
        if (timeouts != null) {
            OkHttpClientProvider.instance.updateTimeouts(timeouts)
        }
        val rootViewPackage = rootView.packageName

        val displayInfo: DisplayInfo? = rootView.appInfo.displayInfo
        // Night mode is handled only for LITE cards that carry display info. Value 0 maps to
        // MODE_NIGHT_NO and 1 to MODE_NIGHT_YES. Any other value maps to FOLLOW_SYSTEM, but
        // changeDefault is then false, so nothing is posted. The change is also skipped when
        // AppCompat's default already matches.
        if (HapEngine.getInstance(rootViewPackage).mode == HapEngine.Mode.LITE && displayInfo != null) {
            // night mode of the display info: 0 = off, 1 = on
            val specifiedNightMode = displayInfo.nightMode
            val defaultNightMode =
                if (specifiedNightMode == 0
                ) AppCompatDelegate.MODE_NIGHT_NO else (if (specifiedNightMode == 1
                ) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            val changeDefault =
                specifiedNightMode == 0 || specifiedNightMode == 1
            if (AppCompatDelegate.getDefaultNightMode() != defaultNightMode
                && changeDefault
            ) {
                // View.post queues the change on the view's UI message queue instead of applying
                // it from this method's thread.
                rootView.post(NightModeApplier(displayInfo))
            }

        }

        EventManager.SingletonHolder.INSTANCE.post(ApplicationLaunchEvent(rootView.appInfo.packageName))
        // prepare params for create application
        rootView.setPageCallback(rootView.PageCallback())
        // The page manager must exist before pushPage uses it below.
        rootView.mPageManager = PageManager(rootView, rootView.appInfo)

        // When an earlier run stopped at INSPECTOR_UNREADY, it stored the request and had already
        // built the frontend. A rerun reuses that frontend and only clears pendingRequest.
        if (!(rootView.isInspector && rootView.pendingRequest != null)) {
            // cardInfo is null when the manifest is missing or the request is not ByCardId; both
            // cases are reported with event detail "6" and fall back to the JS frontend below.
            val cardInfo = if (rootView.appInfo != null
                && rootView.appInfo.manifest != null
            ) {
                if (request !is ApplicationCallback.ByCardId) {
                    Logger.error(TAG, "getCardInfo failed, wrong type")
                    HostRuntimeStatistics.InstanceHolder.INSTANCE.reportEventDetail(
                        rootView.packageName,
                        "6",
                        "getCardInfo failed, wrong type",
                        rootView.isLiteCard
                    )
                    null
                } else {
                    rootView.appInfo.manifest.getCardInfo(request.cardKey)
                }
            } else {
                Logger.error(TAG, "getCardInfo failed, mAppInfo is null")
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportEventDetail(
                    rootView.packageName,
                    "6",
                    "getCardInfo failed, mAppInfo is null",
                    rootView.isLiteCard
                )
                null
            }
            // Lite cards get a Frontend built as a dynamic proxy whose calls go through
            // JsonCardFrontendHandler to a JsonCardFrontend. If building it throws, the load ends
            // with ILLEGAL_STATE and the report carries the lite flag true.
            if (cardInfo != null && cardInfo.isLiteCard) {
                Logger.d(TAG, "start init lite card：" + rootView.appInfo.packageName)
                val classArray = arrayOf<Class<*>?>(
                    Frontend::class.java
                )
                try {
                    rootView.frontend =
                        Proxy.newProxyInstance(
                            Frontend::class.java.classLoader, classArray,
                            JsonCardFrontendHandler(
                                JsonCardFrontend(
                                    rootView, cardInfo
                                )
                            )
                        ) as Frontend
                } catch (e: Exception) {
                    HostRuntimeStatistics.InstanceHolder.INSTANCE.reportEventDetail(
                        rootView.packageName,
                        "6",
                        e.message,
                        true
                    )
                    return RootView.LoadResult.ILLEGAL_STATE
                }

            } else {
                rootView.frontend = JsFrontend(rootView)
            }
            // Stage 1003 is reported only when a frontend was built in this run.
            rootView.reportStage(1003)
        } else {
            rootView.pendingRequest = null
        }

        SceneReporter.getInstance().record(rootView.crashKey, "scene3")
        // Bind the vdom action applier to the render action thread
        val renderActionManager: RenderActionManager? = if (rootView.frontend != null)
            rootView.frontend.renderActionManager
        else
            null
        if (renderActionManager != null) {
            // The applier handles actions on the render action thread's looper. It holds rootView
            // only weakly, so the applier alone does not keep the view reachable.
            rootView.mVdomActionApplier.initActionHandler(
                renderActionManager.handler.looper
            )
            rootView.mVdomActionApplier.setRootViewRef(WeakReference(rootView))
            if (rootView.getJsThreadInit() != null) {
                rootView.getJsThreadInit().finishInitJsThread()
                // Clearing the hook after finishing it means it runs at most once.
                rootView.setJsThreadInit(null)
            }
        }
        try {
            // If the inspector is not ready, the request is stashed for a later rerun, which
            // reuses the frontend made above. An AbstractMethodError from isInspectorReady is only
            // logged, and loading then goes on as if the inspector were ready.
            if (rootView.isInspector && !InspectorManager.getInspector().isInspectorReady) {
                rootView.pendingRequest = request
                return RootView.LoadResult.INSPECTOR_UNREADY
            }
        } catch (e: AbstractMethodError) {
            Logger.error(TAG, "Inspector call isInspectorReady error")
            Logger.warn(TAG, "Inspector call isInspectorReady error")
        }

        rootView.residentState.onCreate(
            rootView.context, rootView.appInfo,
            rootView.frontend
        )

        // With no frontend the block is skipped and the load ends in ILLEGAL_STATE;
        // postCreateApplication must also return SUCCESS to continue.
        rootView.frontend?.let {
            if (it.postCreateApplication(
                    request, applicationContext,
                    rootView.pageCallback, rootView.mainHandler
                ) != RootView.LoadResult.SUCCESS
            ) {
                return RootView.LoadResult.ILLEGAL_STATE
            }
            if (rootView.frontend != null) {
                CardCrashManager.addCrashCard(
                    rootView.frontend.getRenderActionThreadId(),
                    rootView.crashKey
                )
            }

            // isLoaded is set before the pending flags are read. Each compareAndSet(true, false)
            // uses up its flag, so a request, show or hide recorded before loading finished is
            // replayed once, in that order.
            rootView.isLoaded.set(true)
            rootView.listener?.onInit(rootView.appInfo)
            it.postCardLifeCycle(rootView.cardLifeCycle)
            if (rootView.pendingRequestFlag.compareAndSet(true, false)
                && rootView.frontend != null
            ) {
                rootView.frontend.postOnRequestApplication()
            }

            if (rootView.pendingShowFlag.compareAndSet(true, false)
                && rootView.frontend != null
            ) {
                rootView.frontend.postOnShowApplication()
            }

            if (rootView.pendingHideFlag.compareAndSet(true, false)
                && rootView.frontend != null
            ) {
                rootView.frontend.postOnHideApplication()
            }

            try {
                // pushPage uses the page manager built above for this request.
                val pushResult = rootView.pushPage(rootView.mPageManager, request)
                Logger.e(TAG, "pushPage isSuccess is $pushResult,mPackage is ${rootView.packageName}")

            } catch (e: PageNotFoundException) {
                Logger.error(
                    TAG,
                    "loadAppInfo::doInBackground: pushPage PageNotFoundException ,mPackage is ${rootView.packageName}"
                )
                // A missing page is passed to the frontend before the load ends with
                // PAGE_NOT_FOUND.
                if (rootView.frontend != null) {
                    rootView.frontend.processException(e)
                }
                return RootView.LoadResult.PAGE_NOT_FOUND
            } finally {
                // Message 8 reaches the main handler whether the push succeeded or threw.
                rootView.mainHandler.sendEmptyMessage(8)
            }
            Logger.e(TAG,"loadAppInfo::doInBackground: SUCCESS ,mPackage is ${rootView.packageName}")

            return RootView.LoadResult.SUCCESS
        }
        return RootView.LoadResult.ILLEGAL_STATE
    }

    /**
     * Recomputes the mode from displayInfo when run and sets it as AppCompat's default. For an
     * Activity context, it compares the requested mode with the night bits of the host Runtime
     * context's uiMode. For example, nightMode 1 on a host whose masked uiMode is
     * UI_MODE_NIGHT_YES leaves the Activity alone, while the same request on a UI_MODE_NIGHT_NO
     * host recreates it.
     */
    @NBSInstrumented
    inner class NightModeApplier(private val displayInfo: DisplayInfo) : Runnable {
        override fun run() {
            val specifiedNightMode: Int = displayInfo.nightMode
            val defaultNightMode = if (specifiedNightMode == 0) AppCompatDelegate.MODE_NIGHT_NO else if (specifiedNightMode == 1) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            AppCompatDelegate.setDefaultNightMode(defaultNightMode)
            val context: Context? = rootView.context
            if (context is Activity) {
                val hostNightMode: Int =
                    Runtime.getInstance().getContext().resources.configuration.uiMode
                // recreate unless the host already runs in the requested night mode
                val needRecreate =
                    !((specifiedNightMode == 0
                            && hostNightMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO) || (specifiedNightMode == 1
                            && hostNightMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES))
                if (needRecreate) (context as Activity?)!!.recreate()
            }
        }
    }

    companion object {
        private const val TAG = "RootView"
    }
}
