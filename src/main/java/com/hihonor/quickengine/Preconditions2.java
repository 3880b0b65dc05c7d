/*
 * Static argument checks: checkArgument throws IllegalArgumentException with the given message
 * when the condition is false, and checkNotNull throws NullPointerException for null.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Preconditions2 {
    private Preconditions2() {
    }

    /**
     * The message comes first and the condition second.
     */
    public static void checkArgument(@NonNull String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    @NonNull
    public static void checkNotNull(@Nullable Object reference) {
        if (reference == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }
}
