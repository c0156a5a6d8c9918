package com.lanvotec.idb;

/**
 * Every member is a static final int with a constant initializer, so Java copies the value into
 * each class that reads it. Changing a number here without recompiling those classes leaves them
 * using the old ID.
 */
public final class R$color
{
    /**
     * Numeric order does not follow declaration order. This group runs from entry 0x82
     * (2131361922) to 0x8C (2131361932), after yellow_color at 0x81. Look resources up by field,
     * never by position or by adding an offset to another ID.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131361922;
    public static final int abc_background_cache_hint_selector_material_light = 2131361923;
    /**
     * Resource IDs follow the Android 0xPPTTEEEE layout: a package byte, a type byte, then a
     * 16-bit entry index. This field, 2131361792, is 0x7F0A0000: package 0x7F, type 0x0A, entry 0.
     * Every color ID here shares the 0x7F0A prefix. The 141 fields cover entries 0 through 140
     * (2131361932) once each, with no gap. A value added by hand must stay unused, because two
     * names holding one ID resolve to the same resource.
     */
    public static final int abc_input_method_navigation_guard = 2131361792;
    public static final int abc_primary_text_disable_only_material_dark = 2131361924;
    public static final int abc_primary_text_disable_only_material_light = 2131361925;
    public static final int abc_primary_text_material_dark = 2131361926;
    public static final int abc_primary_text_material_light = 2131361927;
    public static final int abc_search_url_text = 2131361928;
    public static final int abc_search_url_text_normal = 2131361793;
    public static final int abc_search_url_text_pressed = 2131361794;
    public static final int abc_search_url_text_selected = 2131361795;
    public static final int abc_secondary_text_material_dark = 2131361929;
    public static final int abc_secondary_text_material_light = 2131361930;
    public static final int switch_thumb_material_dark = 2131361931;
    public static final int switch_thumb_material_light = 2131361932;
    public static final int accent = 2131361796;
    public static final int accent_material_dark = 2131361797;
    public static final int accent_material_light = 2131361798;
    public static final int add_coupon_color = 2131361799;
    public static final int background_floating_material_dark = 2131361800;
    public static final int background_floating_material_light = 2131361801;
    public static final int background_material_dark = 2131361802;
    public static final int background_material_light = 2131361803;
    public static final int base_backgroud_color = 2131361804;
    public static final int base_head_color = 2131361805;
    public static final int blue_color = 2131361806;
    public static final int bottom_bg_down = 2131361807;
    public static final int bright_foreground_disabled_material_dark = 2131361808;
    public static final int bright_foreground_disabled_material_light = 2131361809;
    public static final int bright_foreground_inverse_material_dark = 2131361810;
    public static final int bright_foreground_inverse_material_light = 2131361811;
    public static final int bright_foreground_material_dark = 2131361812;
    public static final int bright_foreground_material_light = 2131361813;
    public static final int button_material_dark = 2131361814;
    public static final int button_material_light = 2131361815;
    public static final int card_background = 2131361816;
    public static final int card_shadow = 2131361817;
    public static final int cash_coupon_color = 2131361818;
    public static final int checkbox_checked_color = 2131361819;
    public static final int checkbox_color = 2131361820;
    public static final int checkbox_mark_color = 2131361821;
    public static final int circle_button_color = 2131361822;
    public static final int circle_button_shadow_color = 2131361823;
    public static final int circular_progress_color = 2131361824;
    public static final int colorPrimary = 2131361825;
    public static final int colorPrimaryDark = 2131361826;
    public static final int color_invest_list_f4 = 2131361827;
    public static final int dark_text_color = 2131361828;
    public static final int detail_line_color = 2131361829;
    public static final int dim_foreground_disabled_material_dark = 2131361830;
    public static final int dim_foreground_disabled_material_light = 2131361831;
    public static final int dim_foreground_material_dark = 2131361832;
    public static final int dim_foreground_material_light = 2131361833;
    public static final int error_color = 2131361834;
    public static final int fab_stroke_end_inner_color = 2131361835;
    public static final int fab_stroke_end_outer_color = 2131361836;
    public static final int fab_stroke_top_inner_color = 2131361837;
    public static final int fab_stroke_top_outer_color = 2131361838;
    public static final int floating_edit_text_color = 2131361839;
    public static final int floating_edit_text_error_color = 2131361840;
    public static final int floating_edit_text_highlighted_color = 2131361841;
    public static final int gray_color = 2131361842;
    public static final int graydeep = 2131361843;
    public static final int graynormal = 2131361844;
    public static final int green_color = 2131361845;
    public static final int head_background_color = 2131361846;
    public static final int highlighted_text_material_dark = 2131361847;
    public static final int highlighted_text_material_light = 2131361848;
    public static final int hint_foreground_material_dark = 2131361849;
    public static final int hint_foreground_material_light = 2131361850;
    public static final int hint_text_color = 2131361851;
    public static final int home_text_color_8f = 2131361852;
    public static final int increase_coupon_color = 2131361853;
    public static final int line_color = 2131361854;
    public static final int line_color_e8 = 2131361855;
    public static final int linear_progress_color = 2131361856;
    public static final int link_text_material_dark = 2131361857;
    public static final int link_text_material_light = 2131361858;
    public static final int lite_blue = 2131361859;
    public static final int main_color = 2131361860;
    public static final int material_blue_grey_800 = 2131361861;
    public static final int material_blue_grey_900 = 2131361862;
    public static final int material_blue_grey_950 = 2131361863;
    public static final int material_deep_teal_200 = 2131361864;
    public static final int material_deep_teal_500 = 2131361865;
    public static final int orange_color = 2131361866;
    public static final int out_data_color = 2131361867;
    public static final int outdata_coupon_color = 2131361868;
    public static final int paper_button_color = 2131361869;
    public static final int paper_button_shadow_color = 2131361870;
    public static final int paper_text_color = 2131361871;
    public static final int primary = 2131361872;
    public static final int primary_dark = 2131361873;
    public static final int primary_dark_material_dark = 2131361874;
    public static final int primary_dark_material_light = 2131361875;
    public static final int primary_material_dark = 2131361876;
    public static final int primary_material_light = 2131361877;
    public static final int primary_text_default_material_dark = 2131361878;
    public static final int primary_text_default_material_light = 2131361879;
    public static final int primary_text_disabled_material_dark = 2131361880;
    public static final int primary_text_disabled_material_light = 2131361881;
    public static final int radio_checked_color = 2131361882;
    public static final int radio_color = 2131361883;
    /**
     * These ints are IDs, not ARGB colors. Passing red_color (2131361884, 0x7F0A005C) straight to
     * a method expecting a color would be read as alpha 0x7F with RGB 0x0A005C. Resolve it through
     * Resources first.
     */
    public static final int red_color = 2131361884;
    /**
     * Names are matched by exact spelling. Any reference by name must use rippelColor as written,
     * and renaming the field alone breaks those references.
     */
    public static final int rippelColor = 2131361885;
    public static final int ripple_material_dark = 2131361886;
    public static final int ripple_material_light = 2131361887;
    public static final int secondary_text_default_material_dark = 2131361888;
    public static final int secondary_text_default_material_light = 2131361889;
    public static final int secondary_text_disabled_material_dark = 2131361890;
    public static final int secondary_text_disabled_material_light = 2131361891;
    public static final int shadow_end_color = 2131361892;
    public static final int shadow_mid_color = 2131361893;
    public static final int shadow_start_color = 2131361894;
    public static final int slider_color = 2131361895;
    public static final int slider_ripple_color = 2131361896;
    public static final int slider_tint_color = 2131361897;
    public static final int snackbar_background_color = 2131361898;
    public static final int switch_thumb_checked_color = 2131361899;
    public static final int switch_thumb_color = 2131361900;
    public static final int switch_thumb_disabled_material_dark = 2131361901;
    public static final int switch_thumb_disabled_material_light = 2131361902;
    public static final int switch_thumb_normal_material_dark = 2131361903;
    public static final int switch_thumb_normal_material_light = 2131361904;
    public static final int switch_track_checked_color = 2131361905;
    public static final int switch_track_color = 2131361906;
    public static final int tab_ripple_color = 2131361907;
    public static final int tab_text_color = 2131361908;
    public static final int tab_text_disabled_color = 2131361909;
    public static final int tab_text_selected_color = 2131361910;
    public static final int tab_underline_color = 2131361911;
    public static final int text_color_33 = 2131361912;
    public static final int text_color_66 = 2131361913;
    public static final int text_color_7d = 2131361914;
    public static final int title_text_color = 2131361915;
    public static final int track_slider_color = 2131361916;
    public static final int track_slider_tint_color = 2131361917;
    public static final int white_color = 2131361918;
    public static final int window_background = 2131361919;
    public static final int window_color_tab = 2131361920;
    public static final int yellow_color = 2131361921;
    
    /**
     * Holds no state. All members are static constants, so an instance carries nothing.
     */
    public R$color() {
        super();
    }
}
