/*
 * Switches the location picker's top bar into search mode. The title, the first two icons and the
 * title row layout are hidden, the search input and third icon are shown, and the search panel
 * opens. The input then takes focus and the soft keyboard is requested for it. SearchBackListener
 * and ToggleSearchClickListener reverse these visibility changes.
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
 * 展示搜索界面按钮点击监听
 */
public final class ShowSearchClickListener implements View.OnClickListener {
    public final HwEditText searchInput;
    public final HwImageView firstIcon;
    public final HwImageView secondIcon;
    public final HwImageView thirdIcon;
    public final HwImageView fourthIcon;
    public final HwTextView titleView;
    public final LocationPicker picker;
    public final LinearLayout layout;

    public ShowSearchClickListener(LinearLayout layout, HwEditText searchInput, HwImageView firstIcon,
                            HwImageView secondIcon, HwImageView thirdIcon, HwImageView fourthIcon, HwTextView titleView, LocationPicker picker) {
        this.picker = picker;
        this.titleView = titleView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.layout = layout;
        this.searchInput = searchInput;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }

    @Override
    public final void onClick(View v) {
        titleView.setVisibility(View.GONE);
        firstIcon.setVisibility(View.GONE);
        secondIcon.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        searchInput.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
        thirdIcon.setVisibility(View.VISIBLE);
        fourthIcon.setVisibility(View.GONE);
        picker.owner.searchPanel.setVisibility(View.VISIBLE);

        // 弹出键盘
        if (searchInput.isFocused()) {
            InputMethodManager inputManager =
                    (InputMethodManager) picker.activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a
                // user-forced one.
                inputManager.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
