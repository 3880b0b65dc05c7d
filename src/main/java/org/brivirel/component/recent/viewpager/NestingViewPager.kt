/*
 * Lets a horizontal pager sit inside a scrolling parent and keeps the base pager's first-layout
 * state from being reapplied after a re-attach. On touch down it asks the parent not to intercept,
 * and during a move it gives the gesture back once the motion is mostly vertical.
 */
package org.brivirel.component.recent.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.hihonor.quickengine.Logger3
import com.hihonor.uikit.phone.hwviewpager.widget.HwViewPager

class NestingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HwViewPager(context, attrs) {

    //是否需要重置首次初始化的标志
    private val canResetFirstLayout = true
    
    /**
     * Start point of the current gesture, set on ACTION_DOWN and read by every later ACTION_MOVE.
     */
    private var downX = 0f
    private var downY = 0f
    
    /**
     * False after the first attach, so only later attaches reset the flag.
     */
    private var isFirstAttach = true
    
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            
                // Claims the gesture up front so the parent cannot take horizontal swipes before
                // the pager reacts.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (ev != null) {
                    val deltaV = Math.abs(ev.y - downY)
                    val deltaH = Math.abs(ev.x - downX)
                
                    // The parent gets the gesture back when vertical travel exceeds about 2.24
                    // times horizontal travel: dx=10, dy=30 gives 30 > 22.4 and releases it, while
                    // dx=20, dy=30 gives 30 < 44.7 and keeps it.
                    if (deltaV > Math.sqrt(5.0) * deltaH) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    
        if (canResetFirstLayout && !isFirstAttach) {
            // reset the base pager's private mIsFirstLayout flag on a re-attach
            try {
                val declaredField = com.hihonor.uikit.hwviewpager.widget.HwViewPager::class.java
                    .getDeclaredField("mIsFirstLayout")
                declaredField?.isAccessible = true
                // Sets the base pager's private mIsFirstLayout flag to false through reflection; a
                // missing field or a denied access is only logged.
                declaredField.set(this, false)
            } catch (e: IllegalAccessException) {
                Logger3.error("ReflectUtil", "setBooleanFiled IllegalAccessException e is " + e.message)
            } catch (e: NoSuchFieldException) {
                Logger3.error("ReflectUtil", "setBooleanFiled NoSuchFieldException e is " + e.message)
            }
        }
    
        isFirstAttach = false
    }
}
