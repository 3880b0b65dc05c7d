/*
 * Holds an Android Context in a final field, with a static instance slot for sharing it.
 */
package com.hihonor.quickengine;

import android.content.Context;

public final class AppContextHolder2 {
    public static AppContextHolder2 instance;
    public final Context context;

    public AppContextHolder2(Context context) {
        this.context = context;
    }
}
