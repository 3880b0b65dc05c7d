package org.brivirel.honorcard.render;

import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.model.CardInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of a card: the card that the manifest declares at its path (routableInfo), the
 * request that opened it with its params, how loading its source went, and its state (0 none,
 * 1 created, 2 hidden, 3 shown).
 */
public class Page {
    public static final int STATE_NONE = 0;
    public static final int STATE_CREATED = 1;
    public static final int STATE_HIDDEN = 2;
    public static final int STATE_SHOWN = 3;

    public static final int LOAD_SRC_NONE = 0;
    public static final int LOAD_SRC_SUCCESS = 1;
    public static final int LOAD_SRC_FAIL = 2;

    public final int pageId;
    public final String packageName;
    public final String path;
    public final CardInfo routableInfo;
    public final ApplicationCallback request;
    public final Map<String, String> params;
    /** What JS sees of the request that opened the page. */
    public final Map<String, Object> intent = new HashMap<>();
    /** What JS sees of the page itself. */
    public final Map<String, Object> meta = new HashMap<>();
    /** The period of the card's data refresh in seconds; 0 when it declares none. */
    public final long refreshDuration;
    public volatile int state = STATE_NONE;
    public volatile int loadSrcResult = LOAD_SRC_NONE;
    /** The state of the page's menu bar; 0 (none) unless the host gives the card one. */
    public volatile int menuBarStatus;
    private final boolean pageNotFound;
    private volatile boolean reload;
    private Page referrer;

    public Page(int pageId, String packageName, CardInfo routableInfo, ApplicationCallback request, boolean pageNotFound) {
        this.pageId = pageId;
        this.packageName = packageName;
        this.routableInfo = routableInfo;
        this.path = routableInfo != null ? "/" + routableInfo.path : (request == null ? "/" : "/" + request.cardKey);
        this.request = request;
        this.params = request == null ? new HashMap<>() : request.params;
        this.refreshDuration = routableInfo == null ? 0L : routableInfo.refreshDuration;
        this.pageNotFound = pageNotFound;
        intent.put("action", "view");
        intent.put("uri", request == null ? path : request.getUri());
        meta.put("name", getName());
        meta.put("path", path);
    }

    public int getMenuBarStatus() {
        return menuBarStatus;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPackage() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    /**
     * The page's name: its path without the leading slash.
     */
    public String getName() {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    public CardInfo getRoutableInfo() {
        return routableInfo;
    }

    public ApplicationCallback getRequest() {
        return request;
    }

    /**
     * The uri that was asked for: the request's, or the page's path without a request.
     */
    public String getTargetPageUri() {
        return request == null ? path : request.getUri();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isPageNotFound() {
        return pageNotFound;
    }

    /**
     * Whether the page is to be loaded again from its request when it is shown next.
     */
    public boolean shouldReload() {
        return reload;
    }

    public void setShouldReload(boolean reload) {
        this.reload = reload;
    }

    public Page getReferrer() {
        return referrer;
    }

    public void setReferrer(Page referrer) {
        this.referrer = referrer;
    }

    @Override
    public String toString() {
        return "Page{id=" + pageId + ", package=" + packageName + ", path=" + path + ", state=" + state + "}";
    }
}
