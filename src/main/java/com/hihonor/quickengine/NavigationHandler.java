package com.hihonor.quickengine;

import com.hihonor.quickengine.common.navigation.ServiceCenterNavigation;

import org.brivirel.bridge.Response;
import org.jetbrains.annotations.NotNull;

/**
 * Answers the "navigation" requests with the service center's link of the named page (MAIN,
 * RECENT_SERVICE, ADD_CARD). Other patterns get the response they came with.
 */
public final class NavigationHandler implements RequestHandler {
    public static final String PATTERN = "navigation";

    @NotNull
    @Override
    public Response handleRequest(@NotNull String pattern, @NotNull String pageName, @NotNull String appId,
            @NotNull Response response) {
        if (!PATTERN.equals(pattern)) {
            return response;
        }
        for (ServiceCenterNavigation page : ServiceCenterNavigation.values()) {
            if (page.name().equalsIgnoreCase(pageName)) {
                return new Response(page.get());
            }
        }
        return Response.NO_ACTION;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
