/*
 * Reacts to bottom sheet state changes on the editable card screen. Hiding the sheet posts message
 * 3 to the activity's handler. Expanding or dragging swaps the window background between two
 * drawables held by the activity. Both drawables are created lazily through initDisplayConfigs the
 * first time either of those states needs one.
 */
package com.hihonor.quickengine.card.editable;

import com.hihonor.quickengine.Logger3;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

public final class BottomSheetStateListener implements HwBottomSheet.SheetSlideListener {
    public final EditableCardActivity activity;

    public BottomSheetStateListener(EditableCardActivity cardActivity) {
        this.activity = cardActivity;
    }

    @Override
    public final void onSlide() {
    }

    @Override
    public final void onSheetStateChanged(HwBottomSheet.SheetState currentNewState) {
        Logger3.info("Editable.Activity", "newState: " + currentNewState.getStateValue());
        // Any state other than these three leaves the handler and the window background untouched.
        if (currentNewState == HwBottomSheet.SheetState.HIDDEN) {
            activity.handler.sendEmptyMessage(3);
        } else if (currentNewState == HwBottomSheet.SheetState.EXPANDED) {
            if (activity.cardDisplayConfig == null) {
                EditableCardActivity.initDisplayConfigs(activity);
            }
            activity.getWindow().setBackgroundDrawable(activity.cardDisplayConfig);
        } else if (currentNewState == HwBottomSheet.SheetState.DRAGGING) {
            if (activity.transparentDisplayConfig == null) {
                EditableCardActivity.initDisplayConfigs(activity);
            }
            activity.getWindow().setBackgroundDrawable(activity.transparentDisplayConfig);
        }
    }
}
