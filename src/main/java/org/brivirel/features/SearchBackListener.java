/*
 * Handles the system back press while the location picker is open, with two outcomes chosen by
 * whether the title row layout is visible. When it is visible, back closes the picker: the map is
 * destroyed, the root view hidden and removed 300 ms later, the back listener unregistered and the
 * owner's request cleared. Otherwise the picker is in search mode, and back returns to the title
 * row without closing anything.
 */
package org.brivirel.features;

import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import org.brivirel.render.RootView;

/**
 * 搜索返回键监听
 */
public final class SearchBackListener implements RootView.OnBackPressedFeatureListener {
    public final LinearLayout layout;
    public final HwEditText searchInput;
    public final HwImageView firstIcon;
    public final HwImageView secondIcon;
    public final HwImageView thirdIcon;
    public final HwImageView fourthIcon;
    public final HwTextView titleView;
    public final LocationPicker picker;

    public SearchBackListener(LinearLayout layout, HwEditText searchInput, HwImageView firstIcon,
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
    public final void onBackPress() {
        // A visible layout means the search UI is not showing, since ShowSearchClickListener hides
        // this layout when it opens search.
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
            picker.owner.handler.postDelayed(new RemoveBackPressViewTask(this), 300);

            //清除监听
            if (picker.owner.chooseRequest != null) {
                // The listener is removed through chooseRequest before that field is nulled below.
                picker.owner.chooseRequest.nativeInterface.getRootView().removeOnBackPressedFeatureListener(
                        picker.owner.backPressedListener);
            }

            picker.owner.backPressedListener = null;
            picker.owner.chooseRequest = null;
        } else {
            // Undoes ShowSearchClickListener: the title and first two icons return, the input is
            // emptied and hidden along with the third and fourth icons, and the search panel
            // closes. Unlike ToggleSearchClickListener, this branch does not hide the keyboard.
            titleView.setVisibility(View.VISIBLE);
            firstIcon.setVisibility(View.VISIBLE);
            secondIcon.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);

            searchInput.setText("");
            searchInput.setVisibility(View.GONE);
            thirdIcon.setVisibility(View.GONE);
            fourthIcon.setVisibility(View.GONE);
            picker.owner.searchPanel.setVisibility(View.GONE);
        }
    }
}
