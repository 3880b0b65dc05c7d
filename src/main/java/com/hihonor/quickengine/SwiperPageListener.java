/*
 * Watches page scrolling on a Swiper and calls swiper.a() only when the scroll comes to rest on a
 * page index other than the one stored in E0.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.widgets.Swiper;
import org.brivirel.honorcard.widgets.view.swiper.ViewPager;

public final class SwiperPageListener extends ViewPager.j {
    public final Swiper swiper;

    public SwiperPageListener(Swiper swiper) {
        this.swiper = swiper;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset close to zero means the pager sits exactly on the given page, so frames in the
        // middle of a swipe are ignored.
        if (FloatParseUtils.nearlyEquals(positionOffset, 0.0f)) {
            if (this.swiper.E0 != position) {
                this.swiper.E0 = position;
                swiper.a();
            }
        }
    }
}
