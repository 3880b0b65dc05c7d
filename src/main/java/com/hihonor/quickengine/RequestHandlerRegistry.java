package com.hihonor.quickengine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The handlers of launch requests that the application registers at start, in registration
 * order.
 */
public final class RequestHandlerRegistry {
    private static final List<RequestHandler> HANDLERS = new CopyOnWriteArrayList<>();

    private RequestHandlerRegistry() {
    }

    public static void register(RequestHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }
}
