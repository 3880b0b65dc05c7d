package com.hihonor.quickengine;

import com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget;

/**
 * A sub tab that shows one page of a HwSubTabPagerAdapter; once its page entry is set, choosing
 * the tab turns the pager to that page.
 */
public class SubTabItem extends HwSubTabWidget.SubTab {
    private HwSubTabPagerAdapter.FragmentEntry pageEntry;

    public SubTabItem(HwSubTabWidget tabWidget, CharSequence name) {
        tabWidget.super(name);
    }

    public HwSubTabPagerAdapter.FragmentEntry getPageEntry() {
        return pageEntry;
    }

    public void setPageEntry(HwSubTabPagerAdapter.FragmentEntry entry) {
        this.pageEntry = entry;
    }
}
