package com.hihonor.uikit.phone.hwedittext.widget;

public class HwCounterTextLayout extends com.hihonor.uikit.hwedittext.widget.HwCounterTextLayout {
    @Override
    public String getHonorWidgetName() {
        // This is the fully qualified name of this subclass, not its superclass.
        return HwCounterTextLayout.class.getName();
    }
}
