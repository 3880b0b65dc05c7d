/*
 * Two callbacks taking a HybridManager and a permission list; only onPermissionResult also
 * receives a granted flag.
 */
package com.hihonor.quickengine;

public interface PermissionCallbackHandler {
    void onPermissionResult(org.brivirel.bridge.HybridManager request, String[] permissions, boolean granted);

    void onPermissionRequest(org.brivirel.bridge.HybridManager request, String[] permissions);
}
