// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.widget;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/** A row with a text and a switch. */
public class FormSwitchItem extends LinearLayout {
    private final TextView text;
    private final Switch switchView;

    public FormSwitchItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        text = new TextView(context);
        switchView = new Switch(context);
        addView(text, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchView);
    }

    public Switch getSwitch() {
        return switchView;
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchView.setEnabled(enabled);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
