/*
 * Forwards scroll progress to a HwViewPager, calling its A with the progress truncated to int only
 * while its f0 equals 2. For example, 12.7 becomes 12, and in any other state the progress is
 * ignored.
 */
package com.hihonor.quickengine;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

public final class ViewPagerScrollListener implements ScrollController.ProgressListener {
    public final HwViewPager viewPager;

    public ViewPagerScrollListener(HwViewPager hwViewPager) {
        this.viewPager = hwViewPager;
    }

    @Override
    public final void onScrollProgress(float f) {
        HwViewPager hwViewPager = this.viewPager;
        if (hwViewPager.f0 == 2) {
            hwViewPager.A((int) f);
        }
    }
}
