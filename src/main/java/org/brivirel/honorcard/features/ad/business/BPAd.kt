/*
 * Exposes an ad bridge extension named service.ad.bp that handles ten asynchronous actions.
 * handleAction reads the JSON parameters of a BridgeRequest, copies the fields each action needs
 * into a new Bundle along with the action name, and passes it to sendMessage. sendMessage posts
 * the Bundle on the channel held by RemoteInstances with request code 130. The reply is routed
 * through a CallbackHandler on the main looper, then a SendMessageHandler, then a BPAdCallback
 * built from this extension and the original request. handleAction returns null for every action,
 * so no Response is produced on the calling path.
 */
package org.brivirel.honorcard.features.ad.business

import android.os.Bundle
import android.os.Looper
import android.os.Messenger
import com.hihonor.quickengine.BPAdCallback
import com.hihonor.quickengine.BridgeRequest
import com.hihonor.quickengine.CallbackHandler
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.RemoteInstances
import org.brivirel.honorcard.bridge.Extension
import org.brivirel.honorcard.bridge.FeatureExtension
import org.brivirel.honorcard.bridge.Response
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation
import org.brivirel.honorcard.features.interceptor.SendMessageHandler
import org.json.JSONObject

/**
 * Declares all ten actions as ASYNC under the same name that getName returns. An action listed
 * here but not matched by a branch in handleAction reaches no branch and sends nothing.
 */
@FeatureExtensionAnnotation(
    actions = [
        ActionAnnotation(
            name = "getAdResource",
            mode = Extension.Mode.ASYNC
        ),
        ActionAnnotation(
            name = "recordClickEvent",
            mode = Extension.Mode.ASYNC
        ),
        ActionAnnotation(
            name = "recordCustomExposureEvent",
            mode = Extension.Mode.ASYNC
        ),
        ActionAnnotation(
            name = "recordSpecialEvent",
            mode = Extension.Mode.ASYNC
        ),
        ActionAnnotation(
            name = "isDownloadRecommend",
            mode = Extension.Mode.ASYNC
        ),
        ActionAnnotation(
            name = "isDownloadAppInstalled",
            mode = Extension.Mode.ASYNC
        ),
        ActionAnnotation(
            name = "getInstallAppH5",
            mode = Extension.Mode.ASYNC
        ),
        ActionAnnotation(
            name = "checkAppDownOrRecallAbility",
            mode = Extension.Mode.ASYNC
        ),
        ActionAnnotation(
            name = "isNeedInterceptClickEvent",
            mode = Extension.Mode.ASYNC
        ),
        ActionAnnotation(
            name = "openAppDownOrRecallPage",
            mode = Extension.Mode.ASYNC
        )
    ],
    name = "service.ad.bp"
)
open class BPAd : FeatureExtension() {
    /**
     * Returns the same string as the name in the annotation above, so the two must be kept equal.
     */
    final override fun getName(): String {
        return "service.ad.bp"
    }

    @Throws(Exception::class)
    final override fun handleAction(request: BridgeRequest): Response? {
        // An action that matches none of the branches below falls through the when without
        // building a Bundle or sending a message, and handleAction still returns null.
        val action = request.action
        Logger3.info("BusinessPromotionAd", "invokeInner: $action")
        when (action) {
            "getAdResource" -> {
                Logger3.info("BusinessPromotionAd", "getAdResource")
                // Missing keys do not throw, because optInt and optString fall back to their
                // defaults. The Bundle therefore always holds every key this branch writes, for
                // example boothWidth 0 when the caller leaves it out.
                val jsonObj = request.getJsonParams()
                val boothWidth = jsonObj.optInt("boothWidth")
                val boothHeight = jsonObj.optInt("boothHeight")
                val specTransCount = jsonObj.optInt("specTransCount")
                val adType = jsonObj.optString("adType")
                Logger3.debug(
                    "BusinessPromotionAd",
                    "loadResource, boothWidth: $boothWidth boothHeight: $boothHeight specTransCount: $specTransCount"
                )
                // Each branch builds a new Bundle per request, so no data carries over from one
                // call to the next.
                val data = Bundle()
                data.putInt("boothWidth", boothWidth)
                data.putInt("boothHeight", boothHeight)
                data.putInt("specTransCount", specTransCount)
                // Every branch stores request.action under "action". sendMessage uses the same
                // request code 130 for all ten actions, so the action name in the Bundle is the
                // only field that tells them apart.
                data.putString("action", request.action)
                data.putString("adType", adType)
                sendMessage(data, request)
            }

            "recordClickEvent" -> {
                Logger3.info("BusinessPromotionAd", "clickTrack")
                val jsonObj = request.getJsonParams()
                // The JSON key "type" is read with optInt and forwarded under the same key, so a
                // non-numeric value arrives as 0.
                val clickType = jsonObj.optInt("type")
                val customData = jsonObj.optString("customData")
                val materialData = jsonObj.optString("materialData")
                Logger3.debug(
                    "BusinessPromotionAd",
                    "clickTrack, clickType: $clickType customData: $customData"
                )
                Logger3.debug("BusinessPromotionAd", "clickTrack, material: $materialData")
                val data = Bundle()
                data.putInt("type", clickType)
                data.putString("customData", customData)
                data.putString("action", request.action)
                data.putString("materialData", materialData)
                // The event time is stamped here with System.currentTimeMillis when the bridge
                // handles the call rather than taken from the caller. recordCustomExposureEvent
                // instead forwards the caller's exposureTime.
                data.putLong("eventTime", System.currentTimeMillis())
                sendMessage(data, request)
            }

            "recordCustomExposureEvent" -> {
                Logger3.info("BusinessPromotionAd", "exposureTrack")
                val jsonObj = request.getJsonParams()
                val exposureState = jsonObj.optString("exposureState")
                // optLong gives 0 when exposureTime is absent or cannot be read as a number, and
                // that 0 is forwarded unchanged.
                val exposureTime = jsonObj.optLong("exposureTime")
                val customData = jsonObj.optString("customData")
                val materialData = jsonObj.optString("materialData")
                Logger3.debug(
                    "BusinessPromotionAd",
                    "exposureTrack, exposureState: $exposureState exposureTime: $exposureTime customData: $customData"
                )
                Logger3.debug("BusinessPromotionAd", "exposureTrack, material: $materialData")
                val data = Bundle()
                data.putString("exposureState", exposureState)
                data.putLong("exposureTime", exposureTime)
                data.putString("customData", customData)
                data.putString("action", request.action)
                data.putString("materialData", materialData)
                sendMessage(data, request)
            }

            "recordSpecialEvent" -> {
                Logger3.info("BusinessPromotionAd", "exposureFailedTrack")
                val jsonObj = request.getJsonParams()
                val code = jsonObj.optInt("code")
                val materialData = jsonObj.optString("materialData")
                Logger3.debug("BusinessPromotionAd", "exposureFailedTrack, code: $code")
                Logger3.debug("BusinessPromotionAd", "exposureFailedTrack, material: $materialData")
                val data = Bundle()
                // The failure code is wrapped in a JSON object and sent as a string under
                // actionData with the fixed actionName FAILED_EXPOSURE. For example, code 3 is
                // sent as the string {"code":3}. The code itself is not put in the Bundle as a
                // separate key.
                val actionData = JSONObject()
                actionData.put("code", code)
                data.putString("actionName", "FAILED_EXPOSURE")
                data.putString("actionData", actionData.toString())
                data.putString("action", request.action)
                data.putString("materialData", materialData)
                sendMessage(data, request)
            }

            "isDownloadRecommend" -> {
                Logger3.info("BusinessPromotionAd", "isDownloadRecommend")
                // This and the next five actions each forward only materialData and the action
                // name. They differ only in the action string, so the remote side must branch on
                // "action" to treat them differently.
                val materialData =
                    request.getJsonParams().optString("materialData")
                val data = Bundle()
                data.putString("materialData", materialData)
                Logger3.debug(
                    "BusinessPromotionAd",
                    "isDownloadRecommend, material: $materialData"
                )
                data.putString("action", request.action)
                sendMessage(data, request)
            }

            "isDownloadAppInstalled" -> {
                Logger3.info("BusinessPromotionAd", "isDownloadAppInstalled")
                val materialData =
                    request.getJsonParams().optString("materialData")
                Logger3.debug(
                    "BusinessPromotionAd",
                    "isDownloadAppInstalled, material: $materialData"
                )
                val data = Bundle()
                data.putString("action", request.action)
                data.putString("materialData", materialData)
                sendMessage(data, request)
            }

            "getInstallAppH5" -> {
                Logger3.info("BusinessPromotionAd", "getInstallAppH5")
                val materialData =
                    request.getJsonParams().optString("materialData")
                Logger3.debug("BusinessPromotionAd", "getInstallAppH5, material: $materialData")
                val data = Bundle()
                data.putString("action", request.action)
                data.putString("materialData", materialData)
                sendMessage(data, request)
            }

            "checkAppDownOrRecallAbility" -> {
                Logger3.info("BusinessPromotionAd", "checkAppDownOrRecallAbility")
                val materialData =
                    request.getJsonParams().optString("materialData")
                Logger3.debug(
                    "BusinessPromotionAd",
                    "checkAppDownOrRecallAbility, material: $materialData"
                )
                val data = Bundle()
                data.putString("action", request.action)
                data.putString("materialData", materialData)
                sendMessage(data, request)
            }

            "isNeedInterceptClickEvent" -> {
                Logger3.info("BusinessPromotionAd", "isNeedInterceptClickEvent")
                val materialData =
                    request.getJsonParams().optString("materialData")
                Logger3.debug(
                    "BusinessPromotionAd",
                    "isNeedInterceptClickEvent, material: $materialData"
                )
                val data = Bundle()
                data.putString("action", request.action)
                data.putString("materialData", materialData)
                sendMessage(data, request)
            }

            "openAppDownOrRecallPage" -> {
                Logger3.info("BusinessPromotionAd", "openAppDownOrRecallPage")
                val materialData =
                    request.getJsonParams().optString("materialData")
                Logger3.debug(
                    "BusinessPromotionAd",
                    "openAppDownOrRecallPage, material: $materialData"
                )
                val data = Bundle()
                data.putString("action", request.action)
                data.putString("materialData", materialData)
                sendMessage(data, request)
            }
        }
        // Null is returned for every action, including unmatched ones. The only hand-off of the
        // request from this class is the BPAdCallback created in sendMessage.
        return null
    }

    // Forwards the action to the remote side; the reply is handled on the main looper.
    fun sendMessage(data: Bundle, request: BridgeRequest) {
        val channel = RemoteInstances.Holder.channel
        // Each call builds a fresh callback and handler, so replies to different requests go to
        // separate callback objects that share no state in this class.
        val callback = BPAdCallback(this, request)
        // Binding the handler to Looper.getMainLooper places reply handling on the main thread,
        // whichever thread called sendMessage.
        val handler = CallbackHandler(Looper.getMainLooper(), SendMessageHandler(callback))
        // The same handler is given both inside the Messenger that receives the reply and as the
        // last argument. 130 is the request code shared by every action of this extension.
        channel.sendRequest(130, data, Messenger(handler), handler)
    }
}
