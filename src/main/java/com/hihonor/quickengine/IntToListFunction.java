/*
 * Function that ignores its argument and returns a new empty ArrayList on every call.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.function.Function;

public final class IntToListFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return new ArrayList();
    }
}
