/*
 * Adapts a RootView to the Frontend interface by forwarding page, event, lifecycle and
 * thread-control calls to a JS thread chosen when the object is built. The init block picks that
 * thread under the factory lock: an app context takes the factory's prepared app thread or builds
 * an AppJsThread, and any other context gets a CardJsThread for the root view's package.
 * postCreateApplication attaches that thread to the root view, registers chunk bundles, times the
 * read of the app script and posts the app source with its CSS. Each forwarding method checks for
 * a null thread and then does nothing, while queries return fixed fallbacks.
 */
package com.hihonor.quickengine

import android.os.Handler
import android.text.TextUtils
import org.brivirel.honorcard.bridge.ApplicationCallback
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.RootView
import org.brivirel.honorcard.render.RootView.LoadResult
import org.brivirel.honorcard.render.action.RenderActionManager
import org.brivirel.honorcard.render.jsruntime.CardLifeCycle
import org.brivirel.honorcard.render.jsruntime.JsThread
import org.brivirel.honorcard.render.jsruntime.AppJsThread
import org.brivirel.honorcard.render.jsruntime.CardJsThread
import org.brivirel.honorcard.render.jsruntime.JsThreadFactory
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

internal class JsFrontend(val mRootView: RootView) : Frontend {
    /**
     * Assigned once in init, either to the factory's prepared app thread or to a newly built one,
     * and never reassigned.
     */
    override val jsThread: JsThread?
    val appInfo: ManifestAppInfo?

    override fun postCreateApplication(
        request: ApplicationCallback, appContext: HapApplicationContext2,
        rootViewRunnable: RootView.RuntimeLifecycleCallback?, uiHandle: Handler
    ): RootView.LoadResult {
        // Returns ILLEGAL_STATE when there is no thread and APP_JS_EMPTY when the app source is
        // null or empty. Otherwise it returns SUCCESS after posting the source, so a SUCCESS
        // result means the work was queued, not that the script has run.
        val loadT = StringBuilder("loadAppInfo::doInBackground: attach, mPackage is ")
        LogHelper.appendAndLog(loadT, mRootView.getPackage(), TAG)
        // Without a thread nothing is attached, the configuration is not initialised and no script
        // is read.
        val thread = jsThread ?: return LoadResult.ILLEGAL_STATE
        thread.attach(uiHandle, appInfo, mRootView, rootViewRunnable, mRootView.mPageManager)

        mRootView.initConfiguration(appContext)

        val chunksManager = thread.jsChunksManager
        if (chunksManager != null) {
            chunksManager.appInfo = appInfo
            // appInfo!! throws NullPointerException when getAppInfo() returned null during
            // construction.
            chunksManager.bundleWrapper = appInfo!!.bundleWrapper
            // Development chunks load on a worker thread, so this method does not wait for them
            // before app-chunks.json is registered below.
            AppExecutors.Work.executor.execute {
                chunksManager.loadDevelopmentDependChunksIfExists()
            }
            val chunks = chunksManager.readFile("app-chunks.json")
            // When app-chunks.json is missing or empty, registration is skipped and loading
            // continues.
            if (!TextUtils.isEmpty(chunks)) {
                chunksManager.jsThread.postRegisterBundleChunks(chunks)
            }
        } else {
            val msg = "registerAppChunks failed, JsThread or jsChunksManager is null "
            Logger3.error(
                TAG, msg + jsThread + " " + jsThread?.jsChunksManager
            )
            // Going through processException passes the error to the thread's V8 handler and also
            // reports it to host statistics.
            processException(
                RuntimeException(msg + jsThread + " " + jsThread?.jsChunksManager)
            )
        }

        // Remember when loading of the app js started
        val statistics = RuntimeStatisticsManager.Holder.INSTANCE
        val startPackage = mRootView.getPackage()
        // Timing is recorded only when a statistics provider is set. The start record, keyed
        // "appJsLoad", holds the package and the start time in milliseconds.
        if (statistics.provider != null) {
            val startRecord = arrayOf<Any?>(startPackage, System.currentTimeMillis())
            synchronized(statistics.lock) {
                statistics.records.put("appJsLoad", startRecord)
            }
        }

        val jsAppSource: String? = TextReader.getInstance().readText(mRootView.jsAppSource)
        if (TextUtils.isEmpty(jsAppSource)) {
            Logger3.error(TAG, "loadAppInfo::doInBackground: content is empty")
            return LoadResult.APP_JS_EMPTY
        }

        val cssStreamContent: String? =
            TextReader.getInstance().readText(HapResourceOpener(mRootView.context, mRootView.getPackage(), "app.css.json"))
        val t = mRootView.getPackage()
        if (statistics.provider != null) {
            val endTime = System.currentTimeMillis()
            // Removing the record under the lock consumes it, so a second end without a new start
            // finds null and logs a mismatch.
            val record = synchronized(statistics.lock) {
                statistics.records.remove("appJsLoad") as Array<Any?>?
            }
            if (record == null) {
                Logger3.error("RuntimeStatistics", "mismatch load record, data is null")
            } else if (t == record[0] as String?) {
                val startT = record[1] as Long
                val interval = endTime - startT
                if (interval >= 0L) {
                    val map = HashMap<String, String>()
                    map.put("startTime", startT.toString())
                    map.put("endTime", endTime.toString())
                    statistics.provider?.recordCalculateEvent(t, "appJsLoad", "appJsLoad", interval, map)
                }
            }
        }

        // The CSS may be null when app.css.json has no text; it is passed on without a check.
        thread.postCreateApplication(jsAppSource, cssStreamContent, request)
        return LoadResult.SUCCESS
    }

    /**
     * This and the forwarding methods that follow drop their call when there is no thread, without
     * logging it.
     */
    override fun postChangePageVisible(page: Page?, visible: Boolean) {
        if (jsThread != null) {
            jsThread.postChangeVisiblePage(page, visible)
        }
    }

    /**
     * The doc component is initialised even when there is no thread to load the page.
     */
    override fun postCreatePage(page: Page?) {
        if (jsThread != null) {
            jsThread.loadPage(page)
        }
        mRootView.initDocComponent(page)
    }

    override fun postInitializePage(pageId: Int) {
        if (jsThread != null) {
            jsThread.postInitializePage(pageId)
        }
    }

    override fun postDestroyPage(page: Page?) {
        if (jsThread != null) {
            jsThread.postDestroyPage(page)
        }
    }

    override fun postRefreshPage(page: Page?) {
        if (jsThread != null) {
            jsThread.postRefreshPage(page)
        }
    }

    override fun postBackPress(page: Page?) {
        if (jsThread != null) {
            jsThread.postBackPress(page)
        }
    }

    override fun recordCardStatus(event: Int, statusMsg: String) {
        if (jsThread != null) {
            jsThread.recordCardStatus(event, statusMsg)
        }
    }

    override fun postCardLifeCycle(lifeCycle: CardLifeCycle) {
        if (jsThread != null) {
            jsThread.postCardLifeCycle(lifeCycle)
        }
    }

    override fun postFireMultiEvent(
        pageId: Int, events: MutableList<JsThread.JsThreadEvent>?,
        eventListener: HostBridge.EventListener?
    ) {
        if (jsThread != null) {
            jsThread.postFireEvent(pageId, events, eventListener)
        }
    }

    override fun postFireEvent(event: JsThread.JsThreadEvent?) {
        if (jsThread != null) {
            jsThread.postFireEvent(event)
        }
    }

    override fun postFireCallback(callback: JsThread.FireCallback?) {
        if (jsThread != null) {
            jsThread.postFireCallback(callback)
        }
    }

    override fun postFireKeyEvent(event: JsThread.JsThreadEvent?) {
        if (jsThread != null) {
            jsThread.postFireKeyEvent(event)
        }
    }

    override fun postPageNotFound(page: Page?) {
        if (jsThread != null) {
            jsThread.postPageNotFound(page)
        }
    }

    override fun postOrientationChange(page: Page?, orientationConfig: OrientationConfig?) {
        if (jsThread != null) {
            jsThread.postOrientationChange(page, orientationConfig)
        }
    }

    /**
     * Only the page and the config key reach the thread; newConfigurations is not forwarded.
     */
    override fun postNotifyConfigurationChanged(
        page: Page?, configKey: String?,
        newConfigurations: Map<String, *>?
    ) {
        if (jsThread != null) {
            jsThread.postNotifyConfigurationChanged(page, configKey)
        }
    }

    override fun postNotifyEditChanged(page: Page?, value: String) {
        if (jsThread != null) {
            jsThread.postNotifyEditChanged(page, value)
        }
    }

    override fun postFoldCard(foldPosValue: Int, fold: Boolean) {
        if (jsThread != null) {
            jsThread.postFoldCard(foldPosValue, fold)
        }
    }

    override fun setFrequencyDuration(duration: Int, duration1: Int) {
        if (jsThread != null) {
            jsThread.setFrequencyDuration(duration, duration1)
        }
    }

    override fun postPageScroll(page: Page?, offsetY: Int) {
        if (jsThread != null) {
            jsThread.postPageScroll(page, offsetY)
        }
    }

    override fun postPageReachBottom(page: Page?) {
        if (jsThread != null) {
            jsThread.postPageReachBottom(page)
        }
    }

    override fun postPageReachTop(page: Page?) {
        if (jsThread != null) {
            jsThread.postPageReachTop(page)
        }
    }

    override fun postUpdateLocaleForJs(
        locale: Locale?,
        i18n: Map<String, JSONObject>?
    ) {
        if (jsThread != null) {
            jsThread.postUpdateLocale(locale, i18n)
        }
    }

    override fun handleHostMessage(msgType: Int?, msgData: String?) {
    }

    override fun postOnShowApplication() {
        if (jsThread != null) {
            jsThread.postOnShowApplication()
        }
    }

    override fun postOnHideApplication() {
        if (jsThread != null) {
            jsThread.postOnHideApplication()
        }
    }

    override fun postOnRequestApplication() {
        if (jsThread != null) {
            jsThread.postOnRequestApplication()
        }
    }

    override fun reportLag(message: String, count: Long) {
    }

    /**
     * Host statistics get the report even without a thread, and a null exception sends a null
     * message.
     */
    override fun processException(e: Exception?) {
        if (jsThread != null) {
            jsThread.processV8Exception(e)
        }
        HostRuntimeStatistics.InstanceHolder.INSTANCE
            .reportEventDetail(mRootView.getPackage(), "6", e?.message, false)
    }

    /**
     * A missing or finished thread only logs an error, so calling shutdown twice is harmless after
     * the first call.
     */
    override fun shutdown(timeout: Long) {
        if (jsThread == null || !jsThread.isAlive()) {
            Logger3.error(TAG, "shutdown failed, jsThread is not alive")
            return
        }
        jsThread.shutdown(timeout)
    }

    override fun unblock() {
        if (jsThread != null) {
            jsThread.unblock()
        }
    }

    override fun block(timeout: Long) {
        if (jsThread != null) {
            jsThread.block(timeout)
        }
    }

    /**
     * Acts only on a blocked thread: it unblocks the thread, then calls block again with timeMs.
     */
    override fun runShortTimeInBackground(timeMs: Long) {
        if (jsThread != null && jsThread.isBlocked()) {
            Logger3.debug(TAG, "  runAShortTime  ")
            jsThread.unblock()
            jsThread.block(timeMs)
        }
    }

    /**
     * Without a thread the frontend counts as blocked.
     */
    override val isBlocked: Boolean
        get() = if (jsThread == null) true else jsThread.isBlocked()

    /**
     * Falls back to a new default CardStatus when there is no thread.
     */
    override fun getCardStatus(): CardStatus {
        return jsThread?.getCardStatus() ?: CardStatus()
    }

    override val isValid: Boolean
        get() = jsThread != null

    /**
     * Returns "-1" when there is no thread or the thread has no card id.
     */
    override val cardId: String
        get() = jsThread?.getCardId() ?: "-1"

    override val isLiteCard: Boolean
        get() = false

    override val renderActionManager: RenderActionManager?
        get() = if (jsThread == null) null else jsThread.getRenderActionManager()

    /**
     * Returns -1 unless the thread is a CardJsThread whose render action manager has a render
     * thread; in that case it returns that thread's id.
     */
    override fun getRenderActionThreadId(): Long {
        if (!(jsThread is CardJsThread)) {
            return -1
        }
        val renderActionManager = jsThread.renderActionManager
        if (renderActionManager == null) {
            return -1
        }
        val thread: Thread? = renderActionManager.renderThread
        return if (thread == null) {
            -1
        } else thread.id
    }

    override fun toString(): String {
        // Includes the thread's own string form so log lines can link a frontend to its thread.
        return "JsFrontend@" + Integer.toHexString(hashCode()) + " mJsThread@" + jsThread
    }

    init {
        val context = mRootView.context
        val factory = JsThreadFactory.InstanceHolder.INSTANCE
        val packageName = mRootView.getPackage()
        // The lock makes taking and clearing the prepared app thread a single step, so two
        // frontends can never receive the same one.
        jsThread = synchronized(factory.threadLock) {
            Logger3.info("JsThreadFactory", "create packageName is $packageName")
            if (JsThreadFactory.isAppContext(context)) {
                // Reuse a prepared app thread once, otherwise create a new one
                val preloaded = factory.appThread
                if (preloaded != null) {
                    factory.appThread = null
                    preloaded
                } else {
                    Logger3.info("JsThreadFactory", "createThread4App")
                    // The application context is used when present, otherwise the given context.
                    AppJsThread(context.applicationContext ?: context)
                }
            } else {
                Logger3.info("JsThreadFactory", "createThread4Card packageName is $packageName")
                CardJsThread(context.applicationContext ?: context, packageName)
            }
        }
        // Read after the thread is created; postCreateApplication later hands it to the thread and
        // to the chunks manager.
        appInfo = mRootView.getAppInfo()
    }

    companion object {
        private const val TAG = "JsFrontend"
    }
}
