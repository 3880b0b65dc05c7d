/*
 * Queries about one permission's state, plus a method to request it.
 */
package com.hihonor.quickengine;

public interface PermissionChecker {
    boolean isDenied();

    boolean isGranted();

    boolean shouldShowRationale(boolean value);

    boolean isPermanentlyDenied();

    void requestPermission();

    boolean isRequesting();
}
