/*
 * Watches window insets to move a bottom sheet out of the soft keyboard's way on API 30 and above,
 * for full-screen windows only. The constructor keeps a weak reference to the activity and
 * installs an InsetsListener on the window's decor view. The caller must set sheetTarget (and
 * optionally sheetAnchor) on the helper afterwards; until sheetTarget is set, insets pass through
 * untouched. On each insets change the listener works out the keyboard height, drops repeated show
 * or hide reports, and then expands the sheet and pads its content, or undoes that padding and
 * restores the earlier state.
 */
package com.hihonor.uikit.hwbottomsheet.widget;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.hihonor.quickengine.CompatUtils;
import com.hihonor.quickengine.HwWidgetLogger;

import java.lang.ref.WeakReference;

public final class KeyboardListenerHelper {

    private static final String TAG = "KeyBoardListenerHelper";

    public WeakReference<Activity> activityRef = null;

    public View decorView;

    public interface SheetTarget {
    }

    public interface SheetAnchor {
    }

    /**
     * Read by the listener on every insets change, so it can be set or replaced after
     * construction; both this and sheetAnchor are cast to SheetHolder there.
     */
    public SheetTarget sheetTarget;

    public SheetAnchor sheetAnchor;

    /**
     * Does nothing below API 30, when isFullScreen is false or when act is null. Adjust-resize is
     * forced only when isRegisterKeyboard is false. Any exception while wiring the listener is
     * logged, not rethrown.
     */
    public KeyboardListenerHelper(Activity act, boolean isRegisterKeyboard, boolean isFullScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isFullScreen && act != null) {
                activityRef = new WeakReference<>(act);
                try {
                    if (!isRegisterKeyboard) {
                        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                    Activity activity = activityRef.get();
                    if (activity != null && activity.getWindow() != null) {
                        decorView = activity.getWindow().getDecorView();
                        if (decorView != null) {
                            decorView.setOnApplyWindowInsetsListener(new InsetsListener(this));
                        } else {
                            HwWidgetLogger.error(TAG, "decorView is null when set keyboard listener!", null);
                        }
                    }
                } catch (Exception e) {
                    HwWidgetLogger.error(TAG, "KeyBoardListenerHelper error:" + e.getMessage(), null);
                }
            }
        }
    }

    public static final class InsetsListener implements View.OnApplyWindowInsetsListener {

        /**
         * Held weakly so the decor view's listener does not keep the helper alive; once it is
         * cleared, every insets call returns its input unchanged.
         */
        public final WeakReference<KeyboardListenerHelper> helperRef;

        public final Boolean skipStateCheck;

        private static final int NONE = 0;

        private static final int SHOW = 1;

        private static final int HIDE = 2;

        /**
         * Stays NONE until the first insets change that reaches the dedupe step; after that it
         * holds only SHOW or HIDE.
         */
        public int lastState = NONE;

        public InsetsListener(KeyboardListenerHelper helper) {
            this.helperRef = new WeakReference<>(helper);
            this.skipStateCheck = Boolean.FALSE;
        }

        @Override
        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
            KeyboardListenerHelper helper = helperRef.get();
            if (helper == null) {
                return insets;
            }

            // Insets arriving while the activity is finishing, or after it has been collected, are
            // ignored.
            boolean activityNotFinishing =
                    helper.activityRef != null
                            && helper.activityRef.get() != null
                            && !((Activity) helper.activityRef.get()).isFinishing();
            if (!activityNotFinishing) {
                return insets;
            }

            SheetTarget target = helper.sheetTarget;
            SheetAnchor anchor = helper.sheetAnchor;
            if (target == null) {
                return insets;
            }

            // 获取导航条高度及键盘高度
            Insets navigationInsets = CompatUtils.getInsetsCompat(WindowInsets.Type.navigationBars(), insets);
            Insets imeInsets = CompatUtils.getInsetsCompat(WindowInsets.Type.ime(), insets);

            // Both inset sets are needed for the height subtraction below, so a null from either
            // ends handling.
            if (navigationInsets == null || imeInsets == null) {
                return insets;
            }
            int navigationBarHeight = navigationInsets.bottom;
            if (anchor != null) {
                // The navigation bar height is passed on before the dedupe check, so the anchor
                // sheet gets it even on repeated reports.
                HwBottomSheet.updateNavigationBarHeight(((SheetHolder) helper.sheetAnchor).sheet, navigationBarHeight);
            }

            // The IME inset includes the navigation bar. For example, IME bottom 900 with a 100
            // navigation bar gives 800 and SHOW. An IME bottom equal to the bar gives 0, and a
            // smaller one goes negative; both count as HIDE.
            int keyboardHeight = imeInsets.bottom - navigationBarHeight;
            int nextState = keyboardHeight > 0 ? SHOW : HIDE;

            // skipStateCheck is fixed to FALSE in the constructor, so this dedupe always runs: a
            // second SHOW after SHOW, or HIDE after HIDE, returns before any sheet change.
            if (!this.skipStateCheck) {
                if (lastState != NONE) {
                    if (nextState == SHOW && lastState == SHOW) {
                        // 持有的键盘状态已经是当前状态
                        return insets;
                    } else if (nextState == HIDE && lastState == HIDE) {
                        return insets;
                    }
                }
            }

            lastState = nextState == SHOW ? SHOW : HIDE;
            HwBottomSheet sheet = ((SheetHolder) target).sheet;
            if (sheet.keyboardAdjustEnabled) {
                // Skips only the case where no height is recorded yet (-1) and the keyboard height
                // is exactly 0, such as an initial hidden report.
                if (sheet.lastKeyboardHeight != -1 || keyboardHeight != 0) {
                    if (sheet.lastKeyboardHeight == keyboardHeight) {
                        return insets;
                    }
                    // Hiding subtracts the same keyboardOffset that showing added, so the
                    // content's bottom padding returns to its value from before the keyboard
                    // appeared.
                    if (nextState == HIDE) {
                        View content = sheet.contentView;
                        if (content != null) {
                            // 键盘收起时减去修正高度
                            content.setPaddingRelative(content.getPaddingStart(), content.getPaddingTop(),
                                    content.getPaddingEnd(), content.getPaddingBottom() - sheet.keyboardOffset);
                        }
                        if (!sheet.keyboardStateOverridden) {
                            if (sheet.stateBeforeKeyboard != null && sheet.restoreStateOnKeyboardHide) {
                                // 键盘收起时恢复弹窗为键盘弹起前的状态
                                sheet.applySheetState(sheet.stateBeforeKeyboard, true, 0);
                            }
                            sheet.stateBeforeKeyboard = null;
                            sheet.keyboardOffset = 0;
                        } else {
                            sheet.stateBeforeKeyboard = sheet.getSheetState();
                            sheet.keyboardOffset = 0;
                        }
                    } else if (nextState == SHOW
                            && (sheet.getSheetState() == HwBottomSheet.SheetState.ANCHORED
                            || sheet.getSheetState() == HwBottomSheet.SheetState.EXPANDED
                            || (sheet.getSheetState() == HwBottomSheet.SheetState.COLLAPSED
                            && sheet.adjustWhenCollapsed))) {
                        // 键盘弹起时展开弹窗，并计算修正高度
                        if (sheet.ignoreKeyboardOffset) {
                            sheet.keyboardOffset = 0;
                        } else {
                            // When the keyboard only changes height, just the difference is added.
                            // For example, going from 600 to 800 pads 200 more; with no earlier
                            // positive height, the full 800 is used.
                            if (sheet.lastKeyboardHeight > 0 && keyboardHeight > 0) {
                                sheet.keyboardOffset = keyboardHeight - sheet.lastKeyboardHeight;
                            } else {
                                sheet.keyboardOffset = keyboardHeight;
                            }
                        }
                        sheet.stateBeforeKeyboard = sheet.getSheetState();
                        sheet.applySheetState(HwBottomSheet.SheetState.EXPANDED, true, 0);

                        View content = sheet.contentView;
                        if (content != null) {
                            // 内容区域加上修正高度的padding
                            content.setPaddingRelative(content.getPaddingStart(), content.getPaddingTop(),
                                    content.getPaddingEnd(), content.getPaddingBottom() + sheet.keyboardOffset);
                        }
                    }
                    // Runs for every state, including a SHOW while the sheet is in some other
                    // state that changes nothing, so the next report is compared against this
                    // height.
                    sheet.lastKeyboardHeight = keyboardHeight;
                    sheet.keyboardStateOverridden = false;
                }
            }
            return insets;
        }
    }
}
