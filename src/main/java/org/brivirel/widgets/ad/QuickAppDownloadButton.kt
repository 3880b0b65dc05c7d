/*
 * Lets a download button's tap through only when the button is fully opaque, fully on screen and
 * not covered by a sibling drawn above it, and reports every tap to the statistics provider. The
 * component and gesture handler set through the host interfaces are stored here. Touches reach the
 * base class first and then the gesture handler. When scaling is disallowed, a
 * DownloadButtonPreDrawListener is registered on attach, and compensateScale undoes the scale of
 * the button's ancestors. performClick runs the opacity, bounds and obstruction checks in that
 * order, each only if the previous passed, then weighs the result against needDetectAdbuttonState
 * and inCheckWhiteList.
 */
package org.brivirel.widgets.ad

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.hihonor.adsdk.base.widget.download.HnDownloadButton
import com.hihonor.quickengine.AdButtonTapListener
import com.hihonor.quickengine.ComponentGestureHost
import com.hihonor.quickengine.ComponentHost
import com.hihonor.quickengine.DownloadButtonPreDrawListener
import com.hihonor.quickengine.GestureHandler
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.PictureTextAdManager
import com.hihonor.quickengine.ReflectUtil
import com.hihonor.quickengine.StatsReporter
import com.hihonor.quickengine.TouchEventDispatcher
import org.brivirel.component.Component
import org.brivirel.runtime.ProviderManager
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.HashMap
import kotlin.math.abs

class QuickAppDownloadButton(context: ContextThemeWrapper) : HnDownloadButton(context), ComponentGestureHost,
    ComponentHost {
    /**
     * Declares no members; performClick casts the stored instance to AdButtonTapListener to reach
     * the ad data it reports.
     */
    interface ClickListener

    var onClickListener: ClickListener? = null

    /**
     * When true, the obstruction scan skips siblings whose drawing order is below this view's.
     */
    var allowTranslateZ = false

    /**
     * Read only in onAttachedToWindow, so a change takes effect on the next attach; while false,
     * external setScaleX/setScaleY calls are ignored.
     */
    var allowScale: Boolean = true

    /**
     * Kept so the same listener can be removed on detach or before re-registering on a repeated
     * attach.
     */
    private var preDrawListener: DownloadButtonPreDrawListener? = null

    private var componentValue: Component? = null
    override fun getComponent(): Component? = componentValue

    override fun setComponent(component: Component?) {
        componentValue = component
    }

    private var gestureValue: GestureHandler? = null
    override fun getGesture(): GestureHandler? = gestureValue

    override fun setGesture(gesture: GestureHandler?) {
        gestureValue = gesture
    }

    /*
     * 只有允许缩放时才应用缩放，否则在preDraw中按父容器的缩放进行补偿
     */
    override fun setScaleX(scaleX: Float) {
        if (allowScale) {
            super.setScaleX(scaleX)
        }
    }

    override fun setScaleY(scaleY: Float) {
        if (allowScale) {
            super.setScaleY(scaleY)
        }
    }

    /**
     * Multiplies the scales of all View ancestors and sets this view's scale to the inverse.
     * Example: one parent at 0.5 with button scale 1 gives abs(0.5 * 1 - 1) = 0.5, above
     * PRECISION, so scale becomes 2 and the on-screen size is 0.5 * 2 = 1.
     */
    fun compensateScale(button: QuickAppDownloadButton) {
        var parent = button.parent as? View
        var actualScaleX = 1f
        var actualScaleY = 1f
        while (parent != null) {
            actualScaleX *= parent.scaleX
            actualScaleY *= parent.scaleY
            parent = parent.parent as? View
        }
        Logger3.d(TAG, "onPreDraw, actual scale: $actualScaleX, $actualScaleY")

        // 差异在1e-05f以内时不做补偿
        if (actualScaleX != 0f && abs(actualScaleX * button.scaleX - 1f) > PRECISION) {
            super.setScaleX(1f / actualScaleX)
        }
        if (actualScaleY != 0f && abs(actualScaleY * button.scaleY - 1f) > PRECISION) {
            super.setScaleY(1f / actualScaleY)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // ViewTreeObserver throws when no longer alive, hence the isAlive check before each add or
        // remove.
        preDrawListener?.let {
            viewTreeObserver?.takeIf { observer -> observer.isAlive }?.removeOnPreDrawListener(preDrawListener)
        }
        if (!allowScale) {
            preDrawListener = DownloadButtonPreDrawListener(this)
            viewTreeObserver?.takeIf { observer -> observer.isAlive }?.addOnPreDrawListener(preDrawListener)
        }
    }

    override fun onDetachedFromWindow() {
        preDrawListener?.let {
            viewTreeObserver?.takeIf { observer -> observer.isAlive }?.removeOnPreDrawListener(preDrawListener)
        }
        super.onDetachedFromWindow()
    }

    /**
     * The base handler always runs first, so its press state is kept even when the gesture handler
     * consumes the event; the gesture is cast to TouchEventDispatcher.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val childTouch = super.onTouchEvent(event)
        val gesture = getGesture()
        return if (gesture != null) (gesture as TouchEventDispatcher).onTouch(event) || childTouch else childTouch
    }

    override fun performClick(): Boolean {
        val start = System.currentTimeMillis();
        Logger3.d(TAG, "start detect state")

        // Combined alpha of this view and every ancestor; a single parent at 0.5 gives 0.5 and
        // blocks the click.
        var transparentView: View? = this
        var alpha = 1f
        while (transparentView != null) {
            alpha *= transparentView.alpha
            transparentView = transparentView.parent as? View
        }
        var fullAndVisible = abs(alpha - 1f) < PRECISION
        if (!fullAndVisible) {
            Logger3.e(TAG, "transparent, block the click")
        }

        if (fullAndVisible) {
            val rect = Rect()
            // Returns false when the view is clipped away entirely. With the 1-pixel allowance, a
            // 100-pixel-wide button passes at 99 visible pixels but fails at 98.
            val globalVisible = this.getGlobalVisibleRect(rect)
            val globalHeight = rect.bottom - rect.top
            val globalWidth = rect.right - rect.left
            // 完全可见，允许1像素的误差
            fullAndVisible = globalVisible && globalWidth + 1 >= this.width && globalHeight + 1 >= this.height
            if (!fullAndVisible) {
                Logger3.e(TAG, "partly invisible, block the click")
            }
        }
        var notObstructed = fullAndVisible
        if (fullAndVisible) {
            val localTranslate = allowTranslateZ
            // 不参与遮挡判定的view
            val outsideWhite: (View) -> Boolean = { view ->
                view.id == org.brivirel.widgets.R.id.text_essential_view ||
                        view.id == org.brivirel.widgets.R.id.click_essential_view ||
                        view.id == org.brivirel.runtime.R.id.panel_overlay
            }

            // 逐层向上检查是否有绘制在本view之上且与本view可见区域相交的兄弟view；
            // 任一祖先不可见也视为被遮挡
            val myLoc = Rect()
            this.getGlobalVisibleRect(myLoc)
            val checkLoc = Rect()
            var cur: View = this
            // Starts true, so leaving the loop because an ancestor is not VISIBLE counts as
            // obstructed; only reaching a parent that is not a ViewGroup clears it.
            var obstructed = true

            curWhile@ while (true) {
                val curParent = cur.parent
                if (curParent !is ViewGroup) {
                    obstructed = false
                    break
                }
                if (curParent.visibility != View.VISIBLE) {
                    break
                }
                val curZ = cur.z
                val rawIndex = curParent.indexOfChild(cur)

                // 通过反射查询父容器是否启用了自定义绘制顺序
                var enabledClass: Class<*>? = curParent.javaClass
                var enabledMethod: Method? = null
                // getDeclaredMethod sees only the exact class, so the search climbs superclasses
                // until the method is found or the hierarchy runs out.
                while (enabledClass != null && enabledMethod == null) {
                    try {
                        enabledMethod = enabledClass.getDeclaredMethod("isChildrenDrawingOrderEnabled")
                    } catch (e: NoSuchMethodException) {
                        enabledClass = enabledClass.superclass
                    }
                }
                // Any reflection failure yields null, which the next check treats as custom
                // drawing order being off.
                val enabled: Any? = if (enabledMethod != null) {
                    enabledMethod.isAccessible = true
                    try {
                        enabledMethod.invoke(curParent)
                    } catch (e: IllegalAccessException) {
                        Logger3.w("ReflectUtil", "invokeAnyFun IllegalAccessException e is " + e.message)
                        null
                    } catch (e: IllegalArgumentException) {
                        Logger3.w("ReflectUtil", "invokeAnyFun IllegalArgumentException e is " + e.message)
                        null
                    } catch (e: InvocationTargetException) {
                        Logger3.w("ReflectUtil", "invokeAnyFun InvocationTargetException e is " + e.message)
                        null
                    }
                } else {
                    Logger3.w("ReflectUtil", "invokeAnyFun NoSuchMethodException, isChildrenDrawingOrderEnabled")
                    null
                }
                val useZ = enabled is Boolean && enabled

                var zArray: Method? = null
                val myOrder: Int
                if (useZ) {
                    // 启用自定义绘制顺序时，通过getChildDrawingOrder取得绘制顺序
                    var orderClass: Class<*>? = curParent.javaClass
                    while (orderClass != null && zArray == null) {
                        try {
                            zArray = orderClass.getDeclaredMethod(
                                "getChildDrawingOrder",
                                Int::class.java,
                                Int::class.java
                            )
                        } catch (e: NoSuchMethodException) {
                            orderClass = orderClass.superclass
                        }
                    }
                    if (zArray != null) {
                        zArray.isAccessible = true
                    } else {
                        Logger3.w("ReflectUtil", "invokeAnyFun NoSuchMethodException, getChildDrawingOrder")
                    }
                    // myOrder is this child's position in drawing order; without custom order it
                    // is simply the child index.
                    myOrder = ReflectUtil.invokeIntMethod(zArray, curParent, rawIndex)
                } else {
                    myOrder = rawIndex
                }

                // Each sibling is checked at this level; the loop then moves one level up and
                // checks the ancestor's siblings.
                for (i in 0 until curParent.childCount) {
                    if (i == rawIndex) {
                        continue
                    }
                    val checkOrder = if (useZ) ReflectUtil.invokeIntMethod(zArray, curParent, i) else i
                    // 开启临时zIndex时，只检查绘制顺序不低于本view的
                    if (localTranslate && checkOrder < myOrder) {
                        continue
                    }
                    // Example: this view at index 1 with z 0 is covered by a sibling at index 3
                    // with z 0, or at index 0 with z 4, if the two overlap.
                    val check = curParent.getChildAt(i)
                    // z更高，或z相同且绘制顺序更靠后的view才可能在上面
                    if (!(curZ > check.z) && (curZ < check.z || checkOrder > myOrder)) {
                        // 菜单不参与判定
                        val overlapped = if (check.javaClass.name != "org.brivirel.component.view.MenubarView" &&
                            check.visibility == View.VISIBLE && !outsideWhite(check)
                        ) {
                            check.getGlobalVisibleRect(checkLoc)
                            // intersect replaces checkLoc with the overlap; an overlap of zero
                            // width or height, such as touching edges, is not counted.
                            checkLoc.intersect(myLoc) && checkLoc.top != checkLoc.bottom &&
                                    checkLoc.left != checkLoc.right
                        } else {
                            false
                        }
                        if (overlapped) {
                            obstructed = true
                            break@curWhile
                        }
                    }
                }
                cur = curParent
            }
            if (obstructed) {
                Logger3.e(TAG, "obstructed, block the click")
            }
            notObstructed = !obstructed
        }

        Logger3.d(TAG, "end detect state, cost: " + (System.currentTimeMillis() - start));

        // Only an obstructed or partly hidden button blocks the click, and only while detection is
        // enabled and the whitelist flag is off.
        val clicked = if (!notObstructed && needDetectAdbuttonState && !inCheckWhiteList) {
            Logger3.e(TAG, "ad button is obstructed or partly invisible, block the click")
            false
        } else {
            super.performClick()
        }
        // The report is built and sent for blocked clicks too, so the statistics see both
        // outcomes.
        onClickListener?.let {
            val button = (it as AdButtonTapListener).adButton as AdButton
            val report = HashMap<String, Any?>()
            val pictureTextAdManager = PictureTextAdManager.getInstance()
            report["reqId"] = pictureTextAdManager.getAdTitle(button.adId)
            val ad = pictureTextAdManager.getPictureTextExpressAd(button.adId)
            // A missing ad yields empty strings for the request id here and for promotionPurpose
            // below.
            report["adRequestId"] = if (ad == null) "" else ad.requestId
            report["adid"] = button.adId
            report["adUnitId"] = pictureTextAdManager.getAdDescription(button.adId)
            report["package"] = button.hapEngine.`package`
            report["rpkVersion"] = button.hapEngine.versionCode.toString()
            // Position comes from getLocationInWindow, so left and top are window coordinates, not
            // screen coordinates.
            button.hostView?.let { buttonView ->
                val location = IntArray(2)
                (buttonView as QuickAppDownloadButton).getLocationInWindow(location)
                report["left"] = location[0].toString()
                report["top"] = location[1].toString()
                report["width"] = (button.hostView as QuickAppDownloadButton).width.toString()
                report["height"] = (button.hostView as QuickAppDownloadButton).height.toString()
            }
            button.eventParams?.let {
                // Values are cast to Float, and missing keys fall back to 0f.
                report["clickX"] = (it.getOrDefault("clientX", 0f) as Float).toString()
                report["clickY"] = (it.getOrDefault("clientY", 0f) as Float).toString()
            }
            report["isFullyDisplayed"] = notObstructed.toString()
            report["alpha"] = alpha.toString()
            // The whitelist flag is reported only when the check failed; a passing click always
            // reports false.
            report["isExempted"] = if (!notObstructed) {
                (button.hostView as QuickAppDownloadButton).inCheckWhiteList.toString()
            } else {
                false.toString()
            }
            report["promotionPurpose"] = if (ad != null) ad.promotionPurpose.toString() else ""
            // clickAction is set only for passing clicks: fontSizeFlag -1, 0, 2002 or 2008 maps to
            // "1", 2003 or 2004 to "2", 2007 to "3" and any other value to "0".
            if (notObstructed) {
                when (button.fontSizeFlag) {
                    -1, 0, 2002, 2008 -> report["clickAction"] = "1"
                    2003, 2004 -> report["clickAction"] = "2"
                    2007 -> report["clickAction"] = "3"
                    else -> report["clickAction"] = "0"
                }
            }
            ProviderManager.getDefault().getProvider<StatsReporter>("statistics").reportInstall(report)
        }
        return clicked
    }

    /**
     * Background changes are only logged and never applied, so the base button keeps its own
     * background.
     */
    override fun setBackground(drawable: Drawable) {
        Logger3.d(TAG, "setBackground")
    }

    override fun setBackgroundColor(color: Int) {
        Logger3.d(TAG, "setBackgroundColor: $color")
    }

    companion object {
        private const val TAG = "QuickAppDownloadButton"
        /**
         * Tolerance for float comparisons of combined scale and alpha against 1.
         */
        private const val PRECISION = 1e-5f
    }

    /**
     * When false, performClick never blocks a tap, whatever the checks found.
     */
    var needDetectAdbuttonState: Boolean = true
    /**
     * A true value lets an obstructed tap through; it is volatile so a write from another thread
     * is seen by the next performClick.
     */
    @Volatile
    var inCheckWhiteList = false
}
