/*
 * Exposes an app's version code, display name and package name.
 */
package com.hihonor.quickengine;

public interface AppInfoProvider {

    int getVersionCode();

    String getAppName();

    String getPackage();
}
