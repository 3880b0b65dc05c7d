package org.brivirel.widgets.view.readerdiv;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader view of the reader-div widget: splits its text into pages that fit the view and
 * shows the previous, current and next page. Lines are counted within a page.
 */
public class ReaderLayoutView extends FrameLayout {
    public static final String LOG_PREFIX = "[ReaderLayoutView]";
    private static final String TAG = "ReaderLayoutView";

    /** Receives the text of a page. */
    public interface PageCallback {
        void onPageContent(String content);
    }

    /** Told whether a page colour was applied. */
    public interface PageColorCallback {
        void onFinished(boolean success);
    }

    public boolean isInLayoutView;

    public final TextView prevPageView;
    public final TextView currentPageView;
    public final TextView nextPageView;
    public CharSequence prevPageContent = "";
    public CharSequence currentPageContent = "";
    public CharSequence nextPageContent = "";
    public final FrameLayout.LayoutParams prevPageLayout;
    public final FrameLayout.LayoutParams currentPageLayout;
    public final FrameLayout.LayoutParams nextPageLayout;

    private String content = "";
    private StaticLayout textLayout;
    /** Per page: its first and one-past-last line of the text layout. */
    private final List<int[]> pages = new ArrayList<>();
    private int currentPage;
    private final List<SpannableString> pageTexts = new ArrayList<>();

    public ReaderLayoutView(Context context) {
        super(context);
        prevPageLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        currentPageLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        nextPageLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        prevPageView = new TextView(context);
        currentPageView = new TextView(context);
        nextPageView = new TextView(context);
        prevPageView.setVisibility(INVISIBLE);
        nextPageView.setVisibility(INVISIBLE);
        addView(prevPageView, prevPageLayout);
        addView(nextPageView, nextPageLayout);
        addView(currentPageView, currentPageLayout);
    }

    /** Sets the text to read; the pages are built again on the next initPages. */
    public void setContent(String text) {
        content = text == null ? "" : text;
        pages.clear();
        pageTexts.clear();
        currentPage = 0;
    }

    public int getPageCount() {
        return pages.size();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Splits the text into pages of the given size, shows the first page and hands its text to
     * the callback.
     */
    public void initPages(int width, int height, PageCallback callback) {
        isInLayoutView = true;
        pages.clear();
        pageTexts.clear();
        currentPage = 0;
        if (width > 0 && height > 0) {
            int textWidth = Math.max(1, width - currentPageView.getPaddingLeft() - currentPageView.getPaddingRight());
            textLayout = StaticLayout.Builder.obtain(content, 0, content.length(),
                    currentPageView.getPaint(), textWidth).build();
            int lineHeight = Math.max(1, currentPageView.getLineHeight());
            int linesPerPage = Math.max(1, (height - currentPageView.getPaddingTop()
                    - currentPageView.getPaddingBottom()) / lineHeight);
            int lineCount = textLayout.getLineCount();
            for (int start = 0; start < lineCount; start += linesPerPage) {
                int end = Math.min(lineCount, start + linesPerPage);
                pages.add(new int[] {start, end});
                pageTexts.add(new SpannableString(content.substring(textLayout.getLineStart(start),
                        textLayout.getLineEnd(end - 1))));
            }
        } else {
            Log.w(TAG, LOG_PREFIX + " initPages with empty size " + width + "x" + height);
        }
        refreshPages(false, false);
        if (callback != null) {
            callback.onPageContent(getPageContent(currentPage, 0, 0, true));
        }
        post(new ResetLayoutRunnable(this));
    }

    /**
     * Moves one page forward or back when turn is true, then shows the pages around the current
     * one again.
     */
    public void refreshPages(boolean turn, boolean forward) {
        if (turn) {
            int target = forward ? currentPage + 1 : currentPage - 1;
            if (target >= 0 && target < pages.size()) {
                currentPage = target;
            }
        }
        prevPageContent = pageText(currentPage - 1);
        currentPageContent = pageText(currentPage);
        nextPageContent = pageText(currentPage + 1);
        int width = getWidth();
        int height = getHeight();
        layoutPage(prevPageView, prevPageContent, prevPageLayout, width, height);
        layoutPage(currentPageView, currentPageContent, currentPageLayout, width, height);
        layoutPage(nextPageView, nextPageContent, nextPageLayout, width, height);
    }

    /** Shows content in the page view at the given size. */
    public void layoutPage(TextView view, CharSequence content, FrameLayout.LayoutParams params, int width,
            int height) {
        if (width > 0 && height > 0) {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
        view.setText(content);
    }

    /**
     * The text of the lines startLine..endLine (inclusive, counted within the page) of the page,
     * or the whole page when all is true; null for a page or range that is not there.
     */
    public String getPageContent(int pageIndex, int startLine, int endLine, boolean all) {
        if (pageIndex < 0 || pageIndex >= pages.size()) {
            return null;
        }
        if (all) {
            return pageTexts.get(pageIndex).toString();
        }
        int[] range = lineRange(pageIndex, startLine, endLine);
        if (range == null) {
            return null;
        }
        return content.substring(textLayout.getLineStart(range[0]), textLayout.getLineEnd(range[1]));
    }

    /**
     * Colours the lines startLine..endLine of the current page, or the whole page when all is
     * true. Returns false for a range outside the page.
     */
    public boolean setPageColor(int color, int startLine, int endLine, boolean all) {
        if (currentPage >= pages.size()) {
            return false;
        }
        SpannableString text = pageTexts.get(currentPage);
        int pageStart = textLayout.getLineStart(pages.get(currentPage)[0]);
        int from;
        int to;
        if (all) {
            from = 0;
            to = text.length();
        } else {
            int[] range = lineRange(currentPage, startLine, endLine);
            if (range == null) {
                return false;
            }
            from = textLayout.getLineStart(range[0]) - pageStart;
            to = textLayout.getLineEnd(range[1]) - pageStart;
        }
        text.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentPageContent = text;
        currentPageView.setText(text);
        return true;
    }

    public void setTextColor(int color) {
        prevPageView.setTextColor(color);
        currentPageView.setTextColor(color);
        nextPageView.setTextColor(color);
    }

    private CharSequence pageText(int index) {
        return index >= 0 && index < pageTexts.size() ? pageTexts.get(index) : "";
    }

    /** Layout lines of page lines start..end, or null when they are not on the page. */
    private int[] lineRange(int pageIndex, int startLine, int endLine) {
        int[] page = pages.get(pageIndex);
        int first = page[0] + startLine;
        int last = page[0] + endLine;
        if (startLine < 0 || endLine < startLine || last >= page[1]) {
            return null;
        }
        return new int[] {first, last};
    }
}
