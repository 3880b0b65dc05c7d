/*
 * Runs one of two UI or thread actions chosen by method, and casts owner, param1 and param2 to the
 * types that case needs. Case 3 fills a MenubarDialog's recent-services area from its
 * providerInfo. It hides everything when services are unsupported. Otherwise it picks a page
 * layout from orientation or tablet mode, splits the items into pages, and shows either the paged
 * group or the empty layout. Case 6 wraps a method name and its arguments in a Pair and posts them
 * to a CardJsThread's handler. Any other method value does nothing.
 */
package com.hihonor.quickengine

import android.content.Context
import android.os.Message
import android.util.Pair
import android.view.View

import com.hihonor.quickengine.common.utils.getOrientationCode
import com.hihonor.quickengine.common.utils.isTabletEnabled
import com.hihonor.quickengine.engine.impl.HonorAppServiceProviderImpl

import kotlin.math.min

import org.brivirel.component.view.MenubarDialog
import org.brivirel.honorcard.render.jsruntime.CardJsThread
import org.brivirel.runtime.HonorAppServiceProvider

/**
 * The types of owner, param1 and param2 depend on method. A value of the wrong type makes the cast
 * in run throw.
 */
class TaskRunnable2(
    val method: Int,
    val owner: Any?,
    val param1: Any?,
    val param2: Any?
) : Runnable {
    override fun run() {
        when (method) {
            3 -> {
                val menu = owner as MenubarDialog
                val ctx = param1 as Context
                val showEmptyTip = param2 as Boolean
                val info: Any? = menu.providerInfo
                val result =
                    info as HonorAppServiceProviderImpl.RecentServicesResult
                var pages: MutableList<HonorAppServiceProviderImpl.RecentServiceList>? = null
                // An unsupported result hides the whole content layout and leaves the empty tip
                // and the group untouched.
                if (!result.isSupport) {
                    menu.contentLayout.setVisibility(View.GONE)
                } else {
                    menu.contentLayout.setVisibility(View.VISIBLE)
                    if (showEmptyTip) {
                        menu.emptyTitleView.setVisibility(View.VISIBLE)
                    } else {
                        menu.emptyTitleView.setVisibility(View.GONE)
                    }
                    val config: HonorAppServiceProvider.PageConfig
                    val context = menu.unwrapContext()
                    val orientation: Int = context.getOrientationCode()
                    // 6 表示宽屏布局
                    val config2: Int =
                        if (orientation == 34
                            || isTabletEnabled()
                        ) {
                            6
                        } else {
                            5
                        }
                    if (config2 == 6) {
                        config = HonorAppServiceProvider.SimplePageConfig.WIDE_SCREEN
                    } else {
                        config = HonorAppServiceProvider.SimplePageConfig.DEFAULT
                    }
                    Logger3.e(
                        "HonorAppServiceProvider",
                        "RecentServices.getPages() config: " + config
                    )
                    val services = result.items
                    if (services != null && !services.isEmpty()) {
                        val eachPageCapacity: Int = config.maxItemSize
                        val totalService = services.size

                        // 计算需要的页面数（不超过最大页面数）
                        var needPages: Int = (totalService - 1) / eachPageCapacity + 1
                        // When the cap applies, items beyond maxPageSize times capacity are left
                        // out of every page.
                        if (needPages > config.maxPageSize) needPages =
                            config.maxPageSize

                        // 分页处理
                        pages = ArrayList<HonorAppServiceProviderImpl.RecentServiceList>()
                        var pageIndex = 0
                        while (pageIndex < needPages) {
                            val currentList: MutableList<HonorAppServiceProviderImpl.RecentServiceItem> =
                                ArrayList<HonorAppServiceProviderImpl.RecentServiceItem>()
                            // Page p holds indexes from p*capacity up to min(size,
                            // (p+1)*capacity). With 11 items and capacity 5, page 2 holds only
                            // index 10.
                            var i = pageIndex * eachPageCapacity
                            while (i < min(
                                    services.size,
                                    (pageIndex + 1) * eachPageCapacity
                                )
                            ) {
                                currentList.add(services[i])
                                i++
                            }
                            pages.add(HonorAppServiceProviderImpl.RecentServiceList(currentList))
                            pageIndex++
                        }
                    } else {
                        Logger3.e(
                            "HonorAppServiceProvider",
                            "RecentServices.getPages() data is null or empty!"
                        )
                    }
                    // pages stays null when the item list is null or empty, so that case shows
                    // nullLayout.
                    if (pages == null || pages.isEmpty()) {
                        menu.groupLayout.setVisibility(View.GONE)
                        menu.nullLayout.setVisibility(View.VISIBLE)
                    } else {
                        // The listener is set before setNewData, so it is in place when the new
                        // pages appear.
                        val listener = TitleDialogItemListener(menu, ctx)
                        menu.groupLayout.setItemEventListener(listener)
                        @Suppress("UNCHECKED_CAST")
                        menu.groupLayout.setNewData(pages as List<HonorAppServiceProvider.ServicePage<HonorAppServiceProvider.ServiceItem>>)
                        menu.groupLayout.setVisibility(View.VISIBLE)
                        menu.nullLayout.setVisibility(View.GONE)
                    }
                }
            }

            6 -> {
                val self = owner as CardJsThread
                val methodName = param1 as String?
                val args = param2 as Array<Any?>?
                // 通过 JS 线程的 handler 派发调用
                val call = Pair(methodName, args)
                // The message carries what 16 and the Pair as obj. It is queued to the handler and
                // runs later on that handler's thread, not inside this run.
                Message.obtain(self.handler, 16, call).sendToTarget()
            }
        }
    }
}
