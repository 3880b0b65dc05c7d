/*
 * Drives a JSON-template card. It reads the template and an optional CSS JSON from package
 * resources, merges them with provider or cached data into an XViewModel, and routes UI events,
 * host messages and refreshes into that view model. Loading hops threads in order: createPageInner
 * on the work executor, initDocAndDispatchTemplate on the UI handler, then compilation back on the
 * work executor. Refreshes from a visible-only fixed-delay timer, the provider's scheduled refresh
 * and provider notifications all go through requestUpdateCard, which throttles by mLastRequestTime
 * and caches in JsonDataCache. A refresh that arrives while the card is hidden sets
 * mScheduledRefresh and runs when the page is shown again.
 */
package org.brivirel.honorcard.render.lite

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.hihonor.quickengine.GlobalContextHolder
import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.CancellableFuture
import com.hihonor.quickengine.CardStatus
import com.hihonor.quickengine.CompileRunnable
import com.hihonor.quickengine.CssParser
import com.hihonor.quickengine.DebugLog
import com.hihonor.quickengine.DispatchRunnable10
import com.hihonor.quickengine.Frontend
import com.hihonor.quickengine.FutureHolder
import com.hihonor.quickengine.HapApplicationContext2
import com.hihonor.quickengine.HostBridge
import com.hihonor.quickengine.HostRuntimeStatistics
import com.hihonor.quickengine.JsonDataCache
import com.hihonor.quickengine.JsonParser2
import com.hihonor.quickengine.TextReader
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.Md5Util
import com.hihonor.quickengine.OrientationConfig
import com.hihonor.quickengine.PerfMonitor
import com.hihonor.quickengine.HapResourceOpener
import com.hihonor.quickengine.HybridBridge
import com.hihonor.quickengine.RenderReporter
import com.hihonor.quickengine.RunnableDispatcher
import com.hihonor.quickengine.TaskRunnable3
import com.hihonor.quickengine.TaskRunnable8
import com.hihonor.quickengine.UniqueIdGenerator
import com.hihonor.quickengine.configcenter.ConfigCenter
import org.brivirel.honorcard.bridge.ApplicationCallback
import org.brivirel.honorcard.common.json.JsonArray
import org.brivirel.honorcard.common.json.CardJsonObject
import org.brivirel.honorcard.common.utils.RouterUtils
import org.brivirel.honorcard.model.CardInfo
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.PageException
import org.brivirel.honorcard.render.PageManager
import org.brivirel.honorcard.render.RootView
import org.brivirel.honorcard.render.action.RenderActionManager
import org.brivirel.honorcard.render.jsruntime.CardLifeCycle
import org.brivirel.honorcard.render.jsruntime.JsThread
import org.brivirel.honorcard.render.lite.commands.manager.CommandManager
import org.brivirel.honorcard.render.lite.ext.RefreshDurationConfig
import org.brivirel.honorcard.render.lite.ext.RenderException
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * One instance serves one RootView and one CardInfo. The view model, template root and timer
 * handle are per instance, and synchronized(this) guards both the parked create data and the
 * refresh-duration config.
 */
class JsonCardFrontend(val mRootView: RootView, private val mCardInfo: CardInfo) : Frontend {
    private val mContext: Context = mRootView.context
    private val mRenderActionManager = RenderActionManager()
    private var mAppInfo: ManifestAppInfo = mRootView.appInfo
    private var mPageManager: PageManager = mRootView.pageManager
    var mCompile: ExpressionCompiler = ExpressionCompiler()
    /**
     * The concrete type of this proxy, ApkCardProviderProxy or CloudCardProviderProxy, decides how
     * create failures are logged and whether early create data is parked until the page is
     * initialized.
     */
    private var cardProviderProxy = CardProviderProxy.createCardProviderProxy(mRootView, mCardInfo)
    /**
     * Cleared by onStop and by a hidden visibility change. runTimedScheduledRefresh and
     * runProviderNotifyRefresh only fetch data while it is true; otherwise they defer.
     */
    private var mVisible = true

    /** 标识json卡片是否按2.0标准走 **/
    private var mIsStandard2_0 = false

    /**
     * Replaced by compilePage with the parsed template, so getTemplateRoot returns an empty object
     * until compilation has run.
     */
    private var mTemplateRoot: CardJsonObject = CardJsonObject()
    /**
     * Name built by UniqueIdGenerator from the context package, or from "unknown" when that is
     * null; exposed as cardId.
     */
    private val mCardId = UniqueIdGenerator.createUniqueName(mContext.packageName ?: "unknown")
    /**
     * Handle of the visible-only fixed-delay refresh. While it is non-null, postChangePageVisible
     * does not create a second timer.
     */
    private var scheduleWithFixedDelay: CancellableFuture<*>? = null
    /**
     * Set when a timed or provider refresh fires while the card is hidden. Only
     * runFixedDelayRefresh and runVisibleScheduledRefresh clear it, and only when they actually
     * get data, so a throttled or failed refresh keeps the deferral.
     */
    private var mScheduledRefresh = false
    private var mViewModel: XViewModel? = null
    /**
     * Loaded from the config center cache and reloaded once it reports expired. While it is null,
     * durations fall back to the page value raised to at least 1800 seconds.
     */
    private var mRefreshDurationConfig: RefreshDurationConfig? = null
    /**
     * Starts at construction time, not zero, so the first refresh is throttled for one full
     * period. With a 1800-second period, a request 1000 seconds after construction gives a span of
     * 1 000 000 ms, which is below 1 800 000, and is skipped. It is reset by each request that
     * passes the throttle and by each create that returns data.
     */
    private var mLastRequestTime: Long = System.currentTimeMillis()
    /**
     * True when JsonDataCache had no positive timestamp for the page. Together with isRequestSync
     * it decides whether create data is fetched before the template loads or left to follow-up
     * work after compilation.
     */
    private var syncRequestCreateCard = false

    //是否要同步拉取卡片内容
    private var isRequestSync = false

    /**
     * Create data that reached an ApkCardProviderProxy card before its page was in state 2.
     * applyCreatedCardData writes it and postInitializePage reads and clears it, both under
     * synchronized(this).
     */
    @Volatile
    private var mPendingUpdateData: String? = null

    /**
     * Built on first use, including by the onShow, onHide and onDestroy calls below.
     */
    private val mCommandManager by lazy { CommandManager(this) }

    /**
     * The action manager needs the root view and package before any submit or document lookup.
     */
    init {
        mRenderActionManager.rootView = mRootView
        mRenderActionManager.packageName = mRootView.getPackage()
    }

    fun getTemplateRoot(): CardJsonObject = mTemplateRoot

    // 取消定时刷新任务
    private fun cancelUpdatePeriodically() {
        // Cancels with interruption, then drops the handle so the next visible change can schedule
        // a fresh timer.
        if (scheduleWithFixedDelay != null) {
            scheduleWithFixedDelay!!.cancel(true)
        }
        scheduleWithFixedDelay = null
    }

    fun onStart() {}

    /**
     * Besides stopping the timer, marking the card hidden makes later provider-driven refreshes
     * defer instead of fetching.
     */
    fun onStop() {
        Logger3.debug(TAG, "onStop cancel requestUpdateCard")
        cancelUpdatePeriodically()
        mVisible = false
    }

    /**
     * 当前卡片可见状态
     */
    @Override
    override fun postChangePageVisible(page: Page?, visible: Boolean) {
        PerfMonitor.record(mAppInfo.packageName ?: "unknown", "lite_visibleChangeError")
        mVisible = visible
        DebugLog.logBoolean("postChangePageVisible: ", visible, TAG)
        // Only a visible call for a page in state 2 does work: it moves the page to 3, starts the
        // timer, runs any deferred refresh and resumes commands. A repeat visible call finds state
        // 3 and does nothing. Hiding moves 3 back to 2, so the next show repeats the setup.
        if(visible && page != null && page.state == 2) {
            initRefreshDurationConfigIfPossible()
            page.state = 3
            // 创建定时刷新任务
            // 间隔时长
            val duration = page.refreshDuration
            // 只有刷新时长大于0时才创建定时刷新任务
            if (duration > 0 && scheduleWithFixedDelay == null) {
                // The cache timestamp is consulted only when the in-memory request time is not
                // positive.
                var lastRequestTime = mLastRequestTime
                if(lastRequestTime <= 0) {
                    lastRequestTime = JsonDataCache.getTimestamp(page.getPackage(), page.path)
                }
                // Effective period in seconds: the config value if one is loaded, else the page
                // duration raised to at least 1800. With no config, a page duration of 600 becomes
                // 1800.
                val period = mRefreshDurationConfig?.getRefreshDuration(duration, page.getPackage())
                    ?: duration.coerceAtLeast(1800L)

                // With an 1800-second period, finalPeriod is 1 800 000 ms. If the last request was
                // 600 000 ms ago, the first run waits 1 200 000 ms. Because coerceAtMost caps the
                // elapsed time at the period, a request older than one period gives a delay of 0
                // and the first refresh runs at once.
                val finalPeriod = period * 1000
                // 首次触发延迟时长
                val initialDelay = finalPeriod - (System.currentTimeMillis() - lastRequestTime).coerceAtMost(finalPeriod)

                // The runnable captures this page. cancelUpdatePeriodically stops it on hide,
                // onStop and shutdown, so it only fires while the card is shown.
                val scheduledFuture : ScheduledFuture<*> = AppExecutors.scheduled().scheduleWithFixedDelay(Runnable { runFixedDelayRefresh(this, page) },
                        initialDelay,
                        finalPeriod.toLong(),
                        TimeUnit.MILLISECONDS
                )
                scheduleWithFixedDelay = FutureHolder(scheduledFuture)
                Logger3.debug(TAG, "create schedule success, initialDelay:$initialDelay, period:$period, origin period is:${page.refreshDuration}")
            } else{
                Logger3.debug(TAG, "refreshDuration is not configured or scheduleWithFixedDelay, no timer will be created period: $duration")
            }

            // 如果定时刷新时页面不可见，等可见时进行刷新
            if (mScheduledRefresh) {
                Logger3.debug(TAG, "need refresh immediately")
                // Runs on the work executor so the provider call does not block the caller. The
                // flag is cleared inside only if data comes back.
                AppExecutors.Work.executor.execute(Runnable { runVisibleScheduledRefresh(this, page) })
            }

            // Command playback resumes only on the transition into state 3.
            mCommandManager.onShow()
        }

        // Hiding acts for any page, including null, but the state is reset only from 3.
        if (!visible) {
            Logger3.debug(TAG, "postChangePageVisible cancel requestUpdateCard")
            if (page != null && page.state == 3) {
                page.state = 2
            }
            // cancel定时刷新任务
            cancelUpdatePeriodically()

            // 不可见，暂停卡片
            mCommandManager.onHide()
        }
    }

    /**
     * 是否走命令的2.0标准
     */
    fun isCommandStandard2_0(): Boolean = false

    /**
     * 创建卡片之前的请求
     * @param request
     * @param appContext
     * @param runtimeLifecycleCallback
     * @param uiHandle
     * @return
     */
    @Override
    override fun postCreateApplication(request: ApplicationCallback, appContext: HapApplicationContext2, runtimeLifecycleCallback: RootView.RuntimeLifecycleCallback?, uiHandle: Handler): RootView.LoadResult {
        // Sets up configuration and warms the refresh-duration config before any page exists. It
        // always returns SUCCESS.
        mRootView.initConfiguration(appContext)
        initRefreshDurationConfigIfPossible()
        return RootView.LoadResult.SUCCESS
    }

    /**
     * 创建卡片
     * @param cardPage
     */
    @Override
    override fun postCreatePage(cardPage: Page?) {
        PerfMonitor.record(mAppInfo.packageName ?: "unknown", "lite_createPageError")
        if(cardPage == null) {
            throw PageException("lite card page == null")
        }
        // UI message 1005 is sent first. The resource read and template work then run through a
        // RunnableDispatcher on the work executor, off the calling thread.
        mRootView.uiHandler?.let {
            Message.obtain(it, 1005).sendToTarget()
        }
        AppExecutors.Work.executor.execute(RunnableDispatcher(13, this, cardPage))
    }

    private fun createPageInner(cardPage: Page) {
        PerfMonitor.record(mAppInfo.packageName ?: "unknown", "lite_createPageError_in_thread")
        // 判断缓存中是否存在卡片数据
        val timestamp = JsonDataCache.getTimestamp(cardPage.getPackage(), cardPage.path)
        // 如果没有缓存数据，则要求同步创建卡片
        syncRequestCreateCard = timestamp.let { it <= 0 }
        Logger3.debug(TAG, "createPageInner syncRequestCreateCard: $syncRequestCreateCard")
        isRequestSync = mCardInfo.isRequestSync
        Logger3.debug(TAG, "createPageInner isRequestSync: $isRequestSync")
        var cardJsonData: String? = null
        // Creation blocks this thread only when nothing is cached and the card info asks for a
        // sync request. Otherwise cardJsonData stays null, and mergeData falls back to the
        // preference cache.
        if(syncRequestCreateCard && isRequestSync) {
            val bundle = requestCreateCard()
            // A null bundle also lands here, since null != 0. The error is reported through
            // processException, but execution continues, so the template still loads with whatever
            // data the bundle holds.
            if(bundle?.getInt("code") != 0) {
                // 不等于0说明接口调用出错
                if(cardProviderProxy is CloudCardProviderProxy) {
                    Logger3.error(TAG, "CloudCardProviderProxy requestCreateCard failed")
                    processException(RuntimeException("request cloud data error"))
                } else {
                    Logger3.error(TAG, "requestCreateCard failed: " + bundle?.getString("message"))
                    processException(RuntimeException("request apk data error: " + bundle?.getString("message")))
                }
            }
            // "data" is used first; "uiData" is read only when "data" is absent.
            cardJsonData = bundle?.getString("data")
            if(bundle != null && cardJsonData != null) {
            } else {
                cardJsonData = bundle?.getString("uiData")
            }
        }
        // Can throw PageException when no template is found. readSourceAndCreatePage wraps any
        // throwable from here into a RenderException.
        loadTemplate(cardPage, cardJsonData)
    }

    /**
     * 卡片创建之后的数据返回
     */
    private fun applyCreatedCardData() {
        // Fetches create data and pushes it to the view model, using "uiData" when "data" is
        // missing. For an ApkCardProviderProxy card whose current page is below state 2, the data
        // is parked for postInitializePage instead.
        val bundle = requestCreateCard()
        var newData = bundle?.getString("data")
        if(newData == null) {
            newData = bundle?.getString("uiData")
        }
        if(newData != null) {
            // The check and the write share this lock with the read-and-clear in
            // postInitializePage.
            synchronized(this) {
                if(cardProviderProxy is ApkCardProviderProxy && !isPageInitialized()) {
                    Logger3.debug(TAG, "page not initialized, will update data when page initialized")
                    mPendingUpdateData = newData
                } else {
                    mViewModel?.update(newData)
                }
            }
        }
    }

    @Override
    override fun postDestroyPage(page: Page?) {}

    fun postRecreatePage(page: Page?) {}

    @Override
    override fun postInitializePage(pageId: Int) {
        if(mPageManager == null) {
            return
        }
        // Notifies the root view first, then marks the page state 2 and replays a visible change.
        // That replay moves the page to state 3 and starts the refresh timer.
        mRootView.onPageInitialized(mRootView.mPageManager.getPageById(pageId))
        mPageManager.getPageById(pageId)?.let {
            it.state = 2
            postChangePageVisible(it, true)
        }

        if(cardProviderProxy is ApkCardProviderProxy) {
            // The value is read into a local and cleared under the same lock that parks it, so
            // the pending data is applied at most once.
            val newData = synchronized(this) { mPendingUpdateData.also { mPendingUpdateData = null } } ?: return
            Logger3.info(TAG, "page initialized, will update pending data: $newData")
            // The parked data is applied on the work executor through a DispatchRunnable10.
            AppExecutors.Work.executor.execute(DispatchRunnable10(17, this, newData))
        }
    }

    @Override
    override fun shutdown(quitTimeoutMs: Long) {
        Logger3.debug(TAG, "cancel requestUpdateCard in shutdown")
        cancelUpdatePeriodically()
        // This is the same instanceId-or-hashCode key used when registering the update observer
        // and in every card info bundle, so the provider sees one identity for this card.
        cardProviderProxy.onCardDestroy(mRootView.instanceId.ifEmpty {hashCode().toString()})
        cardProviderProxy.release()
        mCommandManager.onDestroy()
    }

    @Override
    override fun postPageReachBottom(page: Page?) {}

    @Override
    override fun postPageReachTop(page: Page?) {}

    @Override
    override fun postPageScroll(page: Page?, scrollY: Int) {}

    @Override
    override fun postOrientationChange(state: Page?, mode: OrientationConfig?) {}

    @Override
    override fun postOnRequestApplication() {}

    @Override
    override fun postOnShowApplication() {}

    @Override
    override fun postOnHideApplication() {}

    @Override
    override fun postBackPress(state: Page?) {}

    @Override
    override fun postUpdateLocaleForJs(locale: Locale?, resources: Map<String, JSONObject>?) {}

    fun postUpdateLocale(locale: Locale?, resources: Map<String, CardJsonObject>?) {
        Logger3.info(TAG, "lite card postUpdateLocale")
        // Passes the locale and resource tables straight to the expression compiler.
        mCompile.updateLocale(locale, resources)
    }

    @Override
    override fun postFireKeyEvent(event: JsThread.JsThreadEvent?) {}

    @Override
    override fun postFireMultiEvent(pageId: Int, events: MutableList<JsThread.JsThreadEvent>?, callback: HostBridge.EventListener?) {
        // The callback must be a RootView.RenderCompleteCallback. It is completed immediately,
        // before the submitted event dispatch runs.
        callback?.let {
            (callback as RootView.RenderCompleteCallback).onComplete()
        }
        mRenderActionManager.submit(Runnable { dispatchMultiEvent(events, this) })
    }

    /**
     * 事件发送入口
     * @param data JsThreadEvent
     */
    @Override
    override fun postFireEvent(data: JsThread.JsThreadEvent?) {
        // The event is resolved on the action manager's queue. dispatchChangeEvent acts only on
        // "change" events.
        mRenderActionManager.submit(Runnable { dispatchChangeEvent(data, this) })
    }

    @Override
    override fun setFrequencyDuration(wakeUpTime: Int, down: Int) {}

    override val isValid: Boolean = true

    @Override
    override fun getCardStatus(): CardStatus = CardStatus()

    @Override
    override fun block(timeoutMs: Long) {}

    @Override
    override fun unblock() {}

    @Override
    override fun reportLag(message: String, cost: Long) {
        // Lags are counted on the main thread only, so the log report is marked as from it.
        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportLog(1, mRootView.getPackage(), "lag", "$message, cost: $cost", true)
    }

    @Override
    override fun processException(exception: java.lang.Exception?) {
        // Every exception is logged and reported as event detail "6" with its message. Only a
        // RenderException also sends message 1008, carrying its text, to the UI handler.
        Logger3.errorWithThrowable(TAG, "processException jsonCardError", exception)
        if(exception is RenderException) {
            mRootView.uiHandler?.let {
                Message.obtain(it, 1008, exception.message).sendToTarget()
            }
        }
        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportEventDetail(mRootView.getPackage(), "6", exception?.message, true)
    }

    override val isBlocked: Boolean = false

    override val jsThread: JsThread? = null

    override val renderActionManager: RenderActionManager
        get() = mRenderActionManager

    /**
     * Returns -1 while the action manager has no render thread.
     */
    @Override
    override fun getRenderActionThreadId(): Long = mRenderActionManager.renderThread?.id ?: -1


    @Override
    override fun postNotifyEditChanged(state: Page?, value: String) {}

    @Override
    override fun postPageNotFound(page: Page?) {}

    @Override
    override fun postFoldCard(page: Int, moveTaskToFront: Boolean) {}

    @Override
    override fun postCardLifeCycle(lifeCycle: CardLifeCycle) {}

    @Override
    override fun postRefreshPage(state: Page?) {
        // Only a "uiData" page param is applied. It goes straight to the view model, without the
        // key filtering that mergeData performs.
        if(mRootView == null || mAppInfo == null || state == null) return
        val params = state.params
        params?.let {
            params.get("uiData")?.let { uiData ->
                mViewModel?.update(uiData as String)
            }
        }
    }

    @Override
    override fun runShortTimeInBackground(timeRemaining: Long) {}

    @Override
    override fun postNotifyConfigurationChanged(state: Page?, type: String?, config: Map<String, *>?) {}

    /**
     * Returns fresh card JSON, or null when the call is throttled, fails or returns empty data.
     * mLastRequestTime is set before the provider call, so a failed call still starts a new
     * throttle window. Successful data is cached in JsonDataCache under the app package and page
     * path, stamped with the current time.
     */
    private fun requestUpdateCard(page: Page?, cacheFirst: Boolean = false) : String?{
        if(page == null) {
            return null
        }
        // Uses the same effective-duration rule as the timer: the config value if present, else
        // the page duration raised to at least 1800.
        val duration = mRefreshDurationConfig?.getRefreshDuration(page.refreshDuration, page.getPackage())
            ?: page.refreshDuration.coerceAtLeast(1800L)
        // 判断时间间隔是否满足刷新条件
        val span: Long = System.currentTimeMillis() - mLastRequestTime
        // With a duration of 1800, a span of 1 799 999 ms is skipped and a span of 1 800 000 ms
        // passes.
        if(span < duration * 1000) {
            Logger3.debug(TAG, "requestUpdateCard don't meet duration, duration is: $duration")
            return null
        }
        mLastRequestTime = System.currentTimeMillis()
        val cardInfoBundle = createCardInfoBundle()
        // 1.调用onCardUpdate
        val result = cardProviderProxy.onCardUpdate(cardInfoBundle, cacheFirst)
        // 2.校验数据有效性
        val updateCode = result?.getInt("code")
        // 不等于0说明接口调用出错
        if(updateCode != 0) {
            // Both non-zero and null codes land here; a null result logs "unknown error".
            val message = result?.getString("message") ?: "unknown error"
            Logger3.error(TAG, "requestUpdateCard failed, code:$updateCode  $message")
            return null
        }
        // 解析数据
        var cardJsonData = result!!.getString("data")
        if(cardJsonData == null) {
            cardJsonData = result.getString("uiData")
        }
        // Empty strings are treated like missing data and are neither cached nor returned.
        if(cardJsonData == null || cardJsonData.isEmpty()) {
            Logger3.error(TAG, "onUpdateCard cardJsonData is empty")
            return null
        }
        // 缓存数据
        JsonDataCache.saveData(mAppInfo.packageName, page.path, cardJsonData, System.currentTimeMillis())
        return cardJsonData
    }

    /**
     * Starts from the template's data section, or an empty object, and overlays the uiData page
     * param, then the update data. When newData is null or empty, the copy in the preference cache
     * is used instead. With no template data, both overlays change nothing.
     */
    private fun mergeData(page: Page, newData: String?, originData: CardJsonObject?): CardJsonObject {
        val params = page.params
        val pkg = page.getPackage()
        val path = page.path
        val dataRoot = originData ?: CardJsonObject()

        // step1: dataRoot里的字段优先级 低
        var uiData = params?.get("uiData")
        if(uiData != null) {
            // A malformed uiData param throws here, outside the try below, and propagates to the
            // caller.
            val extra = CardJsonObject(uiData as String)
            val keySet = extra.keys()
            for(key in keySet) {
                if(dataRoot.has(key)) {
                    // In both merge steps only keys already present in the template data are
                    // overwritten, and unknown keys are dropped. This CardJsonObject's put takes the
                    // value first and the key second. Step 2 runs later, so update data wins over
                    // the uiData param for the same key.
                    dataRoot.put(extra.opt(key), key)
                }
            }
        }
        // step2: 动态化更新的字段次之
        var updateData = newData
        if(updateData == null || updateData.isEmpty()) {
            // Builds the preference key. Package "com.a.b" and path "/card" give "com_a_b_card",
            // and "pref_lite_card_data_com_a_b_card" is then hashed with MD5.
            val packagePath = pkg.replace(".", "_") + path.replace("/", "_")
            val ps = JsonDataCache.getPreferences()
            // Without preferences, no fallback data is used.
            if (ps != null) {
                val sharedKey = Md5Util.md5HexOfString("pref_lite_card_data_${packagePath}")
                updateData = ps.getString(sharedKey, null)
            } else {
                updateData = null
            }
        }
        // A parse error in the update data is logged, and the merge keeps whatever was applied
        // before it.
        try {
            if(updateData != null && updateData.isNotEmpty()) {
                val uiJsonObject = CardJsonObject(updateData)
                val keys = uiJsonObject.keys()
                for(key in keys) {
                    if(dataRoot.has(key)) {
                        dataRoot.put(uiJsonObject.get(key), key)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Logger3.error(TAG, "mergeData exception: ${e.message}")
        }
        return dataRoot
    }
    /**
     * Tries the route URI first and, if nothing is read, the same path with "template.json"
     * replaced by "json". Only a path that still contains "template.json" marks the card as the
     * 2.0 standard and loads the matching "css.json" stylesheet. The template and CSS are then
     * posted to the UI handler for initDocAndDispatchTemplate.
     */
    private fun loadTemplate(page: Page, newData: String?)  {
        var resPath = page.routableInfo.uri
        val application = mRootView
        val appInfo = mAppInfo
        val request = HapResourceOpener(
            mContext, appInfo.packageName,
            resPath
        )
        var templateJson: String? = TextReader.getInstance().readText(request)
        if (templateJson == null) {
            resPath = resPath.replace(SUFFIX_TEMPLATE, SUFFIX_JSON)
            val requestJson = HapResourceOpener(
                mContext, appInfo.packageName,
                resPath
            )
            templateJson = TextReader.getInstance().readText(requestJson)
        }
        // An empty read counts as not found. Result 2 throws PageException below; result 1
        // continues.
        page.loadSrcResult = if (TextUtils.isEmpty(templateJson)) 2 else 1

        Logger3.debug(TAG, "${page.getPackage()} template read finish, result: ${page.loadSrcResult}")
        if (page.loadSrcResult != 1) {
            throw PageException("not found json code with card, maybe deleted.")
        }
        var styleJsonStr: String? = null
        if (resPath.contains(SUFFIX_TEMPLATE)) {
            // 卡片2.0解析css
            mIsStandard2_0 = true
            // 通过模版文件路径，以及具体文件名获取对应的样式文件
            val styleFilePath = resPath.replace(SUFFIX_TEMPLATE, SUFFIX_CSS)
            val styleRequest = HapResourceOpener(
                mContext, appInfo.packageName,
                styleFilePath
            )
            styleJsonStr = TextReader.getInstance().readText(styleRequest)
        }

        // 页面数据还没初始化, 通知下个线程确保顺序执行
        application.uiHandler.post(Runnable { initDocAndDispatchTemplate(application, page, this, newData, templateJson, styleJsonStr) })
    }

    /**
     * 卡片模板初始化
     */
    private fun compilePage(page: Page, newData: String?, code: String, css: String? = null) {
        // 解析css
        parseStyleSheetsIfNeeded(css, page)
        // 初始化构建模板
        mTemplateRoot = CardJsonObject(code)
        // mViewModel is assigned only inside this callback. It is built with "#entry", the merged
        // data wrapped in ObservableUiData, and a DefaultProxy for this page. CSS was parsed just
        // before, so the stylesheets are already in the page document when build() runs. After
        // this, the provider's scheduled refresh and update observer are registered.
        XViewModel.checkValid(mTemplateRoot) { obj, template, style, data, actions, globalData, provider ->
            mViewModel = XViewModel(
                "#entry",
                obj,
                template,
                style,
                ObservableUiData(mergeData(page, newData, data)),
                actions,
                provider,
                DefaultProxy(this, page)
            ).apply {
                build()
            }
        }

        // 注册定时轮训
        cardProviderProxy.scheduledRefresh(Runnable { runTimedScheduledRefresh(this, page) })
        //注册卡片数据变动的回调
        cardProviderProxy.registerCardUpdateObserver(mRootView.instanceId.ifEmpty {hashCode().toString()},
        TaskRunnable8(13, this, page))
    }

    @Override
    override fun postFireCallback(callback: JsThread.FireCallback?) {}

    override val cardId: String
        get() = mCardId

    @Override
    override fun recordCardStatus(`type`: Int, statusMsg: String) {}

    @Override
    override fun handleHostMessage(msgType: Int?, data: String?) {
        // Host data is passed to the view model's update. Before the view model exists, only a
        // warning is logged.
        if(data != null && mViewModel != null) {
            mViewModel?.update(data)
        } else {
            Logger3.warn(TAG, "handleHostMessage data is null")
        }
    }

    override fun toString() = "JsonCardFrontend@${Integer.toHexString(hashCode())}"

    /**
     * True once loadTemplate has read a path containing "template.json".
     */
    fun isStandard2_0() : Boolean = mIsStandard2_0

    override val isLiteCard: Boolean = true

    /**
     * Builds the identity bundle the provider receives on create, update and event calls. "extra"
     * is added only when a page with params is passed, as a JSON object of those params; the
     * callers in this class pass no page.
     */
    private fun createCardInfoBundle(page: Page? = null) : Bundle {
        val bundle = Bundle()
        bundle.putString("instanceId", mRootView.instanceId.ifEmpty {hashCode().toString()})
        bundle.putString("package", mAppInfo?.packageName)
        bundle.putString("path", mCardInfo.path)
        bundle.putString("sha256", null)
        bundle.putString("host", GlobalContextHolder.appContext?.packageName)
        bundle.putString("version", mAppInfo?.versionName)
        bundle.putString("size", getCardSize())
        bundle.putString("provider_package", mCardInfo.providerPackage)
        bundle.putString("url", mRootView.url)
        bundle.putInt("min_provider_version", mCardInfo.mMinProviderVersion)
        // 添加extra数据
        if(page != null) {
            page.params?.let { params->
                val json = CardJsonObject()
                for((k,v) in params) {
                    json.put(v, k)
                }
                bundle.putString("extra", json.toString())
            }
        }
        return bundle
    }

    /**
     * Returns the provider bundle in every case, so callers can read "code" and "message"
     * themselves. On code 0 it takes "data", or else "uiData". A non-empty value resets the
     * throttle clock and is cached, so a later createPageInner sees a positive timestamp.
     */
    private fun requestCreateCard() : Bundle? {
        val cardInfoBundle = createCardInfoBundle()
        val provider = cardProviderProxy.onCardCreate(cardInfoBundle)
        // 不等于0说明接口调用出错
        val createCode = provider?.getInt("code")
        if(createCode != 0) {
            val message = provider?.getString("message") ?: "unknown error"
            Logger3.error(TAG, "requestCreateCard failed, code:$createCode  error:$message")
            return provider
        }
        // 解析数据
        var cardJsonData = provider?.getString("data")
        if(cardJsonData == null) {
            // Code was 0 here, so provider is non-null.
            cardJsonData = provider!!.getString("uiData")
        }
        if(cardJsonData.isNullOrEmpty()) {
            Logger3.warn(TAG, "onCardCreate not return uiData.")
        } else {
            mLastRequestTime = System.currentTimeMillis()
            // 缓存数据
            JsonDataCache.saveData(mAppInfo.packageName, mCardInfo.path, cardJsonData, System.currentTimeMillis())
        }
        return provider
    }

    /**
     * Double-checked. The unlocked read skips the lock when a live config exists, and the locked
     * re-read stops two threads from both reloading. An empty cache string or a null parse result
     * yields a default RefreshDurationConfig.
     */
    private fun initRefreshDurationConfigIfPossible() {
        val refreshDurationConfig = mRefreshDurationConfig
        if(refreshDurationConfig != null && !refreshDurationConfig.isExpired()) {
            return
        }
        synchronized(this) {
            val config = mRefreshDurationConfig
            if(config != null && !config.isExpired()) {
                return
            }
            Logger3.info(TAG, "init refreshDurationConfig")
            // 直接从ConfigCenter缓存里读取refreshDurationConfig
            val cache = ConfigCenter.getConfigFromCache(mContext, "liteCardRefreshConfig", "", String::class.java)
            val tmp = if (TextUtils.isEmpty(cache)) {
                RefreshDurationConfig()
            } else {
                JsonParser2.parseObject(RefreshDurationConfig::class.java, cache) ?: RefreshDurationConfig()
            }
            mRefreshDurationConfig = tmp
            tmp.lastFetchTime = System.currentTimeMillis()
        }
    }

    /**
     * Looks up the event by type, target and name, with no parent walk. Non-empty params are
     * passed to parseAction wrapped by createEventParamJsonObject.
     */
    private fun findChangeEventNode(eventData: JsThread.JsThreadEvent): Event? {
        val findEvent = mViewModel?.findEventNode(eventData.type, eventData.targetId, eventData.eventName)
        findEvent?.let {
            val node = findEvent.second as VirtualNode? ?: return null
            val vm = node.vm
            var eventObj: CardJsonObject? = null
            val params = eventData.params
            if(!params.isEmpty()) {
                eventObj = createEventParamJsonObject(params)
            }
            return vm.parseAction(findEvent.first as String, eventObj)
        }
        return null
    }

    /**
     * When the node itself has no event, this walks up the render document's parent chain. A click
     * on node 12 inside node 7 inside node 3 tries 12, then 7, then 3, stopping at the first match
     * or when a node or parent is missing.
     */
    private fun findEventNode(pageId: Int, nodeId: Int, eventType: String): Event? {
        val actionGroup = mRenderActionManager.getDocument(pageId)
        var findEvent = mViewModel?.findEventNode(pageId, nodeId, eventType)
        var nextNodeId = nodeId
        // 模版里找不到该节点时，沿着节点链往上寻找该节点的信息
        while ((mViewModel != null) && findEvent == null) {
            val node = actionGroup?.getNode(nextNodeId) ?: break
            val parent = node.parent ?: break
            nextNodeId = parent.vid
            findEvent = mViewModel?.findEventNode(pageId, nextNodeId, eventType)
        }

        findEvent?.let {
            // A null node in the found pair yields null even though a key was found.
            val node = findEvent.second as VirtualNode? ?: return null
            val vm = node.vm
            return vm.parseAction(findEvent.first as String)
        }
        return null
    }

    /**
     * Resolves a command by name in the view model's commands table and runs it with the
     * invocation params and the current data. A missing table, a non-array entry or an empty array
     * is only logged.
     */
    private fun handleCommand(commandInfo: CommandInfo?) : Unit? {
        return commandInfo?.let {
            val commands = mViewModel?.commands
            if(commands != null) {
                val command = commands.opt(it.name)
                if(command !is JsonArray || command.length() == 0) {
                    Logger3.error(TAG, "command '${commandInfo.name}' is empty or is not a JSONArray")
                } else {
                    mCommandManager.invoke(command, it.params, mViewModel?.data)
                }
            } else {
                Logger3.debug(TAG, "commands not found in card: ${mAppInfo.packageName}")
            }
        } ?: run { Logger3.debug(TAG, "commandInfo cannot be null")}
    }

    /**
     * Params are copied into a JSON object first. A "hostMessage" with non-empty data goes to the
     * host and stops here. Anything else is wrapped as {"action": ..., "params": ...} and sent as
     * "event" in a card info bundle to the provider.
     */
    private fun handleMessageEvent(event: MessageEvent) {
        val eventParams = CardJsonObject()
        event.params?.let {
            for((k,v) in it) {
                eventParams.put(v, k)
            }
        }
        // 如果是给宿主的，优先转发
        if(forwardMessageToTarget(eventParams)) {
            return
        }
        // 构造事件结构
        val eventStr = CardJsonObject().apply {
            put(event.action, "action")
            put(eventParams, "params")
        }
        // 没有hybrid或者消息不是发送给宿主，则发消息给卡片Provider
        val bundle = createCardInfoBundle()
        bundle.putString("event", eventStr.toString())
        cardProviderProxy.onCardEvent(bundle)
    }

    /**
     * Only "hostMessage" is recognised. Any other or missing messageType returns false, so the
     * caller falls back to the provider.
     */
    private fun forwardMessageToTarget(params: CardJsonObject): Boolean {
        val messageType = params.getString("messageType")
        if(messageType != null) {
            when(messageType) {
                "hostMessage" -> return forwardMessageToHost(params)
                else -> Logger3.info(TAG, "invalid messageType:$messageType")
            }
        } else {
            Logger3.info(TAG, "params messageType is null")
        }
        return false
    }
    /*消息转发给host*/
    private fun forwardMessageToHost(params: CardJsonObject): Boolean {
        // Returns false, letting the message go to the provider, when there is no hybrid manager
        // or the "data" string is missing or empty.
        val hybridManager = mRootView.hybridManager
        if (hybridManager == null) {
            Logger3.warn(TAG, "HybridManager is null")
            return false
        }
        val jsonData = params.getString("data")?.takeIf { it.isNotEmpty() }
        if(jsonData == null) {
            Logger3.info(TAG, "Empty card message data")
            return false
        }
        HybridBridge.Holder.INSTANCE.send(hybridManager, jsonData, null)
        return true
    }

    /**
     * Tries each URL in order and stops at the first that routes; a failure moves on to the next.
     * The attached command runs after the loop whether or not any URL routed.
     */
    private fun handleRouterEvent(routerInfo: RouterEvent) {
        for(url in routerInfo.urls) {
            val builder = ApplicationCallback.Builder()
            builder.packageName = mAppInfo.packageName
            builder.url = url
            builder.params = routerInfo.params
            val callback = builder.build()
            val result = RouterUtils.routeWithFallback(mContext, mPageManager, -1, callback, "router", null, mRootView)
            if(!result) {
                Logger3.error(TAG, "failed to router url=$url")
                continue
            }
            break
        }
        routerInfo.commandInfo?.let {
            handleCommand(it)
        }
    }

    private fun handleCommandEvent(commandInfo: CommandEvent) {
        handleCommand(commandInfo.commandInfo)
    }

    /**
     * For params {"value": 5} the result is {"$event": {"value": 5}}, the shape parseAction
     * receives for change events.
     */
    private fun createEventParamJsonObject(eventParamMap:Map<String, Any?>) : CardJsonObject {
        val extra = CardJsonObject()
        val eventParam = CardJsonObject()
        for((k, v) in eventParamMap) {
            eventParam.put(v, k)
        }
        extra.put(eventParam, "\$event")
        return extra
    }

    /**
     * Registers each top-level entry as a stylesheet in the page's document. A numeric class name
     * is its own key, so "12" gives 12; any other name uses its String hashCode. A JSONException
     * stops at that entry, and sheets registered before it stay.
     */
    private fun parseStyleSheetsIfNeeded(cssCode: String?, cardPage: Page) {
        if(cssCode == null) {
            return
        }
        try {
            val pageId = cardPage.pageId
            val actionGroup = mRenderActionManager.obtainDocument(pageId)
            val styleObj = CardJsonObject(cssCode)
            val nameItr = styleObj.keys()
            while (nameItr.hasNext()) {
                val className = nameItr.next()
                val style = CssParser.parseCSSStyleSheet(CardJsonObject(styleObj.opt(className).toString()))
                val key = className.toIntOrNull() ?: className.hashCode()
                style.id = key
                actionGroup.registerStyleSheet(key, style)
            }
        } catch (e: JSONException) {
            Logger3.errorWithThrowable(TAG, "parseStyleSheets failed, ${e.message}", e)
        }
    }

    private fun getCardSize(): String {
        return ""
    }

    /**
     * Static entry points that take the frontend explicitly. Most wrap their step so that failures
     * are reported through processException instead of escaping to the executor thread.
     */
    companion object {
        private const val TAG = "JsonCardFrontend"
        private const val SUFFIX_JSON = "json"
        private const val SUFFIX_TEMPLATE = "template.json"
        private const val SUFFIX_CSS = "css.json"

        /**
         * 查找对应的事件节点
         */
        @JvmStatic
        fun dispatchChangeEvent(eventData: JsThread.JsThreadEvent?, instance: JsonCardFrontend) {
            if (eventData == null) {
                return
            }
            val eventName = eventData.eventName
            // Only "change" events are resolved, and only a MessageEvent result is handled. Lookup
            // failures are logged and dropped, but failures inside handleMessageEvent propagate.
            if ("change" == eventName) {
                val event: Event? = try {
                    instance.findChangeEventNode(eventData)
                } catch (e: Exception) {
                    Logger3.errorWithThrowable(TAG, "postFireEvent $eventName failed, " + e.message,  e)
                    null
                }

                if(event == null) {
                    return
                }

                Logger3.info(TAG, "1 event: $event")
                if (event is MessageEvent) {
                    instance.handleMessageEvent(event)
                } else {
                    Logger3.warn(TAG, "unsupported event $event")
                }
            }
        }

        /**
         * Scans the list for "click" events and uses the first one whose lookup returns an event;
         * other names are skipped. The result is dispatched by type: RouterEvent, MessageEvent or
         * CommandEvent.
         */
        @JvmStatic
        fun dispatchMultiEvent(eventList: MutableList<JsThread.JsThreadEvent>?, instance: JsonCardFrontend) {
            if(eventList == null) {
                return
            }
            var event: Event? = null
            for(jsThreadEvent in eventList) {
                val eventName = jsThreadEvent.eventName
                if (jsThreadEvent.eventName == "click") {
                    event = try {
                        instance.findEventNode(
                            jsThreadEvent.type,
                            jsThreadEvent.targetId,
                            eventName)
                    } catch (e: java.lang.Exception) {
                        Logger3.errorWithThrowable(TAG, "postFireMultiEvent $eventName failed, ${e.message}", e)
                        null
                    }
                    if(event != null) {
                        break
                    }
                }
            }
            if (event != null) {
                Logger3.debug(TAG, "lite card event: $event")
                if(event is RouterEvent) {
                    instance.handleRouterEvent(event)
                } else if (event is MessageEvent) {

                    instance.handleMessageEvent(event)
                } else if (event is CommandEvent) {
                    instance.handleCommandEvent(event)
                } else {
                    Logger3.warn(TAG, "unsupported event $event")
                }
            }
        }

        @JvmStatic
        fun applyCreatedCardData(target: JsonCardFrontend) {
            target.applyCreatedCardData()
        }

        /**
         * Throttled by requestUpdateCard, so a tick that comes less than a full period after the
         * last request does nothing. When data arrives, it also clears mScheduledRefresh.
         */
        @JvmStatic
        fun runFixedDelayRefresh(target: JsonCardFrontend, currentPage: Page) {
            Logger3.debug(TAG, "schedule time meet, will request update")
            try {
                target.requestUpdateCard(currentPage)?.let {
                    target.mScheduledRefresh = false
                    target.mViewModel?.update(it)
                }
            } catch (throwable: Throwable) {
                target.processException(
                        RuntimeException("requestUpdateCard error when FixedDelay met: ${throwable.message}", throwable)
                )
            }
        }

        @JvmStatic
        fun applyPendingUpdate(target: JsonCardFrontend, pendingData: String) {
            try {
                target.mViewModel?.update(pendingData)
            } catch (throwable: Throwable) {
                target.processException(
                        RuntimeException("update pendingData fail: ${throwable.message}", throwable)
                )
            }
        }

        /**
         * When visible, it fetches and updates but leaves mScheduledRefresh as it is. When hidden,
         * it only sets the flag, so postChangePageVisible refreshes on the next show.
         */
        @JvmStatic
        fun runTimedScheduledRefresh(target: JsonCardFrontend, currentPage: Page) {
            try {
                Logger3.debug(TAG, "trigger timed scheduledRefresh mVisible:${target.mVisible}")
                if(target.mVisible) {
                    target.requestUpdateCard(currentPage)?.let {
                        target.mViewModel?.update(it)
                    }
                } else {
                    Logger3.debug(TAG, "card ${target.mRootView.getPackage()} not visible, will refresh when visible")
                    target.mScheduledRefresh = true
                }
            } catch (throwable: Throwable) {
                target.processException(
                    RuntimeException("requestUpdateCard error when scheduledRefresh: ${throwable.message}", throwable)
                )
            }
        }

        /**
         * Same flow as runTimedScheduledRefresh, for provider update notifications, with its own
         * error text.
         */
        @JvmStatic
        fun runProviderNotifyRefresh(target: JsonCardFrontend, currentPage: Page) {
            try {
                Logger3.debug(TAG, "trigger provider notify refresh")
                if(target.mVisible) {
                    target.requestUpdateCard(currentPage)?.let {
                        target.mViewModel?.update(it)
                    }
                } else {
                    Logger3.debug(TAG, "card ${target.mRootView.getPackage()} not visible, will refresh when visible")
                    target.mScheduledRefresh = true
                }
            } catch (throwable: Throwable) {
                target.processException(
                    RuntimeException("requestUpdateCard error: ${throwable.message}", throwable)
                )
            }
        }

        /**
         * Any throwable from reading or templating, including PageException for a missing
         * template, becomes a RenderException. processException therefore also forwards it to the
         * UI handler as message 1008.
         */
        @JvmStatic
        fun readSourceAndCreatePage(target: JsonCardFrontend, cardPage: Page) {
            try {
                target.createPageInner(cardPage)
            } catch (throwable: Throwable) {
                target.processException(RenderException("Read rpk source Error: ${throwable.message}", throwable))
            }
        }

        /**
         * Still throttled: if a request happened within the period, no data comes back, the flag
         * stays set and the refresh waits for the next show.
         */
        @JvmStatic
        fun runVisibleScheduledRefresh(target: JsonCardFrontend, currentPage: Page) {
            try {
                target.requestUpdateCard(currentPage)?.let {
                    target.mScheduledRefresh = false
                    target.mViewModel?.update(it)
                }
            } catch (throwable: Throwable) {
                target.processException(
                        RuntimeException("requestUpdateCard error when mScheduledRefresh: ${throwable.message}", throwable)
                )
            }
        }

        /**
         * Runs on the UI thread. A failure in initDocComponent is reported, but compilation is
         * still queued on the work executor.
         */
        @JvmStatic
        fun initDocAndDispatchTemplate(mRootView: RootView, cardPage: Page, target: JsonCardFrontend,
                                       data: String?, code: String?, css: String?) {
            try {
                mRootView.initDocComponent(cardPage)
            } catch (throwable: Throwable) {
                target.processException(
                    RenderException("InitDocComponent error: ${throwable.message}", throwable)
                )
            }

            AppExecutors.Work.executor.execute(CompileRunnable(1,  data, code, target, cardPage, css))
        }

        /**
         * After compiling, it sends message 1000 to the UI handler. Pre-render success is reported
         * only for a card with an empty provider URI and the gateway flag unset. Follow-up work is
         * queued unless create data was already fetched synchronously. Any throwable reports
         * pre-render failure and a RenderException.
         */
        @JvmStatic
        fun compileTemplateAndFinish(target: JsonCardFrontend, cardPage: Page,
                                     data: String?, code: String, css: String?) {
            try {
                PerfMonitor.record(target.mAppInfo.packageName ?: "unknown", "lite_compileError_in_thread")
                target.compilePage(cardPage, data, code, css)
                Logger3.debug(TAG, "${cardPage.getPackage()} compile template finish")
                target.mRootView.uiHandler?.let {
                    Message.obtain(it, 1000).sendToTarget()
                }
                if((target.mCardInfo.providerUri == null || target.mCardInfo.providerUri!!.isEmpty())
                        && !target.mCardInfo.isHonorGateway) {
                    target.sendPreRenderMessage(true, LiteCardPreRenderType.COMPILE_PAGE_SUCCESS_PRERENDER.msg)
                }
                if(!target.syncRequestCreateCard || !target.isRequestSync) {
                    AppExecutors.Work.executor.execute(TaskRunnable3(target, 15))
                }
            } catch (throwable: Throwable) {
                Logger3.error(TAG, "compilePage error: ${throwable.message}")
                target.sendPreRenderMessage(false, LiteCardPreRenderType.COMPILE_PAGE_ERROR_PRERENDER.msg + ": " + throwable.message)
                target.processException(RenderException("compilePage error: ${throwable.message}", throwable))
            }
        }
    }

    /**
     * Reports only when a hybrid manager exists and the app info enables pre-render; otherwise it
     * logs and returns.
     */
    private fun sendPreRenderMessage(isPreRenderSuccess: Boolean, msg: String) {
        if(mRootView.hybridManager == null) {
            Logger3.error(TAG, "sendPreRenderMessage hybridManager is null")
            return


        }
        if(!mAppInfo.honorPreRender) {
            Logger3.debug(TAG, "sendPreRenderMessage not support liteCard honorPreRender")
            return
        }

        RenderReporter.INSTANCE.reportRenderState(mRootView.hybridManager, isPreRenderSuccess, msg)
    }

    /**
     * State 2 or higher counts as initialized, which is the value postInitializePage sets. No
     * current page counts as not initialized.
     */
    private fun isPageInitialized(): Boolean {
        return mRootView.currentPage?.let {
            it.state >= 2
        } ?: false
    }
}
