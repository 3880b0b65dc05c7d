/*
 * Base for handlers that execute with a DrawContext and a parameter map, passing the string to
 * ParseResult.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.util.HashMap;

public abstract class AbstractApiHandler extends ParseResult {
    public abstract void execute(@NonNull DrawContext context, @NonNull HashMap params) throws Exception;

    public AbstractApiHandler(String str) {
        super(str);
    }
}
