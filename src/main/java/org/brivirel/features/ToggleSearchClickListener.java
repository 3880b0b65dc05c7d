/*
 * Handles the picker's top-bar button, whose effect depends on whether the title row layout is
 * visible. With the title row showing, the tap closes the picker: the map is destroyed, the root
 * view hidden and detached 300 ms later by RemoveSearchViewTask, the back-press listener
 * unregistered and the owner's choose request cleared without any callback. With the search UI
 * showing, the tap returns to the title row and hides the keyboard.
 */
package org.brivirel.features;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 切换搜索界面按钮点击监听
 */
public final class ToggleSearchClickListener implements View.OnClickListener {
    public final LinearLayout layout;
    public final HwEditText searchInput;
    public final HwImageView firstIcon;
    public final HwImageView secondIcon;
    public final HwImageView thirdIcon;
    public final HwImageView fourthIcon;
    public final HwTextView titleView;
    public final LocationPicker picker;

    public ToggleSearchClickListener(LinearLayout layout, HwEditText searchInput, HwImageView firstIcon,
                              HwImageView secondIcon, HwImageView thirdIcon, HwImageView fourthIcon, HwTextView titleView, LocationPicker picker) {
        this.picker = picker;
        this.layout = layout;
        this.titleView = titleView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.searchInput = searchInput;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }

    @Override
    public final void onClick(View view) {
        // ShowSearchClickListener hides this layout, so a visible layout means search mode is off.
        if (layout.getVisibility() == View.VISIBLE) {
            // 清除地图
            if (picker.owner.mapController != null) {
                picker.owner.mapController.onActivityDestroy();
                picker.owner.mapController = null;
            }

            // 隐藏根视图
            if (picker.owner.rootView != null) {
                picker.owner.rootView.setVisibility(View.GONE);
            }
            picker.owner.handler.postDelayed(new RemoveSearchViewTask(this), 300);

            //清除监听
            if (picker.owner.chooseRequest != null) {
                // chooseRequest supplies the native root view, so it must be read here before it
                // is nulled below.
                picker.owner.chooseRequest.nativeInterface.getRootView().removeOnBackPressedFeatureListener(
                        picker.owner.backPressedListener);
            }

            picker.owner.backPressedListener = null;
            picker.owner.chooseRequest = null;
        } else {
            titleView.setVisibility(View.VISIBLE);
            firstIcon.setVisibility(View.VISIBLE);
            secondIcon.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);

            // The input is emptied as well as hidden, so reopening search shows a blank field.
            searchInput.setText("");
            searchInput.setVisibility(View.GONE);
            thirdIcon.setVisibility(View.GONE);
            fourthIcon.setVisibility(View.GONE);
            picker.owner.searchPanel.setVisibility(View.GONE);

            // 隐藏键盘
            InputMethodManager inputManager =
                    (InputMethodManager) picker.activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);

            // The keyboard is hidden through the window token of the currently focused view; if no
            // view has focus or the service is missing, this step is skipped.
            View v = picker.activity.getCurrentFocus();
            if (inputManager != null && v != null) {
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}
