package org.brivirel.widgets.view;

import org.brivirel.widgets.view.text.PageTextView;

/**
 * Puts the text that did not fit on a book page on a new page right after it.
 */
public final class BookPageSplitCallback implements PageTextView.PageSplitCallback {
    public final BookPagerView.PageAdapter adapter;
    public final int index;

    public BookPageSplitCallback(BookPagerView.PageAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onSplit(String restText) {
        adapter.addPage(index + 1, restText);
    }
}
