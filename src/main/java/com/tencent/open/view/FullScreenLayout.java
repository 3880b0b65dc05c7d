/*
 * A RelativeLayout whose measure pass reads the height size and asks the host activity's decor
 * view for its visible display frame.
 */
package com.tencent.open.view;

import android.app.Activity;
import android.widget.RelativeLayout;

public class FullScreenLayout extends RelativeLayout {

    protected FullScreenLayout() {
        super(null);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int size = MeasureSpec.getSize(i2);
        ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(null);
        throw null;
    }
}
