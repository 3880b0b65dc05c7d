/*
 * Clears the search input when its view is clicked by setting the field's text to an empty string;
 * the listener keeps no other state.
 */
package org.brivirel.features;

import android.view.View;

import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;

/**
 * 清除地输入内容监听
 */
public final class ClearSearchTextClickListener implements View.OnClickListener {
    public final HwEditText searchInput;

    public ClearSearchTextClickListener(HwEditText searchInput) {
        this.searchInput = searchInput;
    }

    @Override
    public final void onClick(View view) {
        searchInput.setText("");
    }
}
