package com.hihonor.uikit.phone.hwedittext.widget;

public class HwErrorTipTextLayout extends com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout {
    @Override
    public String getHonorWidgetName() {
        // This is the fully qualified name of this subclass, not its superclass.
        return HwErrorTipTextLayout.class.getName();
    }
}
