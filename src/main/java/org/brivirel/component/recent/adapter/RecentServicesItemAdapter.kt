/*
 * Shows one page of recent services as a list of name cells for a RecyclerView. The item count and
 * each bound cell come from the page's items, an optional UiInfo tints the names, and every cell
 * shares one click listener that gets back to the adapter through the holder stored as the view's
 * tag.
 */
package org.brivirel.component.recent.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.quickengine.RecentServiceClickListener
import com.hihonor.quickengine.UiInfo
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import org.brivirel.runtime.HonorAppServiceProvider
import org.brivirel.runtime.R

/**
 * The services of one page of the recent services, a cell each; a tap goes to itemClickListener.
 */
class RecentServicesItemAdapter(
    var recentServices: HonorAppServiceProvider.ServicePage<HonorAppServiceProvider.ServiceItem>?,
    val itemClickListener: OnItemClickListener,
    var uiInfo: UiInfo? = null
) : RecyclerView.Adapter<RecentServicesItemAdapter.ItemHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(item: HonorAppServiceProvider.ServiceItem)
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: HwTextView = view.requireViewById(R.id.tv_service_name)
    }

    private val clickListener = RecentServiceClickListener(this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.category_recent_service_item, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // A position past the items leaves the cell unbound, so a recycled cell keeps its old
        // text.
        val item = recentServices?.items?.getOrNull(position) ?: return
        holder.name.text = item.name
        // Without a text color, a recycled view keeps whatever color it had before.
        uiInfo?.textColor?.let { holder.name.setTextColor(it) }
        // The click listener finds the item again from the holder's position.
        holder.itemView.tag = holder
        holder.itemView.setOnClickListener(clickListener)
    }

    /**
     * A null page or a null item list counts as empty.
     */
    override fun getItemCount(): Int = recentServices?.items?.size ?: 0
}
