/*
 * Runs one deferred action chosen by an integer code, with the two untyped payload fields cast to
 * whatever types that code expects. Code 5 sends a subscribe event. Code 10 tells package-change
 * listeners about a package and drops its stored record. Code 13 refreshes a page through the card
 * frontend. Code 15 resolves an OAID request for the dialog activity and broadcasts the outcome.
 * Any other code loads a URL into a web view. The casts happen only when run executes, so a code
 * paired with the wrong payload throws ClassCastException at that point.
 */
package com.hihonor.quickengine

import android.content.Intent
import android.text.TextUtils
import com.hihonor.ad.oaid.HonorOaidUtils
import com.hihonor.ad.oaid.model.OaidTransitional
import com.hihonor.quickengine.runtime.bridge.WisdomMatrixFeature
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.lite.JsonCardFrontend
import org.brivirel.honorcard.widgets.ad.activity.CardOaidDialogActivity
import org.brivirel.widgets.view.NestedWebView

class TaskRunnable8(
    @JvmField val priority: Int,
    @JvmField val type: Any?,
    @JvmField val taskForChoreographer: Any?
) :
    Runnable {

    override fun run() {
        when (priority) {
            5 -> {
                (type as WisdomMatrixFeature).sendEvent(
                    1,
                    "subscribe",
                    taskForChoreographer
                )
            }

            10 -> {
                val manager = type as AppWhiteListManager
                // A null or empty package name still reaches the trace calls and every listener;
                // only the record removal below is skipped for it.
                val packageName = taskForChoreographer as String?
                CardManager.Holder.INSTANCE.recordTraceStart(packageName, "")
                for (listener in manager.listeners) {
                    listener.onPackageChanged(packageName)
                }
                if (!TextUtils.isEmpty(packageName) && manager.context != null) {
                    val rpkInfoManager = RpkInfoRepository.getInstance()
                    val context = manager.context
                    rpkInfoManager.removeRecord(packageName, context)
                }
                CardManager.Holder.INSTANCE.recordTraceEnd(packageName, "")
            }

            13 -> {
                JsonCardFrontend.runProviderNotifyRefresh(type as JsonCardFrontend, taskForChoreographer as Page)
            }

            15 -> {
                val oaidDialogActivity = type as CardOaidDialogActivity
                // The flag is raised here and cleared only after the broadcast below is sent, so
                // it stays set for the whole OAID lookup.
                oaidDialogActivity.finishBlocked = true
                val pkg = oaidDialogActivity.pkg
                Logger.e("CardOaidDialogActivity", "grantHostingOaidPermission(msg)")
                CardOaidUtils.triggerSwitcherVisibility(oaidDialogActivity, pkg)
                var oaidResult: OaidResult? = null
                val errorInfo: String?
                var success = false
                // Three outcomes follow. If no switcher exists, the result is an unconfirmed
                // message. If a switcher exists and is on, the package is reported as disabled.
                // Only when a switcher exists and is off is the OAID fetched.
                if (CardOaidUtils.isSwitcherVisible(oaidDialogActivity, oaidDialogActivity.pkg)) {
                    Logger.e(
                        "CardOaidDialogActivity",
                        "getUserConfirmed(msg) | pkg limit switcher exist"
                    )
                    if (!CardOaidUtils.isSwitcherOn(oaidDialogActivity, oaidDialogActivity.pkg)) {
                        Logger.d("CardOaidDialogActivity", "getUserConfirmed(msg) | getOaid")
                        oaidResult = HonorOaidUtils.getOaidInfo(
                            oaidDialogActivity,
                            "CardOaidDialogActivity"
                        )
                        // getErrorMessage() serves as the error code here, and success needs
                        // isSuccess() with no message at all. For example, isSuccess() true with
                        // the message "err" still ends with errorInfo "err" and success false.
                        val oaid: String? = oaidResult.getErrorMessage()
                        if (oaidResult!!.isSuccess() && oaid == null) {
                            success = true
                            errorInfo = ""
                        } else {
                            // Only these four messages pass through unchanged. Any other message
                            // becomes an empty string, and so does a null one on a failed result.
                            when (oaid) {
                                "err" -> {
                                    errorInfo = "err"
                                }

                                "no permission: privacy limit on" -> {
                                    errorInfo = "no permission: privacy limit on"
                                }

                                "illegal arg" -> {
                                    errorInfo = "illegal arg"
                                }

                                "undefined*" -> {
                                    errorInfo = "undefined*"
                                }

                                else -> {
                                    errorInfo = ""
                                }
                            }
                        }
                    } else {
                        Logger.e(
                            "CardOaidDialogActivity",
                            "getUserConfirmed(msg) | pkg limit switcher on"
                        )
                        errorInfo = "no permission: package disabled"
                    }
                } else {
                    Logger.e(
                        "CardOaidDialogActivity",
                        "getUserConfirmed(msg) | pkg limit switcher not exist"
                    )
                    errorInfo = "no permission: user unconfirmed or pkg limit not init"
                }

                // oaidGotten is always set. A success adds the transitional phase and the OAID
                // extras, and a failure adds only the message extra.
                val intent = Intent("org.brivirel.action.CARD_OAID_CLICK")
                intent.putExtra("oaidGotten", success)
                if (success) {
                    val phaseValue: Int = OaidTransitional.phase.value
                    Logger.e("CardOaidDialogActivity", "getOaid: phase -> $phaseValue")
                    intent.putExtra("transitional", phaseValue)
                    // Phase 1 puts the legacy OAID in "oaid" and the Honor OAID in "oaid2". Phases
                    // 2 and 9 swap the two. Any other phase adds only the transitional value, with
                    // no OAID extras.
                    when (phaseValue) {
                        1 -> {
                            intent.putExtra("oaid", oaidResult!!.getLegacyOaid())
                            intent.putExtra("oaid2", oaidResult.getHonorOaid())
                        }

                        2, 9 -> {
                            intent.putExtra("oaid", oaidResult!!.getHonorOaid())
                            intent.putExtra("oaid2", oaidResult.getLegacyOaid())
                        }
                    }
                } else {
                    intent.putExtra("message", errorInfo)
                }

                oaidDialogActivity.sendBroadcast(intent)
                // The activity finishes only after the broadcast is sent and the flag is cleared.
                oaidDialogActivity.finishBlocked = false
                oaidDialogActivity.finish()
            }

            else -> {
                (type as NestedWebView).loadUrl(taskForChoreographer as String)
            }
        }
    }
}
