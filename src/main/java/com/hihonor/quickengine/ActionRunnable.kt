package com.hihonor.quickengine

import android.os.Message
import android.text.TextUtils
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.hihonor.adsdk.base.widget.web.jsbridge.JsBridgeWebView
import com.hihonor.hos_sdk_base.ipc.model.HosResponse
import com.hihonor.hos_sdk_base.ipc.model.RequestCommand
import com.hihonor.quickengine.card.CardEngineRuntime
import com.hihonor.quickengine.network.powerkit.PowerKitManager
import com.hihonor.quickengine.permission.activity.AppPermissionManageActivity
import com.hihonor.uikit.hnbubble.widget.HnBubblePop
import org.brivirel.bridge.Response
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity
import org.brivirel.widgets.view.NestedWebView
import java.util.regex.Pattern

class ActionRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> DashMediaSource.b(target as DashMediaSource)
            1 -> JsBridgeWebView.b(target as JsBridgeWebView)
            2 -> com.hihonor.adsdk.common.video.exo.a.f(target as com.hihonor.adsdk.common.video.exo.a)
            3 -> com.hihonor.hianalytics.hnha.e0.a(target as com.hihonor.hianalytics.hnha.e0)
            4 -> com.hihonor.hianalytics.hnha.f0.h(target as com.hihonor.hianalytics.hnha.f0)
            5 -> {
                val app = target as com.hihonor.quickengine.application.AppApplication
                PowerKitManager.getInstance(app.application).start()
            }

            6 -> (target as CardEngineRuntime).run {
                if (engine != null) {
                    PreloadManager.getInstance().preload()
                }
            }

            7 -> (target as AppPermissionManageActivity).apply {
                for (permissionView in lazyPermissionViews) {
                    if (permissionView.permissionState != permissionView.savedState) {
                        val apps = arrayOf(permissionView.packageName)
                        if (permissionView.permissionState == 0) {
                            permissionView.permissionProvider?.grantPermissions(permissionView.appName, *apps)
                        } else if (permissionView.permissionState == 2) {
                            permissionView.permissionProvider
                                ?.denyPermissions(permissionView.appName, apps, false)
                        }
                        permissionView.savedState = permissionView.permissionState
                    }
                }
            }

            8 -> {
                (target as HnBubblePop.c).apply {
                    val outer = `this$0`
                    if (!outer.c()) {
                        outer.m()
                    } else {
                        outer.j()
                        val bubbleMaxWidth = outer.a
                        val margin = outer.p2 * 2
                        outer.s2 = outer.b + margin
                        val popHeight = outer.s2
                        val popX: Int =
                            outer.d - (outer.p2 - outer.q2)
                        val popY: Int =
                            outer.c - (outer.p2 - outer.r2)
                        outer.j2.update(
                            popX,
                            popY,
                            bubbleMaxWidth + margin,
                            popHeight
                        )
                    }
                }
            }

            9 -> com.hihonor.updater.installsdk.g.g(target as com.hihonor.updater.installsdk.g)
            10 -> {
                val requestWithCallback = target as RequestWithCallback
                val request = requestWithCallback.request
                try {
                    val callback = AidlCallResultCallback(requestWithCallback)
                    val requestCommand = RequestCommand(
                        request.method, request.params, callback, false
                    )
                    ServiceController.instance.sendRequest(requestCommand, true)
                } catch (t: Exception) {
                    val hosResponseCallback = requestWithCallback.callback
                    if (hosResponseCallback != null && !hosResponseCallback.isCalled.get()) {
                        hosResponseCallback.isCalled.set(true)
                        hosResponseCallback.onResponse(
                            HosResponse(1015, "request an exception occurs", null)
                        )
                    }
                }
            }

            11 -> (target as RecordRequest).execute()
            12 -> {
                (target as RewardAdInstance).apply {
                    Logger3.info(tag, "onReward: enter")
                    BaseAdInstance.sendResponse(rewardCallback, Response.SUCCESS)
                    Logger3.info(tag, "onReward: end")
                }
            }

            13 -> {
                (target as CardGeolocationPermissionActivity).apply {
                    Logger3.info("CardApplyGeolocationActivity", "grantPermission")
                    a?.apply {
                        val permissions = arrayOf("android.permission.ACCESS_FINE_LOCATION")
                        val popWindow = b().b
                        PermissionProviderManager.Holder.provider?.grantPermissions(popWindow, *permissions)
                    }
                    f(0, "request permission success from QuickEngine")
                }
            }

            14 -> {
                (target as LocationClient).apply {
                    Logger3.info("CardLocationClient", "stop")
                    locationManager.removeUpdates(locationListener)
                }
            }

            15 -> Message.obtain((target as org.brivirel.honorcard.render.jsruntime.m).c, 24).sendToTarget()
            16 -> {
                val phoneNum = target as String
                val instance = PhoneHistoryManager.Holder.INSTANCE
                if (!TextUtils.isEmpty(phoneNum)) {
                    val phone = Pattern.compile("", Pattern.CASE_INSENSITIVE)
                        .matcher(if (TextUtils.isEmpty(phoneNum)) "" else phoneNum)
                    if (phone.matches()) {
                        instance.store.add(phoneNum)
                    }
                }
                val runtimeStatistics = AnalyticsReporter.instance

                if (runtimeStatistics.provider != null) {
                    val start = System.currentTimeMillis()
                    val startRecord: Array<Any?>?
                    val clickRecord: Array<Any?>?
                    val deleteRecord: Array<Any?>?
                    synchronized(runtimeStatistics.lock) {
                        startRecord = runtimeStatistics.records
                            .remove("phonePromptStart") as Array<Any?>?
                        clickRecord = runtimeStatistics.records
                            .remove("phonePromptClick") as Array<Any?>?
                        deleteRecord = runtimeStatistics.records
                            .remove("phonePromptDelete") as Array<Any?>?
                    }
                    if (startRecord == null) {
                        Logger3.warn(
                            "RuntimeStatistics", "Mismatch phone prompt start record"
                        )
                    } else {
                        val startTime = startRecord[0] as Long
                        val startCount = startRecord[1] as Int
                        val clickCount = clickRecord?.size ?: 0
                        val deleteCount = deleteRecord?.size ?: 0
                        var useHistory = false
                        if (clickRecord != null) {
                            for (clickPhone in clickRecord) {
                                if (if (clickPhone == null) false else phoneNum!!
                                        .equals(clickPhone)
                                ) {
                                    useHistory = true
                                    break
                                }
                            }
                        }
                        val duration = start - startTime
                        val stats: MutableMap<String, String> = HashMap()
                        stats["phoneCount"] = startCount.toString()
                        stats["clickCount"] = clickCount.toString()
                        stats["deleteCount"] = deleteCount.toString()
                        stats["useHistory"] = useHistory.toString()
                        stats["inputLength"] = phoneNum!!.length.toString()
                        val app = System.getProperty("runtime.app")
                        runtimeStatistics.provider.reportEvent(
                            app,
                            "app",
                            "phonePrompt",
                            duration,
                            stats
                        )
                    }
                }
            }

            else -> {
                (target as NestedWebView.m).`this$0`.apply {
                    loadUrl(C)
                }
            }
        }
    }
}
