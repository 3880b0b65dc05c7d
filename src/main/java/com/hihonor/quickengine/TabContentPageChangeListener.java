/*
 * Page-scroll listener that acts when the pager rests on a position other than tabContent.C0. It
 * stores that position in C0, calls a(), and passes the TabContentScrollView at that index of
 * v0.c, together with p0, to Container.Y.
 */
package com.hihonor.quickengine;

import androidx.viewpager.widget.ViewPager;

import org.brivirel.component.Container;
import org.brivirel.widgets.tab.TabContent;
import org.brivirel.widgets.tab.TabContentScrollView;

/**
 * 页面滚动切换监听器
 */
public final class TabContentPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final TabContent tabContent;

    public TabContentPageChangeListener(TabContent tabContent) {
        super();

        this.tabContent = tabContent;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll callbacks repeat during a drag. An offset of 0 with an unchanged position does
        // nothing.
        if (positionOffset == 0 && this.tabContent.C0 != position) {
            this.tabContent.C0 = position;
            this.tabContent.a();
            if (this.tabContent.C0 > -1) {
                Container.Y(((TabContentScrollView) this.tabContent.v0.c.get(this.tabContent.C0)), this.tabContent.p0);
            }
        }
    }
}
