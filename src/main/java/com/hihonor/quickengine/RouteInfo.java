package com.hihonor.quickengine;

/**
 * One page route of a card: the path it is opened by.
 */
public final class RouteInfo {
    public String path;
}
