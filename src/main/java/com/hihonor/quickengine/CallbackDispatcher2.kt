/*
 * Acts as one object for three unrelated callbacks: an ExoPlayer analytics event, a pay failure
 * listener and an app status callback. Each callback casts the three stored values to its own
 * types, so an instance works only for the callback it was built for. Only onStatusLoaded reads
 * kind, which picks between the updater and card handling.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.os.Message
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.util.ListenerSet
import com.hihonor.iap.framework.data.ApiException
import com.hihonor.iap.sdk.tasks.OnFailureListener
import com.hihonor.updater.installsdk.api.AppStatusCallback
import com.hihonor.updater.installsdk.api.AppStatusInfo
import org.brivirel.bridge.Response
import org.brivirel.features.service.pay.Pay
import org.brivirel.features.updater.HonorUpdater2
import java.util.Locale

// One shared callback type; kind selects the app-status handling, the other callbacks ignore it.
class CallbackDispatcher2(
    @JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?
) : ListenerSet.Event<AnalyticsListener>,
    OnFailureListener,
    AppStatusCallback {
    /**
     * Casts and forwards the three stored values in order to the listener's video input format
     * change. first must be an EventTime, second a Format and third a DecoderReuseEvaluation, or
     * a ClassCastException is thrown.
     */
    override fun invoke(listener: AnalyticsListener) {
        listener.onVideoInputFormatChanged(
            first as AnalyticsListener.EventTime,
            second as Format,
            third as DecoderReuseEvaluation?
        )
    }

    /**
     * first must be a Pay, second an ActionRequest and third a nullable String.
     */
    override fun onFailure(e: ApiException) {
        val self = first as Pay
        val request = second as ActionRequest
        val invoker = third as String?
        Logger.warn("Pay", String.format(Locale.getDefault(), "getProductInfo %d %s", e.errorCode, e.message))
        // The error goes to the request's caller before trackConsume records it, with false and
        // the invoker passed through.
        Pay.sendError(request, e.errorCode, e.message)
        self.trackConsume(e.errorCode, e.message, false, invoker)
    }

    override fun onStatusLoaded(code: Int, list: List<AppStatusInfo>?) {
        // Kind 2 takes the updater path and any other kind takes the card path. Either way a null
        // list throws a NullPointerException at the !!.
        when (kind) {
            2 -> this.onUpdaterAppStatusLoaded(code, list!!)
            else -> this.onCardAppStatusLoaded(code, list!!)
        }
    }

    /**
     * Builds {"code": statusCode, "appStatusList": [...]} with putInt taking the value before the
     * key. The result is sent as a JSON string through InstallSdkHelper together with the stored
     * Message and Bundle, and then the action end is reported.
     */
    private fun onCardAppStatusLoaded(statusCode: Int, appStatusList: List<*>) {
        val invoker = first as String
        val message = second as Message
        val data = third as Bundle

        Logger.info("UpdaterUtil", "getAppStatus() | invoker: $invoker | onCall() code: $statusCode | list: $appStatusList")

        val callbackResponseBuilder: CardResultBuilder = CardResultBuilder()
        callbackResponseBuilder.putInt(statusCode, "code")
        callbackResponseBuilder.put("appStatusList", JsonParser2.toJsonArray(appStatusList))
        // Uses the honorcard bridge Response, not the imported org.brivirel.bridge.Response that
        // the updater path uses.
        val newResponse = org.brivirel.honorcard.bridge.Response(callbackResponseBuilder)
        val ret = newResponse.toJSON().toString() as String

        InstallSdkHelper.sendResult(message, ret, data, true)
        InstallSdkHelper.reportActionEnd("getAppStatus", invoker, null, statusCode)
    }

    /**
     * Builds the same code and list JSON as the card path, but sends the Response object straight
     * to the request's callback rather than serializing it.
     */
    private fun onUpdaterAppStatusLoaded(statusCode: Int, appStatusList: List<*>) {
        val self = first as HonorUpdater2
        val invoker = second as String?
        val request = third as ActionRequest

        Logger.info("HonorUpdater2", "getAppStatus() | invoker: $invoker | onCall() code: $statusCode | list: " + appStatusList.toString())

        val callbackResponseBuilder: EmptyResponseData = EmptyResponseData()
        callbackResponseBuilder.putInt(statusCode, "code")
        callbackResponseBuilder.put("appStatusList", JsonParser2.toJsonArray(appStatusList))
        val newResponse = Response(callbackResponseBuilder)
        request.callback.callback(newResponse)

        // A null invoker is reported as an empty string.
        HonorUpdater2.reportActionEnd(statusCode, "getAppStatus", invoker ?: "")
    }
}
