/*
 * Holds int attribute resource IDs as compile-time constants, so javac copies each value into the
 * calling classes at build time, and each number must match the ID the packaged resource table
 * gives the same name.
 */
package com.hihonor.uikit.phone.hwresources;

/**
 * 资源ID
 */
public final class R$attr {
    @SuppressWarnings("checkstyle:AbbreviationAsWordInName")
    public static final int hnEnableGraphicsG2 = 2130969124;

    public static final int hwBgEndColor = 2130969315;

    public static final int hwBgStartColor = 2130969316;

    public static final int hwClickAnimationEnabled = 2130969326;

    public static final int hwColumnEnabled = 2130969336;

    public static final int hwFocusedElevationEnabled = 2130969388;

    public static final int hwFocusedGradientAnimEnabled = 2130969389;

    public static final int hwFocusedPathColor = 2130969391;

    public static final int hwFocusedScaleAnimEnabled = 2130969392;

    public static final int hwSensitivityMode = 2130969475;

    private R$attr() {
    }
}
