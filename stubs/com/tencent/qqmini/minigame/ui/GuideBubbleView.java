// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame.ui;

import android.content.Context;
import android.widget.TextView;

/** A bubble with a hint text and an arrow. */
public class GuideBubbleView extends TextView {
    private int arrowDirection;
    private int arrowOffsetDp;

    public GuideBubbleView(Context context) {
        super(context);
    }

    public void setContent(String content) {
        setText(content);
    }

    /** Where the arrow points and how far along the edge it sits. */
    public void qm_a(int direction, int offsetDp) {
        this.arrowDirection = direction;
        this.arrowOffsetDp = offsetDp;
        invalidate();
    }
}
