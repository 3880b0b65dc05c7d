/*
 * Names style and theme resources by int id, for Android theme and style calls. The values rise
 * with declaration order in three runs: 2131886092-2131886099, 2131886331-2131886394 and
 * 2131887320-2131887322.
 */
package org.brivirel.runtime;

public final class R$style {
    public static final int AppTextAppearance_Dialog = 2131886092;
    public static final int AppTextAppearance_Dialog_Medium = 2131886093;
    public static final int AppTextAppearance_Medium = 2131886094;
    public static final int AppWidget = 2131886095;
    public static final int AppWidget_Button_Dialog = 2131886096;
    public static final int AppWidget_Button_Dialog_Highlight = 2131886097;
    public static final int AppWidget_ButtonBar = 2131886098;
    public static final int AppWidget_DialogTitle = 2131886099;
    /**
     * The four HapTheme* ids are 2131886331, 2131886334, 2131886337 and 2131886338, so they are
     * not one apart.
     */
    public static final int HapTheme = 2131886331;
    public static final int HapTheme_Dialog = 2131886334;
    public static final int HapTheme_Light_NoActionBar = 2131886337;
    public static final int HapTheme_Light_NoActionBar_AllowForceDark = 2131886338;
    public static final int HonorBottomDialogAnimation = 2131886377;
    public static final int HonorTheme_Dialog = 2131886379;
    public static final int Magic_HwCheckBox_Small = 2131886381;
    public static final int MenubarAnimationDialog = 2131886394;
    public static final int textAssistStyle = 2131887320;
    public static final int textSubHeadStyle = 2131887321;
    public static final int textTitleStyle = 2131887322;

    private R$style() {
    }
}
