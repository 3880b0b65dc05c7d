/*
 * Callback of a group resource load that answers the waiting request: on success it builds the
 * JSON array by hand and sends it with a success ResultInfo, and on failure it sends the error
 * response with the loader's code.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.os.Message
import com.hihonor.hos.api.operation.GroupResourceLoadedListener
import com.hihonor.hos.api.operation.model.GroupResourceModel
import org.brivirel.honorcard.bridge.Response
import org.brivirel.honorcard.features.ad.business.GroupResource

/**
 * Sends the loaded resource groups back through the request message: a JSON array with one
 * {"spaceExtraConfig":...,"resourceList":[...]} entry a group, in load order.
 */
class AdResourceLoadedListener(
    private val spaceExtraConfigs: Map<String, String>,
    private val message: Message,
    private val arguments: Bundle
) : GroupResourceLoadedListener {

    override fun onResourceLoaded(groupResources: List<GroupResourceModel>) {
        Logger2.info(TAG, "onResourceLoaded, group size: " + groupResources.size)
        val result = StringBuilder("[")
        // Commas go before every entry but the first, so two groups give [g1,g2] and an empty list
        // gives [].
        for ((index, group) in groupResources.withIndex()) {
            if (index > 0) {
                result.append(",")
            }
            // A space without extra config gets an empty JSON object.
            val extraConfig = spaceExtraConfigs[group.spaceCode].takeUnless { it.isNullOrEmpty() } ?: "{}"
            // An empty resource text becomes [] so an entry with no resources still has a JSON
            // array.
            val resourceList = BusinessPromotionAdUtil.packageResourceInfo(group.resources).ifEmpty { "[]" }
            result.append(GroupResource(extraConfig, resourceList).toJsonString())
        }
        result.append("]")
        // The success code and the array text go into one Response, which is then turned into JSON
        // for the message.
        val response = Response(Response.SUCCESS.code, result.toString())
        BusinessPromotionAdUtil.sendResult(message, MiscUtils2.responseToJson(response, "response.toJSON().toString()"),
            arguments, ResultInfo(response.code, Response.SUCCESS.content as String))
    }

    override fun onResourceFailed(errorCode: Int) {
        // The response body is the fixed error, while the ResultInfo carries the loader's own
        // errorCode.
        Utils.logInfo("onResourceFailed, errorCode: ", errorCode, TAG)
        BusinessPromotionAdUtil.sendResult(message, MiscUtils2.responseToJson(Response.ERROR, "ERROR.toJSON().toString()"),
            arguments, ResultInfo(errorCode, Response.ERROR.content as String))
    }

    companion object {
        private const val TAG = "BusinessPromotionAdUtil"
    }
}
