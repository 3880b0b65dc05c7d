/*
 * Holds one PermissionHelper in a final field set at construction.
 */
package com.hihonor.quickengine;

public final class ValueHolder {
    public final PermissionHelper value;

    public ValueHolder(PermissionHelper permissionHelper) {
        this.value = permissionHelper;
    }
}
