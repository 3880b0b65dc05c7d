package com.hihonor.quickengine;

import android.content.Context;

/**
 * A matcher that decides from the device alone, with no parameters of the request.
 */
public abstract class NoParamMatcher extends Matcher2<Object> {
    public abstract boolean match(Context context);
}
