package com.hihonor.uikit.hwcheckbox;

/**
 * HwCheckBox String Resource about text font.<br><br>
 *
 */
public final class R$string {
    /**
     * Magic text font family demibold
     *
     */
    public static final int magic_text_font_family_demibold = 2131820970;
    
    /**
     * Magic text font family light
     *
     */
    public static final int magic_text_font_family_light = 2131820971;
    
    /**
     * Magic text font family medium
     *
     */
    public static final int magic_text_font_family_medium = 2131820972;
    
    /**
     * Magic text font family regular
     *
     */
    public static final int magic_text_font_family_regular = 2131820973;

    /**
     * Private constructor: the class only holds string resource id constants and is never
     * instantiated.
     */
    private R$string() {
    }
}
