/*
 * Callback contract for adding, removing, updating and setting entries by string id.
 */
package com.hihonor.quickengine;

public interface ElementCallback {

    void add(String parentId, ManifestAppInfo appInfo);

    void remove(String id);

    void update(String id, SubpackageInfo node, int pos);

    void set(String id, ManifestAppInfo appInfo);
}
