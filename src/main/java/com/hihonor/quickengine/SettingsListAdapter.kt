/*
 * Feeds a card-style RecyclerView in which each row shows one string resource from settingResIds
 * as its title, next to a right arrow. A tap calls listener with this adapter and that row's
 * resource id, not its position. Rows are inflated from card_setting_item_layout, and each holder
 * looks up its title_wrapper view once.
 */
package com.hihonor.quickengine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SettingsListAdapter(
    val context: Context,
    val settingResIds: List<Int>,
    val listener: (SettingsListAdapter, Int) -> Unit
) : HnAbsCardAdapter() {
    override fun getGroupId(groupPos: Int): Int {
        // Returns 1 regardless of groupPos, so every row reports the same group.
        return 1
    }

    override fun getItemCount(): Int {
        return settingResIds.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_setting_item_layout, parent, false)
        return SettingItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        val viewHolder = holder as SettingItemViewHolder
        // The base adapter binds first, and the lines below then set the title, arrow and hidden
        // view on top of it.
        super.onBindViewHolder(viewHolder, position)
        // When the layout has no title_wrapper, extraView is null and the row gets no text, but
        // the click listener below is still set.
        viewHolder.extraView?.let { extraView ->
            extraView.findViewById<HwTextView>(R.id.hw_ell_view)?.visibility = View.GONE
            // For example, position 2 shows the string for the third id in settingResIds.
            extraView.findViewById<HwTextView>(R.id.title_view)?.text = extraView.context.getString(settingResIds[position])
            extraView.findViewById<HwImageView>(R.id.item_arrowright)?.apply {
                setImageResource(R.drawable.ic_arrow_right)
                visibility = View.VISIBLE
            }
        }
        // The listener is set again on every bind, so a recycled view reports the row it was last
        // bound to.
        viewHolder.itemView.setOnClickListener {
            // The resource id is looked up with the position captured at bind time.
            listener(this, settingResIds[position])
        }
    }
    
    inner class SettingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val extraView: View? = itemView.findViewById(R.id.title_wrapper)
    }
}
