package org.brivirel.render;

import java.util.Map;

/**
 * One page of an app: its id, its name (the route), its script's path in the package, the
 * parameters it was opened with and how loading its script went.
 */
public class Page {
    public static final int JS_LOAD_RESULT_NONE = 0;
    public static final int JS_LOAD_RESULT_SUCC = 1;
    public static final int JS_LOAD_RESULT_FAIL = 2;

    public final int pageId;
    private final String name;
    private final String path;
    private final Map<String, String> params;
    private volatile int loadJsResult = JS_LOAD_RESULT_NONE;
    private volatile boolean menuBarShown = true;

    public Page(int pageId, String name, String path, Map<String, String> params) {
        this.pageId = pageId;
        this.name = name;
        this.path = path;
        this.params = params;
    }

    public int getPageId() {
        return pageId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getParams() {
        return params;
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
