/*
 * Holder of type 2 whose update sets value to the screen height in dp and ignores the layout
 * context.
 */
package com.hihonor.quickengine;

import org.brivirel.common.utils.DisplayUtil;

public final class ScreenHeightLoader extends BaseHolder {
    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final void update(LayoutContext layoutContext) {
        this.value = DisplayUtil.getScreenHeightByDp();
    }
}
