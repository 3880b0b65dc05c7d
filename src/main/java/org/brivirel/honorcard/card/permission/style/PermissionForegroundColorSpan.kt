/*
 * Span for permission text that keeps the base span's foreground color and restyles the paint on
 * every draw pass.
 */
package org.brivirel.honorcard.card.permission.style

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ForegroundColorSpan

import com.hihonor.uikit.hwresources.R

class PermissionForegroundColorSpan(private val context: Context, color: Int) :
    ForegroundColorSpan(color) {

    // 背景色透明，使用中粗字体，去掉下划线
    override fun updateDrawState(textPaint: TextPaint) {
        // Sets the paint color from the constructor argument. The lines below change only the
        // background, typeface and underline, so the color stays.
        super.updateDrawState(textPaint)
        textPaint.bgColor = Color.TRANSPARENT
        textPaint.typeface = Typeface.create(
            context.getString(R.string.magic_text_font_family_medium),
            Typeface.NORMAL
        )
        textPaint.isUnderlineText = false
    }
}
