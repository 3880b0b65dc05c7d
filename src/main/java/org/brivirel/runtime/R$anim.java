/*
 * Holds eight int ids for animation resources, in two runs: menu_* at 2130772027-2130772030 and
 * page_* at 2130772058-2130772061. The private constructor leaves the static constants as the only
 * way to use the class.
 */
package org.brivirel.runtime;

public final class R$anim {
    public static final int menu_hide_animation = 2130772027;
    public static final int menu_show_animation = 2130772028;
    public static final int menubar_enter = 2130772029;
    public static final int menubar_exit = 2130772030;
    public static final int page_close_enter = 2130772058;
    public static final int page_close_exit = 2130772059;
    public static final int page_open_enter = 2130772060;
    public static final int page_open_exit = 2130772061;

    private R$anim() {
    }
}
