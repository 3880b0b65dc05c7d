/*
 * A type 4 media item whose apply stores DisplayUtil.getDestinyDpi into value and ignores the
 * context.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.common.utils.DisplayUtil;

public final class DensityInitTask extends MediaItem {
    @Override
    public final int getType() {
        return 4;
    }

    @Override
    public final void apply(RuleContext context) {
        value = DisplayUtil.getDestinyDpi();
    }
}
