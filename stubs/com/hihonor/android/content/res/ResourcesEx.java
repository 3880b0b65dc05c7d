// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.content.res;

public final class ResourcesEx {
    public static final int THEME_TYPE_DEFAULT = 0;

    private ResourcesEx() {
    }

    /** A device without the theme service uses the default theme. */
    public static int getThemeType() {
        return THEME_TYPE_DEFAULT;
    }
}
