/*
 * Runs one of five unrelated calls later as a Runnable. The type selects the action, and arg and
 * arg2 are cast to what that action needs. Any type other than 4, 5, 7, 13 or 14 does nothing.
 */
package com.hihonor.quickengine

import android.content.Intent
import android.os.Message
import com.hihonor.cloudservice.honorid.api.AccountApiClient
import com.hihonor.honorid.core.helper.handler.ErrorStatus
import com.hihonor.servicecore.utils.BroadcastUtils
import java.util.Collections
import org.brivirel.common.utils.ResultDispatcher
import org.brivirel.honorcard.widgets.view.NestedWebView
import org.brivirel.render.vdom.VDocument

/**
 * Runs one of several posted actions, selected by [type].
 */
internal class DispatchTask2(
    private val type: Int,
    private val arg: Any?,
    private val arg2: Any?,
) : Runnable {
    override fun run() {
        // A wrongly typed arg throws ClassCastException at its cast. Types 4, 7 and 14 cast to
        // nullable types, while 5 and 13 need non-null values.
        when (type) {
            4 -> {
                AccountApiClient.notifyError(arg as AccountApiClient?, arg2 as ErrorStatus?)
            }

            5 -> {
                BroadcastUtils.sendAsyncBroadcast(arg as Intent, arg2 as String)
            }

            7 -> {
                ResultDispatcher.dispatch(arg as ResultDispatcher?, arg2)
            }

            13 -> {
                (arg as NestedWebView).loadUrl(arg2 as String)
            }

            14 -> {
                val document = arg as VDocument?
                val page = arg2 as org.brivirel.render.Page?
                if (document != null) {
                    // Only a non-null document is notified. Then page must also be non-null, or
                    // the !! throws. An empty map is passed as the extra data.
                    document.component.notifyPageChange(
                        page!!.pageId,
                        Collections.emptyMap()
                    )
                }
            }
        }
    }
}
