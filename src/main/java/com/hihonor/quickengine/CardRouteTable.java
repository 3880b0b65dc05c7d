package com.hihonor.quickengine;

import java.util.Map;

import org.brivirel.honorcard.model.CardInfo;

public final class CardRouteTable {
  public Map<String, RouteInfo> routesByName;

  public Map<String, CardInfo> cardInfos;
  public RouteInfo activeRoute;
  public RouteInfo homeRoute;
  public RouteInfo rootRoute;

  /**
   * Finds a route by its path.
   *
   * @param name The path to search for.
   * @return The found route, or null if not found.
   */
  public final RouteInfo findRoute(String name) {
    if (routesByName == null || name == null) {
      return null;
    }

    // Special case for root route
    if ("/".equals(name)) {
      // "/" always returns rootRoute without searching, even when rootRoute is null.
      return rootRoute;
    }

    // Search the registered routes by path
    for (RouteInfo route : routesByName.values()) {
      // Matches on route.path, not on the map key. If two routes share a path, the first in map
      // iteration order wins.
      if (name.equals(route.path)) {
        return route;
      }
    }

    return null;
  }
}
