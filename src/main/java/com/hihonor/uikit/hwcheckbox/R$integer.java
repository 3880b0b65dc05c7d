package com.hihonor.uikit.hwcheckbox;

/**
 * HwCheckBox Integer Resource ids.
 *
 */
public final class R$integer {
    /**
     * HwSearchView high contrast colors
     *
     */
    public static final int hn_search_view_high_contrast_colors = 2131361802;
    
    /**
     * HwCheckBox animation duration
     *
     */
    public static final int hwcheckbox_animation_duration = 2131361846;
    
    /**
     * HwCheckBox inner animation duration
     *
     */
    public static final int hwcheckbox_inner_animation_duration = 2131361847;
    
    /**
     * magic device type
     *
     */
    public static final int magic_device_type = 2131361885;

    /**
     * Private constructor: the class only holds integer resource id constants and is never
     * instantiated.
     */
    private R$integer() {
    }
}
