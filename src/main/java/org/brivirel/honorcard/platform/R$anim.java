/*
 * Integer resource identifiers for the four activity transition animations used when activities
 * open and close, referenced by these names.
 */
package org.brivirel.honorcard.platform;

public final class R$anim {
    public static final int activity_close_enter = 2130771980;
    public static final int activity_close_exit = 2130771981;
    public static final int activity_open_enter = 2130771982;
    public static final int activity_open_exit = 2130771983;

    private R$anim() {
    }
}
