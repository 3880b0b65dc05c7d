/*
 * Handles two message codes on the given looper. Code 100 inflates the card's incompatible view.
 * Code 101 checks whether a rendered, live card sits in a parent that is itself detached, and if
 * so reports a white-card check with diagnostic JSON.
 */
package org.brivirel.card.support

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import com.hihonor.quickengine.HostRuntimeStatistics
import com.hihonor.quickengine.Logger
import org.brivirel.honorcard.common.utils.WhiteCardCheckUtils
import org.json.JSONArray
import org.json.JSONObject

internal class CheckAttachedHandler(private val cardView: CardView, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            100 -> cardView.inflateIncompatibleView()
            101 -> try {
                if (!cardView.isDestroyed() && cardView.isRenderSucceeded) {
                    // True when the card has a parent but that parent has no parent of its own.
                    if (cardView.getParent() != null && cardView.getParent().getParent() == null) {
                        Logger.error("CardView", "card white no MSG_CHECK_ATTACHED")
                        // A JSON array holding the single not-attached code, sent as its string
                        // form.
                        var errorCode = JSONArray()
                        errorCode.put(WhiteCardCheckUtils.WhiteCardCode.CARDVIEW_NOT_ATTACHED.code)
                        val detailObj = JSONObject()
                        detailObj.put("errorDetail", "card view no attached")
                        detailObj.put("timeStamp", System.currentTimeMillis())
                        detailObj.put("renderList", cardView.getRenderActionList())
                        detailObj.put("cardErrorDetail", cardView.getCardErrorList())
                        detailObj.put("deadExceptionDetail", "")
                        // Assumes the parent is a ViewGroup; a failing cast is caught below like
                        // any other Exception.
                        detailObj.put("childCount", (cardView.getParent() as ViewGroup).getChildCount())
                        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportWhiteCardCheck(cardView.cardId, true, errorCode.toString(), detailObj.toString(), cardView.getCardLifeCycle().name, cardView.isLiteCard())
                    }
                }
            } catch (e: Exception) {
                // Exceptions are logged and dropped, so a failed check never reaches the looper.
                Logger.warn("CardView", "MSG_CHECK_ATTACHED has Exception ")
            }
            else -> {}
        }
    }
}
