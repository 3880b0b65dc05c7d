package org.brivirel.common.utils;

import org.brivirel.bridge.RouteRequest;
import org.brivirel.render.Page;
import org.brivirel.render.PageManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Opens a page of the app on its page stack.
 */
public final class RouterUtils {
    private static final AtomicInteger NEXT_PAGE_ID = new AtomicInteger(1);

    private RouterUtils() {
    }

    /**
     * Returns false when there is no page stack or no uri to open.
     */
    public static boolean router(PageManager pageManager, RouteRequest request) {
        if (pageManager == null || request == null || request.uri == null || request.uri.isEmpty()) {
            return false;
        }
        pageManager.push(new Page(NEXT_PAGE_ID.getAndIncrement(), request.uri));
        return true;
    }
}
