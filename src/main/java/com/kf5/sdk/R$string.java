/*
 * Maps string resource names to the int IDs that the Android resource system uses to look up
 * localized text at run time. Every field is a public static final int, so callers pass these
 * values to calls such as Context.getString or TextView.setText(int) and receive the text for the
 * current locale. The fields follow the name order of the entries, and their values rise down the
 * list. No field depends on another and there is no shared mutable state, so the order of access
 * does not matter. The constants only identify entries; the text itself lives in the packaged
 * resource table.
 */
package com.kf5.sdk;

/**
 * A holder of int constants with no methods or instance state. Being final, it cannot be
 * subclassed. Code reads the fields statically and never needs an instance. Each value is only
 * meaningful to the Resources object of the app whose resource table produced it. Passing a value
 * to a lookup in another package's resources can resolve to an unrelated entry or throw
 * Resources.NotFoundException.
 */
public final class R$string {
  /**
   * Each value follows the standard Android resource ID layout: the top byte is the package, the
   * next byte is the resource type, and the low 16 bits are the entry index. For 0x7f100001 that
   * is package 0x7f, type 0x10 and entry 0x0001. Every field in this class shares the 0x7f10
   * prefix, so all of them point into the same package and the same type table.
   */
  public static final int abc_action_bar_home_description = 0x7f100001;
  public static final int abc_action_bar_up_description = 0x7f100002;
  public static final int abc_action_menu_overflow_description = 0x7f100003;
  public static final int abc_action_mode_done = 0x7f100004;
  public static final int abc_activity_chooser_view_see_all = 0x7f100005;
  public static final int abc_activitychooserview_choose_application = 0x7f100006;
  /**
   * The two neighbouring entries differ only in the low 16 bits, 0x0007 and 0x0008. Different
   * names always give different IDs, even when the names differ by one word. Code must compare
   * these values for equality only and never rely on an ordering between them.
   */
  public static final int abc_capital_off = 0x7f100007;
  public static final int abc_capital_on = 0x7f100008;
  public static final int abc_menu_alt_shortcut_label = 0x7f100009;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f10000a;
  public static final int abc_menu_delete_shortcut_label = 0x7f10000b;
  public static final int abc_menu_enter_shortcut_label = 0x7f10000c;
  public static final int abc_menu_function_shortcut_label = 0x7f10000d;
  public static final int abc_menu_meta_shortcut_label = 0x7f10000e;
  public static final int abc_menu_shift_shortcut_label = 0x7f10000f;
  public static final int abc_menu_space_shortcut_label = 0x7f100010;
  public static final int abc_menu_sym_shortcut_label = 0x7f100011;
  public static final int abc_prepend_shortcut_label = 0x7f100012;
  public static final int abc_search_hint = 0x7f100013;
  public static final int abc_searchview_description_clear = 0x7f100014;
  public static final int abc_searchview_description_query = 0x7f100015;
  public static final int abc_searchview_description_search = 0x7f100016;
  public static final int abc_searchview_description_submit = 0x7f100017;
  public static final int abc_searchview_description_voice = 0x7f100018;
  public static final int abc_shareactionprovider_share_with = 0x7f100019;
  public static final int abc_shareactionprovider_share_with_application = 0x7f10001a;
  public static final int abc_toolbar_collapse_description = 0x7f10001b;
  /**
   * The sequence jumps from entry 0x001b on the line above to 0x0026 here. IDs are therefore not
   * contiguous across the whole class. A loop that starts at one field and adds 1 to reach the
   * next name would land on an index that none of these fields holds. Always refer to an entry by
   * its field name.
   */
  public static final int add_favourite = 0x7f100026;
  public static final int add_id = 0x7f100029;
  public static final int add_title = 0x7f100031;
  public static final int agreement_tip_content = 0x7f100035;
  public static final int agreement_tip_title = 0x7f100036;
  public static final int album = 0x7f100037;
  public static final int album_name_all = 0x7f100039;
  public static final int app_end = 0x7f100042;
  public static final int app_name = 0x7f100044;
  /**
   * Because these are compile-time constants, javac copies the literal value into every class that
   * reads the field. If a value here changes, for example because the resource table is
   * regenerated, any class compiled against the old value keeps the stale number until it is
   * recompiled. Rebuild the whole module after any change.
   */
  public static final int app_start = 0x7f100046;
  public static final int appbar_scrolling_view_behavior = 0x7f100047;
  public static final int boot_id = 0x7f10005f;
  public static final int boot_type = 0x7f100060;
  public static final int bottom_sheet_behavior = 0x7f100061;
  /**
   * The button_ names here and the kf5_album_button_ names further down carry the same suffixes.
   * They still map to separate entries, for example 0x0063 here against 0x020e for
   * kf5_album_button_back. Changing the text behind one of them leaves the other untouched, so
   * both must be edited when both are meant to change.
   */
  public static final int button_apply = 0x7f100063;
  public static final int button_apply_default = 0x7f100064;
  public static final int button_back = 0x7f100065;
  public static final int button_ok = 0x7f100066;
  public static final int button_original = 0x7f100067;
  public static final int button_preview = 0x7f100068;
  public static final int button_sure = 0x7f100069;
  public static final int button_sure_default = 0x7f10006a;
  public static final int campaign_id = 0x7f100071;
  public static final int campaign_number = 0x7f100072;
  public static final int campaign_source_id = 0x7f100073;
  public static final int campaign_title = 0x7f100074;
  /**
   * cancel (0x0075), kf5_cancel (0x0227) and mtrl_picker_cancel (0x02f1) are three distinct
   * entries with three distinct IDs. Which one a screen shows depends only on which constant it
   * passes. Swapping one for another changes the text source, not just the label.
   */
  public static final int cancel = 0x7f100075;
  public static final int cancel_follow_label = 0x7f10007a;
  public static final int cancel_follow_site = 0x7f10007b;
  public static final int cancel_follow_success = 0x7f10007c;
  public static final int capture = 0x7f100087;
  /**
   * These two names share a stem but have separate IDs, 0x0093 and 0x0094. A caller choosing
   * between them picks the value it passes; the lookup does nothing to choose between them.
   */
  public static final int character_counter_content_description = 0x7f100093;
  public static final int character_counter_overflowed_content_description = 0x7f100094;
  public static final int character_counter_pattern = 0x7f100095;
  public static final int chip_text = 0x7f10009a;
  public static final int clear_text_end_icon_content_description = 0x7f1000a7;
  public static final int click_home_page_icon = 0x7f1000ae;
  public static final int click_position_id = 0x7f1000b0;
  public static final int code = 0x7f1000b4;
  public static final int confirm = 0x7f1000d3;
  public static final int coupon_denomination = 0x7f1000e0;
  public static final int coupon_id = 0x7f1000e4;
  public static final int coupon_percent = 0x7f1000e6;
  public static final int coupon_position_id = 0x7f1000e8;
  public static final int coupon_title = 0x7f1000e9;
  public static final int coupon_type = 0x7f1000ea;
  public static final int coupon_use = 0x7f1000eb;
  public static final int create_time = 0x7f1000ee;
  public static final int currency_code = 0x7f1000ef;
  public static final int discount_amount = 0x7f100103;
  public static final int empty_text = 0x7f10011f;
  public static final int enter_store_id = 0x7f100124;
  public static final int enter_store_type = 0x7f100125;
  public static final int err_info = 0x7f100128;
  /**
   * The error_ names mirror several kf5_album_error_ names further down, such as error_file_type
   * at 0x012e and kf5_album_error_file_type at 0x0215. Like the button pairs, they are independent
   * entries with no link between their values.
   */
  public static final int error_file_type = 0x7f10012e;
  public static final int error_icon_content_description = 0x7f10012f;
  public static final int error_no_video_activity = 0x7f100130;
  public static final int error_over_count = 0x7f100131;
  public static final int error_over_count_default = 0x7f100132;
  public static final int error_over_original_count = 0x7f100133;
  public static final int error_over_original_size = 0x7f100134;
  public static final int error_over_quality = 0x7f100135;
  public static final int error_type_conflict = 0x7f100136;
  public static final int error_under_quality = 0x7f100137;
  public static final int experience_id = 0x7f100156;
  public static final int experience_source_id = 0x7f100157;
  public static final int experience_title = 0x7f100158;
  public static final int exposed_dropdown_menu_content_description = 0x7f10015a;
  public static final int fab_transformation_scrim_behavior = 0x7f10015b;
  public static final int fab_transformation_sheet_behavior = 0x7f10015c;
  public static final int feedback = 0x7f100166;
  public static final int follow_label = 0x7f100175;
  public static final int follow_site = 0x7f10017b;
  public static final int get_time = 0x7f100188;
  /**
   * Resource names are case-sensitive, and the field keeps the exact mixed-case spelling of its
   * entry. Renaming the field to lower case would break the build for every caller that uses this
   * spelling. It would not rename the entry itself.
   */
  public static final int helpCenter = 0x7f1001c6;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1001c7;
  public static final int icon_content_description = 0x7f1001d2;
  public static final int icon_title = 0x7f1001d3;
  public static final int image_share = 0x7f1001d5;
  public static final int image_share_coupon_info = 0x7f1001d6;
  public static final int image_share_exp_info = 0x7f1001d7;
  public static final int image_share_goods_info = 0x7f1001d8;
  public static final int image_share_save = 0x7f1001d9;
  public static final int image_share_screen_info = 0x7f1001da;
  public static final int image_share_screen_title = 0x7f1001db;
  public static final int image_share_site_info = 0x7f1001dc;
  public static final int image_share_theme_info = 0x7f1001dd;
  public static final int image_share_topic_info = 0x7f1001de;
  public static final int image_share_web_info = 0x7f1001df;
  public static final int img_preview_indicator = 0x7f1001e1;
  public static final int input_search_keyword = 0x7f1001f3;
  public static final int is_agree = 0x7f1001f7;
  public static final int is_view_all = 0x7f1001fe;
  public static final int item_view_role_description = 0x7f1001ff;
  public static final int jump_id = 0x7f100205;
  public static final int jump_type = 0x7f100206;
  public static final int jump_url = 0x7f100207;
  public static final int key_word = 0x7f100209;
  /**
   * The kf5_ entries run from 0x020a here to 0x0291 on kf5_voice_duration_short with no gaps.
   * 0x0291 minus 0x020a is 135, plus 1 gives 136 entries, which matches the 136 fields in that
   * run. Inside this block, an entry's index is its position in the list added to 0x020a.
   */
  public static final int kf5_action_done = 0x7f10020a;
  public static final int kf5_action_select_photo = 0x7f10020b;
  public static final int kf5_action_take_photo = 0x7f10020c;
  public static final int kf5_ai_to_agent = 0x7f10020d;
  public static final int kf5_album_button_back = 0x7f10020e;
  public static final int kf5_album_button_ok = 0x7f10020f;
  public static final int kf5_album_button_original = 0x7f100210;
  public static final int kf5_album_button_preview = 0x7f100211;
  public static final int kf5_album_button_sure = 0x7f100212;
  public static final int kf5_album_button_sure_default = 0x7f100213;
  public static final int kf5_album_empty_text = 0x7f100214;
  public static final int kf5_album_error_file_type = 0x7f100215;
  public static final int kf5_album_error_over_count = 0x7f100216;
  public static final int kf5_album_error_over_original_count = 0x7f100217;
  public static final int kf5_album_error_over_original_size = 0x7f100218;
  public static final int kf5_album_error_type_conflict = 0x7f100219;
  public static final int kf5_album_name_all = 0x7f10021a;
  public static final int kf5_album_photo_grid_capture = 0x7f10021b;
  /**
   * This block is sorted by the full name, so kf5_allocating (0x021c) follows
   * kf5_album_photo_grid_capture (0x021b). The "all" prefix sorts after "alb" because 'l' comes
   * after 'b' at the second letter.
   */
  public static final int kf5_allocating = 0x7f10021c;
  public static final int kf5_article_category = 0x7f10021d;
  public static final int kf5_article_content = 0x7f10021e;
  public static final int kf5_article_list = 0x7f10021f;
  public static final int kf5_article_search = 0x7f100220;
  public static final int kf5_article_section = 0x7f100221;
  public static final int kf5_call = 0x7f100222;
  public static final int kf5_camera_feature_both_hint = 0x7f100223;
  public static final int kf5_camera_feature_picture_hint = 0x7f100224;
  public static final int kf5_camera_feature_video_hint = 0x7f100225;
  public static final int kf5_camera_record_short = 0x7f100226;
  public static final int kf5_cancel = 0x7f100227;
  public static final int kf5_cancel_queue_failed = 0x7f100228;
  public static final int kf5_cancel_queue_leave_message_hint = 0x7f100229;
  public static final int kf5_category_list = 0x7f10022a;
  public static final int kf5_chat = 0x7f10022b;
  public static final int kf5_confirm = 0x7f10022c;
  public static final int kf5_contact_us = 0x7f10022d;
  public static final int kf5_content_not_null = 0x7f10022e;
  public static final int kf5_copied = 0x7f10022f;
  public static final int kf5_copy = 0x7f100230;
  public static final int kf5_copy_number = 0x7f100231;
  public static final int kf5_create_ticket_successfully = 0x7f100232;
  public static final int kf5_delete = 0x7f100233;
  public static final int kf5_delete_file_hint = 0x7f100234;
  public static final int kf5_display_error_hint = 0x7f100235;
  public static final int kf5_download = 0x7f100236;
  public static final int kf5_download_file = 0x7f100237;
  public static final int kf5_download_file_hint = 0x7f100238;
  public static final int kf5_editcontent_hint = 0x7f100239;
  public static final int kf5_edittext_hint = 0x7f10023a;
  public static final int kf5_error_gif = 0x7f10023b;
  public static final int kf5_feedback = 0x7f10023c;
  public static final int kf5_feedback_list = 0x7f10023d;
  public static final int kf5_file_downloaded = 0x7f10023e;
  public static final int kf5_file_limit_hint = 0x7f10023f;
  public static final int kf5_from_camera = 0x7f100240;
  public static final int kf5_from_gallery = 0x7f100241;
  public static final int kf5_get_auth_hint = 0x7f100242;
  public static final int kf5_hold_to_speak = 0x7f100243;
  public static final int kf5_hot_categories = 0x7f100244;
  public static final int kf5_image_error = 0x7f100245;
  public static final int kf5_imageviewer_failed_to_download = 0x7f100246;
  public static final int kf5_imageviewer_failed_to_load_img = 0x7f100247;
  public static final int kf5_imageviewer_file_location_hint = 0x7f100248;
  public static final int kf5_imageviewer_permission_denied_hint = 0x7f100249;
  public static final int kf5_imageviewer_start_to_download = 0x7f10024a;
  public static final int kf5_imageviewer_success_to_download = 0x7f10024b;
  public static final int kf5_imageviewer_view_original_img = 0x7f10024c;
  public static final int kf5_input_some_text = 0x7f10024d;
  public static final int kf5_invite_video_chat = 0x7f10024e;
  public static final int kf5_leave_message = 0x7f10024f;
  public static final int kf5_leave_to_cancel = 0x7f100250;
  /**
   * kf5_loading sits at 0x0251 inside the unbroken kf5_ run. Its index equals 0x020a plus its
   * position, counted from zero, in that run: position 71 gives 0x020a + 0x47 = 0x0251.
   */
  public static final int kf5_loading = 0x7f100251;
  public static final int kf5_make_call_title_hint = 0x7f100252;
  public static final int kf5_message_detail = 0x7f100253;
  public static final int kf5_message_recalled = 0x7f100254;
  public static final int kf5_no_agent_online = 0x7f100255;
  public static final int kf5_no_agent_online_leaving_message = 0x7f100256;
  public static final int kf5_no_camera_hint = 0x7f100257;
  public static final int kf5_no_data = 0x7f100258;
  public static final int kf5_no_feedback = 0x7f100259;
  public static final int kf5_no_file_found_hint = 0x7f10025a;
  public static final int kf5_no_internet = 0x7f10025b;
  public static final int kf5_not_connected = 0x7f10025c;
  public static final int kf5_not_in_service_time = 0x7f10025d;
  public static final int kf5_open = 0x7f10025e;
  public static final int kf5_open_file_hint = 0x7f10025f;
  public static final int kf5_photo_all = 0x7f100260;
  public static final int kf5_photo_amount_limit_hint = 0x7f100261;
  public static final int kf5_photo_unit = 0x7f100262;
  public static final int kf5_queue_error = 0x7f100263;
  public static final int kf5_queue_error_leave_msg = 0x7f100264;
  public static final int kf5_queue_too_long = 0x7f100265;
  public static final int kf5_queue_waiting = 0x7f100266;
  public static final int kf5_rate = 0x7f100267;
  public static final int kf5_rating_basic_satisfied = 0x7f100268;
  public static final int kf5_rating_content = 0x7f100269;
  public static final int kf5_rating_dissatisfied = 0x7f10026a;
  public static final int kf5_rating_failed = 0x7f10026b;
  public static final int kf5_rating_not_satisfied = 0x7f10026c;
  public static final int kf5_rating_placeholder = 0x7f10026d;
  public static final int kf5_rating_satisfied = 0x7f10026e;
  public static final int kf5_rating_so_so = 0x7f10026f;
  public static final int kf5_rating_successfully = 0x7f100270;
  public static final int kf5_rating_text = 0x7f100271;
  public static final int kf5_recommended_categories = 0x7f100272;
  public static final int kf5_release_to_cancel = 0x7f100273;
  public static final int kf5_reminder = 0x7f100274;
  public static final int kf5_remove = 0x7f100275;
  public static final int kf5_resend = 0x7f100276;
  public static final int kf5_resend_message_hint = 0x7f100277;
  public static final int kf5_satisfied = 0x7f100278;
  public static final int kf5_search = 0x7f100279;
  public static final int kf5_search_hint = 0x7f10027a;
  public static final int kf5_select_question = 0x7f10027b;
  public static final int kf5_send = 0x7f10027c;
  public static final int kf5_send_email = 0x7f10027d;
  public static final int kf5_send_email_title_hint = 0x7f10027e;
  public static final int kf5_slide_to_cancel = 0x7f10027f;
  public static final int kf5_start_to_download = 0x7f100280;
  public static final int kf5_submit = 0x7f100281;
  public static final int kf5_ticket = 0x7f100282;
  public static final int kf5_ticket_closed = 0x7f100283;
  public static final int kf5_unknown_error = 0x7f100284;
  public static final int kf5_unsatisfied = 0x7f100285;
  public static final int kf5_update_queue = 0x7f100286;
  public static final int kf5_update_queue_num = 0x7f100287;
  public static final int kf5_video_error = 0x7f100288;
  public static final int kf5_videoplay_click_to_restart = 0x7f100289;
  public static final int kf5_videoplay_no_url = 0x7f10028a;
  public static final int kf5_videoplay_replay = 0x7f10028b;
  public static final int kf5_videoplay_tips_not_wifi = 0x7f10028c;
  public static final int kf5_videoplay_tips_not_wifi_cancel = 0x7f10028d;
  public static final int kf5_videoplay_tips_not_wifi_confirm = 0x7f10028e;
  public static final int kf5_videoplay_video_loading_failed = 0x7f10028f;
  /**
   * kf5_viewpager_indicator (0x0290) and kf5_voice_duration_short (0x0291) close the kf5_ run.
   * After them the index jumps to 0x0294 for label_id, so the contiguity of the kf5_ block ends
   * here.
   */
  public static final int kf5_viewpager_indicator = 0x7f100290;
  public static final int kf5_voice_duration_short = 0x7f100291;
  public static final int label_id = 0x7f100294;
  public static final int label_name = 0x7f100295;
  public static final int login_feedback = 0x7f1002a0;
  public static final int message_id = 0x7f1002cb;
  public static final int message_title = 0x7f1002cd;
  public static final int message_type = 0x7f1002ce;
  /**
   * The mtrl_ entries run from 0x02ea here to 0x030d on mtrl_slider_range_content_description,
   * which is 0x030d minus 0x02ea plus 1, or 36 entries, one for each of the 36 mtrl_ fields.
   * Nothing in this class ties these to a locale; the lookup picks the locale at run time.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1002ea;
  public static final int mtrl_chip_close_icon_content_description = 0x7f1002eb;
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1002ec;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1002ed;
  /**
   * The picker entries continue without gaps from 0x02ee to 0x030c. These IDs are plain ints, so
   * nothing stops a caller from passing one where another is expected. Only the name documents
   * which text it points to.
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f1002ee;
  public static final int mtrl_picker_a11y_prev_month = 0x7f1002ef;
  public static final int mtrl_picker_announce_current_selection = 0x7f1002f0;
  public static final int mtrl_picker_cancel = 0x7f1002f1;
  public static final int mtrl_picker_confirm = 0x7f1002f2;
  public static final int mtrl_picker_date_header_selected = 0x7f1002f3;
  public static final int mtrl_picker_date_header_title = 0x7f1002f4;
  public static final int mtrl_picker_date_header_unselected = 0x7f1002f5;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f1002f6;
  public static final int mtrl_picker_invalid_format = 0x7f1002f7;
  public static final int mtrl_picker_invalid_format_example = 0x7f1002f8;
  public static final int mtrl_picker_invalid_format_use = 0x7f1002f9;
  public static final int mtrl_picker_invalid_range = 0x7f1002fa;
  public static final int mtrl_picker_navigate_to_year_description = 0x7f1002fb;
  public static final int mtrl_picker_out_of_range = 0x7f1002fc;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1002fd;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1002fe;
  public static final int mtrl_picker_range_header_selected = 0x7f1002ff;
  public static final int mtrl_picker_range_header_title = 0x7f100300;
  public static final int mtrl_picker_range_header_unselected = 0x7f100301;
  public static final int mtrl_picker_save = 0x7f100302;
  public static final int mtrl_picker_text_input_date_hint = 0x7f100303;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f100304;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f100305;
  public static final int mtrl_picker_text_input_day_abbr = 0x7f100306;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f100307;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f100308;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f100309;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f10030a;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f10030b;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f10030c;
  public static final int mtrl_slider_range_content_description = 0x7f10030d;
  /**
   * After mtrl_slider_range_content_description at 0x030d, the next field jumps to 0x0335. Index
   * arithmetic across group boundaries is therefore unreliable even where neighbouring groups are
   * each contiguous.
   */
  public static final int no_application_found_hint = 0x7f100335;
  public static final int not_agree = 0x7f10034f;
  public static final int online_service = 0x7f100363;
  public static final int online_service_time = 0x7f100364;
  public static final int password_toggle_content_description = 0x7f100379;
  /**
   * Despite what the path_password_ names suggest, these four fields are declared exactly like the
   * others, as string entries (0x037a to 0x037d). Any caller reads them through the string lookup.
   */
  public static final int path_password_eye = 0x7f10037a;
  public static final int path_password_eye_mask_strike_through = 0x7f10037b;
  public static final int path_password_eye_mask_visible = 0x7f10037c;
  public static final int path_password_strike_through = 0x7f10037d;
  public static final int photo_grid_capture = 0x7f100385;
  public static final int privacy_clause = 0x7f100394;
  public static final int product_source_id = 0x7f100398;
  public static final int product_title = 0x7f100399;
  public static final int product_type = 0x7f10039a;
  public static final int publish = 0x7f1003a1;
  public static final int reload_info = 0x7f1003be;
  public static final int search = 0x7f1003d6;
  public static final int search_menu_title = 0x7f1003da;
  public static final int search_to_campaign = 0x7f1003e2;
  public static final int search_to_site = 0x7f1003e3;
  public static final int search_to_topic = 0x7f1003e4;
  /**
   * The sensor_ entries run from 0x03fa here to 0x0423 on sensor_view_wallet_balance_page. 0x0423
   * minus 0x03fa plus 1 is 42, matching the 42 fields in that run.
   */
  public static final int sensor_banner_title = 0x7f1003fa;
  public static final int sensor_banner_type = 0x7f1003fb;
  public static final int sensor_barcode = 0x7f1003fc;
  public static final int sensor_campaign_type = 0x7f1003fd;
  public static final int sensor_cancel_arrival_reminder = 0x7f1003fe;
  public static final int sensor_click_banner = 0x7f1003ff;
  public static final int sensor_click_position_id = 0x7f100400;
  public static final int sensor_comment = 0x7f100401;
  public static final int sensor_comment_detail = 0x7f100402;
  public static final int sensor_comment_id = 0x7f100403;
  public static final int sensor_comment_title = 0x7f100404;
  public static final int sensor_comment_type = 0x7f100405;
  public static final int sensor_enter_site = 0x7f100406;
  public static final int sensor_enter_store_content_type = 0x7f100407;
  public static final int sensor_focus_user = 0x7f100408;
  /**
   * sensor_get_coupon (0x0409) and sensor_get_reward (0x040a) are adjacent entries, but their IDs
   * carry no meaning beyond identity. Code that maps them to other values must do so through an
   * explicit table or switch keyed on the constants.
   */
  public static final int sensor_get_coupon = 0x7f100409;
  public static final int sensor_get_reward = 0x7f10040a;
  public static final int sensor_gold_number = 0x7f10040b;
  public static final int sensor_login_type = 0x7f10040c;
  public static final int sensor_page_content = 0x7f10040d;
  public static final int sensor_product_id = 0x7f10040e;
  public static final int sensor_put_source = 0x7f10040f;
  public static final int sensor_scan_code = 0x7f100410;
  public static final int sensor_search_position_id = 0x7f100411;
  public static final int sensor_search_to_share_order = 0x7f100412;
  public static final int sensor_search_to_site_type = 0x7f100413;
  public static final int sensor_set_arrival_reminder = 0x7f100414;
  public static final int sensor_share = 0x7f100415;
  public static final int sensor_share_channel_id = 0x7f100416;
  public static final int sensor_share_detail_type = 0x7f100417;
  public static final int sensor_share_title = 0x7f100418;
  public static final int sensor_share_url = 0x7f100419;
  public static final int sensor_signup_type = 0x7f10041a;
  public static final int sensor_tab_id = 0x7f10041b;
  public static final int sensor_tab_title = 0x7f10041c;
  public static final int sensor_tab_type = 0x7f10041d;
  public static final int sensor_task_id = 0x7f10041e;
  public static final int sensor_use_coupon = 0x7f10041f;
  public static final int sensor_view_product = 0x7f100420;
  public static final int sensor_view_task_message = 0x7f100421;
  public static final int sensor_view_view_detail_coupon_page = 0x7f100422;
  public static final int sensor_view_wallet_balance_page = 0x7f100423;
  /**
   * sensors_ sorts after every sensor_ name because '_' (0x5F) is below 's' (0x73) in character
   * order. That is why these three entries continue straight on from 0x0423 to 0x0424, 0x0425 and
   * 0x0426 instead of appearing earlier.
   */
  public static final int sensors_exchange_coupon = 0x7f100424;
  public static final int sensors_experience_number = 0x7f100425;
  public static final int sensors_product_number = 0x7f100426;
  public static final int service_clause = 0x7f100427;
  public static final int share_area = 0x7f100434;
  public static final int share_id = 0x7f100448;
  public static final int share_msg = 0x7f10044a;
  public static final int share_order_id = 0x7f10044b;
  public static final int share_order_title = 0x7f10044c;
  public static final int share_to = 0x7f10044f;
  public static final int share_to_external = 0x7f100450;
  public static final int signup_feedback = 0x7f10045e;
  public static final int site_number = 0x7f100467;
  public static final int sku_id = 0x7f10046f;
  public static final int source_position_id = 0x7f100475;
  /**
   * The srl_ entries run without gaps from 0x0476 to 0x0486. 0x0486 minus 0x0476 plus 1 is 17,
   * which matches the 17 srl_ fields. The header and footer names form parallel sets with separate
   * IDs, for example srl_footer_failed at 0x0478 and srl_header_failed at 0x047f.
   */
  public static final int srl_component_falsify = 0x7f100476;
  public static final int srl_content_empty = 0x7f100477;
  public static final int srl_footer_failed = 0x7f100478;
  public static final int srl_footer_finish = 0x7f100479;
  public static final int srl_footer_loading = 0x7f10047a;
  public static final int srl_footer_nothing = 0x7f10047b;
  public static final int srl_footer_pulling = 0x7f10047c;
  public static final int srl_footer_refreshing = 0x7f10047d;
  public static final int srl_footer_release = 0x7f10047e;
  /**
   * Each srl_header_ entry sits exactly 7 above its srl_footer_ twin for the first seven suffixes,
   * for example 0x0478 and 0x047f for failed. The header set also has srl_header_secondary and
   * srl_header_update, which have no footer twin, so the offset cannot be used to derive one name
   * from another.
   */
  public static final int srl_header_failed = 0x7f10047f;
  public static final int srl_header_finish = 0x7f100480;
  public static final int srl_header_loading = 0x7f100481;
  public static final int srl_header_pulling = 0x7f100482;
  public static final int srl_header_refreshing = 0x7f100483;
  public static final int srl_header_release = 0x7f100484;
  public static final int srl_header_secondary = 0x7f100485;
  public static final int srl_header_update = 0x7f100486;
  /**
   * As a switch case label, each field is a constant expression and compiles directly into the
   * case value. Two case labels with equal values would fail to compile. Because every field here
   * holds a distinct value, all of them can appear together in one switch.
   */
  public static final int status_bar_notification_info_overflow = 0x7f100489;
  public static final int stay_time = 0x7f10048a;
  public static final int store_array_type = 0x7f10048c;
  public static final int store_id = 0x7f10048d;
  public static final int store_source_id = 0x7f10048e;
  public static final int submit_success = 0x7f100491;
  public static final int theme_id = 0x7f1004d9;
  public static final int theme_name = 0x7f1004da;
  public static final int topic_id = 0x7f1004ec;
  public static final int topic_number = 0x7f1004ed;
  public static final int topic_source_id = 0x7f1004ee;
  public static final int topic_title = 0x7f1004f0;
  /**
   * type is an ordinary Java identifier, not a reserved word, so it can be a field name. Its
   * value, 0x7f1004f8, is an entry index like any other and has no connection to the type byte
   * 0x10 inside it.
   */
  public static final int type = 0x7f1004f8;
  public static final int update_moment = 0x7f100500;
  public static final int use_condition = 0x7f100504;
  public static final int view_campaign = 0x7f100512;
  public static final int view_discover_page = 0x7f100513;
  public static final int view_exchange_detail_page = 0x7f100514;
  public static final int view_home_page = 0x7f100515;
  public static final int view_label_page = 0x7f100516;
  public static final int view_list = 0x7f100517;
  public static final int view_message = 0x7f100519;
  public static final int view_my_page = 0x7f10051c;
  public static final int view_scan_result_page = 0x7f10051d;
  public static final int view_search_result_page = 0x7f10051e;
  public static final int view_share_order_page = 0x7f10051f;
  public static final int view_site_detail = 0x7f100520;
  public static final int view_site_page = 0x7f100521;
  public static final int view_tab_page = 0x7f100522;
  public static final int view_theme_detail = 0x7f100523;
  public static final int view_topic = 0x7f100524;
  /**
   * wallet_balance (0x0529) follows view_topic (0x0524), skipping 0x0525 to 0x0528. These gaps
   * between adjacent names are consistent with the rule that IDs rise down the list but need not
   * be consecutive.
   */
  public static final int wallet_balance = 0x7f100529;
  public static final int weixin_circle_of_friend = 0x7f10052f;
  public static final int weixin_copy_name = 0x7f100530;
  public static final int weixin_friend = 0x7f100531;
  public static final int weixin_refresh = 0x7f100533;
  public static final int write_your_comment = 0x7f100537;
  public static final int wx_circle = 0x7f100538;
  /**
   * wx_friend holds the largest value in the class, 0x7f100539, and ends the ascending sequence
   * that began at 0x7f100001. Any new field must keep this name order and take its value from the
   * regenerated resource table, not from incrementing this number.
   */
  public static final int wx_friend = 0x7f100539;
}
