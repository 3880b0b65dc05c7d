package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget;

import java.util.ArrayList;

/**
 * Pages of fragments kept in step with a sub tab widget: choosing a tab shows its page, and
 * swiping to a page selects its tab. Pages are added as entries, one a tab, in tab order.
 */
public class HwSubTabPagerAdapter extends FragmentPagerAdapter
        implements ViewPager.OnPageChangeListener, HwSubTabWidget.SubTabListener {
    public final ArrayList<FragmentEntry> entries = new ArrayList<>();
    public final ViewPager viewPager;
    public final HwSubTabWidget tabWidget;

    public HwSubTabPagerAdapter(FragmentActivity activity, ViewPager viewPager, HwSubTabWidget tabWidget) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.viewPager = viewPager;
        this.tabWidget = tabWidget;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return entries.get(position).fragment;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    /**
     * Also makes this adapter the listener of every tab that has none yet, so tabs added before
     * the call turn the pager.
     */
    @Override
    public void notifyDataSetChanged() {
        for (int i = 0; i < tabWidget.getSubTabCount(); i++) {
            HwSubTabWidget.SubTab subTab = tabWidget.getSubTabAt(i);
            if (subTab != null && subTab.getCallback() == null) {
                subTab.setSubTabListener(this);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (tabWidget.getSelectedSubTabPosition() != position) {
            tabWidget.setSubTabSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onSubTabSelected(HwSubTabWidget.SubTab subTab, FragmentTransaction ft) {
        int position = subTab.getPosition();
        if (position >= 0 && position < getCount() && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onSubTabUnselected(HwSubTabWidget.SubTab subTab, FragmentTransaction ft) {
    }

    @Override
    public void onSubTabReselected(HwSubTabWidget.SubTab subTab, FragmentTransaction ft) {
    }

    /** The page of one sub tab. */
    public static final class FragmentEntry {
        public final Fragment fragment;

        public FragmentEntry(Fragment fragment) {
            this.fragment = fragment;
        }
    }
}
