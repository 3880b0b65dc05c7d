/*
 * Receives page events from the page manager and passes them on. A completed change goes first to
 * each layout listener registered on the panel overlay binder, then to an optional wrapped
 * listener. Pre-change and removal events reach only the wrapped listener.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;

import org.brivirel.render.Page;
import org.brivirel.render.PageManager;

public final class PageChangeForwarder implements PageManager.PageChangedListener {
    public final PanelOverlayBinder pageHost;
    public final PageManager.PageChangedListener delegate;

    public PageChangeForwarder(PanelOverlayBinder pageHost, PageManager.PageChangedListener delegate) {
        this.pageHost = pageHost;
        this.delegate = delegate;
    }

    @Override
    public final void onPageChanged(int oldPageId, int newPageId, Page oldPage, Page newPage) {
        // Only the two page ids reach these listeners, not the page objects. The cast requires the
        // binder's field to hold an ArrayList.
        for (PanelOverlayBinder.PageChangeListener listener
                : (ArrayList<PanelOverlayBinder.PageChangeListener>) this.pageHost.pageChangeListeners) {
            listener.onLayoutChanged(oldPageId, newPageId);
        }

        // The wrapped listener may be null; then only the binder's listeners hear the change.
        if (this.delegate != null) {
            this.delegate.onPageChanged(oldPageId, newPageId, oldPage, newPage);
        }

    }

    @Override
    public final void onPagePreChange(int oldPageId, int newPageId, Page oldPage, Page newPage) {
        if (this.delegate != null) {
            this.delegate.onPagePreChange(oldPageId, newPageId, oldPage, newPage);
        }

    }

    @Override
    public final void onPageRemoved(int pageId, Page page) {
        if (this.delegate != null) {
            this.delegate.onPageRemoved(pageId, page);
        }

    }
}
