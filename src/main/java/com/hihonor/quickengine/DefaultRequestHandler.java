package com.hihonor.quickengine;

import org.brivirel.bridge.Response;
import org.jetbrains.annotations.NotNull;

/**
 * The handler of last resort: every pattern gets the response it came with, so a request that no
 * other handler answers keeps its own result.
 */
public final class DefaultRequestHandler implements RequestHandler {
    @NotNull
    @Override
    public Response handleRequest(@NotNull String pattern, @NotNull String pageName, @NotNull String appId,
            @NotNull Response response) {
        return response;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
