/*
 * Treats any non-null Context as available, and needs no preparation, so prepare() does nothing.
 */
package com.hihonor.quickengine;

import android.content.Context;

public final class ContextAvailabilityCheck implements ContextCheck {
    @Override
    public final boolean isAvailable(Context context) {
        return context != null;
    }

    @Override
    public final void prepare() {
    }
}
