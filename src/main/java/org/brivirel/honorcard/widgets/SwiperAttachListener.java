/*
 * Ties a Swiper component's runtime hookups to whether its view is attached to a window. On attach
 * it registers the swiper's auto-scroll listener in the shared ObjectPool2 singleton and registers
 * the component with its callback. It then resumes auto-scroll if that is enabled and restores the
 * saved data. Detach undoes each step in the same order and clears the view's data. The listener
 * list is shared, so every access to it holds the singleton's lock.
 */
package org.brivirel.honorcard.widgets;

import android.view.View;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ObjectPool2;

import java.util.ArrayList;

import org.brivirel.honorcard.widgets.view.swiper.LoopViewPager;
import org.brivirel.honorcard.widgets.view.swiper.SwiperView;

public final class SwiperAttachListener implements View.OnAttachStateChangeListener {
    public final Swiper swiper;

    public SwiperAttachListener(Swiper swiper) {
        this.swiper = swiper;
    }

    @Override
    public final void onViewAttachedToWindow(View arg0) {
        Swiper swiper = this.swiper;
        ObjectPool2 scrollUtils = ObjectPool2.Holder.INSTANCE;
        ObjectPool2.ProgressListener listener = swiper.autoScrollListener;
        Logger3.e("CardScrollUtils", "addOnAutoScrollListener---");
        // The list is created lazily, and the contains check keeps repeated attaches from adding
        // the same listener twice.
        synchronized (scrollUtils.lock) {
            if (scrollUtils.autoScrollListeners == null) {
                scrollUtils.autoScrollListeners = new ArrayList();
            }
            if (!scrollUtils.autoScrollListeners.contains(listener)) {
                scrollUtils.autoScrollListeners.add(listener);
            }
        }
        swiper.callback.registerComponent(swiper);
        LoopViewPager loopViewPager = swiper.viewPager;
        if (loopViewPager != null && loopViewPager.autoScroll) {
            loopViewPager.startAutoScroll();
        }
        // Restore the data only when the view has none yet
        Swiper.SwiperData swiperData = swiper.swiperData;
        if (swiperData == null || swiper.dataHolder.data != null) {
            return;
        }
        View view = swiper.hostView;
        if (view != null) {
            ((SwiperView) view).setData(swiperData);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View arg0) {
        Swiper swiper = this.swiper;
        ObjectPool2 scrollUtils = ObjectPool2.Holder.INSTANCE;
        ObjectPool2.ProgressListener listener = swiper.autoScrollListener;
        Logger3.e("CardScrollUtils", "removeOnAutoScrollListener---");
        synchronized (scrollUtils.lock) {
            ArrayList listeners = scrollUtils.autoScrollListeners;
            // A null list means no listener was ever added, so there is nothing to remove.
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
        swiper.callback.unregisterComponent(swiper);
        LoopViewPager loopViewPager = swiper.viewPager;
        if (loopViewPager != null && loopViewPager.autoScroll) {
            loopViewPager.stopAutoScroll();
        }
        View view = swiper.hostView;
        // Only the view's data is cleared here; swiper.swiperData is kept, and the attach path
        // uses it to fill the view again.
        if (view != null) {
            ((SwiperView) view).setData(null);
        }
    }
}
