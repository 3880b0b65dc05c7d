package com.hihonor.uikit.phone.hwsubheader.widget;

/**
 * Phone variant of {@link com.hihonor.uikit.hwsubheader.widget.HwSubHeader}.
 */
public class HwSubHeader extends com.hihonor.uikit.hwsubheader.widget.HwSubHeader {
    /**
     * Reports the phone subclass's name, not the parent widget's.
     */
    @Override
    public String getHonorWidgetName() {
        return HwSubHeader.class.getName();
    }
}
