package com.hihonor.quickengine;

import android.content.Context;

/**
 * The event hub of a phone ui kit widget, with the generic behaviour of ViewEventHub.
 */
public final class DefaultViewEventHub extends ViewEventHub {
    public DefaultViewEventHub(Context context) {
        super(context);
    }
}
