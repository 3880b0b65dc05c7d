package com.hihonor.quickengine;

/**
 * Elements are addressed by string id. add takes the id of the parent, not of the new element.
 */
public interface ElementCallback {

    void add(String parentId, AppInfo3 appInfo);

    void remove(String id);

    void update(String id, SubpackageInfo node, int pos);

    void set(String id, AppInfo3 appInfo);
}
