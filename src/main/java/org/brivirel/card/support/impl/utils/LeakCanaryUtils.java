/*
 * Holds leak-watch hooks whose bodies are empty, so every call returns without doing anything.
 */
package org.brivirel.card.support.impl.utils;

import android.app.Application;
import android.content.Context;

public class LeakCanaryUtils {

    public static void initInCardHost(Context context) {

    }

    public static void initInEngineProcess(Application application) {

    }

    public static void watch(Object objectToWatch, String description) {

    }

}
