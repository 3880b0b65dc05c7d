/*
 * A text span that opens its URL in whichever activity handles a view intent for it, drawn in a
 * given color with the medium font and no underline.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.hihonor.uikit.hwresources.R

class ProtocolClickSpan(
    private val context: Context, private val url: String,
    private val color: Int,
) : ClickableSpan() {
    override fun onClick(v: View) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            // Required when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val packageManager = context.packageManager
            // Starts only when some activity resolves the intent; otherwise it just logs.
            if (packageManager.resolveActivity(intent, 0) != null) {
                context.startActivity(intent)
            } else {
                Logger3.info("ProtocolClickSpan", "onClick info is null")
            }
        } catch (e: Exception) {
            LogHelper.logThrowable(e, StringBuilder("onClick e is "), "ProtocolClickSpan")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base styling runs first so the color and font set below override it.
        super.updateDrawState(ds)
        ds.color = color
        ds.bgColor = 0
        ds.typeface = Typeface.create(
            context.getString(R.string.magic_text_font_family_medium),
            Typeface.NORMAL,
        )
        ds.isUnderlineText = false
    }
}
