/*
 * Opens WeChat mini programs in one of two ways and returns an integer result code. One way sends
 * the request through a content provider call and passes back the code that comes in the reply
 * bundle. The other way calls the WeChat OpenSDK directly in this process.
 */
package com.hihonor.quickengine

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.brivirel.third.sdk.base.R

/** 微信小程序打开工具类 */
object WxMiniProgramLauncher {

    /** 通过 ContentProvider 下发打开微信小程序的命令，返回结果码 */
    @JvmStatic
    fun launchViaProvider(context: Context?, pkgName: String?, params: Bundle): Int {
        if (context == null) {
            return 1
        }
        val resultBundle =
            context.contentResolver
                .call(
                    Uri.parse("content://com.hihonor.quickengine.provider.CommonCallProvider"),
                    "method_router_wx_mini_program",
                    null,
                    params,
                )
        // A null reply bundle gives 1. A bundle without a "result" key gives 0, because
        // Bundle.getInt defaults to 0, so that case looks the same as success.
        val result = resultBundle?.getInt("result") ?: 1
        Logger.e("WXMiniProgramBaseAbility", "launch code is $result,pkg is $pkgName")
        return result
    }

    /** 当前进程直接调用微信 OpenSDK 打开小程序 返回值语义：0=成功，2=未安装微信，3=调用失败 */
    @JvmStatic
    fun launchWithWxApi(
        context: Context,
        userName: String,
        path: String?,
        hasMiniProgramType: Boolean,
        miniProgramType: Int,
    ): Int {
        // The SDK app id comes from a string resource. If WeChat is not installed, the function
        // returns 2 before any request is built.
        val wxApi =
            WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_sdk_appid))
                .takeIf { it.isWXAppInstalled }
                ?: return 2

        val reqData =
            WXLaunchMiniProgram.Req().apply {
                this.userName = userName
                this.path = path
                // Without the flag, miniprogramType keeps whatever default the request object
                // already has, and miniProgramType is ignored.
                if (hasMiniProgramType) {
                    this.miniprogramType = miniProgramType
                }
            }

        // A true result from sendReq maps to 0 and a false one to 3; no other value comes from
        // this step.
        return if (wxApi.sendReq(reqData)) {
            0
        } else {
            3
        }
    }
}
