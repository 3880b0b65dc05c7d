/*
 * Splits a comma-separated argument string, dropping whitespace around each comma; a value without
 * a comma comes back as a single element.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class ArgumentSplitter {
    @NonNull
    public static String[] splitArguments(@NonNull String value) {
        return value.contains(",") ? value.split("\\s*,\\s*") : new String[]{value};
    }
}
