package com.hihonor.uikit.phone.hwedittext.widget;

public class HwHelpTextLayout extends com.hihonor.uikit.hwedittext.widget.HwHelpTextLayout {
    @Override
    public String getHonorWidgetName() {
        // This is the fully qualified name of this subclass, not its superclass.
        return HwHelpTextLayout.class.getName();
    }
}
