/*
 * Name and value pair whose hasValue is set once, in the constructor: false for a null or empty
 * value, true otherwise, and it is not updated if value changes later.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

public final class NameValuePair {
    public String name = null;
    public String value = null;

    public boolean hasValue =false;

    public NameValuePair(final String name, final String value) {
        this.name = name;
        this.value = value;
        hasValue = !TextUtils.isEmpty(value);
    }
}
