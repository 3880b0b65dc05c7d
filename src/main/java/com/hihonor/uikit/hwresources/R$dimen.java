/*
 * Integer ids of dimension resources: sizes, spacings, corner radii, text sizes and alpha values,
 * as the names group them. Every constant is a static final int, so the compiler copies its value
 * into each class that reads it, and code built against an older copy keeps the old number until
 * it is rebuilt. The numbers are ids, not sizes. The actual value comes from a Resources lookup at
 * run time, which picks the entry that matches the current configuration.
 */
package com.hihonor.uikit.hwresources;

public final class R$dimen {
    /**
     * The four download_bar ids are consecutive, 2131165417 to 2131165420, and sit well below the
     * rest of the table, which resumes at 2131166147.
     */
    public static final int download_bar_height = 2131165417;
    public static final int download_bar_item_icon_size = 2131165418;
    public static final int download_bar_item_min_text = 2131165419;
    public static final int download_bar_item_text = 2131165420;
    /**
     * From linespacing_l at 2131166147 up to margin_xs at 2131166317 the ids run without a gap:
     * 171 names, 171 consecutive values.
     */
    public static final int linespacing_l = 2131166147;
    public static final int linespacing_m = 2131166148;
    public static final int linespacing_s = 2131166149;
    /**
     * The light and _dark entries are separate ids; this class does not choose between them.
     */
    public static final int magic_bottombar_icon_on_alpha = 2131166150;
    public static final int magic_bottombar_icon_on_alpha_dark = 2131166151;
    /**
     * The corner radii are sorted by name, not by size, so the small, large and xlarge entries are
     * mixed in among the component names.
     */
    public static final int magic_corner_radius_badge = 2131166152;
    public static final int magic_corner_radius_banner = 2131166153;
    public static final int magic_corner_radius_button = 2131166154;
    public static final int magic_corner_radius_button_large = 2131166155;
    public static final int magic_corner_radius_button_small = 2131166156;
    public static final int magic_corner_radius_card = 2131166157;
    public static final int magic_corner_radius_checkbox = 2131166158;
    public static final int magic_corner_radius_chips = 2131166159;
    public static final int magic_corner_radius_clicked = 2131166160;
    public static final int magic_corner_radius_dialog = 2131166161;
    public static final int magic_corner_radius_floatingcapsule_large = 2131166162;
    public static final int magic_corner_radius_floatingcapsule_medium = 2131166163;
    public static final int magic_corner_radius_floatingcapsule_small = 2131166164;
    public static final int magic_corner_radius_grid = 2131166165;
    public static final int magic_corner_radius_icon = 2131166166;
    public static final int magic_corner_radius_inputbox = 2131166167;
    public static final int magic_corner_radius_large = 2131166168;
    public static final int magic_corner_radius_launchercard_large = 2131166169;
    public static final int magic_corner_radius_launchercard_medium = 2131166170;
    public static final int magic_corner_radius_launchercard_small = 2131166171;
    public static final int magic_corner_radius_launchercard_xsmall = 2131166172;
    public static final int magic_corner_radius_listcard = 2131166173;
    public static final int magic_corner_radius_mark = 2131166174;
    public static final int magic_corner_radius_mediums = 2131166175;
    public static final int magic_corner_radius_notification = 2131166176;
    public static final int magic_corner_radius_popwindow = 2131166177;
    public static final int magic_corner_radius_progressbar = 2131166178;
    public static final int magic_corner_radius_segmentedpickeractivateditem = 2131166179;
    public static final int magic_corner_radius_segmentedpickerbg = 2131166180;
    public static final int magic_corner_radius_small = 2131166181;
    public static final int magic_corner_radius_subtab = 2131166182;
    public static final int magic_corner_radius_switchbar = 2131166183;
    public static final int magic_corner_radius_textclickeffect = 2131166184;
    public static final int magic_corner_radius_toast = 2131166185;
    public static final int magic_corner_radius_toggle = 2131166186;
    public static final int magic_corner_radius_tooltips = 2131166187;
    public static final int magic_corner_radius_xlarge = 2131166188;
    public static final int magic_corner_radius_xsmal = 2131166189;
    /**
     * The magic_dimens_ entries are grouped by the context in their names. Start and end are
     * separate ids, and there are no left or right entries.
     */
    public static final int magic_dimens_card_end = 2131166190;
    public static final int magic_dimens_card_middle = 2131166191;
    public static final int magic_dimens_card_start = 2131166192;
    public static final int magic_dimens_default_bottom_fixed = 2131166193;
    public static final int magic_dimens_default_bottom_flexible = 2131166194;
    public static final int magic_dimens_default_end = 2131166195;
    public static final int magic_dimens_default_start = 2131166196;
    public static final int magic_dimens_default_top = 2131166197;
    public static final int magic_dimens_dialog_bottom = 2131166198;
    public static final int magic_dimens_dialog_end = 2131166199;
    public static final int magic_dimens_dialog_start = 2131166200;
    /**
     * The horizontal and vertical element series use the same eight size names, including large_2
     * and middle_2. Matching ids therefore differ by exactly 8, for example horizontal_large
     * 2131166201 and vertical_large 2131166209.
     */
    public static final int magic_dimens_element_horizontal_large = 2131166201;
    public static final int magic_dimens_element_horizontal_large_2 = 2131166202;
    public static final int magic_dimens_element_horizontal_middle = 2131166203;
    public static final int magic_dimens_element_horizontal_middle_2 = 2131166204;
    public static final int magic_dimens_element_horizontal_small = 2131166205;
    public static final int magic_dimens_element_horizontal_xlarge = 2131166206;
    public static final int magic_dimens_element_horizontal_xsmall = 2131166207;
    public static final int magic_dimens_element_horizontal_xxlarge = 2131166208;
    public static final int magic_dimens_element_vertical_large = 2131166209;
    public static final int magic_dimens_element_vertical_large_2 = 2131166210;
    public static final int magic_dimens_element_vertical_middle = 2131166211;
    public static final int magic_dimens_element_vertical_middle_2 = 2131166212;
    public static final int magic_dimens_element_vertical_small = 2131166213;
    public static final int magic_dimens_element_vertical_xlarge = 2131166214;
    public static final int magic_dimens_element_vertical_xsmall = 2131166215;
    public static final int magic_dimens_element_vertical_xxlarge = 2131166216;
    public static final int magic_dimens_list_safearea_vertical = 2131166217;
    public static final int magic_dimens_listcard_middle = 2131166218;
    public static final int magic_dimens_listcard_middle_2 = 2131166219;
    public static final int magic_dimens_listcard_padding_bottom = 2131166220;
    public static final int magic_dimens_listcard_padding_end = 2131166221;
    public static final int magic_dimens_listcard_padding_start = 2131166222;
    public static final int magic_dimens_listcard_padding_top = 2131166223;
    public static final int magic_dimens_max_end = 2131166224;
    public static final int magic_dimens_max_start = 2131166225;
    public static final int magic_dimens_notification_end = 2131166226;
    public static final int magic_dimens_notification_start = 2131166227;
    public static final int magic_dimens_text_horizontal = 2131166228;
    public static final int magic_dimens_text_margin_fifth = 2131166229;
    public static final int magic_dimens_text_margin_fourth = 2131166230;
    public static final int magic_dimens_text_margin_primary = 2131166231;
    public static final int magic_dimens_text_margin_secondary = 2131166232;
    public static final int magic_dimens_text_margin_tertiary = 2131166233;
    public static final int magic_dimens_text_vertical = 2131166234;
    /**
     * Most alpha entries from here on come as triples of a base name, _dark and _translucent with
     * consecutive ids. For the disabled alpha these are 2131166235, 2131166236 and 2131166237.
     */
    public static final int magic_disabled_alpha = 2131166235;
    public static final int magic_disabled_alpha_dark = 2131166236;
    public static final int magic_disabled_alpha_translucent = 2131166237;
    public static final int magic_divider_alpha = 2131166238;
    public static final int magic_divider_alpha_dark = 2131166239;
    public static final int magic_divider_alpha_translucent = 2131166240;
    public static final int magic_highlight_bg_alpha = 2131166241;
    public static final int magic_highlight_bg_alpha_dark = 2131166242;
    public static final int magic_highlight_bg_alpha_translucent = 2131166243;
    /**
     * Both divider heights are single entries with no _dark or _translucent variant, unlike the
     * divider alpha triple above them.
     */
    public static final int magic_horizontal_bolded_divider_height = 2131166244;
    public static final int magic_horizontal_divider_height = 2131166245;
    public static final int magic_listcard_highlight_bg_alpha = 2131166246;
    public static final int magic_listcard_highlight_bg_alpha_dark = 2131166247;
    public static final int magic_listcard_highlight_bg_alpha_translucent = 2131166248;
    /**
     * magic_master_ and magic_primary_ share the same twelve text-style names, but the gap between
     * matching ids is not fixed. primary_body_1 is 15 above master_body_1, while primary_display_1
     * is 18 above master_display_1, because the primary_content_alpha triple sorts between them.
     * Always look ids up by name, never by arithmetic.
     */
    public static final int magic_master_body_1 = 2131166249;
    public static final int magic_master_body_2 = 2131166250;
    public static final int magic_master_caption_1 = 2131166251;
    public static final int magic_master_caption_2 = 2131166252;
    public static final int magic_master_display_1 = 2131166253;
    public static final int magic_master_display_2 = 2131166254;
    public static final int magic_master_display_3 = 2131166255;
    public static final int magic_master_display_4 = 2131166256;
    public static final int magic_master_display_5 = 2131166257;
    public static final int magic_master_subtitle = 2131166258;
    public static final int magic_master_title_1 = 2131166259;
    public static final int magic_master_title_2 = 2131166260;
    public static final int magic_normal_bg_alpha = 2131166261;
    public static final int magic_normal_bg_alpha_dark = 2131166262;
    public static final int magic_normal_bg_alpha_translucent = 2131166263;
    public static final int magic_primary_body_1 = 2131166264;
    public static final int magic_primary_body_2 = 2131166265;
    public static final int magic_primary_caption_1 = 2131166266;
    public static final int magic_primary_caption_2 = 2131166267;
    public static final int magic_primary_content_alpha = 2131166268;
    public static final int magic_primary_content_alpha_dark = 2131166269;
    public static final int magic_primary_content_alpha_translucent = 2131166270;
    public static final int magic_primary_display_1 = 2131166271;
    public static final int magic_primary_display_2 = 2131166272;
    public static final int magic_primary_display_3 = 2131166273;
    public static final int magic_primary_display_4 = 2131166274;
    public static final int magic_primary_display_5 = 2131166275;
    public static final int magic_primary_subtitle = 2131166276;
    public static final int magic_primary_title_1 = 2131166277;
    public static final int magic_primary_title_2 = 2131166278;
    /**
     * Content alpha comes in four levels (primary, secondary, tertiary and quaternary), each a
     * base, _dark and _translucent triple. Alphabetical order places quaternary before secondary
     * and tertiary.
     */
    public static final int magic_quaternary_content_alpha = 2131166279;
    public static final int magic_quaternary_content_alpha_dark = 2131166280;
    public static final int magic_quaternary_content_alpha_translucent = 2131166281;
    public static final int magic_secondary_content_alpha = 2131166282;
    public static final int magic_secondary_content_alpha_dark = 2131166283;
    public static final int magic_secondary_content_alpha_translucent = 2131166284;
    public static final int magic_tertiary_content_alpha = 2131166285;
    public static final int magic_tertiary_content_alpha_dark = 2131166286;
    public static final int magic_tertiary_content_alpha_translucent = 2131166287;
    /**
     * Text sizes are sorted as strings, so caption comes before caption1. headline1 to headline8
     * take the consecutive ids 2131166296 to 2131166303.
     */
    public static final int magic_text_size_body1 = 2131166288;
    public static final int magic_text_size_body2 = 2131166289;
    public static final int magic_text_size_body3 = 2131166290;
    public static final int magic_text_size_button1 = 2131166291;
    public static final int magic_text_size_button2 = 2131166292;
    public static final int magic_text_size_caption = 2131166293;
    public static final int magic_text_size_caption1 = 2131166294;
    public static final int magic_text_size_chart1 = 2131166295;
    public static final int magic_text_size_headline1 = 2131166296;
    public static final int magic_text_size_headline2 = 2131166297;
    public static final int magic_text_size_headline3 = 2131166298;
    public static final int magic_text_size_headline4 = 2131166299;
    public static final int magic_text_size_headline5 = 2131166300;
    public static final int magic_text_size_headline6 = 2131166301;
    public static final int magic_text_size_headline7 = 2131166302;
    public static final int magic_text_size_headline8 = 2131166303;
    public static final int magic_text_size_overline = 2131166304;
    public static final int magic_text_size_space_large = 2131166305;
    public static final int magic_text_size_space_short = 2131166306;
    public static final int magic_text_size_subtitle1 = 2131166307;
    public static final int magic_text_size_subtitle2 = 2131166308;
    public static final int magic_text_size_subtitle3 = 2131166309;
    public static final int magic_tips_bg_alpha = 2131166310;
    public static final int magic_tips_bg_alpha_dark = 2131166311;
    public static final int magic_tips_bg_alpha_translucent = 2131166312;
    /**
     * margin_xs at 2131166317 ends the gapless run; the next constant, padding_l, jumps to
     * 2131166656.
     */
    public static final int margin_l = 2131166313;
    public static final int margin_m = 2131166314;
    public static final int margin_s = 2131166315;
    public static final int margin_xl = 2131166316;
    public static final int margin_xs = 2131166317;
    /**
     * padding_s is 2131166658 and padding_xl is 2131166660, and no constant here holds 2131166659,
     * so the padding ids are not contiguous.
     */
    public static final int padding_l = 2131166656;
    public static final int padding_m = 2131166657;
    public static final int padding_s = 2131166658;
    public static final int padding_xl = 2131166660;
    public static final int padding_xs = 2131166661;
    /**
     * radius_l, radius_m and radius_s are consecutive, 2131166672 to 2131166674. Unlike margin and
     * padding, there is no xl or xs radius.
     */
    public static final int radius_l = 2131166672;
    public static final int radius_m = 2131166673;
    public static final int radius_s = 2131166674;

    /**
     * The empty private constructor keeps the class from being created from outside; all use goes
     * through the static constants.
     */
    private R$dimen() {
    }
}
