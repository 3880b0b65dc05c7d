/*
 * Treats any non-null Context as valid; no other check is made.
 */
package com.hihonor.quickengine;

import android.content.Context;

public final class ContextChecker implements ContextPredicate {
    @Override
    public final boolean isValid(Context context) {
        return context != null;
    }
}
