package com.hihonor.quickengine

import android.view.View
import android.view.ViewGroup
import android.preference.PreferenceManager
import com.hihonor.quickengine.common.db.RpkInfo
import com.hihonor.quickengine.common.utils.SharedPreferenceUtils
import com.hihonor.quickengine.dispatcher.interceptor.ShowWindowInterceptorImpl
import com.hihonor.quickengine.network.powerkit.PowerKitManager
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity
import org.brivirel.honorcard.render.jsruntime.Profiler
import org.brivirel.honorcard.runtime.ProviderManager

/**
 * The type selects the action, and instance must be the class that case casts to, or run throws
 * ClassCastException. Unlisted types fall through to ItemListAdapter2.
 */
public class DispatchRunnable7(public final val instance: Any, public final val type: Int) : Runnable {
    override fun run() {
        when (this.type) {
            3 -> {
                (this.instance as com.hihonor.hianalytics.hnha.AnalyticsStream).close()
                return
            }

            5 -> {
                report_state(
                    instance as CallbackHolder2.CallbackMarkerB
                )
                return
            }

            6 -> {
                (instance as PowerKitManager).bindService()
                return
            }

            10 -> {
                reject_permission(instance as CardPermissionActivity)
                return
            }

            13 -> {
                Profiler.recordEvent(instance as String)
                return
            }

            14 -> {
                (instance as BridgeRequest).nativeInterface.activity.recreate()
                return
            }

            7 -> {
                FeatureInvokeMonitor.sendDefaultValue(instance as AnalyzerMonitor.Pipeline<String>)
                return
            }

            8 -> {
                val banner = this.instance as RecordRequest
                val activity = banner.activity
                // A finishing or destroyed activity only logs, and displayView and displayRect
                // stay as they are.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (banner.displayView == null) {
                        Logger3.warn("BannerAdInstance", "removeView: displayView is null")
                    } else {
                        val view = banner.activity.findViewById<View>(android.R.id.content)
                        val group: ViewGroup? = if (view is ViewGroup) view else null
                        if (group == null) {
                            Logger3.error("BannerAdInstance", "removeView: viewGroup is null")
                        } else {
                            // The draw listener is detached before the view is removed. Clearing
                            // displayView afterwards makes a repeated run log instead of removing
                            // again.
                            banner.displayView!!.viewTreeObserver.removeOnDrawListener(banner.drawListener)
                            group.removeView(banner.displayView)
                            banner.displayView = null
                            banner.visibleRect.setEmpty()
                        }
                    }
                } else {
                    Logger3.warn("BannerAdInstance", "removeView: activity is destroyed")
                }
                return
            }

            else -> {
                (instance as ItemListAdapter2<*, *>).notifyDataSetChanged()
                return
            }
        }
    }

    private companion object {
        fun reject_permission(activity: CardPermissionActivity) {
            Logger3.info("CardPermissionActivity", "rejectPermission")
            val permissionCallback: PermissionProvider? =
                ProviderManager.getDefault().getProvider("permission")
            // Permissions are saved only when a permission provider is registered. They are
            // checked either way, and the result is posted to the main thread.
            val permission = CardPermissionActivity.storagePermission
            if (permissionCallback != null) {
                permissionCallback.denyPermissions(
                    activity.cardPkg,
                    arrayOf<String>(permission), true
                )
            }
            val permissionResult = PermissionUtil.hasAllPermissions(activity, permission)
            AppExecutors.MainThread.EXECUTOR.execute(PermissionResultRunnable(activity, permissionResult))
        }

        fun report_state(instance: CallbackHolder2.CallbackMarkerB) {
            val flag = ShowWindowInterceptorImpl.DEFAULT_FLAG
            val appContext = (instance as ChainImpl).request.context
            Logger3.info("EvokeManager", "reportState")
            // The in-memory time is used when positive, or else the stored one. A never-stored
            // value reads 0, so the first run passes the daily check.
            val lastCheckTime: Long = LaunchStateResolver.lastCheckTime.takeIf { it > 0 }
                ?: SharedPreferenceUtils.getLong2(
                    appContext,
                    "report_state_time",
                    0L
                )
            // Failures in the per-package report are only logged and do not stop the global report
            // below.
            try {
                // Report at most once a day
                if (System.currentTimeMillis() - lastCheckTime > 86400000L) {
                    val runtimeContext = org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext()
                    val caches = CacheStorage.getInstance(runtimeContext).getEntries()
                    val cacheList = ArrayList<RpkInfo>()
                    // Only cached packages with a known RpkInfo are considered.
                    for (cache in caches as Iterable<CacheFileLocator>) {
                        val rpkInfo =
                            RpkInfoRepository.getInstance().getRpkInfo(appContext, cache.packageName)
                        if (rpkInfo != null) {
                            cacheList.add(rpkInfo)
                        }
                    }
                    Logger3.info("EvokeManager", "quickAppCacheList :${cacheList.size}")
                    val evokeList = ArrayList<RpkInfo>()
                    for (rpkInfo in cacheList) {
                        // An evokeState of 0 is excluded from reporting.
                        if (rpkInfo.evokeState != 0) {
                            evokeList.add(rpkInfo)
                        }
                    }
                    Logger3.info(
                        "EvokeManager",
                        "quickAppCacheList after  filter:${evokeList.size}"
                    )
                    // The timestamp advances only when something will be reported, so an empty
                    // list is checked again on the next run.
                    if (evokeList.isNotEmpty()) {
                        LaunchStateResolver.lastCheckTime =
                            System.currentTimeMillis()
                        SharedPreferenceUtils.putLong2(
                            appContext,
                            "report_state_time",
                            LaunchStateResolver.lastCheckTime
                        )
                        val iterator = evokeList.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            val eventReporter = EventReporter.Holder.INSTANCE
                            val packageName = next.packageName
                            val state = next.evokeState.toString()
                            // The timestamp is already stored, so entries skipped here for lack of
                            // a reporter are not retried within the day.
                            if (eventReporter.reporter == null) {
                                continue
                            }
                            val params = HashMap<String, String>()
                            params["invocation_state"] = state
                            eventReporter.reporter?.report(
                                packageName,
                                "app",
                                "QuickAppEvokeState",
                                params
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Logger3.error("reportState", e.message)
            }
            val lastSyncTime: Long? =
                LaunchStateResolver.lastSyncTime.takeIf { it > 0 }
            val syncTime = lastSyncTime ?: SharedPreferenceUtils.getLong2(
                appContext,
                "report_global_state_time",
                0L
            )
            // The global state follows the same 24-hour gate with its own stored timestamp.
            if (System.currentTimeMillis() - syncTime > 86400000L) {
                val globalState: Int? =
                    PreferenceManager.getDefaultSharedPreferences(
                        appContext
                    ).getInt("global_launch_management_state", 0)
                        .takeIf { it != 0 }
                if (globalState != null) {
                    LaunchStateResolver.lastSyncTime = System.currentTimeMillis()
                    SharedPreferenceUtils.putLong2(
                        appContext,
                        "report_global_state_time",
                        LaunchStateResolver.lastSyncTime
                    )
                    val eventReporter = EventReporter.Holder.INSTANCE
                    val state = globalState.toString()
                    if (eventReporter.reporter != null) {
                        eventReporter.reporter?.report(
                            "global",
                            "app",
                            "QuickAppEvokeState",
                            hashMapOf("invocation_state" to state)
                        )
                    }
                }
            }
        }
    }
}
