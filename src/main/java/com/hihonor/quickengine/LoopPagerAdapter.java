/*
 * Wraps another pager adapter so a view pager can appear to loop. With looping on, it reports four
 * more pages than the delegate, two on each side. It translates each adapter position into a
 * delegate position with toRealPosition before forwarding a call; with looping off, positions pass
 * through. Observers, state saving and update bracketing go straight to the delegate. When
 * boundaryCached is set, pages at two edge positions are kept in cachedEdges on destroy. They are
 * handed back on the next instantiate at that position instead of being rebuilt by the delegate.
 */
package com.hihonor.quickengine;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsPageIndicator$b;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

public final class LoopPagerAdapter extends PagerAdapterBase {

    @NonNull
    public final PagerAdapterBase delegate;
    public final boolean looping;
    /**
     * Keyed by adapter position, not delegate position. An entry lives from destroyItem until
     * instantiateItem takes it.
     */
    public final SparseArray<CachedItem> cachedEdges = new SparseArray<>();
    /**
     * Starts false, and while it is false, destroyItem and instantiateItem always go to the
     * delegate.
     */
    public boolean boundaryCached;

    public static final class CachedItem {
        /**
         * The page object exactly as the pager passed it to destroyItem.
         */
        public final Object item;

        public CachedItem(Object item) {
            this.item = item;
        }
    }

    public LoopPagerAdapter(@NonNull PagerAdapterBase delegate, boolean looping) {
        this.delegate = delegate;
        this.looping = looping;
    }

    // maps an adapter position (with two extra pages on each side) to the delegate's position
    public final int toRealPosition(int position) {
        // Example with 3 delegate pages: positions 0 through 6 map to 1, 2, 0, 1, 2, 0, 1. The
        // code subtracts 2, and a negative remainder such as -2 % 3 = -2 is shifted up by the
        // count. An empty delegate maps every position to 0.
        int count = this.delegate.getCount();
        if (count == 0) {
            return 0;
        }
        int realPosition = (position - 2) % count;
        return realPosition < 0 ? realPosition + count : realPosition;
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final void setObserver(HwViewPager.j jVar) {
        this.delegate.setObserver(jVar);
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
        PagerAdapterBase pagerAdapterBase = this.delegate;
        // The edge positions come from the delegate count plus two. With 3 pages, positions 2 and
        // 4 are cached instead of destroyed.
        int count = pagerAdapterBase.getCount() + 2;
        int iToRealPosition = this.looping ? toRealPosition(i) : i;
        int i2 = count - 1;
        if (this.boundaryCached && (i == 2 || i == i2)) {
            // The object is stored rather than handed to the delegate, so instantiateItem must
            // reclaim it at the same position.
            this.cachedEdges.put(i, new CachedItem(object));
        } else {
            pagerAdapterBase.destroyItem(container, iToRealPosition, object);
        }
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final int getCount() {
        // The four extra pages let toRealPosition subtract 2 and still land inside the delegate
        // range at both ends.
        return this.looping ? this.delegate.getCount() + 4 : this.delegate.getCount();
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final int getItemPosition(@NonNull Object object) {
        // Passed through unchanged, so the answer uses the delegate's own positions, not the
        // padded ones.
        return this.delegate.getItemPosition(object);
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final CharSequence getPageTitle(int i) {
        int iToRealPosition;
        if (this.looping) {
            iToRealPosition = toRealPosition(i);
        } else {
            iToRealPosition = i;
        }
        return this.delegate.getPageTitle(iToRealPosition);
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final float getPageWidth(int i) {
        int iToRealPosition;
        if (this.looping) {
            iToRealPosition = toRealPosition(i);
        } else {
            iToRealPosition = i;
        }
        return this.delegate.getPageWidth(iToRealPosition);
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final Object instantiateItem(@NonNull ViewGroup container, int i) {
        int iToRealPosition;
        if (this.looping) {
            iToRealPosition = toRealPosition(i);
        } else {
            iToRealPosition = i;
        }
        // A cached page is removed as it is returned, so each stored object is reused once.
        if (this.boundaryCached) {
            SparseArray<CachedItem> sparseArray = this.cachedEdges;
            CachedItem cachedItem = sparseArray.get(i);
            if (cachedItem != null) {
                sparseArray.remove(i);
                return cachedItem.item;
            }
        }
        return this.delegate.instantiateItem(container, iToRealPosition);
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return this.delegate.isViewFromObject(view, obj);
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final void registerDataSetObserver(@NonNull HwDotsPageIndicator$b hwDotsPageIndicator$b) {
        this.delegate.registerDataSetObserver(hwDotsPageIndicator$b);
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        this.delegate.restoreState(parcelable, classLoader);
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final Parcelable saveState() {
        return this.delegate.saveState();
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final void setPrimaryItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
        // Only the position is translated; the object is forwarded unchanged.
        if (this.looping) {
            i = toRealPosition(i);
        }
        this.delegate.setPrimaryItem(container, i, object);
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final void startUpdate(@NonNull ViewGroup container) {
        this.delegate.startUpdate(container);
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final void finishUpdate(@NonNull ViewGroup container) {
        this.delegate.finishUpdate(container);
    }

    @Override // com.hihonor.quickengine.PagerAdapterBase
    public final void unregisterDataSetObserver() {
        this.delegate.unregisterDataSetObserver();
    }
}
