package com.hihonor.quickengine;

/**
 * One service of the service center list.
 */
public interface RecentServiceEntry {
    String getServiceUid();

    String getServiceName();

    ContextProvider getNavigator();

    boolean matchesServiceUid(String uid);

    String getIconUrl();
}
