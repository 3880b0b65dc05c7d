package com.hihonor.quickengine;

/**
 * Receives the outcome of a runtime permission request: onGranted, or onDenied with the number
 * of denials and whether the user chose not to be asked again.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(int deniedCount, boolean isDeniedByNoRemind);
}
