/*
 * Runs one of two deferred tasks chosen by opcode, casting target, arg and extra to whatever that
 * opcode expects. Opcode 1 sends cached Sentry events and logs a failure through the options'
 * logger. Opcode 2 runs a white-card check on a RootView, gathers the results into a JSON report
 * and hands it to HostRuntimeStatistics. Any other opcode does nothing.
 */
package com.hihonor.quickengine

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.core.ImagePipeline
import io.sentry.core.SendCachedEventFireAndForgetIntegration
import io.sentry.core.SentryLevel
import io.sentry.core.SentryOptions
import org.brivirel.bridge.Response
import org.brivirel.honorcard.common.utils.WhiteCardCheckUtils
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.RootView
import org.brivirel.runtime.HapEngine
import org.brivirel.widgets.view.NestedWebView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

public class DispatchRunnable12 : Runnable {

    /**
     * Picks the branch in run; only 1 and 2 have work attached.
     */
    private val opcode: Int
    private val target: Any?
    private val arg: Any?
    private val extra: Any?

    constructor(opcode: Int, target: Any?, arg: Any?, extra: Any?) {
        this.opcode = opcode
        this.target = target
        this.arg = arg
        this.extra = extra
    }

    /**
     * Takes arg before target and reorders them for the primary constructor, so both forms fill
     * the same fields.
     */
    constructor(opcode: Int, arg: String, target: Any?, extra: Any?) : this(opcode, target, arg, extra)

    public override fun run() {
        when (this.opcode) {
            // A failed send is logged at ERROR with arg filled into the message and is not
            // rethrown; if extra is null, nothing is logged.
            1 -> try {
                (this.target as SendCachedEventFireAndForgetIntegration.SendFireAndForget).send()
            } catch (e: Exception) {
                (this.extra as SentryOptions?)?.logger?.log(SentryLevel.ERROR, e, "Failed trying to send cached events at %s.", this.arg as String?)
            }
            // These casts run before the try, so a target that is not a WhiteCardCheckUtils throws
            // out of run instead of being logged.
            2 -> {
                val utils = this.target as WhiteCardCheckUtils
                val view = this.extra as View?
                val packageName = this.arg as String?
                try {
                    Logger3.debug(utils.logTag, "checkWhiteCard start ")
                    // Only a RootView is checked; any other view, or null, leaves this branch with
                    // nothing to do.
                    if (view is RootView) {
                        // A null package name is stored as an empty string, so the cardSource text
                        // never contains "null" for it.
                        utils.packageName = packageName ?: ""
                        val rootView = view as RootView
                        val frontend = rootView.getFrontend()
                        utils.cardTag = if (frontend != null) frontend.cardId else null
                        utils.cardSource = " packageName " + utils.packageName + " jsThreadId " + utils.cardTag
                        utils.cardView = view
                        // The parent and child checks run before errorCodes and the report fields
                        // are read below.
                        utils.checkParentAlphaAndVisibility(view.getParent())
                        utils.checkChildAlphaAndVisibility(view)
                        Logger3.debug(utils.logTag, "checkWhiteCard finish ")
                        val errorCodes = utils.errorCodes
                        // True when any error code was collected: an array of length 2 gives true,
                        // and an empty array gives false.
                        val parseErrorDetailCheck = errorCodes.length() != 0
                        val reportJson = utils.reportJson
                        reportJson.put("errorDetail", utils.errorMessages)
                        reportJson.put("timeStamp", System.currentTimeMillis())
                        reportJson.put("renderList", utils.renderErrorObjects)
                        reportJson.put("cardErrorDetail", utils.cardErrorMessages)
                        // childCount is only reported when the parent is a ViewGroup; otherwise
                        // the key is absent.
                        if (rootView.getParent() is ViewGroup) {
                            reportJson.put("childCount", (rootView.getParent() as ViewGroup).getChildCount())
                        }
                        reportJson.put("deadExceptionDetail", "")
                        val hostRuntimeStatistics = HostRuntimeStatistics.InstanceHolder.INSTANCE
                        val errorCodesText = errorCodes.toString()
                        val reportText = reportJson.toString()
                        val lifeCycle = rootView.cardLifeCycle.name
                        hostRuntimeStatistics.reportWhiteCardCheck(packageName, parseErrorDetailCheck, errorCodesText, reportText, lifeCycle, rootView.isLiteCard())
                        // The render action list is cleared only after the report has been handed
                        // off.
                        rootView.mRenderActionList = null
                    }
                } catch (th: Throwable) {
                    // Any Throwable, including one from the report call, is logged without its
                    // details and swallowed.
                    Logger3.error(utils.logTag, "WhiteCardCheckUtils has Exception ")
                }
            }
        }
    }
}
