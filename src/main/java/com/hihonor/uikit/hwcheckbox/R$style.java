package com.hihonor.uikit.hwcheckbox;

/**
 * HwCheckBox Style Resource ids.
 *
 */
public final class R$style {
    /**
     * Default Theme of HwCheckBox.
     *
     */
    public static final int Theme_Magic_HwCheckBox;

    /**
     * Default Style of Magic.
     *
     */
    public static final int Widget_Magic = 2131886836;
    
    /**
     * Default Style of HwCheckBox.
     *
     */
    public static final int Widget_Magic_HwCheckBox = 2131886946;

    /**
     * Dark Style of HwCheckBox.
     *
     */
    public static final int Widget_Magic_HwCheckBox_Dark = 2131886947;
    
    /**
     * HwCheckBox InnerBg_Translucent style
     *
     */
    public static final int Widget_Magic_HwCheckBox_InnerBg_Translucent = 2131886948;
    
    /**
     * Light Style of HwCheckBox.
     *
     */
    public static final int Widget_Magic_HwCheckBox_Light = 2131886949;

    /**
     * Small_dark Style of HwCheckBox.
     *
     */
    public static final int Widget_Magic_HwCheckBox_Small_Dark = 2131886950;
    
    /**
     * HwCheckBox small_InnerBg_Translucent style
     *
     */
    public static final int Widget_Magic_HwCheckBox_Small_InnerBg_Translucent = 2131886951;
    
    /**
     * Small_Light Style of HwCheckBox.
     *
     */
    public static final int Widget_Magic_HwCheckBox_Small_Light = 2131886952;

    /**
     * Small_translucent Style of HwCheckBox.
     *
     */
    public static final int Widget_Magic_HwCheckBox_Small_Translucent = 2131886953;
    
    /**
     * HwCheckBox translucent style
     *
     */
    public static final int Widget_Magic_HwCheckBox_Translucent = 2131886954;
    
    /**
     * HwClickEffectStyle
     *
     */
    public static final int Widget_Magic_HwClickEffectStyle = 2131886955;
    
    /**
     * HwClickEffectStyle_Dark
     *
     */
    public static final int Widget_Magic_HwClickEffectStyle_Dark = 2131886956;
    
    /**
     * HwClickEffectStyle_Light
     *
     */
    public static final int Widget_Magic_HwClickEffectStyle_Light = 2131886957;

    static {
        // Theme_Magic_HwCheckBox is assigned here rather than at its declaration, so it is not a
        // compile-time constant and other classes read its value when they run.
        Theme_Magic_HwCheckBox = 2131886628;
    }

    /**
     * Private constructor: the class only holds style resource id constants and is never
     * instantiated.
     */
    private R$style() {
    }
}
