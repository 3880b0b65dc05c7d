package com.hihonor.quickengine

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import org.brivirel.component.recent.adapter.RecentServicesItemAdapter
import org.brivirel.runtime.HonorAppServiceProvider

/**
 * The pages of the recent services, a grid of services each. A tapped service goes to the handler.
 */
class ServiceGroupAdapter(private val handler: AppServiceHandler) : PagerAdapter() {
    private var pages: List<HonorAppServiceProvider.ServicePage<HonorAppServiceProvider.ServiceItem>> = emptyList()

    /** Set before or after the data; a change redraws the pages. */
    var uiInfo: UiInfo? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun updateData(newPages: List<HonorAppServiceProvider.ServicePage<HonorAppServiceProvider.ServiceItem>>) {
        pages = ArrayList(newPages)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /** Pages are built again on every change of the data. */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        val grid = RecyclerView(container.context)
        // One row of the page's services; a page holds at most a row's worth.
        grid.layoutManager = GridLayoutManager(container.context,
            maxOf(HonorAppServiceProvider.SimplePageConfig.DEFAULT.maxItemSize, page.items.size))
        grid.adapter = RecentServicesItemAdapter(page, { item -> handler.attach(item) }, uiInfo)
        container.addView(grid)
        return grid
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
