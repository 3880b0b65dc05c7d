/*
 * A vertical five-column grid layout manager whose layout pass catches any Exception thrown by the
 * base class and reports it instead of letting it propagate, so a layout failure does not crash
 * the host.
 */
package org.brivirel.component.utils

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hihonor.quickengine.ErrorReporter

import kotlin.jvm.JvmOverloads

/**
 * 重写GridLayoutManager onLayoutChildren方法，捕获异常，保证app正常运行
 */

open class WrapContentGridLayoutManager @JvmOverloads constructor(context: Context? = null) :
        GridLayoutManager(context, 5, VERTICAL, false) {
    final override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // After reporting with the DeviceUtils tag, the method returns normally, so that
            // layout pass may leave children partly laid out.
            ErrorReporter.logException(e, StringBuilder("onLayoutChildren error,msg = "), "DeviceUtils")
        }
    }
}
