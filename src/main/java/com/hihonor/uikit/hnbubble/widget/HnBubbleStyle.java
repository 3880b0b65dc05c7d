package com.hihonor.uikit.hnbubble.widget;

import com.hihonor.uikit.hnbubble.R;

/**
 * Style constants of a bubble: where its arrow points and the shadow of each shadow level.
 */
public interface HnBubbleStyle {
    /**
     * Shadow of levels 0..3 for the default base type: {offsetY dp, elevation dp, colour res}.
     */
    int[][] DEFAULT_SHADOW_LEVELS = {
        {1, 2, R.color.shadow_paint_start_color},
        {2, 4, R.color.shadow_paint_start_color},
        {4, 8, R.color.shadow_paint_start_color},
        {8, 16, R.color.shadow_paint_start_color}
    };

    /**
     * Shadow of levels 0..3 for base type 1, flatter than the default: {offsetY dp, elevation dp,
     * colour res}.
     */
    int[][] BASE_TYPE_SHADOW_LEVELS = {
        {0, 2, R.color.shadow_paint_start_color},
        {1, 4, R.color.shadow_paint_start_color},
        {2, 8, R.color.shadow_paint_start_color},
        {4, 12, R.color.shadow_paint_start_color}
    };

    /**
     * Side the arrow points to; AUTO lets the bubble choose from the space around its anchor.
     * START and END follow the layout direction.
     */
    enum ArrowDirection {
        AUTO(0),
        TOP(1),
        BOTTOM(2),
        LEFT(3),
        RIGHT(4),
        START(5),
        END(6);

        public final int value;

        ArrowDirection(int value) {
            this.value = value;
        }

        /**
         * The direction of the given attribute value; an unknown value gives AUTO.
         */
        public static ArrowDirection getDirection(int value) {
            for (ArrowDirection direction : values()) {
                if (direction.value == value) {
                    return direction;
                }
            }
            return AUTO;
        }
    }
}
