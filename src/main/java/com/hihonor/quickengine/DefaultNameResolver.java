/*
 * Maps a null or empty name to "original" and returns any other name unchanged.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

public final class DefaultNameResolver implements NameResolver {

    @Override
    public final String resolveName(String name) {
        if (TextUtils.isEmpty(name)) {
            name = "original";
        }
        return name;
    }
}
