/*
 * A final LinearLayout with the same exposure-tracking fields as the frame variant. Its
 * exposureTag is a fixed string that differs from the frame variant's, and setting bound data
 * writes it to the view tag.
 */
package org.brivirel.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import kotlin.jvm.JvmOverloads

class ExposureLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs, 0) {
    var visiblePercent: Int = 0
    var visibilityFromDirection = 0
    var exposureBindData: Any? = null
        set(value) {
            // The tag is applied on every assignment, including null.
            tag = exposureTag
            field = value
        }
    var exposureTime: Long = 0L
    var position: Int = 0
    var itemType: String? = null
    var allowUpdateData: Any? = null
    var exposurePercent: Int? = null
    val exposureTag: String
        get() = "Exposure_layout_tg"
}
