package com.hihonor.uikit.phone.hwedittext.widget;

public class HnPinEditText extends com.hihonor.uikit.hwedittext.widget.HnPinEditText {
    @Override
    public String getHonorWidgetName() {
        // This is the fully qualified name of this subclass, not its superclass.
        return HnPinEditText.class.getName();
    }
}
