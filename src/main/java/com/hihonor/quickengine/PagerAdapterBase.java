/*
 * Base for pager adapters. It gives default answers to paging queries and keeps two channels of
 * change notices: one pager observer slot and a DataSetObservable for any number of others.
 * notifyDataSetChanged tells the pager observer first, then every registered observer. Subclasses
 * must supply getCount and isViewFromObject. Each item lifecycle hook does nothing by default.
 */
package com.hihonor.quickengine;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsPageIndicator$b;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

public abstract class PagerAdapterBase {

    public final DataSetObservable observable = new DataSetObservable();

    /**
     * This is a single slot filled through setObserver. A new call replaces the old observer, and
     * null clears it.
     */
    public DataSetObserver viewPagerObserver;

    public abstract int getCount();

    public int getItemPosition(@NonNull Object obj) {
        return -1;
    }

    @Nullable
    public CharSequence getPageTitle(int position) {
        return null;
    }

    public float getPageWidth(int position) {
        // Every page has a width factor of 1 unless a subclass overrides this.
        return 1.0f;
    }

    public abstract boolean isViewFromObject(@NonNull View view, @NonNull Object obj);

    public final void notifyDataSetChanged() {
        // The read takes the same lock as setObserver, so it sees the observer most recently set
        // from any thread. The observable is notified after the lock is released.
        synchronized (this) {
            DataSetObserver dataSetObserver = this.viewPagerObserver;
            if (dataSetObserver != null) {
                dataSetObserver.onChanged();
            }
        }
        this.observable.notifyChanged();
    }

    public void registerDataSetObserver(@NonNull HwDotsPageIndicator$b observer) {
        this.observable.registerObserver(observer);
    }

    public void setObserver(HwViewPager.j observer) {
        synchronized (this) {
            this.viewPagerObserver = observer;
        }
    }

    public void unregisterDataSetObserver() {
        // Removes every registered observer, not just one. The pager observer slot is left as it
        // is.
        this.observable.unregisterAll();
    }

    public void restoreState(@Nullable Parcelable parcelable, @Nullable ClassLoader classLoader) {
    }

    @Nullable
    public Parcelable saveState() {
        return null;
    }

    public void startUpdate(@NonNull ViewGroup viewGroup) {
    }

    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        // Returns null unless a subclass overrides it.
        return null;
    }

    public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object obj) {
    }

    public void setPrimaryItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object obj) {
    }

    public void finishUpdate(@NonNull ViewGroup viewGroup) {
    }
}
