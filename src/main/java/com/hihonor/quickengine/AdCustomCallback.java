/*
 * Callback for an AdCustom item, reporting an action with an int code and the item, a close, and a
 * show.
 */
package com.hihonor.quickengine;

import org.brivirel.features.adcustom.AdCustom;

public interface AdCustomCallback {
    void onAction(int code, AdCustom adCustom);

    void onClose();

    void onShow();
}
