/*
 * Handles clicks on card list items, choosing behaviour by position. Position 0 passes the
 * adapter's title, subtitle and description, plus the item's permission type and name, to the
 * adapter's card-action listener. Any other position reports the item id through the adapter's
 * selection callback.
 */
package com.hihonor.quickengine

import android.view.View

import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

class CardItemClickListener(
    private val adapter: HnAbsCardAdapter,
    private val data: Any,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The adapter and data types must match the position. A mismatch throws ClassCastException
        // when the item is clicked, not when the listener is built.
        when (position) {
            0 -> {
                val gAdapter = adapter as CardListAdapter
                val permissionItem = data as PermissionGroupItem
                NBSActionInstrumentation.onClickEventEnter(v)
                gAdapter.listener.onCardAction(gAdapter.context,gAdapter.titleText,gAdapter.subtitleText,gAdapter.descriptionText,permissionItem.permissionType,permissionItem.permissionName)
                NBSActionInstrumentation.onClickEventExit()
            }

            else -> {
                val lAdapter = adapter as LaunchStateAdapter
                val data = data as ChartItemData
                NBSActionInstrumentation.onClickEventEnter(v)
                lAdapter.onItemSelected.invoke(lAdapter, data.id)
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }
}
