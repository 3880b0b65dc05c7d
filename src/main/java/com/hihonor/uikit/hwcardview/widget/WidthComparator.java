package com.hihonor.uikit.hwcardview.widget;

import java.util.Comparator;

/**
 * Orders the buttons of a card's button bar from the narrowest to the widest.
 */
public final class WidthComparator implements Comparator<HwCardButtonBarLayout.ChildWidth> {
    @Override
    public int compare(HwCardButtonBarLayout.ChildWidth first, HwCardButtonBarLayout.ChildWidth second) {
        return Integer.compare(first.width, second.width);
    }
}
