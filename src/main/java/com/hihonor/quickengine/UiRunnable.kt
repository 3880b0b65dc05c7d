/*
 * Runs one of two UI actions chosen by kind, with flag selecting the outcome.
 */
package com.hihonor.quickengine

import android.widget.Toast

import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity

class UiRunnable(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        // Kind 0 shows a save success or failure toast on the callback's outer context. Any other
        // kind passes flag to the activity's permission-rejection handler.
        when(kind) {
            0 -> {
                val outer = (target as PreviewSaveHelper.SaveCallback).outer
                if (flag) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(outer.context, org.brivirel.features.R.string.preview_save_successfully, (0).toInt()).show()
                } else {
                    Toast.makeText(outer.context, org.brivirel.features.R.string.preview_save_failed, (0).toInt()).show()
                }
            }
            else -> {
                (target as CardGeolocationPermissionActivity).handlePermissionReject(flag)
            }
        }

    }
}
