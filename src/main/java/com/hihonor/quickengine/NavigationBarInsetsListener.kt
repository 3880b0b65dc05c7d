/*
 * On each insets pass, works out the navigation bar height and posts a bottom adjustment. Inside a
 * ViewPager, the adjustment goes to each RecyclerView collected from it; otherwise it goes to the
 * single stored view. The incoming insets are returned unchanged.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView

/**
 * 获取导航栏高度并分发给列表视图。
 */
class NavigationBarInsetsListener(
    private val window: Window,
    private val activity: Activity,
    view: HwRecyclerView?
) : View.OnApplyWindowInsetsListener {

    private val view: View? = view

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Uses the bottom navigation-bar inset of the root window. If that is missing or 0, it
        // falls back to 24dp in pixels; for example, density 3.0 gives 72.5, which toInt truncates
        // to 72.
        val navBarHeight =
            ViewCompat.getRootWindowInsets(window.decorView)
                ?.getInsets(WindowInsetsCompat.Type.navigationBars())
                ?.bottom
                ?.takeIf { it != 0 }
                ?: (24 * activity.resources.displayMetrics.density + 0.5f).toInt()
        StringLogUtils.logInt("adaptImmersiveBarBottomHeight navBarHeight：", navBarHeight, "NavigationBarAdaptUtil")
        // The branch depends on the stored view, not on the insets target v.
        if (view is ViewPager) {
            val recyclerViews = ArrayList<View>()
            NavigationBarAdaptUtil.collectRecyclerViews(view, recyclerViews)
            recyclerViews.forEach {
                // Each collected view is cast to RecyclerView, and the adjustment is posted so it
                // runs later on that view's message queue instead of during insets dispatch.
                it.post(ViewAdjustRunnable(it as RecyclerView, navBarHeight, 0))
            }
        } else if (view != null) {
            view.post(
                ViewBottomPadding(
                    navBarHeight,
                    0,
                    view
                )
            )
        }
        return insets
    }
}
