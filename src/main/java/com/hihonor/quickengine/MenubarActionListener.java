/*
 * Reacts to a menubar item click by comparing the clicked content with three labels given at
 * construction. A match on the menu label shows the menu built from menuData, the about label
 * pushes an about page, and the home label returns the page stack to a single home page. Each page
 * branch reaches the stack through the display's root view and its page manager and only logs or
 * skips when either is null. Content matching none of the labels is only logged.
 */
package com.hihonor.quickengine;

import java.util.List;
import java.util.Map;

import org.brivirel.honorcard.component.view.MenubarView;
import org.brivirel.honorcard.render.Page;
import org.brivirel.honorcard.render.PageDisplay;
import org.brivirel.honorcard.render.PageManager;
import org.brivirel.honorcard.render.RootView;

/**
 * Handles a menubar entry: shows the menu, opens the about page or goes back to the home page.
 */
public final class MenubarActionListener implements MenubarView.OnMenuItemClickListener {
    /**
     * Supplies the root view and options; they are read on every click rather than at
     * construction.
     */
    public final PageDisplay display;
    /**
     * The three labels are compared by calling equals on these fields, so they must be non-null;
     * the menu label is tested first, then about, then home, so if two labels are equal the
     * earlier branch wins.
     */
    public final String menuContent;
    public final Map menuData;
    public final String aboutContent;
    public final String homeContent;

    public MenubarActionListener(PageDisplay pageDisplay, String menuContent, Map menuData, String aboutContent, String homeContent) {
        this.display = pageDisplay;
        this.menuContent = menuContent;
        this.menuData = menuData;
        this.aboutContent = aboutContent;
        this.homeContent = homeContent;
    }

    @Override
    public final void onMenuItemClick(String content) {
        PageDisplay pageDisplay = this.display;
        String menuContent = this.menuContent;
        Map menuData = this.menuData;
        String aboutContent = this.aboutContent;
        String homeContent = this.homeContent;
        PageManager pageManager = null;
        Page page = null;
        if (menuContent.equals(content)) {
            MenubarHelper.show(menuData, pageDisplay.options, pageDisplay.rootView, null);
        } else if (aboutContent.equals(content)) {
            RootView rootView = pageDisplay.rootView;
            if (rootView != null) {
                pageManager = rootView.getPageManager();
    }
            // Without a root view or a page manager the about click is ignored and nothing is
            // logged.
            if (pageManager != null) {
                pageManager.push(pageManager.buildAboutPage());
        }
        } else if (homeContent.equals(content)) {
            RootView displayRootView = pageDisplay.rootView;
            PageManager currentPageManager = displayRootView != null ? displayRootView.getPageManager() : null;
            if (currentPageManager != null) {
                List<Page> pageInfos = currentPageManager.getPageInfos();
                // A null page list stops the home action before any page is built.
                if (pageInfos == null) {
                    Logger3.error("MenubarUtils", "goHomePage allPages is null.");
                    return;
                }
                int size = pageInfos.size();
                // With exactly one page, for example a single detail page, that page is replaced
                // by a freshly built home page, so the stack still holds one entry.
                if (size == 1) {
                    RootView homeRootView = pageDisplay.rootView;
                    PageManager homePageManager = homeRootView != null ? homeRootView.getPageManager() : null;
                    if (homePageManager != null) {
                        page = homePageManager.buildHomePage();
            }
                    if (page != null) {
                        currentPageManager.replace(page);
                        return;
                    }
                    Utils.logInfo("goHomePage error replace homePage null, allPageSize  : ", size, "MenubarUtils");
                    return;
                } else if (size > 1) {
                    currentPageManager.clearAll();
                    RootView homeRootView = pageDisplay.rootView;
                    PageManager homePageManager = homeRootView != null ? homeRootView.getPageManager() : null;
                    if (homePageManager != null) {
                        page = homePageManager.buildHomePage();
            }
                    if (page != null) {
                        currentPageManager.push(page);
                        return;
                }
                    Utils.logInfo("goHomePage error push homePage null, allPageSize  : ", size, "MenubarUtils");
                    return;
                } else {
                    Utils.logInfo("goHomePage error allPageSize  : ", size, "MenubarUtils");
                        return;
                    }
        }
            // Reached when the home label matched but no page manager could be obtained from the
            // root view.
            Logger3.error("MenubarUtils", "goHomePage pageManager is null.");
        } else {
            // Unmatched content, including null, ends here; the content itself is written only in
            // the debug-level log.
            Logger3.error("Display", "ensureMenuBarView no consume content");
            Logger3.debug("Display", "ensureMenuBarView no consume content : " + content);
        }
    }
}
