/*
 * A FrameLayout that carries exposure-tracking state: visible percentage, direction, bound data,
 * timing, position and item type. Setting the bound data also stamps the view's tag with
 * exposureTag, which subclasses may override.
 */
package org.brivirel.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import kotlin.jvm.JvmOverloads

open class ExposureFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs, 0) {
    open var visiblePercent: Int = 0
    open var visibilityFromDirection = 0
    var exposureBindData: Any? = null
        set(value) {
            // The tag is written before the field, so it is set even when the assigned value is
            // null.
            tag = exposureTag
            field = value
        }
    open var exposureTime: Long = 0L
    open var position: Int = 0
    open var itemType: String? = null
    var allowUpdateData: Any? = null
    open var exposurePercent: Int? = null
    open val exposureTag: String = "2"

}
