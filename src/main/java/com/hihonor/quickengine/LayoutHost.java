package com.hihonor.quickengine;

/**
 * A list item layout whose vertical spacing a ListItemSpacingHelper applies.
 */
public interface LayoutHost {
}
