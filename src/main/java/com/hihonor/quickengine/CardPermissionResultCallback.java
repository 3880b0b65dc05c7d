/*
 * Callback that receives either a cancellation or a permission helper together with a boolean
 * outcome.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.CardPermissionHelper;

public interface CardPermissionResultCallback {
    void onCancel();

    void onResult(CardPermissionHelper cardPermissionHelper, boolean result);
}
