/*
 * Handles the bridge feature "service.wxminiprogram" and its synchronous "launch" action, which
 * opens a WeChat mini program for the calling app package. The request parameters are checked
 * first: an empty userName or a missing WeChat app ends the call early. Next, ContextHandler may
 * show a confirmation dialog and take over the launch through WxLaunchCallback. Otherwise the
 * launch goes through WxMiniProgramLauncher directly. Every early exit and every direct launch
 * also reports a numeric result through reportLaunchResult.
 */
package org.brivirel.features.service.wxminiprogram

import android.text.TextUtils
import com.hihonor.quickengine.AdReporter
import com.hihonor.quickengine.ActionRequest
import com.hihonor.quickengine.CacheStorage
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.pairsToMap
import com.hihonor.quickengine.ContextHandler
import com.hihonor.quickengine.WxLaunchCallback
import com.hihonor.quickengine.WxLaunchReporter
import com.hihonor.quickengine.WxMiniProgramLauncher
import com.hihonor.quickengine.ha.HAChannel
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.brivirel.bridge.Extension
import org.brivirel.bridge.FeatureExtension
import org.brivirel.bridge.Response
import org.brivirel.bridge.annotation.ActionAnnotation
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation
import org.brivirel.third.sdk.base.R

@FeatureExtensionAnnotation(
    name = "service.wxminiprogram",
    actions = [ActionAnnotation(
        name = "launch",
        mode = Extension.Mode.SYNC
    )]
)
class WXMiniProgram : FeatureExtension() {
    override fun getName(): String {
        return NAME
    }

    val requestCode = 1404

    /**
     * Only "launch" is handled; any other action name returns Response.NO_ACTION.
     */
    override fun invokeInner(request: ActionRequest): Response {
        val action = request.action
        Logger3.info(TAG, "invokeInner action is " + action)
        if (ACTION_LAUNCH == action) {
            val packageName = request.applicationContext.getPackage()
            val activity = request.nativeInterface.activity
            val params = request.getJSONParams()
            val userName = params.optString("userName")
            val path = params.optString("path")
            // optInt gives 0 both for a missing "type" and for an explicit 0, so hasType is passed
            // along to tell those two cases apart.
            val hasType = params.has("type")
            val type = params.optInt("type")
            Logger3.debug(TAG, "launch userName is $userName")
            Logger3.info(
                TAG,
                "path is $path,type is $type,pkg is $packageName,hasType is $hasType"
            )
            // Report code 1 with an empty uri; the caller receives 202.
            if (TextUtils.isEmpty(userName)) {
                reportLaunchResult(1, packageName, "")
                return Response(202, "userName is null")
            }
            // The WeChat API is created with the app id from the string resources, and WeChat
            // being absent maps to report code 2 and response 203.
            if (!WXAPIFactory.createWXAPI(activity, activity.getString(R.string.wx_sdk_appid)).isWXAppInstalled()) {
                Logger3.warn(TAG, "launch wx is not installed, pkg is $packageName")
                reportLaunchResult(2, packageName, userName)
                return Response(203, "weixin is not install")
            }
            // The callback carries every launch argument, so the launch can run later from the
            // dialog. The returned flag tells whether the dialog took over.
            val intercept = ContextHandler.SingletonHolder.instance.showWxDialog(
                activity,
                packageName,
                "com.tencent.mm",
                WxLaunchCallback(
                    this,
                    activity,
                    userName,
                    path,
                    hasType,
                    type,
                    packageName
                )
            )
            // No dialog was shown, so launch at once. A launcher result of 0 is reported as code 0
            // with SUCCESS, and any other value as code 3 with ERROR.
            if (!intercept) {
                val result = WxMiniProgramLauncher.launchWithWxApi(activity, userName, path, hasType, type)
                Logger3.info(TAG, "launch result is " + result + ",pkg is " + packageName)
                return if (result != 0) {
                    reportLaunchResult(3, packageName, userName)
                    Response.ERROR
                } else {
                    reportLaunchResult(0, packageName, userName)
                    Response.SUCCESS
                }
            }
            // When the dialog intercepted, SUCCESS is returned at once, and nothing is reported
            // from this method.
            return Response.SUCCESS
        }
        return Response.NO_ACTION
    }

    companion object {
        private const val TAG = "WXMiniProgram"
        private const val ACTION_LAUNCH = "launch"
        private const val NAME = "service.wxminiprogram"

        /**
         * Does nothing unless the reporter is enabled. Otherwise it sends one operation-channel
         * event with rpkId, uri, host "1", rpkVersion and the code as a string. For example, code
         * 2 for package "a.b" gives code="2" and uri equal to the userName.
         */
        @JvmStatic
        fun reportLaunchResult(code: Int, packageName: String?, uri: String?) {
            val reporter: AdReporter = WxLaunchReporter.reporter
            if (reporter.isReportEnabled()) {
                val extra = pairsToMap("rpkId", packageName ?: "", "uri", uri ?: "")
                extra["host"] = "1"
                extra["rpkVersion"] = loadRpkVersion(packageName)
                extra["code"] = code.toString()
                reporter.reporter.reportEvent(
                    reporter.hostContext,
                    HAChannel.OPERATION.type,
                    "880901138",
                    extra,
                    true
                )
            }
        }

        private fun loadRpkVersion(packageName: String?): String {
            return getPackageVersionCodeWithDefault(packageName, -1).toString()
        }

        /**
         * Falls back to values derived from def. With def = -1: an empty or null package gives -1,
         * a null CacheStorage gives -2, a throwing getInstance gives -3, and missing app info
         * gives -1. Otherwise the result is the cached versionCode.
         */
        private fun getPackageVersionCodeWithDefault(packageName: String?, def: Int): Int {
            if (TextUtils.isEmpty(packageName)) {
                return def
            }
            val cacheStorage = try {
                CacheStorage.getInstance(null) ?: return def - 1
            } catch (ignored: Exception) {
                return def - 2
            }
            // The !! cannot fail here, because TextUtils.isEmpty already returned def for a null
            // packageName.
            val appInfo = cacheStorage.getCache(packageName!!).getAppInfo(true)
            return if (appInfo != null) appInfo.versionCode else def
        }
    }
}
