/*
 * Groups int identifiers for the menu, menubar and page transition animations. Each field is a
 * static final int set from a literal, so Java treats it as a compile-time constant and copies the
 * number into every class compiled against it; a changed value reaches callers only after they are
 * recompiled.
 */
package org.brivirel.honorcard.runtime;

public final class R$anim {
    public static final int menu_hide_animation = 2130772027;
    public static final int menu_show_animation = 2130772028;

    public static final int menubar_enter = 2130772029;


    public static final int menubar_exit = 2130772030;


    /**
     * The four page_* values run consecutively from 2130772058 to 2130772061, apart from the menu
     * and menubar block that ends at 2130772030.
     */
    public static final int page_close_enter = 2130772058;


    public static final int page_close_exit = 2130772059;


    public static final int page_open_enter = 2130772060;


    public static final int page_open_exit = 2130772061;

    private R$anim() {
    }

}
