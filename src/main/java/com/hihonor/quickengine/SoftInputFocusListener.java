/*
 * Shows the soft keyboard for a given HwEditText whenever the view it listens to gains focus;
 * losing focus only logs. The input method service is looked up from the stored activity on each
 * focus gain.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;

import org.brivirel.honorcard.widgets.text.activity.InputTextActivity;

public final class SoftInputFocusListener implements View.OnFocusChangeListener {
    public final Activity activity;
    public final HwEditText editText;

    public SoftInputFocusListener(InputTextActivity inputTextActivity, HwEditText hwEditText) {
        this.activity = inputTextActivity;
        this.editText = hwEditText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        Logger2.info("InputTextActivity", "showSoftInputFromWindow::onFocusChange v =" + view + ",hasFocus=" + hasFocus);
        if (hasFocus) {
            ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(this.editText, 0);
        }
    }
}
