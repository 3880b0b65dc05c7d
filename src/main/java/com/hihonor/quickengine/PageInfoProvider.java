package com.hihonor.quickengine;

import java.util.Map;

/**
 * An interceptor of the quick app runtime that holds information per package (for the package
 * token: "pkgDeviceToken" and "pkgVal"), keyed by package name.
 */
public interface PageInfoProvider {
    Map<String, Map<String, Object>> getInfoMap();
}
