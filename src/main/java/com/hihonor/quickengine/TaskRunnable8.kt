package com.hihonor.quickengine

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.hihonor.ad.oaid.HonorOaidUtils
import com.hihonor.ad.oaid.model.OaidTransitional
import com.hihonor.adsdk.base.api.reward.RewardExpressAd
import com.hihonor.hm.httpdns.data.entity.DnsData
import com.hihonor.hm.httpdns.sa.EventType
import com.hihonor.quickengine.permission.activity.AppPermissionManageActivity
import com.hihonor.quickengine.runtime.bridge.WisdomMatrixFeature
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.jsruntime.CardJsThread
import org.brivirel.honorcard.render.lite.JsonCardFrontend
import org.brivirel.honorcard.widgets.ad.activity.CardOaidDialogActivity
import org.brivirel.render.RootView
import org.brivirel.runtime.Runtime
import org.brivirel.widgets.view.NestedWebView

class TaskRunnable8(
    @JvmField val priority: Int,
    @JvmField val type: Any?,
    @JvmField val taskForChoreographer: Any?
) :
    Runnable {

    override fun run() {
        when (priority) {
            0 -> {
                com.hihonor.adsdk.base.download.marketdownload.b.e(
                    type as com.hihonor.adsdk.base.download.marketdownload.b,
                    taskForChoreographer as MutableList<String>
                )
            }

            1 -> {
                com.hihonor.adsdk.reward.d.a.d(
                    type as com.hihonor.adsdk.reward.d.a,
                    taskForChoreographer as RewardExpressAd?
                )
            }

            2 -> {
                val manager = type as DnsManager
                val hosts = taskForChoreographer as Array<String?>

                var result: ArrayList<DnsData>?
                val list = Arrays.asList(*hosts)
                if (manager.isReady()) {
                    // 先按服务列表解析
                    val dnsServices = manager.getDnsServices()
                    val hostList = manager.getHostList()
                    result = manager.resolveBatchWithServices(dnsServices, hostList, list)
                    if (result == null || result.size == 0) {
                        // 没有解析出，降级单独解析
                        result = manager.resolveBatch(list)
                    }
                } else {
                    // 先单独解析，没有再按服务列表解析
                    result = manager.resolveBatch(list)
                    if (result.size == 0) {
                        val dnsServices = manager.getDnsServices()
                        val hostList = manager.getHostList()
                        result = manager.resolveBatchWithServices(dnsServices, hostList, list)
                    }
                }
                if (result != null && result.size > 0) {
                    manager.getCacheStore().save(result)
                    for (dnsData in result) {
                        manager.reportEvent(EventType.ANALYSIS, dnsData)
                    }
                }
            }

            3 -> {
                val frameLayout = type as View
                val layoutParams = taskForChoreographer as ViewGroup.MarginLayoutParams
                NavigationBarAdaptUtil.instance
                frameLayout.layoutParams = layoutParams
                ViewCompat.requestApplyInsets(frameLayout)
            }

            4 -> {
                val bitmap = type as Bitmap?
                val activity = taskForChoreographer as AppPermissionManageActivity
                if (bitmap != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    Logger.d("AppPermissionManageActivity", "loadImgForUri onFinalImageSet")
                    (activity.findCachedViewById(R.id.iv_app_icon) as HwImageView).setImageBitmap(
                        bitmap
                    )
                }
                activity.setData_loaded(false)
            }

            5 -> {
                (type as WisdomMatrixFeature).handleRequest(
                    1,
                    "subscribe",
                    taskForChoreographer as FeatureRequest
                )
            }

            6 -> {
                WisdomSubscriber.dispatch(
                    type as WisdomSubscriber,
                    taskForChoreographer as WisdomMessenger.Message
                )
            }

            8 -> {
                val uri = type as Uri?
                val callback = taskForChoreographer as org.brivirel.common.utils.a.c?
                val cacheKey = org.brivirel.common.utils.a.c(uri)
                val map = org.brivirel.common.utils.a.a
                var result: Drawable? = null
                if (cacheKey != null) {
                    val weakReference: WeakReference<*>? = map.get(cacheKey) as WeakReference<*>?
                    if (weakReference != null) {
                        val constantState: Drawable.ConstantState? =
                            weakReference.get() as Drawable.ConstantState?
                        if (constantState != null) {
                            result =
                                constantState.newDrawable(Runtime.Holder.INSTANCE.getContext().getResources())
                        } else {
                            map.remove(cacheKey)
                        }
                    }
                }

                if (result == null) {
                    // 清除与该 uri 相关的失效缓存
                    val keySet = map.keys
                    if (keySet != null && keySet.size > 0) {
                        val keys: MutableSet<String?> = HashSet(keySet)
                        for (key in keys) {
                            if (!TextUtils.isEmpty(key) && key!!.contains(uri!!.toString())) {
                                map.remove(key)
                            }
                        }
                    }

                    var ip: InputStream? = null
                    if (uri != null) {
                        val context: Context = Runtime.Holder.INSTANCE.getContext()
                        try {
                            ip = context.getContentResolver().openInputStream(uri)
                            result =
                                Drawable.createFromResourceStream(
                                    context.getResources(),
                                    null,
                                    ip,
                                    uri.toString()
                                )
                        } catch (ignored: FileNotFoundException) {
                            BitmapLog.d("BitmapUtils", "createDrawable: ")
                        } finally {
                            try {
                                ip?.close()
                            } catch (ignored: IOException) {
                            }
                        }
                    }

                    if (result != null) {
                        val constantState = result.getConstantState()
                        val uriKey = org.brivirel.common.utils.a.c(uri)
                        if (uriKey != null) {
                            map.put(uriKey, WeakReference(constantState))
                        }
                    }
                }

                ExecutorHolder.getInstance().getExecutorService()
                    .execute(TaskRunnable6(1, callback, result, uri))
            }

            9 -> {
                val notificationHolder = type as MediaNotificationService.NotificationHolder
                val notification = taskForChoreographer as Notification
                val notificationService = notificationHolder.`this$0`
                notificationService.notificationManager.notify(
                    notificationService.notificationId,
                    notification
                )
                val mediaNotificationListener = notificationService.listener
                if (mediaNotificationListener != null) {
                    mediaNotificationListener.setPlayingState(notificationService.playbackInfo.isPlaying)
                }
            }

            10 -> {
                val manager = type as AppWhiteListManager
                val str = taskForChoreographer as String?
                CardManager.Holder.INSTANCE.recordTraceStart(str, "")
                for (listener in manager.listeners) {
                    listener.onPackageChanged(str)
                }
                if (!TextUtils.isEmpty(str) && manager.context != null) {
                    val rpkInfoManager = RpkInfoRepository.getInstance()
                    val context = manager.context
                    rpkInfoManager.removeRecord(str, context)
                }
                CardManager.Holder.INSTANCE.recordTraceEnd(str, "")
            }

            11 -> {
                ProcessFileUtil.write(type as String, taskForChoreographer as String)
            }

            12 -> {
                (type as CardJsThread).handler.obtainMessage(7, taskForChoreographer as Page?)
                    .sendToTarget()
            }

            13 -> {
                JsonCardFrontend.handlePage(type as JsonCardFrontend, taskForChoreographer as Page)
            }

            14 -> {
                val typefaceHolder = type as TypefaceHolder
                val typeface = taskForChoreographer as Typeface
                val span = typefaceHolder.span
                span.ensureTextStyle()
                span.textStyle!!.typeface = typeface
                if (span.isMounted) {
                    span.refreshSpan()
                }
            }

            15 -> {
                val oaidDialogActivity = type as CardOaidDialogActivity
                oaidDialogActivity.setFinishBlocked(true)
                val pkg = oaidDialogActivity.pkg
                Logger.e("CardOaidDialogActivity", "grantHostingOaidPermission(msg)")
                CardOaidUtils.triggerSwitcherVisibility(oaidDialogActivity, pkg)
                var oaidResult: OaidResult? = null
                val errorInfo: String?
                var success = false
                if (CardOaidUtils.isSwitcherVisible2(oaidDialogActivity, oaidDialogActivity.getPkg())) {
                    Logger.e(
                        "CardOaidDialogActivity",
                        "getUserConfirmed(msg) | pkg limit switcher exist"
                    )
                    if (!CardOaidUtils.isSwitcherOn2(oaidDialogActivity, oaidDialogActivity.getPkg())) {
                        Logger.d("CardOaidDialogActivity", "getUserConfirmed(msg) | getOaid")
                        oaidResult = HonorOaidUtils.getOaidInfo(
                            oaidDialogActivity,
                            "CardOaidDialogActivity"
                        )
                        val oaid: String? = oaidResult.getErrorMessage()
                        if (oaidResult!!.isSuccess() && oaid == null) {
                            success = true
                            errorInfo = ""
                        } else {
                            when (oaid) {
                                "err" -> {
                                    errorInfo = "err"
                                }

                                "no permission: privacy limit on" -> {
                                    errorInfo = "no permission: privacy limit on"
                                }

                                "illegal arg" -> {
                                    errorInfo = "illegal arg"
                                }

                                "undefined*" -> {
                                    errorInfo = "undefined*"
                                }

                                else -> {
                                    errorInfo = ""
                                }
                            }
                        }
                    } else {
                        Logger.e(
                            "CardOaidDialogActivity",
                            "getUserConfirmed(msg) | pkg limit switcher on"
                        )
                        errorInfo = "no permission: package disabled"
                    }
                } else {
                    Logger.e(
                        "CardOaidDialogActivity",
                        "getUserConfirmed(msg) | pkg limit switcher not exist"
                    )
                    errorInfo = "no permission: user unconfirmed or pkg limit not init"
                }

                val intent = Intent("org.brivirel.action.CARD_OAID_CLICK")
                intent.putExtra("oaidGotten", success)
                if (success) {
                    val phaseValue: Int = OaidTransitional.phase.value
                    Logger.e("CardOaidDialogActivity", "getOaid: phase -> $phaseValue")
                    intent.putExtra("transitional", phaseValue)
                    when (phaseValue) {
                        1 -> {
                            intent.putExtra("oaid", oaidResult!!.getSecondaryOaid())
                            intent.putExtra("oaid2", oaidResult.getPrimaryOaid())
                        }

                        2, 9 -> {
                            intent.putExtra("oaid", oaidResult!!.getPrimaryOaid())
                            intent.putExtra("oaid2", oaidResult.getSecondaryOaid())
                        }
                    }
                } else {
                    intent.putExtra("message", errorInfo)
                }

                oaidDialogActivity.sendBroadcast(intent)
                oaidDialogActivity.setFinishBlocked(false)
                oaidDialogActivity.finish()
            }

            16 -> {
                val rootView = type as RootView
                val pageDataUpdate = taskForChoreographer as org.brivirel.render.Page
                val document = rootView.d_3
                if (document != null) {
                    document.getComponent()!!.h0(
                        pageDataUpdate.pageId,
                        Collections.emptyMap<String, Any>() as MutableMap<String?, Any?>?
                    )
                }
            }

            else -> {
                (type as NestedWebView).loadUrl(taskForChoreographer as String?)
            }
        }
    }
}
