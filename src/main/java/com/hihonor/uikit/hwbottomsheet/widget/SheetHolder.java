package com.hihonor.uikit.hwbottomsheet.widget;

/**
 * Keeps a reference to the owning bottom sheet.
 */
public final class SheetHolder implements BottomSheetHelper.SheetAnchor {
    /**
     * The sheet is fixed at construction; this holder hands it on as a
     * BottomSheetHelper.SheetAnchor.
     */
    public final HwBottomSheet sheet;

    public SheetHolder(HwBottomSheet layout) {
        this.sheet = layout;
    }

}
