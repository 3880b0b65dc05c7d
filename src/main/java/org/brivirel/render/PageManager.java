package org.brivirel.render;

import com.hihonor.quickengine.ManifestAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of an app's open pages; the last one is current. The listener hears of each change.
 * The app's manifest names the pages that can be opened.
 */
public class PageManager {
    private final List<Page> pages = new ArrayList<>();
    private PageChangedListener pageChangedListener;
    private ManifestAppInfo appInfo;

    /** The manifest of the app; null when it is not installed. */
    public ManifestAppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ManifestAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public synchronized Page getCurrPage() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    public synchronized Page getPageById(int pageId) {
        for (Page page : pages) {
            if (page.pageId == pageId) {
                return page;
            }
        }
        return null;
    }

    public synchronized int getPageCount() {
        return pages.size();
    }

    public void push(Page page) {
        Page old;
        synchronized (this) {
            old = getCurrPage();
            pages.add(page);
        }
        changed(old, page);
    }

    /**
     * Removes the current page; the one before it becomes current. Null when there is none.
     */
    public Page pop() {
        Page removed;
        Page current;
        synchronized (this) {
            if (pages.isEmpty()) {
                return null;
            }
            removed = pages.remove(pages.size() - 1);
            current = getCurrPage();
        }
        PageChangedListener listener = pageChangedListener;
        if (listener != null) {
            listener.onPageRemoved(removed.pageId, removed);
        }
        changed(removed, current);
        return removed;
    }

    private void changed(Page oldPage, Page newPage) {
        PageChangedListener listener = pageChangedListener;
        if (listener == null) {
            return;
        }
        int oldId = oldPage == null ? -1 : oldPage.pageId;
        int newId = newPage == null ? -1 : newPage.pageId;
        listener.onPagePreChange(oldId, newId, oldPage, newPage);
        listener.onPageChanged(oldId, newId, oldPage, newPage);
    }

    public PageChangedListener getPageChangedListener() {
        return pageChangedListener;
    }

    public void setPageChangedListener(PageChangedListener listener) {
        this.pageChangedListener = listener;
    }

    public interface PageRemovedListener {
        void onPageRemoved(int pageId, Page page);
    }

    public interface PageChangedListener extends PageRemovedListener {
        void onPagePreChange(int oldPageId, int newPageId, Page oldPage, Page newPage);

        void onPageChanged(int oldPageId, int newPageId, Page oldPage, Page newPage);
    }
}
