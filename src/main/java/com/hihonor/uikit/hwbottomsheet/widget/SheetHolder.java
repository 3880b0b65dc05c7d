package com.hihonor.uikit.hwbottomsheet.widget;

/**
 * Keeps a reference to the owning bottom sheet.
 */
public final class SheetHolder implements KeyboardListenerHelper.SheetAnchor, KeyboardListenerHelper.SheetTarget {
    /**
     * The sheet is fixed at construction; this holder hands it on as a
     * KeyboardListenerHelper.SheetAnchor and SheetTarget.
     */
    public final HwBottomSheet sheet;

    public SheetHolder(HwBottomSheet layout) {
        this.sheet = layout;
    }

}
