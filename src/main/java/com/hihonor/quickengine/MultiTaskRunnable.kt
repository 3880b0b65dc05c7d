package com.hihonor.quickengine

import android.content.Context
import android.text.TextUtils
import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.InvalidationTracker
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper
import com.hihonor.hm.logger.upload.system.SystemLog
import com.hihonor.quickengine.monitor.engine.QuickMonitorEngine
import com.hihonor.quickengine.ui.fragment.AppItemFragment
import org.brivirel.analyzer.views.ExpandTextView
import org.brivirel.card.support.impl.CardImpl
import org.brivirel.features.Network
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity
import org.brivirel.runtime.activity.QuickManagerActivity
import org.brivirel.widgets.view.NestedWebView
import java.util.HashMap
import java.util.regex.Pattern

/**
 * task_id selects the branch, and payload must be the type that branch casts to or a
 * ClassCastException is thrown. Ids that are not listed, including 13, fall to the else branch.
 */
class MultiTaskRunnable(val payload: Any, val task_id: Int) : Runnable {
    override fun run() {
        when (task_id) {
            0 -> {
                payload as ContentLoadingProgressBar
                // Showing resets the start time and cancels any pending hide. The show is delayed
                // by 500 ms and posted only once, so repeated calls do not stack callbacks.
                payload.mStartTime = -1L
                payload.mDismissed = false
                payload.removeCallbacks(payload.mDelayedHide)
                payload.mPostedHide = false
                if (!payload.mPostedShow) {
                    payload.postDelayed(payload.mDelayedShow, 500L)
                    payload.mPostedShow = true
                }
            }
            1 -> {
                payload as InvalidationTracker
                payload.b()
            }
            2 -> {
                payload as HlsSampleStreamWrapper.Callback
                payload.onPrepared()
            }
            3 -> {
                payload as com.hihonor.adsdk.base.f.b
                com.hihonor.adsdk.base.f.b.a(payload)
            }
            4 -> {
                payload as com.hihonor.adsdk.common.b.i.b
                com.hihonor.adsdk.common.b.i.b.a(payload)
            }
            5 -> {
                payload as com.hihonor.adsdk.common.video.exo.a
                payload.hnadsa()
            }
            6 -> {
                payload as com.hihonor.hianalytics.hnha.a0
                com.hihonor.hianalytics.hnha.a0.m(payload)
            }
            7 -> {
                payload as com.hihonor.hianalytics.hnha.e3
                com.hihonor.hianalytics.hnha.e3.a(payload)
            }
            8 -> {
                payload as SystemLog
                SystemLog.a(payload)
            }
            9 -> {
                payload as Context
                // The global context is set before loading config, so config loading can rely on
                // it.
                GlobalContext.init(payload)
                ConfigManager2.SingletonHolder.contextHelper.loadConfig(payload, false, false, null)
            }
            10 -> {
                payload as QuickMonitorEngine
                payload.setMonitorEngineState("onV8StatusChanged")
            }
            11 -> {
                payload as AppItemFragment
                val context = payload.context
                // The installed-app cache is refreshed only when a runtime config exists. The
                // main-thread follow-up is posted either way.
                if (RuntimeConfig.getConfig(null) != null) {
                    val map = HashMap<String, Any>()
                    InstalledAppCache.collect(context, map)
                    InstalledAppCache.cache = map
                }
                UiThreadExecutors.Main.executor.execute(FragmentTaskRunnable(payload, 7))
            }
            12 -> {
                payload as com.hihonor.updater.installsdk.g
                com.hihonor.updater.installsdk.g.f(payload)
            }
            14 -> {
                payload as ExpandClickableSpan
                ExpandTextView.c(payload.textView)
            }
            15 -> { payload as CardImpl
                payload.k(payload.b_3.getPackage(), "org.brivirel.action.PACKAGE_UPDATED")
            }
            16 -> {payload as Network
                payload.sendEvent(0, Network.ACTION_SUBSCRIBE, null)
            }
            17 -> { payload as NamedTask.ActionListener
                TaskDispatcher.dispatch(payload)
            }
            18 -> {
                payload as CardPermissionActivity
                LogUtil.info("CardPermissionActivity", "grantPermission")
                val cardBridge = payload.a
                // Without a bridge nothing is granted, but payload.e(0, ...) still runs.
                if (cardBridge != null) {
                    val permissions = arrayOf(CardPermissionActivity.k)
                    val pkg = cardBridge.b().packageName
                    val grantHandler = PermissionLabelHolder.instance.grantHandler
                    grantHandler?.grant(pkg, permissions)
                }
                payload.e(0, "request permission success from QuickEngine")
            }
            19 -> {
                payload as LocationClient
                LogUtil.info("CardLocationClient", "start")
                val provider = LocationProviderUtil.getProvider(payload.context)
                if (!TextUtils.isEmpty(provider)) {
                    try {
                        // This uses a minimum interval of 200 ms and a minimum distance of 0 m, so
                        // every movement reported within that interval is delivered. A
                        // SecurityException from a missing location permission is logged, not
                        // rethrown.
                        payload.locationManager.requestLocationUpdates(provider, 200L, 0.0f, payload.locationListener)
                    } catch (e: SecurityException) {
                        LogUtil.errorWithCause("DefaultLocationClient", "requestLocationUpdates error", e)
                    }
                } else {
                    LogUtil.info("CardLocationClient", "start provider is null")
                }
            }
            20 -> {
                payload as String
                // 输入为合法手机号时保存到历史记录
                val historyManager = PhoneHistoryManager.Holder.INSTANCE
                // Only a non-empty string that fully matches the pattern is stored, e.g. "13"
                // followed by 9 more digits, 11 in total. The flag 2 is Pattern.CASE_INSENSITIVE.
                if (!TextUtils.isEmpty(payload) && (if (TextUtils.isEmpty(payload)) false
                        else Pattern.compile("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$",
                        2).matcher(payload).matches())) {
                    historyManager.store.add(payload)
                }
                // 上报号码输入提示的统计
                val statistics = RuntimeStatisticsManager.Holder.INSTANCE
                if (statistics.provider != null) {
                    val currentTimeMillis = System.currentTimeMillis()
                    var startRecord: Array<Any?>? = null
                    var clickRecords: Array<Any?>? = null
                    var deleteRecords: Array<Any?>? = null
                    // All three records are removed under the lock, so one prompt session is
                    // reported at most once. A later call finds no start record.
                    synchronized(statistics.lock) {
                        startRecord = statistics.records.remove("phonePromptStart") as Array<Any?>?
                        clickRecords = statistics.records.remove("phonePromptClick") as Array<Any?>?
                        deleteRecords = statistics.records.remove("phonePromptDelete") as Array<Any?>?
                    }
                    val start = startRecord
                    val clicks = clickRecords
                    val deletes = deleteRecords
                    // Without a start record nothing is reported. Clicks and deletes removed above
                    // are then discarded.
                    if (start == null) {
                        LogUtil.error("RuntimeStatistics", "Mismatch phone prompt start record")
                    } else {
                        val startTime = start[0] as Long
                        val phoneCount = start[1] as Int
                        val clickCount = clicks?.size ?: 0
                        val deleteCount = deletes?.size ?: 0
                        var useHistory = false
                        if (clicks != null) {
                            for (record in clicks) {
                                // useHistory becomes true if any recorded click equals the final
                                // input.
                                if (payload == record) {
                                    useHistory = true
                                }
                            }
                        }
                        // For example, a start at 1000 ms and a current time of 4500 ms give a
                        // duration of 3500 ms.
                        val duration = currentTimeMillis - startTime
                        val map = HashMap<String, String>()
                        map["phoneCount"] = phoneCount.toString()
                        map["clickCount"] = clickCount.toString()
                        map["deleteCount"] = deleteCount.toString()
                        map["useHistory"] = useHistory.toString()
                        map["inputLength"] = payload.length.toString()
                        val property = System.getProperty("runtime.app")
                        statistics.provider.recordCalculateEvent(property, "app", "phonePrompt", duration, map)
                    }
                }
            }
            21 -> { payload as QuickManagerActivity
                if (TextUtils.isEmpty(payload.f_3)) {
                    LogConcat.logAppended(StringBuilder("loadData mPkg is "), payload.f_3, "QE.QuickManagerActivity")
                } else {
                    val list = QuickAppDetailLoader.loadDetailItems(payload, payload.f_3)
                    val stats = payload.l
                    val cacheSize: String
                    val dataSize: String
                    // Without storage stats, both sizes show "0B".
                    if (stats != null) {
                        cacheSize = SizeFormatter.format(AppStorageStats.getInstance().cacheSize(stats.packageName, stats.location))
                        dataSize = SizeFormatter.formatShort(payload.l.totalSize())
                    } else {
                        cacheSize = "0B"
                        dataSize = "0B"
                    }
                    // The header item goes to index 0, ahead of the loaded detail items. The evoke
                    // entries are appended after them.
                    list.add(0, ManagerListItem(payload.g_3, payload.h, payload.j, cacheSize, dataSize, 3, payload.k_2))
                    val packageName = payload.f_3
                    // evokeState stays 0 when the repository or its record is missing.
                    var evokeState = 0
                    val repository = RpkInfoRepository.getInstance()
                    if (repository != null) {
                        val info = repository.getRpkInfo(payload, packageName)
                        if (info != null) {
                            evokeState = info.evokeState
                        }
                    }
                    LogUtil.info("QE.QuickManagerActivity", "loadData evokeState is $evokeState")
                    list.add(ManagerListItem(payload.getString(org.brivirel.runtime.R.string.quick_app_evoke), 7, 1))
                    list.add(ManagerListItem(evokeState, 5))
                    // The list is built on this thread and handed to the main executor for
                    // display.
                    UiThreadExecutors.Main.executor.execute(ListTaskRunnable(15, payload, list))
                }
            }
            else -> {
                payload as NestedWebView.m
                payload.`this$0`.n()
            }
        }
    }
}
