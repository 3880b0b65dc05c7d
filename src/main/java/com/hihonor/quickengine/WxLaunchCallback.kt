package com.hihonor.quickengine

import android.app.Activity
import android.content.DialogInterface
import org.brivirel.features.service.wxminiprogram.WXMiniProgram

/**
 * The answer to the dialog that asks before a quick app opens a WeChat mini program: the positive
 * button launches it and reports the result; any other button only closes the dialog.
 */
class WxLaunchCallback(
    private val feature: WXMiniProgram,
    private val activity: Activity,
    private val userName: String,
    private val path: String?,
    private val hasType: Boolean,
    private val type: Int,
    private val packageName: String?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            Logger3.info("WXMiniProgram", "launch declined, pkg is $packageName")
            return
        }
        val result = WxMiniProgramLauncher.launchWithWxApi(activity, userName, path, hasType, type)
        Logger3.info("WXMiniProgram", "launch result is $result,pkg is $packageName")
        WXMiniProgram.reportLaunchResult(if (result != 0) 3 else 0, packageName, userName)
    }
}
