/*
 * Sends the user into WeChat through one shared SDK handle, in one of three ways: a mini program,
 * the scanner shortcut, or the offline pay page. The object's init registers the manifest app id
 * from mWeChatAppId with a lazily built API handle and caches the installed WeChat API level.
 * jumpToWechat reads that cache and looks the level up once more when it is too low for the chosen
 * type. The handle and the level lookups use a weakly held HonorContext built on the global
 * context. makeSlideOptions separately builds slide-in launch options for an Activity.
 */
package com.hihonor.servicecore.click.wechat

import kotlinx.coroutines.Dispatchers

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.hihonor.quickengine.AppScopes
import com.hihonor.quickengine.HonorContext
import com.hihonor.quickengine.OfflinePayQuery
import com.hihonor.quickengine.WechatApiHelper
import kotlinx.coroutines.launch
import com.hihonor.servicecore.utils.AppUtils
import com.hihonor.servicecore.utils.LogUtils
import com.hihonor.servicecore.utils.SensInfo
import com.hihonor.servicecore.utils.SensInfoLogUtils
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext
import com.hihonor.servicecore.utils.setBooleanFiled
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference

object WechatUtils {
    private val weChatAppId: String by lazy {
        mWeChatAppId
    }

    /**
     * Cached WeChat API level. It stays -1 if init throws before assigning it, and becomes 0 when
     * the HonorContext is gone. Types 1 and 2 compare it against 2 and 8 and refresh it on a miss.
     */
    private var wechatApiLevel = -1

    /**
     * Held weakly, so get() may return null; the level lookups then fall back to 0.
     */
    val honorCtxProxy: WeakReference<HonorContext> by lazy {
        WeakReference(HonorContext(serviceCoreGlobalContext))
    }

    /**
     * Built on first use with the wrapped context and the manifest app id. init touches it first,
     * so registration comes before any request in jumpToWechat.
     */
    private val wechatApi by lazy {
        WXAPIFactory.createWXAPI(honorCtxProxy.get(), mWeChatAppId)
    }

    /**
     * Runs once, on first access to the object. A failure here is only logged, which can leave the
     * level at -1; the type checks in jumpToWechat then query it again.
     */
    init {
        try {
            LogUtils.d("init WechatUtils, weChatAppId : %s", mWeChatAppId)
            wechatApi.registerApp(mWeChatAppId)
            wechatApiLevel = honorCtxProxy.get()?.let { WechatApiHelper.getApiLevel(it) } ?: 0
        } catch (e: Throwable) {
            LogUtils.e("WechatUtils init error : $e")
        }
    }

    /**
     * 参数返回1，微信打开成功，返回-1说明跳转有故障
     */
    fun jumpToWechat(
        context: Context,
        type: Int = 0,
        userName: String? = null,
        path: String? = null,
        logCallback: () -> Unit = {}
    ): Int? {
        // Return codes beyond the doc comment: -1 when WeChat is missing, for an unknown type, or
        // when a launch fails; 0 when no app id is configured; 8 when the installed WeChat is too
        // old for the type; 1 when a launch was started.
        SensInfoLogUtils.printSensLog(SensInfo.getSensInfo(), "jumpToWechat", "读取应用软件列表")
        if (!AppUtils.isExistOfPackage("com.tencent.mm")) {
            LogUtils.i("jumpToWechat error: wechat is not install")
            return -1
        }
        if (!mWeChatAppId.isNotEmpty()) {
            LogUtils.i("jumpToWechat error: weChatAppId is null")
            return 0
        }

        // Runs only once WeChat is installed and an app id exists, before any type-specific check.
        logCallback()

        when (type) {
            0 -> {
                if (userName.isNullOrEmpty()) {
                    LogUtils.i("jumpToWechat error ：appId == null")
                    return -1
                }
                val honorCtx = honorCtxProxy.get()
                // Points the shared HonorContext at the calling Activity when it is not already
                // the stored one; a non-Activity context leaves the stored reference as it was.
                if (honorCtx != null && context is Activity && honorCtx.activityRef?.get() != context) {
                    honorCtx.activityRef = WeakReference(context)
                }
                try {
                    val res = wechatApi.sendReq(WXLaunchMiniProgram.Req().apply {
                        this.userName = userName
                        this.path = path
                        this.extData = null
                        this.miniprogramType = 0
                    })
                    // Example: sendReq returning false gives -1, which the block below handles by
                    // trying to open WeChat's main screen instead.
                    if (res) 1 else -1
                } catch (e: Throwable) {
                    LogUtils.e("jumpToWeChatMiniProgram error : $e")
                    -1
                }.also { result ->
                    if (result == 1) {
                        return result
                    } else {
                        LogUtils.i("jump To WeChatMiniProgram error,jump to WeChatMainPage")
                        try {
                            // Fallback result: 1 if WeChat opened, -1 if not. If openWXApp throws,
                            // the catch only logs and control drops to the final return -1.
                            return if (wechatApi.openWXApp()) 1 else -1
                        } catch (e: Exception) {
                            LogUtils.e("MicroMsg.SDK.WXApiImplV10startActivity fail, exception = ${e.message}")
                        }
                    }
                }
            }

            1 -> {
                // The scanner shortcut needs API level 2. For example, a cached -1 from a failed
                // init triggers one fresh lookup before the method gives up with 8.
                if (wechatApiLevel < 2) {
                    LogUtils.i("jumpToWechat error ：wechatApiLevel < 2")
                    wechatApiLevel = honorCtxProxy.get()?.let { WechatApiHelper.getApiLevel(it) } ?: 0
                    if (wechatApiLevel < 2) {
                        LogUtils.w("jumpToWechat error ：wechatApiLevel < 2 again, return")
                        return 8
                    }
                }
                return try {
                    LogUtils.d("openMMScanner")
                    // Opens WeChat's scanner through its shortcut action, limited to the WeChat
                    // package. NEW_TASK lets a non-Activity context start it, and any launch
                    // failure is reported as -1.
                    val intent = Intent("com.tencent.mm.action.BIZSHORTCUT")
                    intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.setPackage("com.tencent.mm")
                    context.startActivity(intent)
                    1
                } catch (e: Throwable) {
                    LogUtils.d("openMMScanner error")
                    -1
                }
            }

            2 -> {
                // Offline pay needs API level 8; the check and the single refresh work as for type
                // 1.
                if (wechatApiLevel < 8) {
                    LogUtils.d("jumpToWechat error ：wechatApiLevel < 8")
                    wechatApiLevel = honorCtxProxy.get()?.let { WechatApiHelper.getApiLevel(it) } ?: 0
                    if (wechatApiLevel < 8) {
                        LogUtils.d("jumpToWechat error ：wechatApiLevel < 8 again, return")
                        return 8
                    }
                }
                LogUtils.i("jumpToWechat ：WECHAT_OFFLINE_PAY")
                // The provider query runs in a coroutine, so its outcome code is only logged and
                // never reaches the caller. The method returns 1 right after launching it and
                // calling openWXApp.
                AppScopes.MainScope.launch(Dispatchers.Main) {
                    val appId = mWeChatAppId
                    // Outcome codes: 16 no cursor, 17 no columns, 18 empty cursor, 19 query failed, 20 no app id
                    val result = WechatApiHelper.OfflinePayResult()
                    // 21 stays when no branch below sets a code, for example when the retCode
                    // lookup yields null.
                    result.code = 21
                    if (appId.isNullOrEmpty()) {
                        result.code = 20
                    } else {
                        val holder = WechatApiHelper.CursorHolder()
                        try {
                            val uri = Uri.parse(
                                String.format(
                                    "content://com.tencent.mm.sdk.comm.provider/openOfflinePay?appid=%s&autoLogin=%s",
                                    appId,
                                    "1"
                                )
                            )
                            // The query hands its cursor back through holder rather than a return
                            // value, so the catch block can still close a cursor opened before an
                            // exception.
                            OfflinePayQuery(context, uri, holder).query()
                            val cursor = holder.cursor
                            if (cursor == null) {
                                result.code = 16
                            } else {
                                if (cursor.moveToFirst()) {
                                    if (holder.cursor?.columnCount == 0) {
                                        result.code = 17
                                    } else {
                                        // The first row's retCode becomes the outcome code. For
                                        // example, a row with retCode 1 gives code 1 and the
                                        // success log.
                                        val retCode = holder.cursor?.getColumnIndex("retCode")
                                            ?.let { columnIndex -> holder.cursor?.getInt(columnIndex) }
                                        if (retCode != null) {
                                            result.code = retCode
                                        }
                                        if (retCode == 1) {
                                            LogUtils.d("hy: start to offline success")
                                        }
                                    }
                                } else {
                                    result.code = 18
                                }
                                // Closed here on the normal path, and in the catch block when the
                                // query or the read throws.
                                holder.cursor?.close()
                            }
                        } catch (e: Exception) {
                            LogUtils.w("exception in openOfflinePay 2, ${e.message}")
                            result.code = 19
                            holder.cursor?.let {
                                try {
                                    it.close()
                                } catch (e1: Exception) {
                                    LogUtils.w(e.message)
                                }
                            }
                        }
                    }
                    LogUtils.i("jumpToWechat ：openOfflinePay code = ${result.code}")
                }
                // Opens WeChat without waiting for the provider query; its boolean result is
                // ignored.
                wechatApi?.openWXApp()
                return 1
            }

            else -> {
                LogUtils.i("jumpToWechat error ：unknown type : $type")
            }
        }
        // Reached for unknown types and when the mini program fallback throws.
        return -1
    }

    /**
     * Slides the new screen in from the left and the old one out to the right. The reflective
     * field write is best effort, so the options are returned even when it fails.
     */
    fun makeSlideOptions(activity: Activity): ActivityOptions {
        return ActivityOptions.makeCustomAnimation(
            activity,
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        ).apply {
            try {
                // Lets the custom animation replace the task transition
                setBooleanFiled(this, ActivityOptions::class.java, "mOverrideTaskTransition", true)
            } catch (e: Throwable) {
                LogUtils.tag("WechatUtils.error")
                LogUtils.e(e)
            }
        }
    }

}
