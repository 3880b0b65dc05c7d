/*
 * Contract for handlers that answer a request, given its pattern, page and app id, with a non-null
 * response, and report whether they are available.
 */
package com.hihonor.quickengine;

import org.brivirel.bridge.Response;
import org.jetbrains.annotations.NotNull;

public interface RequestHandler {
    @NotNull
    Response handleRequest(@NotNull String pattern, @NotNull String pageName, @NotNull String appId, @NotNull Response response);

    boolean isAvailable();
}
