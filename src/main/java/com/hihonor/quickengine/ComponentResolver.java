package com.hihonor.quickengine;

import android.content.Context;

/**
 * Names the action that opens an app in the engine's launcher, built from the engine's own
 * package like its other actions.
 */
public final class ComponentResolver {
    private ComponentResolver() {
    }

    public static String resolve(Context context) {
        return context.getPackageName() + ".action.LAUNCH";
    }
}
