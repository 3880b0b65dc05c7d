/*
 * Resource identifiers for the activity margins and for the width, height and spacing of the
 * loading line animation.
 */
package org.brivirel.honorcard.platform;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165266;
    public static final int activity_vertical_margin = 2131165267;
    public static final int anim_loading_line_height = 2131165294;
    public static final int anim_loading_line_space = 2131165295;
    public static final int anim_loading_line_width = 2131165296;

    private R$dimen() {
    }
}
