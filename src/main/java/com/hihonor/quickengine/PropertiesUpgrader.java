/*
 * A dispatch hook that only logs: a value of 3 or more is logged as an upgrade error and returns
 * early, and lower values log an informational update message.
 */
package com.hihonor.quickengine;

import android.content.Context;

public final class PropertiesUpgrader implements ReissueDispatcher {
    public PropertiesUpgrader() {
    }

    @Override
    public final void dispatch(Context context, int i) {
        if (i >= 3) {
            Logger2.error("PropertiesGrade", "newVersion is less then oldVersion, onUpgrade error");
            return;
        }
        Logger2.info("PropertiesGrade", "update settings.properties when version update", true);
    }
}
