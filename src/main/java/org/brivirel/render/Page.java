package org.brivirel.render;

/**
 * One page of an app: its id, its name (the route) and how loading its script went.
 */
public class Page {
    public static final int JS_LOAD_RESULT_NONE = 0;
    public static final int JS_LOAD_RESULT_SUCC = 1;
    public static final int JS_LOAD_RESULT_FAIL = 2;

    public final int pageId;
    private final String name;
    private volatile int loadJsResult = JS_LOAD_RESULT_NONE;
    private volatile boolean menuBarShown = true;

    public Page(int pageId, String name) {
        this.pageId = pageId;
        this.name = name;
    }

    public int getPageId() {
        return pageId;
    }

    public String getName() {
        return name;
    }

    public int getLoadJsResult() {
        return loadJsResult;
    }

    public void setLoadJsResult(int loadJsResult) {
        this.loadJsResult = loadJsResult;
    }

    public boolean getMenuBarStatus() {
        return menuBarShown;
    }

    public void setMenuBarStatus(boolean shown) {
        this.menuBarShown = shown;
    }
}
