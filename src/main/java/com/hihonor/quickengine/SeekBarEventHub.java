package com.hihonor.quickengine;

import android.content.Context;

/**
 * The generic motion event hub of a seek bar.
 */
public final class SeekBarEventHub extends ViewEventHub {
    public SeekBarEventHub(Context context) {
        super(context);
    }
}
