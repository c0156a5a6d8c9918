package com.lanvotec.idb;

/**
 * Holds one int ID per drawable in this package. Every field is a compile-time constant, so Java
 * copies its value into each class that reads it. Changing a number here without rebuilding those
 * classes leaves them holding the old ID. Each value must match the ID in the packaged resource
 * table. If one does not, Resources lookups return a different drawable or throw
 * Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * Each ID packs three parts. For example, 2130837504 is 0x7F020000: the top byte 0x7F is the
     * app package, the next byte 0x02 is the type shared by every entry here, and the low 16 bits
     * are the entry index from 0. IDs rise by one per line, so abc_textfield_search_material is
     * 0x7F020000 + 58 = 2130837562. The low 16 bits allow 65536 entries, and this class uses 289
     * (indices 0 to 288).
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    /**
     * Inserting any drawable whose name sorts before a field moves that field's ID up by one. Code
     * that stored a raw number instead of reading the field would then point at the wrong entry;
     * here, for example, 2130837515 would name abc_btn_switch_to_on_mtrl_00001 only as long as no
     * earlier entry is added.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    public static final int accout_list_icon = 2130837563;
    public static final int adb_logo = 2130837564;
    public static final int adb_wel = 2130837565;
    public static final int add_coupon = 2130837566;
    public static final int add_coupon_circel = 2130837567;
    public static final int annual_income = 2130837568;
    public static final int back_button = 2130837569;
    public static final int back_icon = 2130837570;
    public static final int background_ang_bg = 2130837571;
    /**
     * The bank_ and cp_ groups use the same fourteen suffixes in the same order. For any suffix,
     * the cp_ ID equals the bank_ ID + 36; for example, bank_01000000 = 2130837572 and cp_01000000
     * = 2130837608. This offset holds only while the number of entries between the two groups
     * stays the same.
     */
    public static final int bank_01000000 = 2130837572;
    public static final int bank_01020000 = 2130837573;
    public static final int bank_01030000 = 2130837574;
    public static final int bank_01040000 = 2130837575;
    public static final int bank_01050000 = 2130837576;
    public static final int bank_03020000 = 2130837577;
    public static final int bank_03030000 = 2130837578;
    public static final int bank_03040000 = 2130837579;
    public static final int bank_03050000 = 2130837580;
    public static final int bank_03060000 = 2130837581;
    public static final int bank_03070000 = 2130837582;
    public static final int bank_03080000 = 2130837583;
    public static final int bank_03090000 = 2130837584;
    public static final int bank_03100000 = 2130837585;
    public static final int bank_card_icon = 2130837586;
    public static final int bank_icon = 2130837587;
    public static final int banner = 2130837588;
    public static final int bg_pic = 2130837589;
    public static final int bidding_icon = 2130837590;
    public static final int bidding_record_icon = 2130837591;
    public static final int blue_ensure_button = 2130837592;
    public static final int bottombar_itembg_selector = 2130837593;
    public static final int button_vericode = 2130837594;
    public static final int button_video = 2130837595;
    public static final int cancel_button = 2130837596;
    public static final int card_background_default = 2130837597;
    public static final int cash_coupon = 2130837598;
    public static final int cash_coupon_circel = 2130837599;
    public static final int cash_icon = 2130837600;
    public static final int change_pw_icon = 2130837601;
    public static final int charge_icon = 2130837602;
    public static final int checkbox_style = 2130837603;
    public static final int circle_noselect = 2130837604;
    public static final int circle_select = 2130837605;
    public static final int close_eye_icon = 2130837606;
    public static final int coupon_icon = 2130837607;
    /**
     * These fourteen IDs run from 2130837608 to 2130837621 in the same suffix order as the bank_
     * group. Adding or removing one suffix in only one group shifts every later pairing.
     */
    public static final int cp_01000000 = 2130837608;
    public static final int cp_01020000 = 2130837609;
    public static final int cp_01030000 = 2130837610;
    public static final int cp_01040000 = 2130837611;
    public static final int cp_01050000 = 2130837612;
    public static final int cp_03020000 = 2130837613;
    public static final int cp_03030000 = 2130837614;
    public static final int cp_03040000 = 2130837615;
    public static final int cp_03050000 = 2130837616;
    public static final int cp_03060000 = 2130837617;
    public static final int cp_03070000 = 2130837618;
    public static final int cp_03080000 = 2130837619;
    public static final int cp_03090000 = 2130837620;
    public static final int cp_03100000 = 2130837621;
    public static final int default_ptr_flip = 2130837622;
    public static final int default_ptr_rotate = 2130837623;
    /**
     * The same string ordering applies to these names. dialog_10 is dialog_1 + 1 (2130837625), and
     * dialog_2 is dialog_1 + 4 (2130837628), so the numeric suffix does not give an ID offset.
     */
    public static final int dialog_1 = 2130837624;
    public static final int dialog_10 = 2130837625;
    public static final int dialog_11 = 2130837626;
    public static final int dialog_12 = 2130837627;
    public static final int dialog_2 = 2130837628;
    public static final int dialog_3 = 2130837629;
    public static final int dialog_4 = 2130837630;
    public static final int dialog_5 = 2130837631;
    public static final int dialog_6 = 2130837632;
    public static final int dialog_7 = 2130837633;
    public static final int dialog_8 = 2130837634;
    public static final int dialog_9 = 2130837635;
    public static final int down_arrow = 2130837636;
    public static final int end_time = 2130837637;
    public static final int enddate_icon = 2130837638;
    public static final int fab_background = 2130837639;
    public static final int feed_bg_view = 2130837640;
    public static final int grag_state_view = 2130837641;
    public static final int gray_rectangle_bg = 2130837642;
    public static final int gray_silde_button = 2130837643;
    public static final int grid_bg = 2130837644;
    public static final int half_circel = 2130837645;
    public static final int holo_light = 2130837646;
    public static final int home_big_circle = 2130837647;
    public static final int home_blue_circle = 2130837648;
    public static final int home_center_circle = 2130837649;
    public static final int home_down = 2130837650;
    public static final int home_green_circle = 2130837651;
    public static final int home_selector = 2130837652;
    public static final int home_up = 2130837653;
    public static final int home_yellow_circle = 2130837654;
    public static final int ic_launcher = 2130837655;
    public static final int ic_navigation_check = 2130837656;
    public static final int ic_navigation_close = 2130837657;
    public static final int increase_coupon = 2130837658;
    public static final int increase_coupon_circel = 2130837659;
    public static final int indicator_arrow = 2130837660;
    public static final int indicator_bg_bottom = 2130837661;
    public static final int indicator_bg_top = 2130837662;
    public static final int input_box_backgroud = 2130837663;
    public static final int invest_coupon = 2130837664;
    public static final int invest_done_icon = 2130837665;
    public static final int invest_icon = 2130837666;
    public static final int invest_pro = 2130837667;
    public static final int invest_rate_hike = 2130837668;
    public static final int invest_succ_icon = 2130837669;
    public static final int invit_bg = 2130837670;
    public static final int invitaion_pic = 2130837671;
    public static final int list_bg = 2130837672;
    public static final int list_little_bg = 2130837673;
    /**
     * loding is its own entry ahead of the numbered ones. Because the suffixes are zero-padded,
     * loding_01 to loding_13 stay in numeric order on consecutive IDs 2130837675 to 2130837687. A
     * two-digit suffix here keeps that property, but an unpadded name would break it.
     */
    public static final int loding = 2130837674;
    public static final int loding_01 = 2130837675;
    public static final int loding_02 = 2130837676;
    public static final int loding_03 = 2130837677;
    public static final int loding_04 = 2130837678;
    public static final int loding_05 = 2130837679;
    public static final int loding_06 = 2130837680;
    public static final int loding_07 = 2130837681;
    public static final int loding_08 = 2130837682;
    public static final int loding_09 = 2130837683;
    public static final int loding_10 = 2130837684;
    public static final int loding_11 = 2130837685;
    public static final int loding_12 = 2130837686;
    public static final int loding_13 = 2130837687;
    public static final int logout_icon = 2130837688;
    public static final int material_button = 2130837689;
    public static final int material_card = 2130837690;
    public static final int material_card_nos = 2130837691;
    public static final int material_card_nos_pressed = 2130837692;
    public static final int material_dialog_window = 2130837693;
    public static final int mine_down = 2130837694;
    public static final int mine_up = 2130837695;
    public static final int more_about_us = 2130837696;
    public static final int more_advice = 2130837697;
    public static final int more_arrow = 2130837698;
    public static final int more_banner = 2130837699;
    public static final int more_down = 2130837700;
    public static final int more_pre_about = 2130837701;
    public static final int more_pre_advice = 2130837702;
    public static final int more_pre_safe = 2130837703;
    public static final int more_safe = 2130837704;
    public static final int more_selector = 2130837705;
    public static final int more_up = 2130837706;
    public static final int my_bg_pic = 2130837707;
    public static final int my_selector = 2130837708;
    public static final int new_comer = 2130837709;
    public static final int no_data_icon = 2130837710;
    public static final int no_new_comer = 2130837711;
    public static final int open_eye_icon = 2130837712;
    public static final int outdata_coupon = 2130837713;
    public static final int outdate_coupon_circel = 2130837714;
    public static final int pop_item_selector = 2130837715;
    public static final int preject_selector = 2130837716;
    public static final int pro_detail_arrow = 2130837717;
    public static final int pro_detail_icon = 2130837718;
    public static final int pro_down = 2130837719;
    public static final int pro_start_money = 2130837720;
    public static final int pro_state_icon = 2130837721;
    public static final int pro_style_icon = 2130837722;
    public static final int pro_up = 2130837723;
    public static final int project_progress_style = 2130837724;
    /**
     * Names sort as strings, so pull_ref_pb_10 to pull_ref_pb_12 fall between pull_ref_pb_1 and
     * pull_ref_pb_2 and take IDs 2130837726 to 2130837728. As a result, pull_ref_pb_2 is
     * pull_ref_pb_1 + 4, not + 1. Stepping through these frames by adding to an ID visits them in
     * the order 1, 10, 11, 12, 2 and so on, so refer to each frame by its name.
     */
    public static final int pull_ref_pb_1 = 2130837725;
    public static final int pull_ref_pb_10 = 2130837726;
    public static final int pull_ref_pb_11 = 2130837727;
    public static final int pull_ref_pb_12 = 2130837728;
    public static final int pull_ref_pb_2 = 2130837729;
    public static final int pull_ref_pb_3 = 2130837730;
    public static final int pull_ref_pb_4 = 2130837731;
    public static final int pull_ref_pb_5 = 2130837732;
    public static final int pull_ref_pb_6 = 2130837733;
    public static final int pull_ref_pb_7 = 2130837734;
    public static final int pull_ref_pb_8 = 2130837735;
    public static final int pull_ref_pb_9 = 2130837736;
    public static final int reg_bg_icon = 2130837737;
    public static final int repay_style = 2130837738;
    public static final int repay_style_icon = 2130837739;
    public static final int safe_icon = 2130837740;
    public static final int scrubber_disabled = 2130837741;
    public static final int scrubber_focussed = 2130837742;
    public static final int scrubber_normal = 2130837743;
    public static final int scrubber_pressed = 2130837744;
    public static final int selector_tabtext = 2130837745;
    public static final int share_friends = 2130837746;
    public static final int share_icon = 2130837747;
    public static final int share_msg = 2130837748;
    public static final int share_wechat = 2130837749;
    public static final int show_down = 2130837750;
    public static final int slide_shadow = 2130837751;
    public static final int snackbar_background = 2130837752;
    public static final int sns_weixin_icon = 2130837753;
    public static final int sns_weixin_timeline_icon = 2130837754;
    public static final int space_list_selector = 2130837755;
    public static final int star_icon = 2130837756;
    public static final int start_amout_icon = 2130837757;
    public static final int state_bidding_icon = 2130837758;
    public static final int state_bided_icon = 2130837759;
    public static final int tab_bg_text_select = 2130837760;
    public static final int tab_bg_text_unselect = 2130837761;
    public static final int tab_indicator = 2130837762;
    public static final int tab_text_select = 2130837763;
    public static final int title_tools_bg = 2130837764;
    public static final int top_shadow = 2130837765;
    public static final int user_down = 2130837766;
    public static final int user_info = 2130837767;
    public static final int user_up = 2130837768;
    /**
     * v_about_1 to v_about_3 are consecutive, 2130837769 to 2130837771. A v_about_10 would sort
     * after v_about_1 and push v_about_2 and v_about_3 up by one.
     */
    public static final int v_about_1 = 2130837769;
    public static final int v_about_2 = 2130837770;
    public static final int v_about_3 = 2130837771;
    public static final int vpi__tab_indicator = 2130837772;
    public static final int vpi__tab_selected_focused_holo = 2130837773;
    public static final int vpi__tab_selected_holo = 2130837774;
    public static final int vpi__tab_selected_pressed_holo = 2130837775;
    public static final int vpi__tab_unselected_focused_holo = 2130837776;
    public static final int vpi__tab_unselected_holo = 2130837777;
    public static final int vpi__tab_unselected_pressed_holo = 2130837778;
    public static final int wave_2000 = 2130837779;
    /**
     * The suffixes are single digits, so string order and numeric order agree here. welcome1 to
     * welcome4 are consecutive, 2130837780 to 2130837783, so welcomeN = welcome1 + N - 1.
     */
    public static final int welcome1 = 2130837780;
    public static final int welcome2 = 2130837781;
    public static final int welcome3 = 2130837782;
    public static final int welcome4 = 2130837783;
    public static final int white_circle_bg = 2130837784;
    public static final int white_point = 2130837785;
    public static final int white_rectangle_bg = 2130837786;
    public static final int white_start_button = 2130837787;
    public static final int yellow_ensure_button = 2130837788;
    public static final int yellow_point = 2130837789;
    public static final int yellow_rectangle_bg = 2130837790;
    public static final int yellow_silde_start = 2130837791;
    /**
     * This entry comes after the alphabetical run but still takes the next index, 288 (0x7F020120
     * = 2130837792). Entry order, not name order, fixes the ID, so code must not assume names and
     * IDs sort together.
     */
    public static final int notification_template_icon_bg = 2130837792;
}
