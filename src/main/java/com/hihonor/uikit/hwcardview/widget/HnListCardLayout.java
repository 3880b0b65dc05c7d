package com.hihonor.uikit.hwcardview.widget;

import android.widget.LinearLayout;

import com.hihonor.quickengine.HwWidgetLogger;

public class HnListCardLayout extends LinearLayout {

    /**
     * Construct HnListCardLayout without a context
     */
    protected HnListCardLayout() {
        super(null);
    }

    /**
     * To obtain card type, which is always 0.
     *
     * @return back card type.
     */
    public int getCardType() {
        return 0;
    }

    /**
     * The card type cannot be changed; the requested type is only logged.
     *
     * @param cardType card type
     */
    public void setCardType(int cardType) {
        // This logs at debug level and changes nothing. The type stays fixed at 0, so getCardType
        // never reflects the argument passed here.
        HwWidgetLogger.d("HnListCardLayout",
                "Set card type meaningless. target type = "
                        + cardType + " current type = 0");
    }

    /**
     * Get the widget name
     *
     * @return the widget name
     */
    public String getHonorWidgetName() {
        return HnListCardLayout.class.getName();
    }
}
