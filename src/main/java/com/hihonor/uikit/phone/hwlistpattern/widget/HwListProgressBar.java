package com.hihonor.uikit.phone.hwlistpattern.widget;

public class HwListProgressBar extends com.hihonor.uikit.hwlistpattern.widget.HwListProgressBar {
    @Override
    public String getHonorWidgetName() {
        // This is the fully qualified name of this subclass, not its superclass.
        return HwListProgressBar.class.getName();
    }
}
