/*
 * Maps names to int identifiers used to find views and other id-tagged items in layouts. Every
 * value is higher than the one declared before it, so no two fields share a value and a comparison
 * against one field matches only that field. The fields are constant variables, so they can serve
 * as switch case labels. A duplicate value would make such a switch fail to compile, and a changed
 * value reaches reading classes only after they are recompiled.
 */
package org.brivirel.features;

public final class R$id {
    public static final int audio_artist = 2131296598;
    public static final int audio_title = 2131296599;
    public static final int bt_choose_done = 2131296631;
    public static final int choose_location_status_bar = 2131296738;
    /**
     * The three decode fields take consecutive values, 2131296794 through 2131296796. Each one
     * stands alone, and nothing here treats them as a range or a prefix group.
     */
    public static final int decode = 2131296794;
    public static final int decode_failed = 2131296795;
    public static final int decode_succeeded = 2131296796;
    public static final int devide_line = 2131296816;
    public static final int et_search_input = 2131296881;
    public static final int fl_choose_location_map_view = 2131296918;
    public static final int fl_open_location_map_view = 2131296923;
    public static final int icon = 2131297198;
    public static final int img_back = 2131297206;
    public static final int img_choose_location_loading = 2131297207;
    public static final int img_choose_location_move_to_location = 2131297208;
    public static final int img_choose_poi = 2131297209;
    public static final int img_choose_search = 2131297210;
    public static final int img_input_cancel = 2131297211;
    public static final int img_input_search = 2131297212;
    public static final int img_navigation_destination = 2131297213;
    public static final int img_open_location_move_to_location = 2131297214;
    public static final int install_map_layout = 2131297226;
    public static final int install_map_tv = 2131297227;

    /**
     * Values jump here from 2131297227 (install_map_tv) to 2131297298. No field in this class
     * takes the numbers in between, and the ascending order still holds.
     */
    public static final int launch_product_query = 2131297298;
    public static final int layout_notification = 2131297305;
    public static final int ll_map_view_list = 2131297339;
    public static final int loading_progress_bar = 2131297351;
    public static final int loading_text_view = 2131297352;
    public static final int map_recyclerview = 2131297374;
    public static final int map_tv = 2131297375;
    public static final int message = 2131297407;
    public static final int next = 2131297636;
    public static final int open_location_status_bar = 2131297652;
    public static final int play = 2131297683;
    public static final int play_state = 2131297685;
    public static final int preview_item_pre_photo_view = 2131297691;
    public static final int preview_tv_indicator = 2131297692;
    public static final int preview_view = 2131297693;
    public static final int preview_vp_image = 2131297694;
    public static final int previous = 2131297695;
    public static final int quit = 2131297714;
    public static final int restart_preview = 2131297742;
    public static final int return_scan_result = 2131297743;
    public static final int rv_list_poi = 2131297776;
    public static final int rv_list_search_result = 2131297777;
    public static final int save_pic_layout = 2131297784;
    public static final int save_pic_tv = 2131297785;
    public static final int scan_flashlight = 2131297788;
    public static final int share_pic_layout = 2131297815;
    public static final int share_pic_tv = 2131297816;
    public static final int simple_tv = 2131297823;
    public static final int status_view = 2131297869;
    public static final int textLinearLayout = 2131297925;
    public static final int title = 2131297953;

    /**
     * Another jump, from 2131297953 (title) to 2131298000. As before, no field here takes the
     * skipped values.
     */
    public static final int tv_address_detail = 2131298000;
    public static final int tv_address_name = 2131298001;
    public static final int tv_choose_location_title = 2131298015;
    public static final int tv_navi_map = 2131298030;
    public static final int tv_poi_address = 2131298051;
    public static final int tv_poi_name = 2131298052;
    public static final int viewfinder_view = 2131298115;

    /**
     * The private constructor blocks instances, so the class exists only to hold these constants.
     */
    private R$id() {
    }
}
