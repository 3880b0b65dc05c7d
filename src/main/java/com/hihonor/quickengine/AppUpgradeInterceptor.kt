/*
 * Acts as a launch-chain step that gates quick-app starts on a stored upgrade flag. When the flag
 * is set, it opens the forced-update screen, but only for Activity contexts, and ends the chain
 * with an error response. Otherwise it loads engine config, requests remote config and passes the
 * request on.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.content.Intent
import com.hihonor.quickengine.activity.UpdateActivity
import com.hihonor.quickengine.configcenter.ConfigCenter

class AppUpgradeInterceptor : LaunchChainInterceptor {
    override fun onCallback(annotation: ChainImpl) {
        //根据应用的升级状态返回不拦截或者显示中断弹窗
        val store = UpgradeInfoStore.FACTORY.getInstance(annotation.request.context)
        val preferences = store.preferences!!
        // A missing key reads as false, so a store without this entry never blocks a launch.
        val needUpdate = preferences.getBoolean("is_need_update", false)
        BooleanLogger.log(
            "intercept: needUpgrade = ",
            needUpdate,
            "AppUpgradeInterceptorImpl"
        )

        if (needUpdate) {
            // 根据Request的上下文来决定是否显示升级弹窗
            // 只有Activity中发起的请求才显示弹窗
            val rpkContext = annotation.request.context
            if (rpkContext != null && rpkContext is Activity) {
                val activity: Activity = rpkContext as Activity
                // 展示强制更新
                val intent: Intent = Intent(activity, UpdateActivity::class.java)
                intent.putExtra("EXTRA_NEED_UPDATE_FORCED", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                // Passing zero for both animations suppresses the enter and exit transitions of
                // the update screen.
                activity.overridePendingTransition(0, 0)
            }
            // Responding here instead of calling proceed ends the chain. This happens even when no
            // screen was shown because the context is not an Activity.
            annotation.respond(ErrorResponse(12, "Show engine upgrade dialog"))
        } else {
            EngineConfigManager.SingletonHolder.instance.loadConfig(
                annotation.request.context.applicationContext,
                true,
                false,
                null
            )

            val context = annotation.request.context
            if (context != null) {
                // Config is fetched only for a non-null context, after loadConfig has run and
                // before the request is passed on.
                ConfigCenter.fetchConfig(
                    context.applicationContext,
                    ConfigCenter.RequestSource.QUICK_APP_START
                )
            }
            // 在线引擎更新检测没有拦截，放行给后续拦截器执行
            annotation.proceed(annotation.request, false)
        }
    }
}
