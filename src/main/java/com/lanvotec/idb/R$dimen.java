package com.lanvotec.idb;

/**
 * IDs for dimension resources, type byte 0x06. For example, 2131099648 is 0x7F060000, entry 0. The
 * 165 fields cover entries 0 through 164 (2131099812) once each, with no gap. A value added by
 * hand must stay unused, or two names would resolve to one dimension. Like every field here, these
 * are compile-time constants copied into the classes that read them, so a changed value needs
 * those classes recompiled.
 */
public final class R$dimen
{
    /**
     * Fields are declared in name order, but the IDs jump around. This one is entry 12 (2131099660
     * − 2131099648), while the next field is entry 1. Code must rely on field names and never on
     * arithmetic between IDs or on one ID being larger than another.
     */
    public static final int abc_action_bar_content_inset_material = 2131099660;
    public static final int abc_action_bar_default_height_material = 2131099649;
    public static final int abc_action_bar_default_padding_material = 2131099650;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131099673;
    public static final int abc_action_bar_navigation_padding_start_material = 2131099661;
    public static final int abc_action_bar_overflow_padding_end_material = 2131099662;
    public static final int abc_action_bar_overflow_padding_start_material = 2131099674;
    public static final int abc_action_bar_progress_bar_size = 2131099651;
    public static final int abc_action_bar_stacked_max_height = 2131099675;
    public static final int abc_action_bar_stacked_tab_max_width = 2131099676;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099677;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131099678;
    public static final int abc_action_button_min_height_material = 2131099679;
    public static final int abc_action_button_min_width_material = 2131099680;
    public static final int abc_action_button_min_width_overflow_material = 2131099681;
    /**
     * Entry 0, the lowest dimension ID in this class. Its neighbours by name, such as
     * abc_button_inset_horizontal_material at entry 34, sit far away numerically.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131099648;
    public static final int abc_button_inset_horizontal_material = 2131099682;
    public static final int abc_button_inset_vertical_material = 2131099683;
    public static final int abc_button_padding_horizontal_material = 2131099684;
    public static final int abc_button_padding_vertical_material = 2131099685;
    public static final int abc_config_prefDialogWidth = 2131099654;
    public static final int abc_control_corner_material = 2131099686;
    public static final int abc_control_inset_material = 2131099687;
    public static final int abc_control_padding_material = 2131099688;
    public static final int abc_dialog_list_padding_vertical_material = 2131099689;
    public static final int abc_dialog_min_width_major = 2131099690;
    public static final int abc_dialog_min_width_minor = 2131099691;
    public static final int abc_dialog_padding_material = 2131099692;
    public static final int abc_dialog_padding_top_material = 2131099693;
    public static final int abc_disabled_alpha_material_dark = 2131099694;
    public static final int abc_disabled_alpha_material_light = 2131099695;
    public static final int abc_dropdownitem_icon_width = 2131099696;
    public static final int abc_dropdownitem_text_padding_left = 2131099697;
    public static final int abc_dropdownitem_text_padding_right = 2131099698;
    public static final int abc_edit_text_inset_bottom_material = 2131099699;
    public static final int abc_edit_text_inset_horizontal_material = 2131099700;
    public static final int abc_edit_text_inset_top_material = 2131099701;
    public static final int abc_floating_window_z = 2131099702;
    public static final int abc_list_item_padding_horizontal_material = 2131099703;
    public static final int abc_panel_menu_list_width = 2131099704;
    public static final int abc_search_view_preferred_width = 2131099705;
    public static final int abc_search_view_text_min_width = 2131099655;
    public static final int abc_switch_padding = 2131099670;
    public static final int abc_text_size_body_1_material = 2131099706;
    public static final int abc_text_size_body_2_material = 2131099707;
    public static final int abc_text_size_button_material = 2131099708;
    public static final int abc_text_size_caption_material = 2131099709;
    public static final int abc_text_size_display_1_material = 2131099710;
    public static final int abc_text_size_display_2_material = 2131099711;
    public static final int abc_text_size_display_3_material = 2131099712;
    public static final int abc_text_size_display_4_material = 2131099713;
    public static final int abc_text_size_headline_material = 2131099714;
    public static final int abc_text_size_large_material = 2131099715;
    public static final int abc_text_size_medium_material = 2131099716;
    public static final int abc_text_size_menu_material = 2131099717;
    public static final int abc_text_size_small_material = 2131099718;
    public static final int abc_text_size_subhead_material = 2131099719;
    public static final int abc_text_size_subtitle_material_toolbar = 2131099652;
    public static final int abc_text_size_title_material = 2131099720;
    public static final int abc_text_size_title_material_toolbar = 2131099653;
    /**
     * Entry 24 (2131099672). It comes right after navigation_padding_top_default at entry 23
     * numerically, even though the two are far apart by name.
     */
    public static final int activity_horizontal_margin = 2131099672;
    public static final int activity_vertical_margin = 2131099721;
    public static final int appbar_elevation = 2131099722;
    public static final int big_text_size = 2131099723;
    public static final int bottom_slider_layout_height = 2131099724;
    public static final int checkbox_border_width = 2131099725;
    public static final int checkbox_corner_radius = 2131099726;
    public static final int checkbox_height = 2131099727;
    public static final int checkbox_mark_bottom_padding = 2131099728;
    public static final int checkbox_mark_left_right_padding = 2131099729;
    public static final int checkbox_mark_top_padding = 2131099730;
    public static final int checkbox_mark_width = 2131099731;
    public static final int checkbox_ripple_radius = 2131099732;
    public static final int checkbox_thumb_size = 2131099733;
    public static final int checkbox_width = 2131099734;
    public static final int circle_button_height = 2131099735;
    public static final int circle_button_width = 2131099736;
    public static final int circular_progress_border_width = 2131099737;
    public static final int circular_progress_large_size = 2131099738;
    public static final int circular_progress_normal_size = 2131099739;
    public static final int circular_progress_small_size = 2131099740;
    public static final int dialog_fixed_height_major = 2131099656;
    public static final int dialog_fixed_height_minor = 2131099657;
    public static final int dialog_fixed_width_major = 2131099658;
    public static final int dialog_fixed_width_minor = 2131099659;
    public static final int disabled_alpha_material_dark = 2131099741;
    public static final int disabled_alpha_material_light = 2131099742;
    public static final int fab_border_width = 2131099743;
    public static final int fab_content_size = 2131099744;
    public static final int fab_elevation = 2131099745;
    public static final int fab_size_mini = 2131099746;
    public static final int fab_size_normal = 2131099747;
    public static final int fab_translation_z_pressed = 2131099748;
    public static final int floating_edit_text_underline_height = 2131099749;
    public static final int floating_edit_text_underline_highlighted_height = 2131099750;
    public static final int head_height = 2131099751;
    public static final int header_footer_left_right_padding = 2131099752;
    public static final int header_footer_top_bottom_padding = 2131099753;
    public static final int home_circle = 2131099754;
    public static final int home_height = 2131099755;
    public static final int indicator_corner_radius = 2131099756;
    public static final int indicator_internal_padding = 2131099757;
    public static final int indicator_right_padding = 2131099758;
    public static final int input_box_height = 2131099759;
    /**
     * The field holds an ID, not a size: item_height_50 is 2131099760, not 50. Read it through
     * Resources. getDimension returns float pixels. getDimensionPixelOffset truncates to an int.
     * getDimensionPixelSize rounds to an int and gives at least one pixel for a non-zero size.
     */
    public static final int item_height_50 = 2131099760;
    public static final int item_height_60 = 2131099761;
    public static final int line_deep_height = 2131099762;
    public static final int line_height = 2131099763;
    public static final int line_normal_height = 2131099764;
    public static final int linear_progress_line_width = 2131099765;
    public static final int list_item_min_height = 2131099766;
    /**
     * Names are matched by exact spelling. marge_image_text must be referenced exactly as written.
     */
    public static final int marge_image_text = 2131099767;
    public static final int margin_slide = 2131099768;
    /**
     * Names are matched by exact spelling. References by name must use min_heigt_bidding_list_item
     * as written, and renaming only this field breaks them.
     */
    public static final int min_heigt_bidding_list_item = 2131099769;
    public static final int navigation_elevation = 2131099770;
    public static final int navigation_icon_padding = 2131099771;
    public static final int navigation_icon_size = 2131099772;
    public static final int navigation_max_width = 2131099773;
    public static final int navigation_padding_bottom = 2131099774;
    /**
     * Entry 23 (2131099671), the last of the low entries 0 to 23 that are scattered among the
     * names. Every dimension after it, starting with activity_horizontal_margin at entry 24,
     * counts upward in name order.
     */
    public static final int navigation_padding_top_default = 2131099671;
    public static final int navigation_separator_vertical_padding = 2131099775;
    public static final int normal_font_size = 2131099776;
    public static final int notification_large_icon_height = 2131099777;
    public static final int notification_large_icon_width = 2131099778;
    public static final int notification_subtext_size = 2131099779;
    public static final int padding_size = 2131099780;
    public static final int paper_button_corner_radius = 2131099781;
    public static final int paper_padding = 2131099782;
    public static final int paper_text_size = 2131099783;
    public static final int radio_border_radius = 2131099784;
    public static final int radio_height = 2131099785;
    public static final int radio_ripple_radius = 2131099786;
    public static final int radio_stroke_width = 2131099787;
    public static final int radio_thumb_radius = 2131099788;
    public static final int radio_width = 2131099789;
    public static final int register_item_height = 2131099790;
    public static final int share_icon_width = 2131099791;
    public static final int slider_bar_height = 2131099792;
    public static final int slider_thumb_border_width = 2131099793;
    public static final int slider_thumb_radius = 2131099794;
    public static final int slider_thumb_ripple_radius = 2131099795;
    public static final int snackbar_action_inline_max_width = 2131099663;
    public static final int snackbar_background_corner_radius = 2131099664;
    public static final int snackbar_elevation = 2131099796;
    public static final int snackbar_extra_spacing_horizontal = 2131099665;
    public static final int snackbar_max_width = 2131099666;
    public static final int snackbar_min_width = 2131099667;
    public static final int snackbar_padding_horizontal = 2131099797;
    public static final int snackbar_padding_vertical = 2131099798;
    public static final int snackbar_padding_vertical_2lines = 2131099668;
    public static final int snackbar_text_size = 2131099799;
    public static final int switch_height = 2131099800;
    public static final int switch_ripple_max_radius = 2131099801;
    public static final int switch_stroke_width = 2131099802;
    public static final int switch_thumb_radius = 2131099803;
    public static final int switch_track_width = 2131099804;
    public static final int switch_width = 2131099805;
    public static final int tab_max_width = 2131099806;
    public static final int tab_min_width = 2131099669;
    public static final int tab_nav_button_width = 2131099807;
    public static final int tab_text_size = 2131099808;
    public static final int tab_underline_height = 2131099809;
    public static final int track_slider_bar_height = 2131099810;
    public static final int track_slider_ripple_radius = 2131099811;
    public static final int track_slider_thumb_radius = 2131099812;
    
    /**
     * Holds no state. All members are static constants, so creating an instance has no effect on
     * any ID.
     */
    public R$dimen() {
        super();
    }
}
