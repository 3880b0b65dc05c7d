/*
 * Runs one of several unrelated jobs, chosen by a numeric id, against a single untyped payload.
 * Small branches show a progress bar, initialise global context and engine config, update monitor
 * state, expand a text view or subscribe a network feature. Larger branches do the following:
 * grant storage permission for a card and finish its activity; start location updates; store a
 * valid phone number and report prompt statistics; build the quick app manager list and hand it to
 * the UI executor.
 */
package com.hihonor.quickengine

import android.content.Context
import android.text.TextUtils
import androidx.core.widget.ContentLoadingProgressBar
import com.hihonor.quickengine.monitor.engine.QuickMonitorEngine
import org.brivirel.analyzer.views.ExpandTextView
import org.brivirel.features.Network
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity
import org.brivirel.runtime.activity.QuickManagerActivity
import java.util.HashMap
import java.util.regex.Pattern

/**
 * task_id selects the branch, and payload must be the type that branch casts to or a
 * ClassCastException is thrown. Ids that are not listed do nothing.
 */
class MultiTaskRunnable(val payload: Any, val task_id: Int) : Runnable {
    override fun run() {
        when (task_id) {
            0 -> {
                payload as ContentLoadingProgressBar
                payload.show()
            }
            9 -> {
                payload as Context
                GlobalContext.init(payload)
                EngineConfigManager.SingletonHolder.instance.loadConfig(payload, false, false, null)
            }
            10 -> {
                payload as QuickMonitorEngine
                payload.setMonitorEngineState("onV8StatusChanged")
            }
            14 -> {
                payload as ExpandClickableSpan
                ExpandTextView.expand(payload.textView)
            }
            16 -> {payload as Network
                payload.sendEvent(0, Network.ACTION_SUBSCRIBE, null)
            }
            18 -> {
                payload as CardPermissionActivity
                LogUtil.info("CardPermissionActivity", "grantPermission")
                val cardBridge = payload.permissionHandler
                // Without a bridge nothing is granted, but finishWithResult(0, ...) still runs.
                if (cardBridge != null) {
                    val permissions = arrayOf(CardPermissionActivity.storagePermission)
                    // The grant targets the bridge's app-context package, not the activity's own.
                    // It is skipped silently when grantHandler is null.
                    val pkg = cardBridge.getAppContext().packageName
                    val grantHandler = PermissionLabelHolder.instance.grantHandler
                    grantHandler?.grant(pkg, permissions)
                }
                payload.finishWithResult(0, "request permission success from QuickEngine")
            }
            19 -> {
                payload as LocationClient
                LogUtil.info("CardLocationClient", "start")
                // Updates are requested at most every 200 ms with a 0 m minimum distance, and an
                // empty or null provider skips the request. A SecurityException, which is thrown
                // when location permission is missing, is logged and swallowed.
                val provider = LocationProviderUtil.getProvider(payload.context)
                if (!TextUtils.isEmpty(provider)) {
                    try {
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
                // matches() must cover the whole string, and the pattern requires eight digits
                // after the prefix. So a 7-character input such as "1381234" is rejected even
                // though its prefix fits.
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
                    // All three records are removed together under the lock, so each prompt
                    // session is consumed at most once. A second call finds start null and only
                    // logs the mismatch.
                    synchronized(statistics.lock) {
                        startRecord = statistics.records.remove("phonePromptStart") as Array<Any?>?
                        clickRecords = statistics.records.remove("phonePromptClick") as Array<Any?>?
                        deleteRecords = statistics.records.remove("phonePromptDelete") as Array<Any?>?
                    }
                    val start = startRecord
                    val clicks = clickRecords
                    val deletes = deleteRecords
                    if (start == null) {
                        LogUtil.error("RuntimeStatistics", "Mismatch phone prompt start record")
                    } else {
                        // The start record holds the start time in ms at index 0 and the phone
                        // count at index 1. Any other layout throws ClassCastException.
                        val startTime = start[0] as Long
                        val phoneCount = start[1] as Int
                        val clickCount = clicks?.size ?: 0
                        val deleteCount = deletes?.size ?: 0
                        var useHistory = false
                        if (clicks != null) {
                            for (record in clicks) {
                                // useHistory becomes true if any clicked record equals the
                                // submitted text. The loop keeps going after a match, but the
                                // result is the same.
                                if (payload == record) {
                                    useHistory = true
                                }
                            }
                        }
                        // For example, a start at 1000 ms and a submit at 4500 ms give a duration
                        // of 3500 ms.
                        val duration = currentTimeMillis - startTime
                        val map = HashMap<String, String>()
                        map["phoneCount"] = phoneCount.toString()
                        map["clickCount"] = clickCount.toString()
                        map["deleteCount"] = deleteCount.toString()
                        map["useHistory"] = useHistory.toString()
                        map["inputLength"] = payload.length.toString()
                        // System.getProperty returns null when runtime.app was never set, and that
                        // null is passed on as is.
                        val property = System.getProperty("runtime.app")
                        statistics.provider.recordCalculateEvent(property, "app", "phonePrompt", duration, map)
                    }
                }
            }
            21 -> { payload as QuickManagerActivity
                val pkg = payload.appInfo
                // With no package, the screen is left untouched and only the empty value is
                // logged.
                if (TextUtils.isEmpty(pkg)) {
                    LogConcat.logAppended(StringBuilder("loadData mPkg is "), pkg, "QE.QuickManagerActivity")
                } else {
                    val list = PermissionItemLoader.loadItems(payload, pkg)
                    val stats = payload.storageManager
                    // Without a storage stats object, both sizes show "0B" instead of failing.
                    val cacheSize = if (stats != null) CloseUtils.formatDataSize(stats.getCacheSize()) else "0B"
                    val dataSize = if (stats != null) CloseUtils.formatDataSize(HapApplicationContext.getInstance().getDataSize(stats.context, stats.appInfo)) else "0B"
                    // evokeState stays 0 when the repository or its record is missing; the header
                    // takes its name, icon and version from the same record.
                    val info = RpkInfoRepository.getInstance()?.getRpkInfo(payload, pkg)
                    val evokeState = info?.evokeState ?: 0
                    // The header item goes to index 0, ahead of the loaded permission items. The
                    // evoke entries are appended after them.
                    list.add(0, ManagerListItem(info?.rpkName, info?.icon, info?.versionName, cacheSize, dataSize, 3, null))
                    LogUtil.info("QE.QuickManagerActivity", "loadData evokeState is $evokeState")
                    // The final order is header, permission items, evoke title item, evoke state
                    // item. For example, three loaded permission items give six entries.
                    list.add(ManagerListItem(payload.getString(org.brivirel.runtime.R.string.quick_app_evoke), 7, 1))
                    list.add(ManagerListItem(evokeState, 5))
                    // The list is built on the calling thread, and only the adapter swap and
                    // refresh run on the UI executor. A null adapter drops the update.
                    ExecutorHolder2.ui.executor.execute {
                        payload.permissionAdapter?.let { it.items = list; it.notifyDataSetChanged() }
                    }
                }
            }
        }
    }
}
