/*
 * Turns material JSON from a request Bundle into an OperationResource, serialises resource lists
 * to a JSON array string, and replies to the requester through the Message's replyTo Messenger.
 * resolveOperationResource is the entry check. On any invalid material it builds a 202 "invalid
 * params!" Response, sends it back through sendResult and returns null, so callers only need to
 * stop on null.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import com.hihonor.hos.api.global.HosGlobal
import com.hihonor.hos.api.operation.OperationResource
import org.brivirel.honorcard.bridge.Response

/**
 * 业务推广素材处理相关逻辑
 */
object BusinessPromotionAdUtil {

    private const val TAG = "BusinessPromotionAdUtil"

    /**
     * 获取material对象，校验失败时回传错误结果
     */
    @JvmStatic
    fun resolveOperationResource(msg: Message, extras: Bundle): OperationResource? {
        var businessParam: String? = null
        var response: Response? = null
        val action = extras.getString("action")
        val material = extras.getString("materialData")
        LogHelper.logConcat(
            "checkMaterial, material: ", material, TAG
        )
        // Three rejections share the one reply below: a missing string, the exact text "{}", and a
        // null result from createOperationResource. Other empty forms such as "{ }" still go on to
        // createOperationResource.
        if (material == null) {
            Logger3.error(TAG, "$action, checkMaterial, material is null")
        } else if (material == "{}") {
            Logger3.error(TAG, "$action, checkMaterial, material is empty json obj")
        } else {
            val materialOperationResource = HosGlobal.createOperationResource(material)
            if (materialOperationResource != null) {
                return materialOperationResource
            }
            Logger3.error(TAG, "$action, checkMaterial, operationResource obj is null")
        }
        response = Response(
            202,
            "invalid params!"
        )
        businessParam = MiscUtils2.responseToJson(response, "response.toJSON().toString()")
        val code = ResultInfo(
            response.code,
            response.content as String
        )
        sendResult(msg, businessParam, extras, code)
        return null
    }

    @JvmStatic
    fun packageResourceInfo(operationResources: List<OperationResource?>?): String {
        Logger3.info(TAG, "packageResourceInfo")
        if (operationResources == null) {
            return ""
        }
        Logger3.info(TAG, "packageResourceInfo, resource size: " + operationResources.size)
        // 安全过滤空值
        val safeOperationResources: List<OperationResource> = operationResources.filterNotNull()

        // Brackets are added inside the loop, so null input, an empty list or a list of only nulls
        // all give "". For example, resources A and B give "[A,B]", and a single A gives "[A]".
        val resourceInfo = StringBuilder()
        val size = safeOperationResources.size
        for (i in 0..<size) {
            if (i == 0) {
                resourceInfo.append("[")
            }
            val resource = safeOperationResources[i]
            Logger3.debug(
                TAG,"packageResourceInfo, resource: " + resource.toJsonString()
            )
            resourceInfo.append(resource.toJsonString())
            if (i != safeOperationResources.size - 1) {
                resourceInfo.append(",")
            }
            if (i == safeOperationResources.size - 1) {
                resourceInfo.append("]")
            }
        }
        Logger3.debug(
            TAG,"packageResourceInfo: $resourceInfo"
        )
        return resourceInfo.toString()
    }

    /**
     * 通过请求方的messenger回传结果
     */
    @JvmStatic
    fun sendResult(msg: Message, param: String?, data: Bundle, code: ResultInfo) {
        val action = data.getString("action")
        Logger3.debug(
            TAG,"$action, sendResult : $param"
        )
        // replyTo is used without a null check, so the requester must set it. The reply is a
        // Message with what 11 that carries param under "data" and the ResultInfo as JSON under
        // "data2".
        val messenger = msg.replyTo
        val m = Message.obtain(null, 11)
        val bundle = PrivacyLogger2.bundleOf("data", param)
        bundle.putString("data2", GsonSerializer.toJson(code))
        m.data = bundle
        try {
            messenger.send(m)
        } catch (e: RemoteException) {
            Logger3.warn(TAG, "$action + , sendResult: RemoteException")
            Logger3.debug(
                TAG,"$action + , sendResult: ${e.message}"
            )
        }
    }
}
