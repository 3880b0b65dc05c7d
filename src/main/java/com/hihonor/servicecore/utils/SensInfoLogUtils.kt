/*
 * Writes privacy log entries. Each printSensLog first returns early on low magic versions, then
 * writes a timestamped debug line through Logger, then sends the same fields to HiLog.authPrintf.
 * The first overload takes an already numeric domain. The second reads everything from a SensInfo
 * and parses its domain string as hexadecimal after dropping the first two characters. When the
 * HiLog method or class is missing, the error is logged instead of being thrown.
 */
package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import com.hihonor.android.app.HiLog
import com.hihonor.android.app.HiLogLabel
import java.text.SimpleDateFormat
import java.util.Date

object SensInfoLogUtils {
    private const val TAG = "SensInfoLogUtils"
    /**
     * Radix and prefix length used only by the SensInfo overload to turn the domain text into an
     * Int.
     */
    private const val HEXADECIMAL = 16
    private const val HEXADECIMAL_SUBSTRING_SIZE = 2

    /**
     * 获取本机手机号码
     */
    const val GET_PHONE_NUMBER: String = "获取本机手机号码"
    /**
     * Fixed Chinese description texts kept as public constants.
     */
    const val SEND_PHONE_NUMBER: String = "发送手机号码"
    const val MISSING_KEYWORDS: String = "缺少关键字"
    const val READ_APP_LIST: String = "读取应用软件列表"
    const val OPEN_CAMERA: String = "打开相机"
    const val OPEN_GALLERY: String = "打开相册"
    const val NETWROK_STATE_CHANGE: String = "开启移动数据和WLAN开关"

    /**
     * 调用HiLog打印隐私权日志
     *
     * @param domain    domain
     * @param tag       tag
     * @param moduleName moduleName
     * @param keyWord   关键词
     * @param procName  进程名
     * @param funName   函数名称
     * @param format    文本
     * @param arg       参数, 测量值
     */
    @SuppressLint("SimpleDateFormat")
    fun printSensLog (domain: Int, tag: String,
    moduleName: String, keyWord: String, procName: String,
    funName: String, format: String, arg: String = "") {
        // Nothing is logged at all on low versions, not even the debug line.
        if (DeviceUtils.isLowMagicVersion) {
            Logger.d(TAG, "printSensLog low magic version.")
            return
        }

        // A new formatter is built on each call. The pattern has no year, only month, day and
        // time.
        val sdf = SimpleDateFormat("MM月dd日 HH:mm:ss")
        val dateStr = sdf.format(Date())
        Logger.d(
            TAG,
            "%s <%s>[%s][%s]:[%s] %s...%s", dateStr, moduleName, keyWord, procName, funName, format, arg
        )
        try {
            // The format is extended with one %{public}s so that arg fills that single
            // marked-public slot.
            HiLog.authPrintf(
                HiLogLabel(
                    0,
                    domain,
                    tag
                ), moduleName, keyWord, procName, funName, "$format %{public}s", arg
            )
        } catch (error: NoSuchMethodError) {
            Logger.e(TAG, error.message)
        } catch (error1: ClassNotFoundException) {
            Logger.e(TAG, error1.message)
        }
    }

    /**
     * 调用HiLog打印隐私权日志
     */
    @SuppressLint("SimpleDateFormat")
    fun printSensLog(
        sensInfo: SensInfo,
        funName: String, format: String, arg: String = ""
    ) {
        if (DeviceUtils.isLowMagicVersion) {
            Logger.d(TAG, "printSensLog low magic version.")
            return
        }

        val sdf = SimpleDateFormat("MM月dd日 HH:mm:ss")
        val dateStr = sdf.format(Date())
        Logger.d(
            TAG,
            "%s <%s>[%s][%s]:[%s] %s...%s", dateStr, sensInfo.modulename, sensInfo.keyword,
            sensInfo.procname, funName, format, arg
        )
        try {
            // Example: "0x1F" becomes "1F", which parses to 31. An empty domain, as after a failed
            // SensInfo load, throws StringIndexOutOfBoundsException, which the final Exception
            // branch catches.
            val domain = Integer.parseInt(
                sensInfo.domain.substring(HEXADECIMAL_SUBSTRING_SIZE),
                HEXADECIMAL
            )
            HiLog.authPrintf(
                HiLogLabel(
                    0,
                    domain, sensInfo.tag
                ),
                sensInfo.modulename, sensInfo.keyword, sensInfo.procname, funName,
                "$format %{public}s", arg
            )
        } catch (error: NoSuchMethodError) {
            Logger.e(TAG, error.message)
        } catch (error1: ClassNotFoundException) {
            Logger.e(TAG, error1.message)
        } catch(error2: NumberFormatException) {
            Logger.e(TAG, "sensInfo number transform failed ${error2.message}")
        } catch (error3: Exception) {
            Logger.e(TAG, "sensInfo HiLog print failed ${error3.message}")
        }
    }
}
