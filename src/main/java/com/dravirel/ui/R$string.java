/*
 * Maps string names to fixed int identifiers, held as public static final fields on one class that
 * is never instantiated for use. Most fields are compile-time constants, so any class that reads
 * them copies the number into itself when it is built. Four fields, agreement_tip_content,
 * img_preview_indicator, privacy_clause and service_clause, are instead set once in the static
 * block at the end, when the class is first initialized. Values rise in step with the alphabetical
 * field order, and the four late fields take numbers that sit in gaps of that order.
 */
package com.dravirel.ui;

/**
 * Final with only static fields, so code reads every value through the class name and no subclass
 * can add or shadow entries; a change to an inline constant here reaches other classes only after
 * they are rebuilt, because they keep their own copy of the number.
 */
public final class R$string {
    /**
     * The abc_ entries form an unbroken run from 2131755009 up to 2131755035, each one higher than
     * the line before, so within this block an entry's value equals the first value plus its
     * position, e.g. abc_action_mode_done is 2131755009 + 3 = 2131755012.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    public static final int abc_action_bar_up_description = 2131755010;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
    public static final int abc_menu_alt_shortcut_label = 2131755017;
    public static final int abc_menu_ctrl_shortcut_label = 2131755018;
    public static final int abc_menu_delete_shortcut_label = 2131755019;
    public static final int abc_menu_enter_shortcut_label = 2131755020;
    public static final int abc_menu_function_shortcut_label = 2131755021;
    public static final int abc_menu_meta_shortcut_label = 2131755022;
    public static final int abc_menu_shift_shortcut_label = 2131755023;
    public static final int abc_menu_space_shortcut_label = 2131755024;
    public static final int abc_menu_sym_shortcut_label = 2131755025;
    public static final int abc_prepend_shortcut_label = 2131755026;
    public static final int abc_search_hint = 2131755027;
    public static final int abc_searchview_description_clear = 2131755028;
    public static final int abc_searchview_description_query = 2131755029;
    public static final int abc_searchview_description_search = 2131755030;
    public static final int abc_searchview_description_submit = 2131755031;
    public static final int abc_searchview_description_voice = 2131755032;
    public static final int abc_shareactionprovider_share_with = 2131755033;
    public static final int abc_shareactionprovider_share_with_application = 2131755034;
    public static final int abc_toolbar_collapse_description = 2131755035;
    /**
     * The numbering is not contiguous across prefixes: abc_toolbar_collapse_description is
     * 2131755035 and add_favourite is 2131755046, a jump of 11, so no id may be computed by adding
     * an offset to a neighbour outside a checked run.
     */
    public static final int add_favourite = 2131755046;
    public static final int add_id = 2131755049;
    public static final int add_title = 2131755057;
    public static final int album = 2131755063;
    public static final int app_end = 2131755074;
    /**
     * app_name (2131755076) and app_start (2131755078) skip 2131755077, another gap that shows ids
     * here are fixed values and not a count of the fields listed.
     */
    public static final int app_name = 2131755076;
    public static final int app_start = 2131755078;
    public static final int appbar_scrolling_view_behavior = 2131755079;
    public static final int boot_id = 2131755103;
    public static final int boot_type = 2131755104;
    public static final int bottom_sheet_behavior = 2131755105;
    /**
     * campaign_id through campaign_title run 2131755121 to 2131755124 and cancel follows at
     * 2131755125, so these five are consecutive even though the names change prefix.
     */
    public static final int campaign_id = 2131755121;
    public static final int campaign_number = 2131755122;
    public static final int campaign_source_id = 2131755123;
    public static final int campaign_title = 2131755124;
    public static final int cancel = 2131755125;
    public static final int cancel_follow_label = 2131755130;
    public static final int cancel_follow_site = 2131755131;
    public static final int cancel_follow_success = 2131755132;
    public static final int capture = 2131755143;
    /**
     * The three character_counter_ entries are consecutive, 2131755155 to 2131755157; chip_text
     * then jumps to 2131755162.
     */
    public static final int character_counter_content_description = 2131755155;
    public static final int character_counter_overflowed_content_description = 2131755156;
    public static final int character_counter_pattern = 2131755157;
    public static final int chip_text = 2131755162;
    public static final int clear_text_end_icon_content_description = 2131755175;
    public static final int click_home_page_icon = 2131755182;
    public static final int click_position_id = 2131755184;
    public static final int code = 2131755188;
    public static final int confirm = 2131755219;
    public static final int coupon_denomination = 2131755232;
    public static final int coupon_id = 2131755236;
    public static final int coupon_percent = 2131755238;
    public static final int coupon_position_id = 2131755240;
    public static final int coupon_title = 2131755241;
    public static final int coupon_type = 2131755242;
    public static final int coupon_use = 2131755243;
    /**
     * create_time (2131755246) and currency_code (2131755247) are adjacent, while the coupon_
     * entries above them skip values such as 2131755233 to 2131755235 and 2131755237.
     */
    public static final int create_time = 2131755246;
    public static final int currency_code = 2131755247;
    public static final int discount_amount = 2131755267;
    public static final int enter_store_id = 2131755300;
    public static final int enter_store_type = 2131755301;
    public static final int err_info = 2131755304;
    public static final int error_icon_content_description = 2131755311;
    public static final int experience_id = 2131755350;
    public static final int experience_source_id = 2131755351;
    public static final int experience_title = 2131755352;
    public static final int exposed_dropdown_menu_content_description = 2131755354;
    public static final int fab_transformation_scrim_behavior = 2131755355;
    public static final int fab_transformation_sheet_behavior = 2131755356;
    public static final int feedback = 2131755366;
    public static final int follow_label = 2131755381;
    public static final int follow_site = 2131755387;
    public static final int get_time = 2131755400;
    /**
     * helpCenter is the one camel-case name in this class; Java field names are case-sensitive, so
     * callers must use it exactly as written here.
     */
    public static final int helpCenter = 2131755462;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755463;
    public static final int icon_content_description = 2131755474;
    public static final int icon_title = 2131755475;
    /**
     * image_share through image_share_web_info cover 2131755477 to 2131755487 without a gap;
     * img_preview_indicator, set in the static block, takes 2131755489, after image_share_web_info
     * and before input_search_keyword at 2131755507.
     */
    public static final int image_share = 2131755477;
    public static final int image_share_coupon_info = 2131755478;
    public static final int image_share_exp_info = 2131755479;
    public static final int image_share_goods_info = 2131755480;
    public static final int image_share_save = 2131755481;
    public static final int image_share_screen_info = 2131755482;
    public static final int image_share_screen_title = 2131755483;
    public static final int image_share_site_info = 2131755484;
    public static final int image_share_theme_info = 2131755485;
    public static final int image_share_topic_info = 2131755486;
    public static final int image_share_web_info = 2131755487;
    public static final int input_search_keyword = 2131755507;
    public static final int is_agree = 2131755511;
    public static final int is_view_all = 2131755518;
    public static final int item_view_role_description = 2131755519;
    public static final int jump_id = 2131755525;
    public static final int jump_type = 2131755526;
    public static final int jump_url = 2131755527;
    public static final int key_word = 2131755529;
    /**
     * The kf5_ entries are far apart (2131755625, 2131755636, 2131755640, 2131755653), so values
     * between them belong to no field in this class and must not be assumed to hold related text.
     */
    public static final int kf5_rating_content = 2131755625;
    public static final int kf5_reminder = 2131755636;
    public static final int kf5_satisfied = 2131755640;
    public static final int kf5_unsatisfied = 2131755653;
    public static final int label_id = 2131755668;
    public static final int label_name = 2131755669;
    public static final int login_feedback = 2131755680;
    public static final int message_id = 2131755723;
    public static final int message_title = 2131755725;
    public static final int message_type = 2131755726;
    /**
     * The mtrl_ block is the longest unbroken run: 36 fields from 2131755754 to 2131755789, one
     * apart each, ending before no_application_found_hint at 2131755829.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755754;
    public static final int mtrl_chip_close_icon_content_description = 2131755755;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131755756;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755757;
    public static final int mtrl_picker_a11y_next_month = 2131755758;
    public static final int mtrl_picker_a11y_prev_month = 2131755759;
    public static final int mtrl_picker_announce_current_selection = 2131755760;
    public static final int mtrl_picker_cancel = 2131755761;
    public static final int mtrl_picker_confirm = 2131755762;
    public static final int mtrl_picker_date_header_selected = 2131755763;
    public static final int mtrl_picker_date_header_title = 2131755764;
    public static final int mtrl_picker_date_header_unselected = 2131755765;
    public static final int mtrl_picker_day_of_week_column_header = 2131755766;
    public static final int mtrl_picker_invalid_format = 2131755767;
    public static final int mtrl_picker_invalid_format_example = 2131755768;
    public static final int mtrl_picker_invalid_format_use = 2131755769;
    public static final int mtrl_picker_invalid_range = 2131755770;
    public static final int mtrl_picker_navigate_to_year_description = 2131755771;
    public static final int mtrl_picker_out_of_range = 2131755772;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755773;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755774;
    public static final int mtrl_picker_range_header_selected = 2131755775;
    public static final int mtrl_picker_range_header_title = 2131755776;
    public static final int mtrl_picker_range_header_unselected = 2131755777;
    public static final int mtrl_picker_save = 2131755778;
    public static final int mtrl_picker_text_input_date_hint = 2131755779;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755780;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755781;
    public static final int mtrl_picker_text_input_day_abbr = 2131755782;
    public static final int mtrl_picker_text_input_month_abbr = 2131755783;
    public static final int mtrl_picker_text_input_year_abbr = 2131755784;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755785;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755786;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755787;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755788;
    public static final int mtrl_slider_range_content_description = 2131755789;
    public static final int no_application_found_hint = 2131755829;
    public static final int not_agree = 2131755855;
    public static final int online_service = 2131755875;
    public static final int online_service_time = 2131755876;
    public static final int password_toggle_content_description = 2131755897;
    /**
     * The four path_password_ entries follow password_toggle_content_description without a gap,
     * 2131755897 through 2131755901; privacy_clause later fills 2131755924, below
     * product_source_id at 2131755928.
     */
    public static final int path_password_eye = 2131755898;
    public static final int path_password_eye_mask_strike_through = 2131755899;
    public static final int path_password_eye_mask_visible = 2131755900;
    public static final int path_password_strike_through = 2131755901;
    public static final int product_source_id = 2131755928;
    public static final int product_title = 2131755929;
    public static final int product_type = 2131755930;
    public static final int publish = 2131755937;
    public static final int reload_info = 2131755966;
    public static final int search = 2131755990;
    public static final int search_menu_title = 2131755994;
    public static final int search_to_campaign = 2131756002;
    public static final int search_to_site = 2131756003;
    public static final int search_to_topic = 2131756004;
    /**
     * From sensor_banner_title at 2131756026 to sensor_view_wallet_balance_page at 2131756067 the
     * sensor_ fields run in 42 consecutive values, one per line.
     */
    public static final int sensor_banner_title = 2131756026;
    public static final int sensor_banner_type = 2131756027;
    public static final int sensor_barcode = 2131756028;
    public static final int sensor_campaign_type = 2131756029;
    public static final int sensor_cancel_arrival_reminder = 2131756030;
    public static final int sensor_click_banner = 2131756031;
    public static final int sensor_click_position_id = 2131756032;
    public static final int sensor_comment = 2131756033;
    public static final int sensor_comment_detail = 2131756034;
    public static final int sensor_comment_id = 2131756035;
    public static final int sensor_comment_title = 2131756036;
    public static final int sensor_comment_type = 2131756037;
    public static final int sensor_enter_site = 2131756038;
    public static final int sensor_enter_store_content_type = 2131756039;
    public static final int sensor_focus_user = 2131756040;
    public static final int sensor_get_coupon = 2131756041;
    public static final int sensor_get_reward = 2131756042;
    public static final int sensor_gold_number = 2131756043;
    public static final int sensor_login_type = 2131756044;
    public static final int sensor_page_content = 2131756045;
    public static final int sensor_product_id = 2131756046;
    public static final int sensor_put_source = 2131756047;
    public static final int sensor_scan_code = 2131756048;
    public static final int sensor_search_position_id = 2131756049;
    public static final int sensor_search_to_share_order = 2131756050;
    public static final int sensor_search_to_site_type = 2131756051;
    public static final int sensor_set_arrival_reminder = 2131756052;
    public static final int sensor_share = 2131756053;
    public static final int sensor_share_channel_id = 2131756054;
    public static final int sensor_share_detail_type = 2131756055;
    public static final int sensor_share_title = 2131756056;
    public static final int sensor_share_url = 2131756057;
    public static final int sensor_signup_type = 2131756058;
    public static final int sensor_tab_id = 2131756059;
    public static final int sensor_tab_title = 2131756060;
    public static final int sensor_tab_type = 2131756061;
    public static final int sensor_task_id = 2131756062;
    public static final int sensor_use_coupon = 2131756063;
    public static final int sensor_view_product = 2131756064;
    public static final int sensor_view_task_message = 2131756065;
    public static final int sensor_view_view_detail_coupon_page = 2131756066;
    public static final int sensor_view_wallet_balance_page = 2131756067;
    /**
     * The sensors_ entries sort after every sensor_ name and carry on the same run, 2131756068 to
     * 2131756070; service_clause, set in the static block, takes the next value, 2131756071,
     * before share_area at 2131756084.
     */
    public static final int sensors_exchange_coupon = 2131756068;
    public static final int sensors_experience_number = 2131756069;
    public static final int sensors_product_number = 2131756070;
    public static final int share_area = 2131756084;
    public static final int share_id = 2131756104;
    public static final int share_msg = 2131756106;
    public static final int share_order_id = 2131756107;
    public static final int share_order_title = 2131756108;
    public static final int share_to = 2131756111;
    public static final int share_to_external = 2131756112;
    public static final int signup_feedback = 2131756126;
    public static final int site_number = 2131756135;
    public static final int sku_id = 2131756143;
    public static final int source_position_id = 2131756149;
    public static final int status_bar_notification_info_overflow = 2131756169;
    public static final int stay_time = 2131756170;
    public static final int store_array_type = 2131756172;
    public static final int store_id = 2131756173;
    public static final int store_source_id = 2131756174;
    public static final int submit_success = 2131756177;
    public static final int theme_id = 2131756249;
    public static final int theme_name = 2131756250;
    public static final int topic_id = 2131756268;
    public static final int topic_number = 2131756269;
    public static final int topic_source_id = 2131756270;
    public static final int topic_title = 2131756272;
    public static final int type = 2131756280;
    public static final int update_moment = 2131756288;
    public static final int use_condition = 2131756292;
    /**
     * The view_ entries mostly step by one but skip 2131756312 between view_list and view_message,
     * and 2131756314 and 2131756315 before view_my_page.
     */
    public static final int view_campaign = 2131756306;
    public static final int view_discover_page = 2131756307;
    public static final int view_exchange_detail_page = 2131756308;
    public static final int view_home_page = 2131756309;
    public static final int view_label_page = 2131756310;
    public static final int view_list = 2131756311;
    public static final int view_message = 2131756313;
    public static final int view_my_page = 2131756316;
    public static final int view_scan_result_page = 2131756317;
    public static final int view_search_result_page = 2131756318;
    public static final int view_share_order_page = 2131756319;
    public static final int view_site_detail = 2131756320;
    public static final int view_site_page = 2131756321;
    public static final int view_tab_page = 2131756322;
    public static final int view_theme_detail = 2131756323;
    public static final int view_topic = 2131756324;
    public static final int wallet_balance = 2131756329;
    /**
     * weixin_copy_name and weixin_friend follow on at 2131756336 and 2131756337, but
     * weixin_refresh skips to 2131756339, so the weixin_ group is not one clean run.
     */
    public static final int weixin_circle_of_friend = 2131756335;
    public static final int weixin_copy_name = 2131756336;
    public static final int weixin_friend = 2131756337;
    public static final int weixin_refresh = 2131756339;
    public static final int write_your_comment = 2131756343;
    public static final int wx_circle = 2131756344;
    public static final int wx_friend = 2131756345;

    /**
     * A blank final that gets its value in the static block is not a constant variable, so unlike
     * the fields above it cannot serve as a switch case label or in other constant expressions,
     * and other classes read its value at run time instead of keeping a copy.
     */
    public static final int privacy_clause;

    /**
     * Like privacy_clause, this field has no value until the static block runs; reading it from
     * code that runs during this class's own initialization, before that block, would yield 0.
     */
    public static final int service_clause;

    /**
     * Its value lies between the image_share_ run and input_search_keyword, the slot where an
     * inline field with this name would sort.
     */
    public static final int img_preview_indicator;

    /**
     * Its value sits between add_title (2131755057) and album (2131755063), matching where the
     * name falls in alphabetical order.
     */
    public static final int agreement_tip_content;

    static {
        // Java requires each blank final field to be assigned exactly once here, so dropping or
        // repeating one of these four lines stops the class from compiling; the block runs a
        // single time, when the class is first initialized.
        agreement_tip_content = 2131755061;
        img_preview_indicator = 2131755489;
        privacy_clause = 2131755924;
        service_clause = 2131756071;
    }
}
