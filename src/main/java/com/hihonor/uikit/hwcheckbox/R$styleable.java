package com.hihonor.uikit.hwcheckbox;

/**
 * Styleable attribute indexes and arrays used in resource files
 *
 */
public final class R$styleable {
    /**
     * HnPickerDialogLayout hnPickerButton field index
     *
     */
    public static final int HnPickerDialogLayout_hnPickerButton = 0;
    
    /**
     * HnPickerDialogLayout hnPickerCardLayout field index
     *
     */
    public static final int HnPickerDialogLayout_hnPickerCardLayout = 1;
    
    /**
     * HnPickerDialogLayout hnPickerTitle field index
     *
     */
    public static final int HnPickerDialogLayout_hnPickerTitle = 2;
    
    /**
     * HwCheckBox hnCheckBoxHotSpot field index
     *
     */
    public static final int HwCheckBox_hnCheckBoxHotSpot = 0;
    
    /**
     * HwCheckBox hnCheckboxInList field index
     *
     */
    public static final int HwCheckBox_hnCheckboxInList = 1;
    
    /**
     * HwCheckBox hnCheckboxStyle field index
     *
     */
    public static final int HwCheckBox_hnCheckboxStyle = 2;
    
    /**
     * HwCheckBox hnCheckedDisableAlpha field index
     *
     */
    public static final int HwCheckBox_hnCheckedDisableAlpha = 3;
    
    /**
     * HwCheckBox hnUncheckedDisableAlpha field index
     *
     */
    public static final int HwCheckBox_hnUncheckedDisableAlpha = 4;
    
    /**
     * HwCheckBox hwFocusedPathColor field index
     *
     */
    public static final int HwCheckBox_hwFocusedPathColor = 5;
    
    /**
     * HwClickEffect hwBlurEffectEnable field index
     *
     */
    public static final int HwClickEffect_hwBlurEffectEnable = 0;
    
    /**
     * HwClickEffect hwClickEffectAlpha field index
     *
     */
    public static final int HwClickEffect_hwClickEffectAlpha = 1;
    
    /**
     * HwClickEffect hwClickEffectColor field index
     *
     */
    public static final int HwClickEffect_hwClickEffectColor = 2;
    
    /**
     * HwClickEffect hwClickEffectCornerRadius field index
     *
     */
    public static final int HwClickEffect_hwClickEffectCornerRadius = 3;
    
    /**
     * HwClickEffect hwClickEffectForceDoScaleAnim field index
     *
     */
    public static final int HwClickEffect_hwClickEffectForceDoScaleAnim = 4;
    
    /**
     * HwClickEffect hwClickEffectMaxRecScale field index
     *
     */
    public static final int HwClickEffect_hwClickEffectMaxRecScale = 5;
    
    /**
     * HwClickEffect hwClickEffectMinRecScale field index
     *
     */
    public static final int HwClickEffect_hwClickEffectMinRecScale = 6;
    
    /**
     * HwTranslateAnimation hwFromXDelta field index
     *
     */
    public static final int HwTranslateAnimation_hwFromXDelta = 0;
    
    /**
     * HwTranslateAnimation hwFromYDelta field index
     *
     */
    public static final int HwTranslateAnimation_hwFromYDelta = 1;
    
    /**
     * HwTranslateAnimation hwToXDelta field index
     *
     */
    public static final int HwTranslateAnimation_hwToXDelta = 2;
    
    /**
     * HwTranslateAnimation hwToYDelta field index
     *
     */
    public static final int HwTranslateAnimation_hwToYDelta = 3;
    
    /**
     * Field array of HnPickerDialogLayout
     *
     */
    public static final int[] HnPickerDialogLayout = new int[] {
        2130969149, 2130969150, 2130969151
    };
    
    /**
     * Field array of HwCheckBox
     *
     */
    public static final int[] HwCheckBox = new int[] {
        2130969097, 2130969098, 2130969099, 2130969100, 2130969196, 2130969391
    };
    
    /**
     * Field array of HwClickEffect
     *
     */
    public static final int[] HwClickEffect = new int[] {
        2130969317, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333
    };
    
    /**
     * Field array of HwTranslateAnimation
     *
     */
    public static final int[] HwTranslateAnimation = new int[] {
        2130969393, 2130969394, 2130969519, 2130969520
    };

    /**
     * Private constructor: the class only holds constants and is never instantiated. Each index
     * constant is a position in the array of the same prefix. For example,
     * HwCheckBox_hwFocusedPathColor = 5 is the sixth and last entry of the six-element HwCheckBox
     * array, and HwTranslateAnimation_hwToYDelta = 3 is the last of four. Any added, removed or
     * reordered array entry must shift the matching indexes too.
     */
    private R$styleable() {
    }
}
