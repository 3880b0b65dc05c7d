/*
 * Opens a service from its list of link entries, trying the entries in list order until one
 * succeeds. create dispatches each entry by linkType to one navigate method: 1 is H5, 2 is a
 * native deep link, 3 is a quick app, 4 is a WeChat mini program and 5 launches an app by package.
 * Each navigate method turns missing parameters and exceptions into a failure result instead of
 * throwing, so the loop can move on to the next entry. The first success is recorded through
 * HosRecentServiceRecordUtil with serviceId and serviceUid before it is returned.
 */
package com.hihonor.quickengine

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.hihonor.hos.api.operation.model.AppPkgParamLinkModel
import com.hihonor.hos.api.operation.model.H5ParamLinkModel
import com.hihonor.hos.api.operation.model.LinkInfoModel
import com.hihonor.hos.api.operation.model.LinkMsgModel
import com.hihonor.hos.api.operation.model.NativeParamLinkModel
import com.hihonor.hos.api.operation.model.QuickAppParamLinkModel
import com.hihonor.hos.api.operation.model.SdkParamLinkModel
import com.hihonor.servicecore.click.wechat.WechatUtils
import org.brivirel.third.sdk.hos.navigator.Result

class HosIconServiceNavigator(
    val serviceId: String,
    val serviceUid: String,
    val linkInfo: LinkInfoModel?
) : ContextProvider {

    override fun create(context: Context): NavigateResult {
        val linkList = linkInfo?.linkList
        Logger.e(TAG_NAV, "linkList: $linkList")
        // A null linkInfo and a null or empty list all end here, before any navigation is tried.
        if (linkList.isNullOrEmpty()) {
            return Result.FAIL_HOS_LINK_LIST_EMPTY
        }

        for (item in linkList) {
            val tryResult = tryNavigateTo(context, item)
            if (tryResult.success) {
                // The service is recorded only for the successful entry, and at most once per
                // create call.
                val recordUpdate = HosRecentServiceRecordUtil.recordIconService(serviceId, serviceUid)
                FlagLogger.logBoolean("recordUpdate: ", recordUpdate, TAG_NAV)
                return tryResult
            }
            // The failure code of this entry is only logged. The loop then continues with the next
            // entry.
            AdLogDebug.d(StringBuilder("tryResult Code: "), tryResult.code, TAG_NAV)
        }

        // This is reached when every entry failed. The individual failure codes are not passed up,
        // so the caller cannot tell which entry failed or why.
        return Result.FAIL_HOS_LINK_NO_RESPONSE
    }


    private fun tryNavigateTo(context: Context, link: LinkMsgModel): NavigateResult {
        Logger.debug(TAG_NAV, "tryNavigateTo()")
        // A linkType outside 1 to 5 gives FAIL_HOS_LINK_TYPE_EMPTY, which create treats like any
        // other failure and moves on.
        return when (link.linkType) {
            1 -> navigateH5(context, link.h5Param)
            2 -> navigateNative(context, link.nativeParam)
            3 -> navigateQuickApp(context, link.quickAppParam)
            4 -> navigateWechatMiniProgram(
                context,
                link.sdkParam
            )

            5 -> navigateAppByPackage(context, link.appPkgParam)
            else -> {
                Result.FAIL_HOS_LINK_TYPE_EMPTY
            }
        }
    }

    /***
     * linkType = 2
     * Jump to native app
     */
    private fun navigateNative(context: Context, nativeParams: NativeParamLinkModel?): NavigateResult {
        Logger.e(TAG_NAV, "navigateNative()")
        try {
            if (nativeParams == null) {
                Logger.i(TAG_NAV, "navigateNative: nativeParams is null")
                return Result.FAIL_NATIVE_EMPTY_PARAM
            }
            // Any exception from building or starting the intent, including a missing handler, is
            // caught below and becomes FAIL_NATIVE_EXCEPTION.
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(nativeParams.deepLink))
            // The intent is pinned to pkgName unless pkgName is empty or equals the one excluded
            // package. In those cases the system resolves any handler for the deep link.
            if (!nativeParams.pkgName.isNullOrEmpty() && nativeParams.pkgName != "com.hihonor.notepad") {
                intent.setPackage(nativeParams.pkgName)
            }
            // NEW_TASK is needed because the context may not be an Activity. Assigning flags
            // replaces any flags set earlier.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            return Result.SUCCESS_NAVI_NATIVE
        } catch (e: Exception) {
            PrivacyLogger.logWarnException(e, StringBuilder("navigateNative: hasThrow msg = "), TAG_NAV)
            return Result.FAIL_NATIVE_EXCEPTION
        }
    }

    /***
     * linkType = 1
     * Jump to HiH5
     */
    private fun navigateH5(context: Context, h5Params: H5ParamLinkModel?): NavigateResult {
        Logger.e(TAG_NAV, "navigateH5()")
        // A missing handler is caught first so it gets its own code. Any other throwable maps to
        // the generic H5 failure.
        return try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(h5Params?.deepLink)
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            Result.SUCCESS_NAVI_H5
        } catch (e: ActivityNotFoundException) {
            Logger.i(TAG_NAV, "navigateH5: ActivityNotFoundException")
            Result.FAIL_H5_EXCEPTION_NO_ACT
        } catch (e: Throwable) {
            LogHelper.logThrowable(e, StringBuilder("navigateH5: failure,msg = "), TAG_NAV)
            Result.FAIL_H5_THROWABLE
        }
    }

    /**
     * linkType = 3
     * Jump to QuickApp
     */
    private fun navigateQuickApp(context: Context, quickAppParams: QuickAppParamLinkModel?): NavigateResult {
        Logger.e(TAG_NAV, "navigateQuickApp()")
        // This follows the same pattern as navigateH5, with quick-app-specific result codes.
        return try {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(quickAppParams?.deepLink))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            Result.SUCCESS_NAVI_QUICK_APP
        } catch (e: ActivityNotFoundException) {
            Logger.i(TAG_NAV, "navigateQuickApp: ActivityNotFoundException")
            Result.FAIL_QUICK_APP_EXCEPTION_NO_ACT
        } catch (e: Throwable) {
            LogHelper.logThrowable(e, StringBuilder("navigateQuickApp: hasThrow msg = "), TAG_NAV)
            Result.FAIL_QUICK_APP_THROWABLE
        }
    }

    /**
     * linkType = 4
     * Jump to wechat mini program
     */
    private fun navigateWechatMiniProgram(context: Context, sdkParam: SdkParamLinkModel?): NavigateResult {
        Logger.e(TAG_NAV, "navigateWechatMiniProgram()")
        // The checks run in a fixed order, and the first one that fails picks the code. For
        // example, with the package installed and type "abc", the result is
        // FAIL_WECHAT_ILLEGAL_PARAM_TYPE.
        val jumpPkg = sdkParam?.pkgName
        if (jumpPkg.isNullOrEmpty()) {
            return Result.FAIL_WECHAT_EMPTY_PARAM
        }

        if (!isApkInstalled(context, jumpPkg)) {
            return Result.FAIL_WECHAT_NOT_INSTALLED
        }

        val strType = sdkParam?.parameters?.type
        if (strType.isNullOrEmpty()) {
            return Result.FAIL_WECHAT_EMPTY_PARAM_TYPE
        }

        val type = strType.parseStringToInt()
        if (type == null) {
            return Result.FAIL_WECHAT_ILLEGAL_PARAM_TYPE
        }

        val appId = sdkParam?.parameters?.appId
        // An appId is required only when type is 0. Other types may pass a null appId through to
        // jumpToWechat.
        if (type == 0 && appId.isNullOrEmpty()) {
            return Result.FAIL_WECHAT_EMPTY_PARAM_APP_ID
        }

        return try {
            val resultCode = WechatUtils.jumpToWechat(
                context,
                type,
                appId,
                sdkParam?.parameters?.path
            )
            // Only a result of 1 counts as success. A null result or any other value, such as 0,
            // gives FAIL_WECHAT_JUMP.
            when (resultCode?.toInt()) {
                null -> Result.FAIL_WECHAT_JUMP
                1 -> Result.SUCCESS_NAVI_WECHAT_SDK
                else -> {
                    Logger.debug(TAG_NAV, "WechatUtils.jumpToWechat resultCode: $resultCode")
                    Result.FAIL_WECHAT_JUMP
                }
            }
        } catch (e: Exception) {
            ErrorReporter.logException(e, StringBuilder("navigateWechatMiniProgram() Exception: "), TAG_NAV)
            Result.FAIL_WECHAT_JUMP_EXCEPTION
        }
    }

    private fun isApkInstalled(context: Context, pkgName: String): Boolean {
        Logger.debug(TAG_NAV, "isApkInstalled($pkgName)")
        return try {
            // A missing package makes getPackageInfo throw NameNotFoundException, which is caught
            // and turned into false.
            context.packageManager.getPackageInfo(pkgName, 0) != null
        } catch (e: Exception) {
            Logger.i(TAG_NAV, "isApkInstalled($pkgName) Exception")
            false
        }
    }

    // Returns null when the text is not a valid integer
    private fun String.parseStringToInt(): Int? {
        Logger.debug(TAG_NAV, "parseStringToInt($this)")
        return try {
            // toInt accepts an optional sign, so "-1" gives -1. Text such as " 1" or "1.0" throws
            // and yields null.
            toInt()
        } catch (e: Exception) {
            Logger.i(TAG_NAV, "parseStringToInt($this) Exception")
            null
        }
    }

    /***
     * linkType = 5
     * 用包名打开一个app，打开失败时会报错
     */
    private fun navigateAppByPackage(context: Context, appPkgParam: AppPkgParamLinkModel?): NavigateResult {
        Logger.e(TAG_NAV, "navigateAppByPackage()")

        val pkgName = appPkgParam?.pkgName
        if (pkgName.isNullOrEmpty()) {
            return Result.FAIL_NATIVE_BY_PKG_EMPTY_PKG
        }

        return try {
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // including when it is not installed.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(pkgName)
            if (launchIntent == null){
                Result.FAIL_NATIVE_BY_PKG_NOT_INSTALLED
            } else {
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(launchIntent)
                Result.SUCCESS_NAVI_NATIVE_PKG
            }
        } catch (e: Exception) {
            PrivacyLogger.logWarnException(e, StringBuilder("navigateAppByPackage() Exception: "), TAG_NAV)
            Result.FAIL_NATIVE_BY_PKG_EXCEPTION
        }
    }

    companion object {
        private const val TAG_NAV = "HosIconServiceNavigator"
    }
}
