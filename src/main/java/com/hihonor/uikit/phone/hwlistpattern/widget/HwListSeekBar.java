package com.hihonor.uikit.phone.hwlistpattern.widget;

public class HwListSeekBar extends com.hihonor.uikit.hwlistpattern.widget.HwListSeekBar {
    @Override
    public String getHonorWidgetName() {
        // This is the fully qualified name of this subclass, not its superclass.
        return HwListSeekBar.class.getName();
    }
}
