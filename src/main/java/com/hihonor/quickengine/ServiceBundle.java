/*
 * Mutable holder for six provider references; each public field stays null until a caller assigns
 * it.
 */
package com.hihonor.quickengine;

public final class ServiceBundle {
    public AccessProvider accessProvider;
    public LoaderProvider loaderProvider;
    public PolicyProvider policyProvider;
    public RouteProvider routeProvider;
    public SourceProvider sourceProvider;
    public FetchProvider fetchProvider;
}
