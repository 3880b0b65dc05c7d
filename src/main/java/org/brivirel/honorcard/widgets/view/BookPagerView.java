/*
 * Shows text as horizontally swipeable pages: a ViewPager fills this frame and is fed by an inner
 * adapter that holds one PageTextView per page. addPage renders HTML into a new page, sized from
 * the component's height minus vertical padding and from this view's width, queues a posted task
 * on it and refreshes the pager. A page-change listener reports the selected page and the page
 * count to the book listener only after a drag has settled, so selections with no settling before
 * them go unreported. The component must be set before addPage, which reads its height.
 */
package org.brivirel.honorcard.widgets.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.DispatchRunnable11;
import com.hihonor.quickengine.PageImageGetter;
import com.hihonor.quickengine.PageTextRunnable;
import com.hihonor.quickengine.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.brivirel.honorcard.component.Component;
import org.brivirel.honorcard.widgets.text.RichText;
import org.brivirel.honorcard.widgets.view.swiper.ViewPager;
import org.brivirel.honorcard.widgets.view.text.PageTextView;

public class BookPagerView extends FrameLayout {
    public Component component;
    public BookEventListener bookEventListener;
    /**
     * Set when a drag settles and cleared on the next page selection, so only selections that
     * follow a drag reach the listener.
     */
    public boolean userScrolled = false;
    public final PageAdapter pageAdapter;
    /**
     * Last text passed to setOriginText, kept to skip repeated calls with the same text.
     */
    public String originText;
    public static final int DEFAULT_VALUE = 0;

    public interface BookEventListener {
    }

    public BookPagerView(@NonNull Context context) {
        super(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        ViewPager viewPager = new ViewPager(getContext());
        pageAdapter = new PageAdapter(getContext());
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(10000);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // The flag is reset first, so one drag yields at most one change event.
                if (BookPagerView.this.userScrolled) {
                    BookPagerView.this.userScrolled = false;
                    if (bookEventListener != null) {
                        // The listener gets the new position and the total page count, for example
                        // position 3 of 10 pages.
                        int itemCount = pageAdapter.getCount();
                        ((RichText.RichTextEventListener) bookEventListener).changeEvent(pos, itemCount);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // state 2: the pager is settling after a drag
                if (state == 2) {
                    BookPagerView.this.userScrolled = true;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        // The listener list may still be null here, so it is created before the listener is added.
        if (viewPager.mOnPageChangeListeners == null) {
            viewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        viewPager.mOnPageChangeListeners.add(pageChangeListener);
        addView(viewPager, layoutParams);
    }

    public final class PageAdapter extends PagerAdapter {
        public final ArrayList<PageTextView> pages;
        public final Context context;

        public PageAdapter(Context context) {
            this.context = context;
            this.pages = new ArrayList<>();
        }

        @Override
        public final int getCount() {
            return this.pages.size();
        }

        /**
         * Pages still in the list report their current index, which grows by one for pages after
         * an insertion, and removed pages get the none marker.
         */
        @Override
        public final int getItemPosition(Object object) {
            // -2: the page is no longer part of the adapter
            return this.pages.contains(object) ? this.pages.indexOf(object) : -2;
        }

        @Override
        public final boolean isViewFromObject(View view, int position, Object object) {
            // Each page object is its own view, because instantiateItem returns the PageTextView
            // itself.
            return view == object;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // Only detaches the view: the PageTextView stays in pages and instantiateItem adds it
            // back.
            viewGroup.removeView((View) object);
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
            PageTextView pageTextView = this.pages.get(position);
            viewGroup.addView(pageTextView);

            // A page with stored pageHtml gets its text rebuilt from that HTML each time it is
            // attached; otherwise the text set in addPage stays.
            if (!TextUtils.isEmpty(pageTextView.pageHtml)) {
                pageTextView.setText(Html.fromHtml(pageTextView.pageHtml, pageTextView.imageGetter, null));
            }
            return this.pages.get(position);
        }

        /**
         * Inserts at pageIndex and shifts later pages up; pageIndex must lie between 0 and the
         * page count, as ArrayList.add requires.
         */
        public final void addPage(int pageIndex, String text) {
            PageTextView pageText = new PageTextView(this.context);
            // -2 is WRAP_CONTENT for both width and height.
            pageText.setLayoutParams(new ViewGroup.LayoutParams(
                    -2,
                    -2));
            pageText.setPageSplitCallback(new PageSplitHandler(this, pageIndex));

            BookPagerView pagerView = BookPagerView.this;
            Component component = pagerView.getComponent();

            // Usable height leaves out vertical padding, for example a 600 px component with 20 px
            // top and 30 px bottom padding gives 550.
            int height = component.getHeight() - pagerView.getPaddingBottom() - pagerView.getPaddingTop();
            int width = pagerView.getWidth();
            pageText.sourceHtml = text;
            pageText.isSplit = false;
            // The image getter receives the page's width and height, and instantiateItem reuses
            // this same getter later.
            if (pageText.imageGetter == null) {
                pageText.imageGetter = new PageImageGetter(pageText, width, height, 0);
            }
            pageText.setText(Html.fromHtml(text, pageText.imageGetter, null));
            pageText.post(new PageTextRunnable(height, 1, pageText));
            this.pages.add(pageIndex, pageText);
            // Tells the pager that the page count and positions have changed.
            notifyDataSetChanged();
        }
    }

    public void setBookEventListener(BookEventListener bookEventListener) {
        this.bookEventListener = bookEventListener;
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public void setOriginText(String text) {
        // Dispatches when no text was stored yet or when the text differs, so repeating the same
        // text does nothing.
        if (TextUtils.isEmpty(this.originText) || !text.equals(this.originText)) {
            this.originText = text;
            // The work is posted to run later on the UI thread rather than inside this call.
            post(new DispatchRunnable11(15, this, text));
        }
    }
}
