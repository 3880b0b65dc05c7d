/*
 * Holds one process-wide application Context in a static field that stays null until some caller
 * assigns it, plus a shared Marker2 instance.
 */
package com.hihonor.quickengine;

import android.annotation.SuppressLint;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GlobalContextHolder {
    @NotNull
    public static final Marker2 DEFAULT = new Marker2();
    @SuppressLint("StaticFieldLeak")
    @Nullable
    public static Context appContext;


/**
 * 说明: 伴生对象
 *
 */
    public static final class Marker2 {
        private Marker2() {
        }
    }
}
