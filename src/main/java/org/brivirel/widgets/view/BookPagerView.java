/*
 * Shows a book as pages in a ViewPager that fills this frame, with each page a PageTextView held
 * in the adapter's list. A page change reaches the BookEventListener only when the selection
 * follows a scroll state of 2, and each such change is reported once together with the page count.
 * addPage sizes a new page from the component height minus padding and from this view's width,
 * renders its HTML, and posts a follow-up task on it.
 */
package org.brivirel.widgets.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.ComponentGestureHost;
import com.hihonor.quickengine.DispatchTask2;
import com.hihonor.quickengine.IntDispatchTask;
import com.hihonor.quickengine.PageImageGetter;
import com.hihonor.quickengine.PagerAdapter;

import java.util.ArrayList;

import org.brivirel.component.Component;
import org.brivirel.widgets.view.swiper.ViewPager;
import org.brivirel.widgets.view.text.PageTextView;

public class BookPagerView extends FrameLayout implements ComponentGestureHost {

    public Component component;
    public boolean userScrolling;

    public static final int DEFAULT_PAGE = 0;
    public final PageAdapter adapter;
    public BookEventListener bookEventListener;
    public String originText;

    public BookPagerView(@NonNull Context context) {
        super(context);
        userScrolling = false;
        adapter = new PageAdapter(getContext());
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setAdapter(adapter);
        // A limit of 10000 keeps pages up to that distance from the current one attached instead
        // of destroying them.
        viewPager.setOffscreenPageLimit(10000);
        ViewPager.PageChangeListener pageChangeListener =
                new ViewPager.PageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Sets the flag that onPageSelected consumes and resets, so selections not
                        // preceded by state 2 go unreported.
                        if (state == 2) {
                            userScrolling = true;
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (userScrolling) {
                            userScrolling = false;
                            if (bookEventListener != null) {
                                bookEventListener.onPageChanged(position, adapter.getCount());
                            }
                        }
                    }
                };
        // Creates the listener list here if the pager has none yet.
        if (viewPager.pageChangeListeners == null) {
            viewPager.pageChangeListeners = new ArrayList<>();
        }
        viewPager.pageChangeListeners.add(pageChangeListener);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public Component getComponent() {
        return component;
    }

    @Override
    public void setComponent(Component component) {
        this.component = component;
    }

    public void setOriginText(String originText) {
        // Identical text is skipped only while a non-empty text is stored. With nothing stored,
        // the task is posted on every call.
        if (!TextUtils.isEmpty(this.originText) && originText.equals(this.originText)) return;
        this.originText = originText;
        post(new DispatchTask2(17, this, originText));
    }

    public void setBookEventListener(BookEventListener bookEventListener) {
        this.bookEventListener = bookEventListener;
    }

    public final class PageAdapter extends PagerAdapter {
        public final Context context;
        public final ArrayList<PageTextView> pages;

        public PageAdapter(Context context) {
            this.context = context;
            pages = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, int position, Object object) {
            // Identity works because instantiateItem returns the page view itself as the key.
            return object == view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages no longer in the list get -2, and pages still present get their current index.
            return pages.contains(object) ? pages.indexOf(object) : -2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PageTextView page = pages.get(position);
            container.addView(page);
            // Re-renders the page's displayText, if any, each time the page is attached.
            if (!TextUtils.isEmpty(page.displayText))
                page.setText(Html.fromHtml(page.displayText, page.imageGetter, null));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. The page stays in the list and can be attached again.
            container.removeView((View) object);
        }

        public void addPage(int index, String pageText) {
            PageTextView page = new PageTextView(context);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            page.setPageSplitCallback(new BookPageSplitCallback(this, index));

            BookPagerView pager = BookPagerView.this;

            // Image bounds come from the component height minus vertical padding and from this
            // view's current width, which is 0 until layout has run.
            int maxHeight = pager.getComponent().getHeight() - pager.getPaddingBottom() - pager.getPaddingTop();
            int maxWidth = pager.getWidth();

            page.sourceText = pageText;
            page.splitFinished = false;
            if (page.imageGetter == null) page.imageGetter = new PageImageGetter(page, maxWidth, maxHeight, 1);
            page.setText(Html.fromHtml(pageText, page.imageGetter, null));
            page.post(new IntDispatchTask(maxHeight, 4, page));

            // Inserting at index shifts the later pages up. The index must lie between 0 and the
            // list size, or ArrayList throws.
            pages.add(index, page);

            // Must follow the insert so the pager sees the new count.
            notifyDataSetChanged();

        }
    }

    public interface BookEventListener {
        void onPageChanged(int position, int pageCount);
    }
}
