package com.hihonor.quickengine;

import android.content.Context;

/**
 * Decides whether a context may still be used.
 */
public interface ContextPredicate {
    boolean isValid(Context context);
}
