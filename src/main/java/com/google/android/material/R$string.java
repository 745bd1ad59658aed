/*
 * Maps each string name to a fixed int identifier, which callers pass to Android resource lookups
 * such as Context.getString or Resources.getString to fetch the localized text. The class holds no
 * logic and no changing state, and its fields are read directly as R$string.name. There are two
 * kinds of field: the first run carries its value in the declaration, and the second run is
 * declared blank and filled by the static initializer at the end. Both runs draw from one numeric
 * space, and no two fields share a value, so each name resolves to a single string.
 */
package com.google.android.material;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so values are read
 * without an instance. Reading a non-inlined field loads the class and runs its static block
 * first.
 */
public final class R$string {
    /**
     * These fields are initialized with constant expressions, which makes them compile-time
     * constants. A caller compiled against this class copies the number into its own code, so
     * changing a value here has no effect on that caller until it is recompiled.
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
     * Values jump here from 2131755035 to 2131755079. Identifiers need not be contiguous, and no
     * field of this class holds a number in between.
     */
    public static final int appbar_scrolling_view_behavior = 2131755079;
    public static final int bottom_sheet_behavior = 2131755105;
    public static final int chip_text = 2131755162;
    public static final int fab_transformation_scrim_behavior = 2131755355;
    public static final int fab_transformation_sheet_behavior = 2131755356;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755463;
    public static final int icon_content_description = 2131755474;
    /**
     * The picker names share one numeric run split across both groups. 2131755758 and 2131755759
     * are here, 2131755760 is assigned in the static block, and 2131755761 resumes here. Sorting
     * one group by value therefore does not give the full sequence.
     */
    public static final int mtrl_picker_a11y_next_month = 2131755758;
    public static final int mtrl_picker_a11y_prev_month = 2131755759;
    public static final int mtrl_picker_cancel = 2131755761;
    public static final int mtrl_picker_confirm = 2131755762;
    public static final int mtrl_picker_date_header_title = 2131755764;
    public static final int mtrl_picker_range_header_title = 2131755776;
    public static final int mtrl_picker_save = 2131755778;
    public static final int mtrl_picker_text_input_date_hint = 2131755779;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755780;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755781;
    public static final int path_password_eye = 2131755898;
    public static final int path_password_eye_mask_strike_through = 2131755899;
    public static final int path_password_eye_mask_visible = 2131755900;
    public static final int path_password_strike_through = 2131755901;
    public static final int search_menu_title = 2131755994;
    /**
     * This is the largest value in the class. Any renumbering must keep it distinct from every
     * other field, since a shared number would make two names fetch the same text.
     */
    public static final int status_bar_notification_info_overflow = 2131756169;
    /**
     * These are blank finals with no value at declaration. The Java compiler requires each one to
     * be assigned exactly once in the static block below, and it rejects the class if one is
     * missed or set twice.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    public static final int clear_text_end_icon_content_description;
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    public static final int item_view_role_description;
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    public static final int mtrl_picker_announce_current_selection;
    public static final int mtrl_picker_date_header_selected;
    public static final int mtrl_picker_date_header_unselected;
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format;
    public static final int mtrl_picker_invalid_format_example;
    public static final int mtrl_picker_invalid_format_use;
    public static final int mtrl_picker_invalid_range;
    public static final int mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range;
    public static final int mtrl_picker_range_header_only_end_selected;
    public static final int mtrl_picker_range_header_only_start_selected;
    public static final int mtrl_picker_range_header_selected;
    public static final int mtrl_picker_range_header_unselected;
    public static final int mtrl_picker_text_input_day_abbr;
    public static final int mtrl_picker_text_input_month_abbr;
    public static final int mtrl_picker_text_input_year_abbr;
    public static final int mtrl_picker_toggle_to_calendar_input_mode;
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode;
    public static final int mtrl_picker_toggle_to_year_selection;
    public static final int mtrl_slider_range_content_description;
    public static final int password_toggle_content_description;

    // Assigned at class init so the values are not inlined as compile-time constants.
    static {
        // Assignments run in source order when the class initializes. Reading any of these fields
        // triggers that initialization first, so an ordinary caller gets the assigned number
        // rather than the default zero.
        character_counter_content_description = 2131755155;
        character_counter_overflowed_content_description = 2131755156;
        character_counter_pattern = 2131755157;
        clear_text_end_icon_content_description = 2131755175;
        error_icon_content_description = 2131755311;
        exposed_dropdown_menu_content_description = 2131755354;
        item_view_role_description = 2131755519;
        mtrl_badge_numberless_content_description = 2131755754;
        mtrl_chip_close_icon_content_description = 2131755755;
        mtrl_exceed_max_badge_number_content_description = 2131755756;
        mtrl_exceed_max_badge_number_suffix = 2131755757;
        mtrl_picker_announce_current_selection = 2131755760;
        mtrl_picker_date_header_selected = 2131755763;
        mtrl_picker_date_header_unselected = 2131755765;
        mtrl_picker_day_of_week_column_header = 2131755766;
        mtrl_picker_invalid_format = 2131755767;
        mtrl_picker_invalid_format_example = 2131755768;
        mtrl_picker_invalid_format_use = 2131755769;
        mtrl_picker_invalid_range = 2131755770;
        mtrl_picker_navigate_to_year_description = 2131755771;
        mtrl_picker_out_of_range = 2131755772;
        mtrl_picker_range_header_only_end_selected = 2131755773;
        mtrl_picker_range_header_only_start_selected = 2131755774;
        mtrl_picker_range_header_selected = 2131755775;
        // 2131755777 follows 2131755775 because 2131755776 is already taken by
        // mtrl_picker_range_header_title in the first group. A new value placed here must avoid
        // every number in both groups.
        mtrl_picker_range_header_unselected = 2131755777;
        mtrl_picker_text_input_day_abbr = 2131755782;
        mtrl_picker_text_input_month_abbr = 2131755783;
        mtrl_picker_text_input_year_abbr = 2131755784;
        mtrl_picker_toggle_to_calendar_input_mode = 2131755785;
        mtrl_picker_toggle_to_day_selection = 2131755786;
        mtrl_picker_toggle_to_text_input_mode = 2131755787;
        mtrl_picker_toggle_to_year_selection = 2131755788;
        mtrl_slider_range_content_description = 2131755789;
        // This is the last assignment, and 2131755897 sits just below path_password_eye at
        // 2131755898. The two groups stay interleaved up to the high end of their shared range.
        password_toggle_content_description = 2131755897;
    }
}
