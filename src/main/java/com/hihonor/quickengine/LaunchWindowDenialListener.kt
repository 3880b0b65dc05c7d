/*
 * Handles the two buttons of a launch-window dialog. Both buttons dismiss the dialog and report
 * the click with the originalUrl taken from the source extras. Positive resumes the chain by
 * calling proceed with its own request, while negative ends it by responding with a 1403 error
 * built from the default ErrorResponse. Any other button value does nothing.
 */
package com.hihonor.quickengine

import android.content.DialogInterface

class LaunchWindowDenialListener(
    val cardId: String, val packageName: String,
    val source: SourceInfo, val chain: ChainImpl
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                // The extras value is cast to String?, so a non-string originalUrl throws
                // ClassCastException before the chain is touched.
                CardLaunchAnalytics.SingletonHolder.INSTANCE
                    .reportDialogClick(
                        cardId, packageName, source.extras.get("originalUrl") as String?, ""
                    )
                val realChain = chain
                realChain.proceed(realChain.request, false)
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
                CardLaunchAnalytics.SingletonHolder.INSTANCE
                    .reportDialogClick(
                        cardId, packageName, source.extras.get("originalUrl") as String?, ""
                    )
                val realChain = chain
                val builder = ErrorResponse.ErrorResponseBuilder(ErrorResponse.DEFAULT)
                builder.code = 1403
                builder.message = "open launch window denial"
                builder.request = realChain.request
                realChain.respond(ErrorResponse(builder))
            }
        }
    }

}
