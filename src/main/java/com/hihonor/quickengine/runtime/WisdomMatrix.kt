/*
 * Registers a resident bridge feature named "system.wisdomMatrix" through which a quick app
 * subscribes to commands, and decides which incoming command bundles belong to that app. Subscribe
 * stores the app's package in featureName and adds a callback; unsubscribe clears both, and while
 * enabled each also calls the resident manager. onCommand uses featureName, through
 * checkResponsibility, to accept a bundle and queue its command and caller on the command
 * executor. A filtered command can therefore only match after a subscribe.
 */
package com.hihonor.quickengine.runtime

import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.NonNull
import com.hihonor.quickengine.ActionRequest
import com.hihonor.quickengine.EmptyResponseData
import com.hihonor.quickengine.ExecutorHolder2
import com.hihonor.quickengine.GsonUtil
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.TaskRunnable8
import com.hihonor.quickengine.runtime.bridge.WisdomMatrixFeature
import com.hihonor.quickengine.wisdom.support.model.MatrixCommandType
import org.brivirel.bridge.CallbackHybridFeature
import org.brivirel.bridge.Extension
import org.brivirel.bridge.Response
import org.brivirel.bridge.annotation.ActionAnnotation
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation

/**
 * 全域函式接口对接类，语义数据发送接口
 */
@FeatureExtensionAnnotation(
    name = "system.wisdomMatrix",
    actions = [
        ActionAnnotation(name = "subscribe", mode = Extension.Mode.CALLBACK),
        ActionAnnotation(name = "unsubscribe", mode = Extension.Mode.SYNC)
    ],
    residentType = FeatureExtensionAnnotation.ResidentType.RESIDENT_IMPORTANT
)
open class WisdomMatrix : WisdomMatrixFeature() {

    /**
     * These are set at construction, so the feature starts with the CROSS command type and enabled
     * true, which lets subscribe and unsubscribe reach the resident manager.
     */
    init {
        commandType = MatrixCommandType.CROSS
        enabled = true
    }

    final override fun notifyMatrixChanged() {
        // do nothing
    }

    /**
     * Returns true only when the bundle was accepted and queued. The work itself runs later on
     * ExecutorHolder2.commandExecutor, so the return value says nothing about how that work turns
     * out.
     */
    final override fun onCommand(bundle: Bundle): Boolean {
        Logger3.info(TAG, "onCommand()")
        val filter = bundle.getString("filter")
        Logger3.debug(TAG, "checkResponsibility() | filter: $filter")
        val rspFlag: Boolean
        // 包含字段filter，路由分发部门接口
        if (!TextUtils.isEmpty(filter)) {
            rspFlag = checkResponsibility(filter)
        } else {
            // 不含字段filter，但非敏感，部门接口
            val sensitiveValue = bundle.getString("sensitive")
            rspFlag = "NoSensitivity" == sensitiveValue
            Logger3.info(TAG, "checkResponsibility() | without filter -> $rspFlag")
        }

        // 如果是本端责任命令，插入对应数据
        if (rspFlag) {
            // 构建StreamData
            val jsonData = bundle.getString("command")
            // 快应用数据命令通道中，增加一个调用源caller
            val caller = bundle.getString("caller")
            // The command string and the caller are put in as read, including nulls, and the task
            // gets the fixed argument 5 together with this feature.
            val streamData = EmptyResponseData()
            streamData.put("command", jsonData)
            streamData.put("caller", caller)
            Logger3.debug(TAG, "postCommand(jsonCommand)")

            ExecutorHolder2.commandExecutor.execute(
                TaskRunnable8(
                    5, this, streamData
                )
            )
            return true
        } else {
            return false
        }
    }

    @NonNull
    final override fun id() {
        // do nothing
    }

    final override fun getName(): String {
        return "system.wisdomMatrix"
    }

    final override fun invokeInner(ch: ActionRequest): Response {
        val action = ch.action
        Logger3.debug(TAG, "Action call: $action")
        when (action) {
            "subscribe" -> {
                // 只使用最近一次注册的package-cb，多应用注册+快应用重复启动，可能导致命中错乱
                featureName = ch.applicationContext.`package`
                Logger3.info(TAG, "subscribeMatrix() | package: $featureName")
                // 快应用关联的命令订阅者上线
                addCallback(
                    SubscribeCallbackContext(
                        ch,
                        CallbackHybridFeature.isIncubating(ch)
                    )
                )

                if (this.enabled) {
                    val appManager = ch.nativeInterface.getResidentManager()
                    appManager?.e(this)
                }

                return Response.SUCCESS
            }

            "unsubscribe" -> {
                Logger3.info(TAG, "unsubscribeMatrix() | package: $featureName")
                // With featureName cleared, checkResponsibility rejects every filtered command
                // until the next subscribe, but unfiltered bundles marked "NoSensitivity" are
                // still accepted.
                featureName = ""
                removeCallback("subscribe")

                if (this.enabled) {
                    val appManager = ch.nativeInterface.getResidentManager()
                    appManager?.f(this)
                }

                return Response.SUCCESS
            }

            else -> return Response.SUCCESS
        }
    }

    /**
     * Parses filter as a JSON list and returns true when any entry equals featureName exactly. For
     * example, ["a.b","c.d"] with featureName "c.d" matches on the second entry. It returns false
     * on a parse exception, a null or empty list, or an empty featureName.
     */
    private fun checkResponsibility(filter: String?):Boolean {
        val packageName = featureName
        val filterKeys: MutableList<String>? = try {
            GsonUtil.gsonToList(filter)
        } catch (e: Exception) {
            Logger3.warn(TAG, "checkResponsibility() | parse filter json Exception!!!")
            return false
        }
        if(filterKeys.isNullOrEmpty()) {
            Logger3.info(TAG, "checkResponsibility() | filterKeys is Empty")
            return false
        }
        if (TextUtils.isEmpty(packageName)) {
            Logger3.info(TAG, "checkResponsibility() | mPackage is Empty")
            return false
        }
        var rspFlag = false
        for(key in filterKeys!!) {
            if(key == packageName) {
                rspFlag = true
                Logger3.info(TAG, "checkResponsibility() | matched with: $key" )
                break
            }
        }
        if(!rspFlag) {
            Logger3.info(TAG, "checkResponsibility() | no one filter key matched")
        }
        return rspFlag
    }

    companion object {
        private const val TAG = "WisdomMatrix"
    }
}
