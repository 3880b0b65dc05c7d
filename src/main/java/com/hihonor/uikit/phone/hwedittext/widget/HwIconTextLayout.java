package com.hihonor.uikit.phone.hwedittext.widget;

public class HwIconTextLayout extends com.hihonor.uikit.hwedittext.widget.HwIconTextLayout {
    @Override
    public String getHonorWidgetName() {
        // This is the fully qualified name of this subclass, not its superclass.
        return HwIconTextLayout.class.getName();
    }
}
