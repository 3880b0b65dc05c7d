/*
 * Handles clicks on recent-service rows. It drops repeated clicks, finds the clicked row's
 * ViewHolder through the view tag, maps its adapter position to an item in the adapter's
 * recentServices list, and hands that item to the adapter's itemClickListener.
 */
package com.hihonor.quickengine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.servicecore.utils.DoubleClickUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import org.brivirel.component.recent.adapter.RecentServicesItemAdapter

/**
 * 快应用点击事件处理
 */
class RecentServiceClickListener
    (val adapter: RecentServicesItemAdapter) : View.OnClickListener {

    private val TAG = "RecentServicesItemAdapter"

    /**
     * 处理条目的点击事件
     * @param view
     */
    override fun onClick(view: View?) {
        // Every return below first calls onClickEventExit, so each enter is paired with exactly
        // one exit.
        NBSActionInstrumentation.onClickEventEnter(view)
        val isDoubleClick = DoubleClickUtils.isDoubleClick(view)
        if (isDoubleClick) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        val tag = view?.tag
        val viewHolder = when (tag) {
            is RecyclerView.ViewHolder -> tag
            else -> {
                Logger3.debug(TAG, "handle itemClickListener failure,TAG convert viewHolder failure")
                NBSActionInstrumentation.onClickEventExit()
                return
            }
        }
        val position: Int = viewHolder.absoluteAdapterPosition
        // NO_POSITION comes back when the holder is no longer bound to an adapter position, for
        // example after its item was removed.
        if (position == RecyclerView.NO_POSITION) {
            Logger3.error(TAG, "handle itemClickListener failure,getViewHolder position failure")
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        val itemElement =
            adapter.recentServices?.items?.getOrNull(position) ?: run {
                Logger3.error(TAG, "handle itemClickListener failure,Failed to get element")
                NBSActionInstrumentation.onClickEventExit()
                return
            }
        adapter.itemClickListener.onItemClick(itemElement)
        NBSActionInstrumentation.onClickEventExit()
    }
}
