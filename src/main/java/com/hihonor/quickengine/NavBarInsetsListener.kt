/*
 * Acts as either a window-insets listener or an ExoPlayer position-discontinuity event, depending
 * on which constructor built it. The three fields carry different types in each role. Calling the
 * other role's method casts a field to the wrong type and throws.
 */
package com.hihonor.quickengine

import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet

/**
 * 包含两个不同实现：
 * 1. OnApplyWindowInsetsListener - 按导航栏高度调整视图的底部边距
 * 2. ListenerSet.Event - 向Player.Listener分发播放位置变化事件
 */
class NavBarInsetsListener : ListenerSet.Event<Player.Listener>, OnApplyWindowInsetsListener {
    val payload: Any?       // 视图或旧的播放位置信息
    val task_id: Any?       // 窗口或新的播放位置信息
    val type: Int           // 附加的底部边距或位置变化原因

    /**
     * 实现1: OnApplyWindowInsetsListener
     * @param view 可选参数，需要调整边距的视图
     * @param window 视图所在的窗口
     */
    constructor(view: View?, window: Window) {
        payload=view
        task_id=window
        type=0
    }

    /**
     * 实现2: ListenerSet.Event
     * @param oldPosition 旧的播放位置信息
     * @param newPosition 新的播放位置信息
     * @param reason 位置变化原因
     */
    constructor(oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: @Player.DiscontinuityReason Int) {
        payload = oldPosition
        task_id = newPosition
        type = reason
    }

    /**
     * 实现ListenerSet.Event接口的带参数调用
     */
    override fun invoke(listener: Player.Listener) {
        // Both callbacks are delivered: the reason-only one first, then the three-argument one.
        listener.onPositionDiscontinuity(type)
        listener.onPositionDiscontinuity(
            payload as Player.PositionInfo,
            task_id as Player.PositionInfo,
            type
        )
    }

    /**
     * 实现OnApplyWindowInsetsListener接口
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val targetView = payload as View?
        val window = task_id as Window

        if (targetView != null) {
            val rootWindowInsets = ViewCompat.getRootWindowInsets(window.decorView)
            // Missing root insets give a height of 0, so the margin then equals type alone.
            val navBarHeight = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            LogUtil.info("NavigationBarAdaptUtil", "adaptImmersiveBarByAdjustMargin navBarHeight:$navBarHeight")
            val params = targetView.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                // The insets constructor sets type to 0, so the margin equals the navigation bar
                // height. For example, a 48 px bar gives bottomMargin 48.
                val bottomMargin = navBarHeight + type
                // Layout params are reassigned only when the margin actually changes. The
                // reassignment is posted to the view's queue instead of running inside inset
                // dispatch.
                if (params.bottomMargin != bottomMargin) {
                    params.bottomMargin = bottomMargin
                    targetView.post { targetView.layoutParams = params }
                }
            } else {
                LogUtil.warn("NavigationBarAdaptUtil", "Invalid layout params type")
            }
        }
        return compat
    }
}
