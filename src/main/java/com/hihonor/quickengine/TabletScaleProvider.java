/*
 * Returns 1 on non-tablets; on tablets it scales density so the screen width maps to 360 units,
 * for example density 2 and 1600 px wide give 2 * 360 / 1600 = 0.45.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.util.DisplayMetrics;

import org.brivirel.honorcard.common.utils.DisplayUtil;

/**
 * The density scale provider for tablet
 */
public final class TabletScaleProvider extends DefaultSysOpProvider {
    @Override
    public final float getDensityScale(Context context) {
        if (!DisplayUtil.isTabletDevice(context)) {
            return 1.0f;
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density * 360 / dm.widthPixels;
    }
}
