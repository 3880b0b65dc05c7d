/*
 * Shows one traffic-warning dialog chosen by the intent's "dlgType" extra and records how the user
 * answered. onCreate builds the dialog through createDialog, tracks a show event through
 * trackEvent and sets the dialog's tag to false. handleCardTrafficClick later sends a reply and
 * sets the tag to true. For type 1, replies go back through the replyTo of the Message passed in
 * the intent, and onStop sends a cancel reply itself while the tag is still false. For type 2,
 * only onDestroy reacts, tracking a cancel. The remaining overrides wrap lifecycle and input
 * callbacks in NBS instrumentation calls.
 */
package org.brivirel.third.sdk.base.ability.updater

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import com.hihonor.quickengine.BaseSimpleDlgClickListener
import com.hihonor.quickengine.CancelListener
import com.hihonor.quickengine.CardTrafficActionCallback
import com.hihonor.quickengine.CustomDialog
import com.hihonor.quickengine.DialogActionCallback
import com.hihonor.quickengine.JsonResult
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.LogHelper
import com.hihonor.quickengine.StringLogUtils
import com.hihonor.quickengine.TrafficTrackUtil
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.brivirel.bridge.Response
import org.brivirel.third.sdk.base.R

@NBSInstrumented
class BaseSimpleDlgActivity : Activity() {
    /**
     * Created in onCreate for types 1 and 2 and left null for any other type; onStop and onDestroy
     * return at once when it is null, and onStop sets it back to null for type 1 unless its tag is
     * already true.
     */
    var dialog: CustomDialog? = null

    /**
     * The same instance is passed to both the button listener and the cancel listener in
     * createDialog, so one object receives every outcome of a dialog.
     */
    interface ActionCallback {
        fun onPositive()

        fun onNegative()

        fun onCancel()
    }

    companion object {
        private const val TAG: String = "BaseSimpleDlgTag"
        /**
         * Used when the intent has no "dlgType"; 0 matches no case in onCreate, so the activity
         * finishes without building a dialog.
         */
        const val DEFAULT_DLG_TYPE: Int = 0

        /**
         * These are local event codes that trackEvent maps to the "trackUrlShow", "trackUrlCancel"
         * and "trackUrlEnsure" intent extras.
         */
        private const val EVENT_DIALOG_SHOW: Int = 10
        private const val EVENT_DIALOG_CANCEL: Int = 11
        private const val EVENT_DIALOG_ENSURE: Int = 12

        /**
         * Handles an answer on the type-1 dialog. If agree is true, it tracks the ensure event and
         * puts 0 under "userOperation"; otherwise it tracks cancel and puts 100. In both cases the
         * JsonResult is wrapped in Response and serialized to a JSON string before sendMessage.
         */
        @JvmStatic
        fun handleCardTrafficClick(
            activity: BaseSimpleDlgActivity,
            agree: Boolean,
            message: Message?,
        ) {
            Logger3.info(TAG, "dealCardTrafficClick")
            activity.trackEvent(if (agree) EVENT_DIALOG_ENSURE else EVENT_DIALOG_CANCEL)
            val result = JsonResult()
            val content = if (agree) {
                result.put(0, "userOperation")
                Response(result).toJSON().toString()
            } else {
                result.put(100, "userOperation")
                Response(result).toJSON().toString()
            }
            // The reply is sent before the tag becomes true. Once the tag is true, onStop returns
            // before its own cancel reply, so the caller does not get a second answer from onStop.
            sendMessage(message, content)
            // the tag records that the user has already answered the dialog
            activity.dialog?.tag = true
        }

        /**
         * Replies through message.replyTo with a new Message whose bundle holds the content under
         * "data" and true under "data2". A null message is only logged, and a RemoteException from
         * the send is logged and swallowed, so callers never see a failure.
         */
        @JvmStatic
        fun sendMessage(message: Message?, content: String) {
            if (message != null) {
                LogHelper.logConcat("sendMessage, ", content, TAG)
                val replyTo = message.replyTo
                val msg = Message.obtain(null, 11)
                val bundle = Bundle()
                bundle.putString("data", content)
                bundle.putBoolean("data2", true)
                msg.data = bundle
                try {
                    replyTo.send(msg)
                } catch (e: RemoteException) {
                    Logger3.error(TAG, "sendMessage err: " + e.message)
                }
            } else {
                Logger3.info(TAG, " message is null")
            }
        }

        /**
         * Returns null for a null or empty url and the url unchanged otherwise, so trackEvent only
         * passes a non-empty string to TrafficTrackUtil.track.
         */
        @JvmStatic
        fun checkTrackUrl(url: String?): String? {
            Logger3.debug(TAG, "url before replace: $url")
            return if (TextUtils.isEmpty(url)) {
                Logger3.error(TAG, "checkTrackUrl, url is empty")
                null
            } else {
                url
            }
        }
    }

    /**
     * Builds the dialog but does not show it; the caller must call show. One
     * BaseSimpleDlgClickListener serves both buttons, and -1 and -2 equal the platform's
     * DialogInterface positive and negative button constants. Cancelable is true, so the back key
     * can cancel the dialog, and that cancel goes to CancelListener with the same callback.
     */
    fun createDialog(
        title: String?,
        text: String,
        positiveText: String,
        negativeText: String,
        callback: ActionCallback,
    ): CustomDialog {
        val dialog = CustomDialog(this)
        dialog.setTitle(title)
        dialog.setMessage(text)
        val listener = BaseSimpleDlgClickListener(callback, this)
        dialog.setButton(-1, positiveText, listener)
        dialog.setButton(-2, negativeText, listener)
        dialog.setCancelable(true)
        dialog.setOnCancelListener(CancelListener(1, callback, this))
        return dialog
    }

    /**
     * Looks up the tracking URL for an event code in the intent extras and reports it. Codes other
     * than 10, 11 and 12 are ignored, and a null intent finishes the activity instead. Example:
     * EVENT_DIALOG_CANCEL with "trackUrlCancel" unset gives checkTrackUrl(null) = null, so nothing
     * is tracked.
     */
    fun trackEvent(eventType: Int) {
        if (intent == null) {
            Logger3.error(TAG, "track, intent is null")
            finish()
            return
        }
        val urlShow = intent.getStringExtra("trackUrlShow")
        val urlCancel = intent.getStringExtra("trackUrlCancel")
        val urlEnsure = intent.getStringExtra("trackUrlEnsure")
        var url: String?
        StringLogUtils.logErrorWithCode("track, ", eventType, TAG)
        when (eventType) {
            EVENT_DIALOG_SHOW -> {
                url = checkTrackUrl(urlShow)
                if (url != null) {
                    TrafficTrackUtil.track(url)
                }
            }
            EVENT_DIALOG_CANCEL -> {
                url = checkTrackUrl(urlCancel)
                if (url != null) {
                    TrafficTrackUtil.track(url)
                }
            }
            EVENT_DIALOG_ENSURE -> {
                url = checkTrackUrl(urlEnsure)
                if (url != null) {
                    TrafficTrackUtil.track(url)
                }
            }
            else -> {}
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Every begin call here is paired with activityCreateEndIns, including on the early-return
        // path below.
        NBSAppInstrumentation.activityCreateBeginIns(this as Activity)
        Logger3.debug(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        if (intent == null) {
            Logger3.error(TAG, "analysis, intent is null")
            finish()
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }
        // Type 1 carries a Message to reply through; type 2 has no reply channel and only tracks
        // events. Any other value, including the default 0, finishes at once.
        val dlgType = intent.getIntExtra("dlgType", DEFAULT_DLG_TYPE)
        StringLogUtils.logErrorWithCode("analysis, type: ", dlgType, TAG)
        when (dlgType) {
            1 -> {
                trackEvent(EVENT_DIALOG_SHOW)
                val message = intent.getParcelableExtra<Message>("message")
                val pkgSizeText = intent.getStringExtra("pkgSizeText")
                dialog = createDialog(
                    resources.getString(R.string.card_honordownload_setting_guide_dialog_title),
                    resources.getString(R.string.honor_updater_traffic_text, pkgSizeText),
                    resources.getString(R.string.card_honordownload_setting_guide_dialog_positive),
                    resources.getString(R.string.card_honordownload_setting_guide_dialog_negative),
                    CardTrafficActionCallback(this, message)
                )
                // The tag must be a Boolean before show, because onStop and onDestroy cast it with
                // as Boolean; false means no answer has been recorded yet.
                dialog!!.tag = false
                dialog!!.show()
            }
            2 -> {
                trackEvent(EVENT_DIALOG_SHOW)
                val sizeText = intent.getStringExtra("pkgSizeText")
                Logger3.info(TAG, "showAppTrafficWarningDlg")
                dialog = createDialog(
                    resources.getString(R.string.card_honordownload_setting_guide_dialog_title),
                    resources.getString(R.string.honor_updater_traffic_text, sizeText),
                    resources.getString(R.string.card_honordownload_setting_guide_dialog_positive),
                    resources.getString(R.string.card_honordownload_setting_guide_dialog_negative),
                    DialogActionCallback(this)
                )
                dialog!!.tag = false
                dialog!!.show()
            }
            else -> finish()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    public override fun onDestroy() {
        Logger3.debug(TAG, "onDestroy")
        super.onDestroy()
        if (dialog == null) {
            return
        }
        // For type 2, a dialog whose tag is still false at destruction is tracked as a cancel; a
        // true tag ends without tracking, and a null tag does nothing.
        if (intent.getIntExtra("dlgType", DEFAULT_DLG_TYPE) == 2) {
            val tagObj = dialog!!.tag
            if (tagObj != null) {
                val tag = tagObj as Boolean
                if (tag) {
                    Logger3.info(TAG, "tag is true")
                    return
                }
                trackEvent(EVENT_DIALOG_CANCEL)
            }
        } else {
            Logger3.info(TAG, "other scene")
        }
    }

    /**
     * Key and touch events are reported to NBS instrumentation first, and the super result is
     * returned unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * onStart, onRestart and onResume each place the super call between a matching NBS begin call
     * and end call.
     */
    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this as Activity)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this as Activity)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this as Activity)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this as Activity)
        super.onStop()
        Logger3.debug(TAG, "onStop")
        if (dialog == null) {
            return
        }
        val type = intent.getIntExtra("dlgType", DEFAULT_DLG_TYPE)
        // For type 1, stopping ends the dialog. The dialog is dismissed, and if no answer was
        // recorded (tag false), the cancel event is tracked and a reply built from Response(0,
        // 100) is sent through the intent's Message. A true tag returns before the field is
        // cleared and before finish.
        if (type == 1) {
            Logger3.info(TAG, "finishCardTrafficDlg")
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }

            val tagObj = dialog!!.tag
            if (tagObj != null) {
                val tag = tagObj as Boolean
                if (tag) {
                    Logger3.info(TAG, "tag is true")
                    return
                }
                trackEvent(EVENT_DIALOG_CANCEL)
                val message = intent.getParcelableExtra<Message>("message")
                val content = Response(0, 100).toJSON().toString()
                sendMessage(message, content)
                Logger3.info(TAG, "here can send message")
            } else {
                Logger3.warn(TAG, "tag is null")
            }
            // Clearing the field makes a later onDestroy return at its null check.
            dialog = null
            finish()
        } else {
            Logger3.info(TAG, "other scene")
        }
    }
}
