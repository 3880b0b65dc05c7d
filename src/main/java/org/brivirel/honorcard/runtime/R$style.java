/*
 * Holds int identifiers for dialog text appearances, widget, button and title styles, themes, two
 * dialog animation styles and three text styles. Each is a compile-time constant that callers
 * embed.
 */
package org.brivirel.honorcard.runtime;

public final class R$style {
    /**
     * The two dialog text appearances are consecutive, 2131886092 and 2131886093.
     */
    public static final int AppTextAppearance_Dialog = 2131886092;
    public static final int AppTextAppearance_Dialog_Medium = 2131886093;
    /**
     * The AppWidget family runs from 2131886095 to 2131886099, with plain AppWidget first and the
     * dialog title style last.
     */
    public static final int AppWidget = 2131886095;
    public static final int AppWidget_Button_Dialog = 2131886096;
    public static final int AppWidget_Button_Dialog_Highlight = 2131886097;
    public static final int AppWidget_ButtonBar = 2131886098;
    public static final int AppWidget_DialogTitle = 2131886099;
    /**
     * The dialog theme, 2131886320, and the base HapTheme, 2131886331, are separate values.
     */
    public static final int Card_HapTheme_Dialog = 2131886320;
    public static final int HapTheme = 2131886331;
    /**
     * The two animation styles, 2131886377 and 2131886394, are independent of the page and menubar
     * entries in R$anim.
     */
    public static final int HonorBottomDialogAnimation = 2131886377;
    public static final int MenubarAnimationDialog = 2131886394;
    /**
     * The three text styles are consecutive, 2131887320 to 2131887322.
     */
    public static final int textAssistStyle = 2131887320;
    public static final int textSubHeadStyle = 2131887321;
    public static final int textTitleStyle = 2131887322;

    private R$style() {
    }
}
