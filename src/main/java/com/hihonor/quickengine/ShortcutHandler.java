package com.hihonor.quickengine;

import android.content.Context;

import org.brivirel.bridge.Response;
import org.brivirel.features.Shortcut;
import org.jetbrains.annotations.NotNull;

/**
 * Answers the "shortcut" requests: whether the home screen holds a pinned shortcut of the app.
 * Other patterns get the response they came with.
 */
public final class ShortcutHandler implements RequestHandler {
    public static final String PATTERN = "shortcut";

    @NotNull
    @Override
    public Response handleRequest(@NotNull String pattern, @NotNull String pageName, @NotNull String appId,
            @NotNull Response response) {
        if (!PATTERN.equals(pattern)) {
            return response;
        }
        Context context = GlobalContext.context;
        if (context == null) {
            return Response.ERROR;
        }
        return new Response(Shortcut.hasShortcut(context, appId));
    }

    @Override
    public boolean isAvailable() {
        return GlobalContext.context != null;
    }
}
