/*
 * Abstract handler constructed from a string handed to ParsedProperty; subclasses act on a draw
 * context and parameter map in handle, which may throw.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.util.HashMap;

public abstract class RequestHandler2 extends ParsedProperty {
    public RequestHandler2(String str) {
        super(str);
    }

    public abstract void handle(@NonNull DrawContext2 drawContext, @NonNull HashMap params) throws Exception;
}
