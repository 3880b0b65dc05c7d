package org.brivirel.honorcard.render;

import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.CardManifest;

import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.model.CardInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stack of a card's open pages; the last one is current. Pages are built from requests
 * against the card package's manifest. The listener hears of each change.
 */
public class PageManager {
    private static final AtomicInteger NEXT_PAGE_ID = new AtomicInteger(1);

    private final RootView rootView;
    private final ManifestAppInfo appInfo;
    private final List<Page> pages = new ArrayList<>();
    private PageChangedListener pageChangedListener;

    public PageManager(RootView rootView, ManifestAppInfo appInfo) {
        this.rootView = rootView;
        this.appInfo = appInfo;
    }

    public RootView getRootView() {
        return rootView;
    }

    public ManifestAppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * A page for the card that the manifest declares at the request's path.
     */
    public Page buildPage(ApplicationCallback request) throws PageNotFoundException {
        CardManifest manifest = appInfo == null ? null : appInfo.manifest;
        CardInfo cardInfo = manifest == null ? null : manifest.getCardInfo(request.cardKey);
        if (cardInfo == null) {
            throw new PageNotFoundException("no card at " + request.getUri());
        }
        Page page = new Page(NEXT_PAGE_ID.getAndIncrement(), packageName(), cardInfo, request, false);
        page.setReferrer(getCurrPage());
        return page;
    }

    /**
     * A page that shows that the asked one is missing. A request that replaces a missing page
     * with another missing one is not to be opened again when shown.
     */
    public Page buildErrorPage(ApplicationCallback request, boolean replacesNotFound) {
        Page page = new Page(NEXT_PAGE_ID.getAndIncrement(), packageName(), null, request, true);
        page.setShouldReload(!replacesNotFound);
        page.setReferrer(getCurrPage());
        return page;
    }

    private String packageName() {
        return appInfo == null ? null : appInfo.packageName;
    }

    public synchronized Page getCurrPage() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    public synchronized int getCurrIndex() {
        return pages.size() - 1;
    }

    public synchronized int getPageCount() {
        return pages.size();
    }

    public synchronized Page getPageById(int pageId) {
        for (Page page : pages) {
            if (page.pageId == pageId) {
                return page;
            }
        }
        return null;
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
     * Puts the page in place of the current one (or pushes it on an empty stack).
     */
    public void replace(Page page) {
        Page old;
        synchronized (this) {
            old = getCurrPage();
            if (old != null) {
                pages.set(pages.size() - 1, page);
            } else {
                pages.add(page);
            }
        }
        if (old != null) {
            removed(old);
        }
        changed(old, page);
    }

    /**
     * Removes the current page; the one before it becomes current. False when there is none
     * before it.
     */
    public boolean back() {
        Page removed;
        Page current;
        synchronized (this) {
            if (pages.size() < 2) {
                return false;
            }
            removed = pages.remove(pages.size() - 1);
            current = getCurrPage();
        }
        removed(removed);
        changed(removed, current);
        return true;
    }

    /**
     * Drops every page below the current one; the current page stays.
     */
    public void clear() {
        List<Page> dropped;
        synchronized (this) {
            if (pages.size() < 2) {
                return;
            }
            dropped = new ArrayList<>(pages.subList(0, pages.size() - 1));
            pages.removeAll(dropped);
        }
        for (Page page : dropped) {
            removed(page);
        }
    }

    private void removed(Page page) {
        PageChangedListener listener = pageChangedListener;
        if (listener != null) {
            listener.onPageRemoved(page.pageId, page);
        }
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

    public interface PageChangedListener {
        void onPagePreChange(int oldPageId, int newPageId, Page oldPage, Page newPage);

        void onPageChanged(int oldPageId, int newPageId, Page oldPage, Page newPage);

        void onPageRemoved(int pageId, Page page);
    }
}
