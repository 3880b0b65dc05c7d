/*
 * Shows pages of recent service items in a pager whose height fits one row of items, with a dots
 * indicator when there is more than one page. setNewData stores the pages, clears the record of
 * loaded pages, gives the pages to the adapter and treats page 0 as selected. Each page selection
 * then passes that page's items to the listener's create once per data set. The adapter is created
 * on first use, and that step also registers this view as the pager's page listener. Item events
 * from the adapter go through a forwarder to the listener set by setItemEventListener.
 */
package org.brivirel.component.recent.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.hihonor.quickengine.AppServiceHandler
import com.hihonor.quickengine.EmptyMarker
import com.hihonor.quickengine.ExposureHelper
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.ServiceGroupAdapter
import com.hihonor.quickengine.UiInfo
import com.hihonor.quickengine.common.utils.isFoldScreenExpanded
import com.hihonor.quickengine.common.utils.isTabletEnabled
import com.hihonor.quickengine.dp2Px
import com.hihonor.quickengine.FileDigestUtil.Companion.setViewVisible
import androidx.viewpager.widget.ViewPager
import com.hihonor.uikit.phone.hwdotspageindicator.widget.HwDotsPageIndicator
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import org.brivirel.component.recent.viewpager.NestingViewPager
import org.brivirel.runtime.HonorAppServiceProvider
import org.brivirel.runtime.R

class RecentServicesGroupFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), ViewPager.OnPageChangeListener {

    private var viewPager: NestingViewPager? = null
    private var pageIndicator: HwDotsPageIndicator? = null
    private var rootLayout: LinearLayout? = null
    private var bottomSpace: View? = null
    
    private var itemEventListener: AppServiceHandler? = null
    /**
     * Pages in pager order, so a pager position indexes this list directly in onPageSelected.
     */
    private var groupList = emptyList<HonorAppServiceProvider.ServicePage<HonorAppServiceProvider.ServiceItem>>()

    /**
     * Null until the first measurement; once set it is returned as is and never measured again,
     * including after configuration changes.
     */
    private var cachedGroupHeight: Int? = null

    private var pageIndex: Int = DEFAULT_PAGE

    /**
     * Positions whose items were already passed to create; cleared for new data and whenever a new
     * adapter is built.
     */
    private val loadedPages = ArrayList<Int>()

    private val itemEventListenerDelegate = lazy { ItemEventForwarder() }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.category_recent_layout, this, true)
    
        pageIndicator = view.findViewById(R.id.recent_indicator)
        rootLayout = view.findViewById(R.id.ll_recent_root)
        viewPager = view.findViewById(R.id.vp_recent_category)
        bottomSpace = view.findViewById(R.id.v_bottom_sapce)
        
        rootLayout?.setBackgroundResource(R.drawable.bac_service_group)

        val viewPagerLayoutParams = viewPager?.layoutParams
        viewPagerLayoutParams?.height = cachedGroupHeight ?: calculateRecentViewPagerHeight()
        
        updateBottomSpacing()
    }
    
    fun updateBottomSpacing() {
        val expandStateSpacing = if (isFoldScreenExpanded || isTabletEnabled()) 24f.dp2Px() else 16f.dp2Px()
    }

    /**
     * Reuses the pager's adapter if it is a ServiceGroupAdapter. Otherwise it builds one around
     * the shared forwarder, clears loadedPages and registers this view as page listener before
     * attaching the adapter. Because every caller goes through here, the listener is added once
     * per adapter built.
     */
    private fun getContentAdapter() = (viewPager?.adapter as? ServiceGroupAdapter)
        ?: ServiceGroupAdapter(mItemEventListenerDelegate).also {
            loadedPages.clear()
            viewPager?.addOnPageChangeListener(this)
            viewPager?.adapter = it
        }

    private val mItemEventListenerDelegate
        get() = itemEventListenerDelegate.value

    /**
     * Height is the fixed 42, 4 and 16 dp values converted by dp2Px plus the measured height of
     * the name text; for example, conversions of 126, 12 and 48 px with a 50 px text give 236 px.
     */
    fun calculateRecentViewPagerHeight(): Int {
        Logger3.debug(TAG, "calculateRecentViewPagerHeight...2")
        
        cachedGroupHeight?.let {
            return it
        }
        
        val view = LayoutInflater.from(context)
            .inflate(R.layout.category_recent_service_item, null, false)
        
        Logger3.debug(TAG, "calculateRecentViewPagerHeight...3")
        // A sample line of Chinese characters is measured at its natural size, so the height
        // matches one line of real names.
        val name = view.requireViewById<HwTextView>(R.id.tv_service_name).apply {
            text = "中文字符"
        }
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
    
        val serviceItemHeight = name.measuredHeight

        val headInnerMarginTop = 0
        val iconNameSpacingHeight = 4f.dp2Px()
        val serviceIconHeight = 42f.dp2Px()
        val innerMarginBottom = 16f.dp2Px()

        val serviceGroupHeight = headInnerMarginTop + serviceIconHeight + iconNameSpacingHeight + serviceItemHeight + innerMarginBottom
    
        Logger3.debug(TAG, "calculateRecentViewPagerHeight,itemHeight = $serviceItemHeight,serviceGroupHeight = $serviceGroupHeight")

        cachedGroupHeight = serviceGroupHeight
        
        return serviceGroupHeight
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateBottomSpacing()
        // Pushes the current pages again so the adapter can rebind under the new configuration.
        getContentAdapter().updateData(groupList)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        pageIndex = position
        // Items of each page are passed to create() at most once per data set. Out-of-range
        // positions are still recorded, so they are never retried.
        if (!loadedPages.contains(position)) {
            if (pageIndex < groupList.size) {
                groupList[pageIndex].items.forEach {
                    // If no listener is set yet, nothing is created, but the page is still
                    // recorded as loaded and is not retried when a listener arrives later.
                    itemEventListener?.create(it)
                }
            }
            loadedPages.add(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    fun setUiInfo(uiInfo: UiInfo?) {
        getContentAdapter().uiInfo = uiInfo
    }
    
    fun setRecyclerViewExposureHelper(helper: ExposureHelper<*>?) {
    }

    fun setNewData(newData: List<HonorAppServiceProvider.ServicePage<HonorAppServiceProvider.ServiceItem>>?) {
        // Null data is treated as an empty list.
        groupList = newData ?: emptyList()
        loadedPages.clear()
        Logger3.info(TAG, "groupList size = ${groupList.size}")

        // Sets the pager height whenever its laid-out height differs from the cached one, for
        // example while it is still 0 before the first layout.
        if (viewPager?.height != cachedGroupHeight) {
            viewPager?.layoutParams?.height = cachedGroupHeight ?: calculateRecentViewPagerHeight()
        }
        
        updateBottomSpacing()
        getContentAdapter().updateData(groupList)

        // Page 0 is handled here so its items are created without waiting for a swipe.
        // Loaded pages are reset for each new data set.
        if (groupList.isNotEmpty()) onPageSelected(DEFAULT_PAGE)

        // With zero or one page the dots are hidden and the bottom spacer is shown; with more
        // pages this is swapped and the indicator is bound to the pager.
        if (groupList.size <= 1) {
            pageIndicator?.run { setViewVisible(false) }
            bottomSpace?.setViewVisible(true)
        } else {
            bottomSpace?.setViewVisible(false)
            pageIndicator?.run { setViewVisible(true) }
            pageIndicator?.setViewPager(viewPager)
        }
    }

    fun setItemEventListener(itemEventListener: AppServiceHandler) {
        this.itemEventListener = itemEventListener
    }

    companion object {
        private const val TAG = "RecentServicesGroupFrameLayout"
        /**
         * Initial pageIndex and the page treated as selected for each new data set.
         */
        private const val DEFAULT_PAGE = 0
    }

    /**
     * Sits between the adapter and the listener, which may be set later. attach only logs when no
     * listener is set. create returns a no-op marker in that case, so the adapter always gets a
     * marker.
     */
    private inner class ItemEventForwarder : AppServiceHandler {
        override fun attach(recentService: HonorAppServiceProvider.ServiceItem) {
            if (itemEventListener != null) {
                itemEventListener?.attach(recentService)
            } else {
                Logger3.error(TAG, "handle itemClickListener failure,not set itemEventListener")
            }
        }
    
        override fun create(recentService: HonorAppServiceProvider.ServiceItem): EmptyMarker {
            itemEventListener?.let {
               return it.create(recentService)
            }
            return NoOpItemEventHandler()
        }
    }

    private class NoOpItemEventHandler : EmptyMarker
}
