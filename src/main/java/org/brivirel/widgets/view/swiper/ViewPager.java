package org.brivirel.widgets.view.swiper;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.PagerAdapter;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pager of the swiper and book widgets, showing the pages of a swiper PagerAdapter. Its page
 * change listeners are kept in a plain list that callers fill; paging by touch can be turned off.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    /** Told of page scrolls and selections, in the order of the list; null until one is added. */
    public List<PageChangeListener> pageChangeListeners;
    public boolean pagingDisabled;
    private AdapterBridge bridge;

    public ViewPager(Context context) {
        super(context);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListeners != null) {
                    for (PageChangeListener listener : pageChangeListeners) {
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListeners != null) {
                    for (PageChangeListener listener : pageChangeListeners) {
                        listener.onPageSelected(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListeners != null) {
                    for (PageChangeListener listener : pageChangeListeners) {
                        listener.onPageScrollStateChanged(state);
                    }
                }
            }
        });
    }

    /** Shows the pages of the adapter; its data set changes refresh the pager. */
    public void setAdapter(PagerAdapter adapter) {
        if (bridge != null) {
            bridge.release();
        }
        bridge = adapter == null ? null : new AdapterBridge(adapter);
        setAdapter(bridge);
    }

    public boolean isPagingDisabled() {
        return pagingDisabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !pagingDisabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !pagingDisabled && super.onTouchEvent(ev);
    }

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Hands a swiper PagerAdapter to the platform pager. */
    private static final class AdapterBridge extends androidx.viewpager.widget.PagerAdapter {
        private final PagerAdapter adapter;
        private final Map<Object, Integer> positions = new IdentityHashMap<>();
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        AdapterBridge(PagerAdapter adapter) {
            this.adapter = adapter;
            adapter.observable.registerObserver(observer);
        }

        void release() {
            adapter.observable.unregisterObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The adapter's own index comes first; the index the page was made for stands in for
            // the unchanged/removed codes.
            int position = adapter.getItemPosition(object);
            Integer made = positions.get(object);
            return adapter.isViewFromObject(view, position < 0 && made != null ? made : position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Both adapters use -1 for an unchanged and -2 for a removed item.
            return adapter.getItemPosition(object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = adapter.instantiateItem(container, position);
            positions.put(item, position);
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            positions.remove(object);
            adapter.destroyItem(container, position, object);
        }
    }
}
