/*
 * Resource identifiers for a medium text appearance, the launcher and two dispatcher themes, and
 * two animation styles, one of which is named NoAnimation.
 */
package org.brivirel.honorcard.platform;

public final class R$style {
    public static final int AppTextAppearance_Medium = 2131886094;
    public static final int HapTheme_AliPayDispatcher = 2131886332;
    public static final int HapTheme_Dispatcher = 2131886335;
    public static final int HapTheme_Launcher = 2131886336;
    public static final int LauncherAnimation = 2131886380;
    public static final int NoAnimation = 2131886397;

    private R$style() {
    }
}
