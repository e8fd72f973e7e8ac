/*
 * Maps drawable names to fixed int identifiers, so code can name a drawable with a Java constant
 * instead of a string. Each field holds one literal int, and the values climb in step with the
 * alphabetical order of the names, from 2131230736 for abc_ab_share_pack_mtrl_alpha up to
 * 2131231229 for tt_white_righterbackicon_titlebar, which keeps every value distinct. Nothing here
 * is computed or shared at run time: there are no methods, no mutable state and no call order to
 * respect. Callers read a field and pass the int to whatever API takes a drawable identifier.
 */
package com.belbefen.admedia;

/**
 * Holds only static final int fields set from literals, so each one is a Java constant variable.
 * The compiler copies its value into any class that reads it, so a changed value here reaches
 * those readers only when they are recompiled. The same rule lets these fields serve as case
 * labels in a switch. Marking the class final stops subclassing, but nothing prevents creating an
 * instance, and an instance would carry no state of its own.
 */
public final class R$drawable {
    /**
     * Lowest value in the class. In the abc_ run each value is one more than the line before, so
     * abc_btn_borderless_material, two lines further down, is 2131230736 + 2 = 2131230738. The run
     * stays gapless through abc_vector_test at 2131230819. Code that needs a neighbouring entry
     * should still name that field rather than add an offset, because later runs in this class
     * skip values.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230736;
    public static final int abc_action_bar_item_background_material = 2131230737;
    public static final int abc_btn_borderless_material = 2131230738;
    public static final int abc_btn_check_material = 2131230739;
    /**
     * The _000 and _015 entries, here and in the radio and switch pairs below, are separate names
     * with separate values. Nothing in this class ties one to the other, so code that wants the
     * second entry of a pair should read its own field, 2131230741 in this case, instead of adding
     * one to this value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230740;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230741;
    public static final int abc_btn_colored_material = 2131230742;
    public static final int abc_btn_default_mtrl_shape = 2131230743;
    public static final int abc_btn_radio_material = 2131230744;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230745;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230746;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230747;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230748;
    public static final int abc_cab_background_internal_bg = 2131230749;
    public static final int abc_cab_background_top_material = 2131230750;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230751;
    public static final int abc_control_background_material = 2131230752;
    public static final int abc_dialog_material_background = 2131230753;
    public static final int abc_edit_text_material = 2131230754;
    public static final int abc_ic_ab_back_material = 2131230755;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230756;
    public static final int abc_ic_clear_material = 2131230757;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230758;
    public static final int abc_ic_go_search_api_material = 2131230759;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230760;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230761;
    public static final int abc_ic_menu_overflow_material = 2131230762;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230763;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230764;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230765;
    public static final int abc_ic_search_api_material = 2131230766;
    public static final int abc_ic_star_black_16dp = 2131230767;
    public static final int abc_ic_star_black_36dp = 2131230768;
    public static final int abc_ic_star_black_48dp = 2131230769;
    public static final int abc_ic_star_half_black_16dp = 2131230770;
    public static final int abc_ic_star_half_black_36dp = 2131230771;
    public static final int abc_ic_star_half_black_48dp = 2131230772;
    public static final int abc_ic_voice_search_api_material = 2131230773;
    /**
     * Dark and light entries like these sit side by side only because their names sort together.
     * Here the light value is the dark value plus one, 2131230774 and 2131230775, but the class
     * enforces no such rule, so code should not derive one id from the other.
     */
    public static final int abc_item_background_holo_dark = 2131230774;
    public static final int abc_item_background_holo_light = 2131230775;
    public static final int abc_list_divider_material = 2131230776;
    public static final int abc_list_divider_mtrl_alpha = 2131230777;
    public static final int abc_list_focused_holo = 2131230778;
    public static final int abc_list_longpressed_holo = 2131230779;
    public static final int abc_list_pressed_holo_dark = 2131230780;
    public static final int abc_list_pressed_holo_light = 2131230781;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230782;
    public static final int abc_list_selector_background_transition_holo_light = 2131230783;
    public static final int abc_list_selector_disabled_holo_dark = 2131230784;
    public static final int abc_list_selector_disabled_holo_light = 2131230785;
    public static final int abc_list_selector_holo_dark = 2131230786;
    public static final int abc_list_selector_holo_light = 2131230787;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230788;
    public static final int abc_popup_background_mtrl_mult = 2131230789;
    public static final int abc_ratingbar_indicator_material = 2131230790;
    public static final int abc_ratingbar_material = 2131230791;
    public static final int abc_ratingbar_small_material = 2131230792;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230793;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230794;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230795;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230796;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230797;
    public static final int abc_seekbar_thumb_material = 2131230798;
    public static final int abc_seekbar_tick_mark_material = 2131230799;
    public static final int abc_seekbar_track_material = 2131230800;
    public static final int abc_spinner_mtrl_am_alpha = 2131230801;
    public static final int abc_spinner_textfield_background_material = 2131230802;
    public static final int abc_switch_thumb_material = 2131230803;
    public static final int abc_switch_track_mtrl_alpha = 2131230804;
    public static final int abc_tab_indicator_material = 2131230805;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230806;
    public static final int abc_text_cursor_material = 2131230807;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230808;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230809;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230810;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230811;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230812;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230813;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230814;
    public static final int abc_textfield_default_mtrl_alpha = 2131230815;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230816;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230817;
    public static final int abc_textfield_search_material = 2131230818;
    public static final int abc_vector_test = 2131230819;
    /**
     * abc_vector_test closes the abc_ run at 2131230819 and ad_files follows at 2131230820, so the
     * change from one prefix to the next leaves no gap here. Prefixes are not kept in reserved
     * ranges, and a new name inserted in sort order would shift the values after it.
     */
    public static final int ad_files = 2131230820;
    public static final int ad_item_bg = 2131230821;
    public static final int ad_lable = 2131230822;
    /**
     * The two admob_ close-button entries differ only in where their names sort.
     * black_circle_white_cross comes first and gets 2131230823, and white_circle_black_cross gets
     * 2131230824. Code choosing between them should compare against these fields, because the only
     * link between a name and its value is the field itself.
     */
    public static final int admob_close_button_black_circle_white_cross = 2131230823;
    public static final int admob_close_button_white_circle_black_cross = 2131230824;
    public static final int ads_action_bg = 2131230825;
    public static final int ads_action_bg1 = 2131230826;
    public static final int ads_action_large_bg = 2131230827;
    /**
     * ads_action_large_bg ends at 2131230827 and this entry starts at 2131230829, so no field in
     * this class holds 2131230828. A lookup that steps through values by adding one, or a table
     * indexed by value minus 2131230736, would run into this hole. Holes of the same kind recur
     * further down.
     */
    public static final int al_exo_controls_fastforward = 2131230829;
    public static final int al_exo_controls_fullscreen_enter = 2131230830;
    public static final int al_exo_controls_fullscreen_exit = 2131230831;
    public static final int al_exo_controls_next = 2131230832;
    public static final int al_exo_controls_pause = 2131230833;
    public static final int al_exo_controls_play = 2131230834;
    public static final int al_exo_controls_previous = 2131230835;
    public static final int al_exo_controls_repeat_all = 2131230836;
    public static final int al_exo_controls_repeat_off = 2131230837;
    public static final int al_exo_controls_repeat_one = 2131230838;
    public static final int al_exo_controls_rewind = 2131230839;
    public static final int al_exo_controls_shuffle_off = 2131230840;
    public static final int al_exo_controls_shuffle_on = 2131230841;
    public static final int al_exo_controls_vr = 2131230842;
    /**
     * The al_exo_ entries fall into three families, controls, notification and styled_controls,
     * and each family is sorted inside the block. The notification family runs from 2131230843 to
     * 2131230850 without gaps, and the styled_controls family carries on directly from 2131230851.
     */
    public static final int al_exo_notification_fastforward = 2131230843;
    public static final int al_exo_notification_next = 2131230844;
    public static final int al_exo_notification_pause = 2131230845;
    public static final int al_exo_notification_play = 2131230846;
    public static final int al_exo_notification_previous = 2131230847;
    public static final int al_exo_notification_rewind = 2131230848;
    public static final int al_exo_notification_small_icon = 2131230849;
    public static final int al_exo_notification_stop = 2131230850;
    public static final int al_exo_styled_controls_audiotrack = 2131230851;
    public static final int al_exo_styled_controls_check = 2131230852;
    public static final int al_exo_styled_controls_fastforward = 2131230853;
    public static final int al_exo_styled_controls_fullscreen_enter = 2131230854;
    public static final int al_exo_styled_controls_fullscreen_exit = 2131230855;
    public static final int al_exo_styled_controls_next = 2131230856;
    public static final int al_exo_styled_controls_overflow_hide = 2131230857;
    public static final int al_exo_styled_controls_overflow_show = 2131230858;
    public static final int al_exo_styled_controls_pause = 2131230859;
    public static final int al_exo_styled_controls_play = 2131230860;
    public static final int al_exo_styled_controls_previous = 2131230861;
    public static final int al_exo_styled_controls_repeat_all = 2131230862;
    public static final int al_exo_styled_controls_repeat_off = 2131230863;
    public static final int al_exo_styled_controls_repeat_one = 2131230864;
    public static final int al_exo_styled_controls_rewind = 2131230865;
    public static final int al_exo_styled_controls_settings = 2131230866;
    public static final int al_exo_styled_controls_shuffle_off = 2131230867;
    public static final int al_exo_styled_controls_shuffle_on = 2131230868;
    public static final int al_exo_styled_controls_speed = 2131230869;
    public static final int al_exo_styled_controls_subtitle_off = 2131230870;
    public static final int al_exo_styled_controls_subtitle_on = 2131230871;
    public static final int al_exo_styled_controls_vr = 2131230872;
    /**
     * The applovin_ block starts at 2131230873, one past al_exo_styled_controls_vr at 2131230872,
     * and runs without a gap to applovin_rounded_text_view_border at 2131230954. Within it, names
     * beginning applovin_exo_ic_ sort before applovin_exo_icon_ because the underscore character
     * comes before the letter o. That is why applovin_exo_ic_subtitle_on (2131230891) comes just
     * before applovin_exo_icon_circular_play (2131230892).
     */
    public static final int applovin_creative_debugger_report_ad_rounded_button = 2131230873;
    public static final int applovin_exo_edit_mode_logo = 2131230874;
    public static final int applovin_exo_ic_audiotrack = 2131230875;
    public static final int applovin_exo_ic_check = 2131230876;
    public static final int applovin_exo_ic_chevron_left = 2131230877;
    public static final int applovin_exo_ic_chevron_right = 2131230878;
    public static final int applovin_exo_ic_default_album_image = 2131230879;
    public static final int applovin_exo_ic_forward = 2131230880;
    public static final int applovin_exo_ic_fullscreen_enter = 2131230881;
    public static final int applovin_exo_ic_fullscreen_exit = 2131230882;
    public static final int applovin_exo_ic_pause_circle_filled = 2131230883;
    public static final int applovin_exo_ic_play_circle_filled = 2131230884;
    public static final int applovin_exo_ic_rewind = 2131230885;
    public static final int applovin_exo_ic_settings = 2131230886;
    public static final int applovin_exo_ic_skip_next = 2131230887;
    public static final int applovin_exo_ic_skip_previous = 2131230888;
    public static final int applovin_exo_ic_speed = 2131230889;
    public static final int applovin_exo_ic_subtitle_off = 2131230890;
    public static final int applovin_exo_ic_subtitle_on = 2131230891;
    public static final int applovin_exo_icon_circular_play = 2131230892;
    public static final int applovin_exo_icon_fastforward = 2131230893;
    public static final int applovin_exo_icon_fullscreen_enter = 2131230894;
    public static final int applovin_exo_icon_fullscreen_exit = 2131230895;
    public static final int applovin_exo_icon_next = 2131230896;
    public static final int applovin_exo_icon_pause = 2131230897;
    public static final int applovin_exo_icon_play = 2131230898;
    public static final int applovin_exo_icon_previous = 2131230899;
    public static final int applovin_exo_icon_repeat_all = 2131230900;
    public static final int applovin_exo_icon_repeat_off = 2131230901;
    public static final int applovin_exo_icon_repeat_one = 2131230902;
    public static final int applovin_exo_icon_rewind = 2131230903;
    public static final int applovin_exo_icon_shuffle_off = 2131230904;
    public static final int applovin_exo_icon_shuffle_on = 2131230905;
    public static final int applovin_exo_icon_stop = 2131230906;
    public static final int applovin_exo_icon_vr = 2131230907;
    public static final int applovin_exo_rounded_rectangle = 2131230908;
    public static final int applovin_ic_check_mark_bordered = 2131230909;
    public static final int applovin_ic_check_mark_borderless = 2131230910;
    public static final int applovin_ic_disclosure_arrow = 2131230911;
    /**
     * The applovin_ic_mediation_ entries form one unbroken stretch of thirty-three values, from
     * 2131230912 to 2131230944, each tied to its own suffix. applovin_ic_mediation_placeholder at
     * 2131230935 is an ordinary entry like its neighbours; this class does not use it as a
     * fallback for any other name.
     */
    public static final int applovin_ic_mediation_adcolony = 2131230912;
    public static final int applovin_ic_mediation_admob = 2131230913;
    public static final int applovin_ic_mediation_amazon_marketplace = 2131230914;
    public static final int applovin_ic_mediation_amazon_tam = 2131230915;
    public static final int applovin_ic_mediation_applovin = 2131230916;
    public static final int applovin_ic_mediation_bidmachine = 2131230917;
    public static final int applovin_ic_mediation_chartboost = 2131230918;
    public static final int applovin_ic_mediation_criteo = 2131230919;
    public static final int applovin_ic_mediation_facebook = 2131230920;
    public static final int applovin_ic_mediation_fyber = 2131230921;
    public static final int applovin_ic_mediation_google_ad_manager = 2131230922;
    public static final int applovin_ic_mediation_hyprmx = 2131230923;
    public static final int applovin_ic_mediation_inmobi = 2131230924;
    public static final int applovin_ic_mediation_ironsource = 2131230925;
    public static final int applovin_ic_mediation_line = 2131230926;
    public static final int applovin_ic_mediation_maio = 2131230927;
    public static final int applovin_ic_mediation_mintegral = 2131230928;
    public static final int applovin_ic_mediation_mobilefuse = 2131230929;
    public static final int applovin_ic_mediation_mopub = 2131230930;
    public static final int applovin_ic_mediation_mytarget = 2131230931;
    public static final int applovin_ic_mediation_nend = 2131230932;
    public static final int applovin_ic_mediation_ogury_presage = 2131230933;
    public static final int applovin_ic_mediation_pangle = 2131230934;
    public static final int applovin_ic_mediation_placeholder = 2131230935;
    public static final int applovin_ic_mediation_smaato = 2131230936;
    public static final int applovin_ic_mediation_snap = 2131230937;
    public static final int applovin_ic_mediation_tapjoy = 2131230938;
    public static final int applovin_ic_mediation_tiktok = 2131230939;
    public static final int applovin_ic_mediation_unity = 2131230940;
    public static final int applovin_ic_mediation_verizon = 2131230941;
    public static final int applovin_ic_mediation_verve = 2131230942;
    public static final int applovin_ic_mediation_vungle = 2131230943;
    public static final int applovin_ic_mediation_yandex = 2131230944;
    /**
     * applovin_ic_mute_to_unmute at 2131230945 and applovin_ic_unmute_to_mute at 2131230949 are
     * distinct fields. Three entries sit between them because the privacy and share names sort
     * there. Code that toggles between the two must refer to both fields by name.
     */
    public static final int applovin_ic_mute_to_unmute = 2131230945;
    public static final int applovin_ic_privacy_icon = 2131230946;
    public static final int applovin_ic_privacy_icon_layered_list = 2131230947;
    public static final int applovin_ic_share = 2131230948;
    public static final int applovin_ic_unmute_to_mute = 2131230949;
    public static final int applovin_ic_warning = 2131230950;
    public static final int applovin_ic_white_small = 2131230951;
    public static final int applovin_ic_x_mark = 2131230952;
    public static final int applovin_rounded_button = 2131230953;
    public static final int applovin_rounded_text_view_border = 2131230954;
    /**
     * Values jump here from 2131230954 to 2131230965, so no field in this class holds any of the
     * ten values 2131230955 through 2131230964. The common_ block then runs without gaps to
     * 2131230983.
     */
    public static final int common_full_open_on_phone = 2131230965;
    public static final int common_google_signin_btn_icon_dark = 2131230966;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230967;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230968;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230969;
    public static final int common_google_signin_btn_icon_disabled = 2131230970;
    public static final int common_google_signin_btn_icon_light = 2131230971;
    public static final int common_google_signin_btn_icon_light_focused = 2131230972;
    public static final int common_google_signin_btn_icon_light_normal = 2131230973;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230974;
    public static final int common_google_signin_btn_text_dark = 2131230975;
    public static final int common_google_signin_btn_text_dark_focused = 2131230976;
    public static final int common_google_signin_btn_text_dark_normal = 2131230977;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230978;
    public static final int common_google_signin_btn_text_disabled = 2131230979;
    public static final int common_google_signin_btn_text_light = 2131230980;
    public static final int common_google_signin_btn_text_light_focused = 2131230981;
    public static final int common_google_signin_btn_text_light_normal = 2131230982;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230983;
    /**
     * Another jump: common_google_signin_btn_text_light_normal_background ends at 2131230983 and
     * gnt_rounded_corners_shape takes 2131231007, so none of the 23 values in between has a field
     * here.
     */
    public static final int gnt_rounded_corners_shape = 2131231007;
    public static final int googleg_disabled_color_18 = 2131231008;
    public static final int googleg_standard_color_18 = 2131231009;
    /**
     * The googleg_ pair ends at 2131231009 and the notification_ entries resume at 2131231036,
     * skipping 26 values. From here the notification_ and notify_ names run without gaps to
     * 2131231047.
     */
    public static final int notification_action_background = 2131231036;
    public static final int notification_bg = 2131231037;
    public static final int notification_bg_low = 2131231038;
    public static final int notification_bg_low_normal = 2131231039;
    public static final int notification_bg_low_pressed = 2131231040;
    public static final int notification_bg_normal = 2131231041;
    public static final int notification_bg_normal_pressed = 2131231042;
    public static final int notification_icon_background = 2131231043;
    public static final int notification_template_icon_bg = 2131231044;
    public static final int notification_template_icon_low_bg = 2131231045;
    public static final int notification_tile_bg = 2131231046;
    public static final int notify_panel_notification_icon_bg = 2131231047;
    /**
     * shape_ad_bg sits alone between two gaps. The 13 values before it (2131231048 to 2131231060)
     * and the 10 after it (2131231062 to 2131231071) have no field, so its value 2131231061 cannot
     * be reached by stepping from either neighbour.
     */
    public static final int shape_ad_bg = 2131231061;
    /**
     * tooltip_frame_dark and tooltip_frame_light take 2131231072 and 2131231073, and the tt_ block
     * begins right after them, so the last gap in the class lies before this pair.
     */
    public static final int tooltip_frame_dark = 2131231072;
    public static final int tooltip_frame_light = 2131231073;
    /**
     * The tt_ block is the last and longest run. It starts at 2131231074 and ends at 2131231229
     * with no gaps, one value per line, so each entry's value equals 2131231074 plus the number of
     * tt_ entries above it. tt_ad_closed_background_300_250 is third in the block, which gives
     * 2131231074 + 2 = 2131231076.
     */
    public static final int tt_ad_arrow_backward = 2131231074;
    public static final int tt_ad_arrow_forward = 2131231075;
    /**
     * The 300_250 and 320_50 suffixes are only parts of the names. The class stores no width or
     * height, and the two entries differ only in their ids, 2131231076 and 2131231077.
     */
    public static final int tt_ad_closed_background_300_250 = 2131231076;
    public static final int tt_ad_closed_background_320_50 = 2131231077;
    public static final int tt_ad_closed_logo_red = 2131231078;
    public static final int tt_ad_cover_btn_begin_bg = 2131231079;
    public static final int tt_ad_cover_btn_draw_begin_bg = 2131231080;
    public static final int tt_ad_download_progress_bar_horizontal = 2131231081;
    public static final int tt_ad_feedback = 2131231082;
    public static final int tt_ad_landing_loading_three_left = 2131231083;
    public static final int tt_ad_landing_loading_three_mid = 2131231084;
    public static final int tt_ad_landing_loading_three_right = 2131231085;
    public static final int tt_ad_link = 2131231086;
    public static final int tt_ad_loading_rect = 2131231087;
    public static final int tt_ad_loading_three_left = 2131231088;
    public static final int tt_ad_loading_three_mid = 2131231089;
    public static final int tt_ad_loading_three_right = 2131231090;
    public static final int tt_ad_logo = 2131231091;
    public static final int tt_ad_logo_new = 2131231092;
    public static final int tt_ad_logo_reward_full = 2131231093;
    public static final int tt_ad_refresh = 2131231094;
    public static final int tt_ad_report_info_bg = 2131231095;
    public static final int tt_ad_report_info_button_bg = 2131231096;
    public static final int tt_ad_skip_btn_bg = 2131231097;
    public static final int tt_ad_skip_btn_bg2 = 2131231098;
    public static final int tt_ad_threedots = 2131231099;
    public static final int tt_ad_xmark = 2131231100;
    public static final int tt_app_open_top_bg = 2131231101;
    public static final int tt_back_video = 2131231102;
    public static final int tt_backup_btn_1 = 2131231103;
    public static final int tt_backup_btn_2 = 2131231104;
    public static final int tt_browser_download_selector = 2131231105;
    public static final int tt_browser_progress_style = 2131231106;
    public static final int tt_button_back = 2131231107;
    public static final int tt_circle_solid_mian = 2131231108;
    public static final int tt_close_move_detail = 2131231109;
    public static final int tt_close_move_details_normal = 2131231110;
    public static final int tt_close_move_details_pressed = 2131231111;
    public static final int tt_custom_dialog_bg = 2131231112;
    public static final int tt_detail_video_btn_bg = 2131231113;
    /**
     * Names spelled as seletor, cancle or mian here and nearby must be written exactly as they
     * stand. A reference that uses a corrected spelling will not compile unless the field is
     * renamed too, and renaming the field also changes its sort position relative to its
     * neighbours.
     */
    public static final int tt_dislike_bottom_seletor = 2131231114;
    public static final int tt_dislike_cancle_bg_selector = 2131231115;
    public static final int tt_dislike_dialog_bg = 2131231116;
    public static final int tt_dislike_icon = 2131231117;
    public static final int tt_dislike_icon2 = 2131231118;
    public static final int tt_dislike_middle_seletor = 2131231119;
    public static final int tt_dislike_top_bg = 2131231120;
    public static final int tt_dislike_top_seletor = 2131231121;
    public static final int tt_download_corner_bg = 2131231122;
    public static final int tt_enlarge_video = 2131231123;
    public static final int tt_forward_video = 2131231124;
    public static final int tt_full_reward_loading_progress_style = 2131231125;
    public static final int tt_interact_circle = 2131231126;
    public static final int tt_interact_four_transparent_round_rect = 2131231127;
    public static final int tt_interact_oval = 2131231128;
    public static final int tt_interact_round_rect = 2131231129;
    public static final int tt_item_background_material = 2131231130;
    public static final int tt_landingpage_loading_1_progress_style = 2131231131;
    public static final int tt_landingpage_loading_text_rect = 2131231132;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 2131231133;
    public static final int tt_leftbackicon_selector = 2131231134;
    public static final int tt_leftbackicon_selector_for_dark = 2131231135;
    public static final int tt_lefterbackicon_titlebar = 2131231136;
    public static final int tt_lefterbackicon_titlebar_for_dark = 2131231137;
    public static final int tt_lefterbackicon_titlebar_press = 2131231138;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131231139;
    /**
     * tt_mute at 2131231140 and tt_unmute at 2131231217 are far apart because their names sort
     * under different letters. The same holds for tt_splash_mute at 2131231192 and
     * tt_splash_unmute at 2131231205. Switching between such states means reading two named
     * fields, not computing one id from the other.
     */
    public static final int tt_mute = 2131231140;
    public static final int tt_mute_btn_bg = 2131231141;
    public static final int tt_new_pause_video = 2131231142;
    public static final int tt_new_pause_video_press = 2131231143;
    public static final int tt_new_play_video = 2131231144;
    public static final int tt_normalscreen_loading = 2131231145;
    public static final int tt_pangle_ad_close_btn_bg = 2131231146;
    public static final int tt_pangle_ad_close_drawable = 2131231147;
    public static final int tt_pangle_ad_mute_btn_bg = 2131231148;
    public static final int tt_pangle_banner_btn_bg = 2131231149;
    public static final int tt_pangle_btn_bg = 2131231150;
    public static final int tt_pangle_close_icon = 2131231151;
    public static final int tt_pangle_logo_white = 2131231152;
    public static final int tt_pangle_star_empty_bg = 2131231153;
    public static final int tt_pangle_star_full_bg = 2131231154;
    public static final int tt_play_movebar_textpage = 2131231155;
    public static final int tt_playable_btn_bk = 2131231156;
    public static final int tt_playable_progress_style = 2131231157;
    public static final int tt_privacy_back_icon = 2131231158;
    public static final int tt_privacy_bg = 2131231159;
    public static final int tt_privacy_btn_bg = 2131231160;
    public static final int tt_privacy_progress_style = 2131231161;
    public static final int tt_privacy_webview_bg = 2131231162;
    public static final int tt_refreshing_video_textpage = 2131231163;
    public static final int tt_refreshing_video_textpage_normal = 2131231164;
    public static final int tt_refreshing_video_textpage_pressed = 2131231165;
    public static final int tt_reward_countdown_bg = 2131231166;
    public static final int tt_reward_dislike_icon = 2131231167;
    public static final int tt_reward_full_new_bar_bg = 2131231168;
    public static final int tt_reward_full_new_bar_btn_bg = 2131231169;
    public static final int tt_reward_full_video_backup_btn_bg = 2131231170;
    public static final int tt_reward_video_download_btn_bg = 2131231171;
    public static final int tt_seek_progress = 2131231172;
    /**
     * The tt_seek_thumb entries, 2131231173 to 2131231178, include a plain entry, fullscreen and
     * pressed variants, and a selector-named entry. This class holds only their ids and records no
     * link between them, such as which variant belongs to which state.
     */
    public static final int tt_seek_thumb = 2131231173;
    public static final int tt_seek_thumb_fullscreen = 2131231174;
    public static final int tt_seek_thumb_fullscreen_press = 2131231175;
    public static final int tt_seek_thumb_fullscreen_selector = 2131231176;
    public static final int tt_seek_thumb_normal = 2131231177;
    public static final int tt_seek_thumb_press = 2131231178;
    public static final int tt_shadow_btn_back = 2131231179;
    public static final int tt_shadow_btn_back_withoutnight = 2131231180;
    public static final int tt_shadow_fullscreen_top = 2131231181;
    public static final int tt_shadow_lefterback_titlebar = 2131231182;
    public static final int tt_shadow_lefterback_titlebar_press = 2131231183;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231184;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131231185;
    public static final int tt_shrink_fullscreen = 2131231186;
    public static final int tt_shrink_video = 2131231187;
    public static final int tt_splash_brush_bg = 2131231188;
    public static final int tt_splash_hand = 2131231189;
    public static final int tt_splash_hand2 = 2131231190;
    public static final int tt_splash_hand3 = 2131231191;
    public static final int tt_splash_mute = 2131231192;
    public static final int tt_splash_rock = 2131231193;
    public static final int tt_splash_slide_right_bg = 2131231194;
    public static final int tt_splash_slide_right_circle = 2131231195;
    public static final int tt_splash_slide_up_arrow = 2131231196;
    public static final int tt_splash_slide_up_bg = 2131231197;
    public static final int tt_splash_slide_up_circle = 2131231198;
    public static final int tt_splash_slide_up_finger = 2131231199;
    public static final int tt_splash_twist = 2131231200;
    public static final int tt_splash_unlock_btn_bg = 2131231201;
    public static final int tt_splash_unlock_icon_empty = 2131231202;
    public static final int tt_splash_unlock_image_arrow = 2131231203;
    public static final int tt_splash_unlock_image_go = 2131231204;
    public static final int tt_splash_unmute = 2131231205;
    public static final int tt_star = 2131231206;
    public static final int tt_star_thick = 2131231207;
    public static final int tt_stop_movebar_textpage = 2131231208;
    public static final int tt_suggestion_logo = 2131231209;
    public static final int tt_titlebar_close = 2131231210;
    public static final int tt_titlebar_close_drawable = 2131231211;
    public static final int tt_titlebar_close_for_dark = 2131231212;
    public static final int tt_titlebar_close_press = 2131231213;
    public static final int tt_titlebar_close_press_for_dark = 2131231214;
    public static final int tt_titlebar_close_seletor = 2131231215;
    public static final int tt_titlebar_close_seletor_for_dark = 2131231216;
    public static final int tt_unmute = 2131231217;
    public static final int tt_up_slide = 2131231218;
    public static final int tt_user = 2131231219;
    public static final int tt_user_info = 2131231220;
    public static final int tt_video_black_desc_gradient = 2131231221;
    public static final int tt_video_close = 2131231222;
    public static final int tt_video_close_drawable = 2131231223;
    public static final int tt_video_loading_progress_bar = 2131231224;
    public static final int tt_video_progress = 2131231225;
    public static final int tt_video_progress_drawable = 2131231226;
    public static final int tt_white_lefterbackicon_titlebar = 2131231227;
    public static final int tt_white_lefterbackicon_titlebar_press = 2131231228;
    /**
     * Highest value in the class. The range 2131230736 to 2131231229 contains values that no field
     * holds, as the gaps above show, so a value inside that range is not proof that some field
     * here carries it.
     */
    public static final int tt_white_righterbackicon_titlebar = 2131231229;

    /**
     * Does nothing. With no instance fields, every object made by this constructor is
     * interchangeable with any other, and all the data is reached through the class name.
     */
    public R$drawable() {
    }
}
