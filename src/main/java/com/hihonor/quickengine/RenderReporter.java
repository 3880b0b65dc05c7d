package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.CardPermissionHelper;
import org.brivirel.honorcard.model.CardInfo;

/**
 * Reports the pre-render state of a lite card (success or failure with its message) to the log,
 * naming the card of the given hybrid manager.
 */
public final class RenderReporter {
    private static final String TAG = "RenderReporter";

    public static final RenderReporter INSTANCE = new RenderReporter();

    private RenderReporter() {
    }

    public void reportRenderState(CardPermissionHelper hybridManager, boolean success, String msg) {
        String card = "unknown";
        if (hybridManager != null) {
            CardInfo cardInfo = hybridManager.getCardInfo();
            if (cardInfo != null) {
                card = String.valueOf(cardInfo.getUri());
            }
        }
        if (success) {
            Logger3.i(TAG, "render state of " + card + ": success, " + msg);
        } else {
            Logger3.w(TAG, "render state of " + card + ": failed, " + msg);
        }
    }
}
