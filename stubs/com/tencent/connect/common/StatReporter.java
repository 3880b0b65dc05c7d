// Stand-in for the QQ open SDK (not served): the hooks into the optional com.tencent.stat
// statistics library, which is looked up by reflection and absent here.
package com.tencent.connect.common;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

import java.lang.reflect.Method;

/** Reflective handles on the statistics library, set by QQAuthClient when it is present. */
public final class StatReporter {
    public static Class<?> statConfigClass;
    public static Class<?> statServiceClass;
    public static Method reportQqMethod;
    public static Method trackCustomEventMethod;
    public static Method setEnableStatServiceMethod;
    public static boolean started;

    private StatReporter() {
    }

    /** Turns the statistics service on for the token's app. */
    public static void configure(Context context, QQToken token) throws Exception {
        if (setEnableStatServiceMethod != null) {
            setEnableStatServiceMethod.invoke(statConfigClass, Boolean.TRUE);
        }
    }
}
