/*
 * Holds, as a constant, the binary name of a LayoutParamsEx type, with $ marking a nested class,
 * plus the single instance that a private constructor allows.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

public final class WindowManagerExConstants {

    @NotNull
    public static final String layoutParamsClassName = "com.hihonor.android.view.WindowManagerEx$LayoutParamsEx";

    @NotNull
    public static final WindowManagerExConstants INSTANCE = new WindowManagerExConstants();

    private WindowManagerExConstants() {
    }
}
