/*
 * A BaseHolder with priority 0 that sets viewportHeight from DisplayUtil, without using the layout
 * context.
 */
package com.hihonor.quickengine;

import org.brivirel.common.utils.DisplayUtil;

public final class ViewportHeightUpdater extends BaseHolder {
    @Override // com.hihonor.quickengine.BaseHolder
    public final int getPriority() {
        return 0;
    }

    @Override // com.hihonor.quickengine.BaseHolder
    public final void updateViewport(LayoutContext layoutContext) {
        viewportHeight = DisplayUtil.getViewPortHeightByDp();
    }
}
