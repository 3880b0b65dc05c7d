package com.hihonor.quickengine;

public interface PermissionCallbackHandler {
    void onPermissionResult(org.brivirel.bridge.b request, String[] permissions, boolean granted);

    void onPermissionRequest(org.brivirel.bridge.b request, String[] permissions);
}
