package com.facebook.ads;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130968610, 2130968611, 2130968612};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = {2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968828, 2130968836, 2130968837, 2130968838, 2130969181};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] LoadingImageView = {2130968708, 2130968865, 2130968866};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = {16842948, 16842993, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968889, 2130969039, 2130969065, 2130969071};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] SignInButton = {2130968671, 2130968745, 2130969041};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755295;
        public static final int TextAppearance_Compat_Notification_Info = 2131755296;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755297;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755298;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755299;
        public static final int TextAppearance_Compat_Notification_Media = 2131755300;
        public static final int TextAppearance_Compat_Notification_Time = 2131755301;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755302;
        public static final int TextAppearance_Compat_Notification_Title = 2131755303;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755304;
        public static final int Theme_IAPTheme = 2131755358;
        public static final int Widget_Compat_NotificationActionContainer = 2131755474;
        public static final int Widget_Compat_NotificationActionText = 2131755475;

        private style() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131689529;
        public static final int common_google_play_services_enable_text = 2131689530;
        public static final int common_google_play_services_enable_title = 2131689531;
        public static final int common_google_play_services_install_button = 2131689532;
        public static final int common_google_play_services_install_text = 2131689533;
        public static final int common_google_play_services_install_title = 2131689534;
        public static final int common_google_play_services_notification_ticker = 2131689536;
        public static final int common_google_play_services_unknown_issue = 2131689537;
        public static final int common_google_play_services_unsupported_text = 2131689538;
        public static final int common_google_play_services_update_button = 2131689539;
        public static final int common_google_play_services_update_text = 2131689540;
        public static final int common_google_play_services_update_title = 2131689541;
        public static final int common_google_play_services_updating_text = 2131689542;
        public static final int common_google_play_services_wear_update_text = 2131689543;
        public static final int common_open_on_phone = 2131689544;
        public static final int common_signin_button_text = 2131689545;
        public static final int common_signin_button_text_long = 2131689546;
        public static final int status_bar_notification_info_overflow = 2131689612;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131492940;
        public static final int notification_action_tombstone = 2131492941;
        public static final int notification_media_action = 2131492942;
        public static final int notification_media_cancel_action = 2131492943;
        public static final int notification_template_big_media = 2131492944;
        public static final int notification_template_big_media_custom = 2131492945;
        public static final int notification_template_big_media_narrow = 2131492946;
        public static final int notification_template_big_media_narrow_custom = 2131492947;
        public static final int notification_template_custom_big = 2131492948;
        public static final int notification_template_icon_group = 2131492949;
        public static final int notification_template_lines_media = 2131492950;
        public static final int notification_template_media = 2131492951;
        public static final int notification_template_media_custom = 2131492952;
        public static final int notification_template_part_chronometer = 2131492953;
        public static final int notification_template_part_time = 2131492954;

        private layout() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361800;
        public static final int status_bar_notification_info_maxnum = 2131361807;

        private integer() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296296;
        public static final int action_container = 2131296305;
        public static final int action_divider = 2131296307;
        public static final int action_image = 2131296309;
        public static final int action_text = 2131296315;
        public static final int actions = 2131296316;
        public static final int adjust_height = 2131296329;
        public static final int adjust_width = 2131296330;
        public static final int async = 2131296348;
        public static final int auto = 2131296349;
        public static final int blocking = 2131296360;
        public static final int cancel_action = 2131296384;
        public static final int center = 2131296386;
        public static final int chronometer = 2131296393;
        public static final int dark = 2131296410;
        public static final int end_padder = 2131296429;
        public static final int forever = 2131296450;
        public static final int icon = 2131296486;
        public static final int icon_group = 2131296487;
        public static final int icon_only = 2131296488;
        public static final int info = 2131296501;
        public static final int italic = 2131296504;
        public static final int item_touch_helper_previous_elevation = 2131296506;
        public static final int light = 2131296524;
        public static final int line1 = 2131296525;
        public static final int line3 = 2131296526;
        public static final int media_actions = 2131296554;
        public static final int none = 2131296573;
        public static final int normal = 2131296574;
        public static final int notification_background = 2131296576;
        public static final int notification_main_column = 2131296577;
        public static final int notification_main_column_container = 2131296578;
        public static final int radio = 2131296607;
        public static final int right_icon = 2131296615;
        public static final int right_side = 2131296616;
        public static final int standard = 2131296676;
        public static final int status_bar_latest_event_content = 2131296681;
        public static final int text = 2131296724;
        public static final int text2 = 2131296725;
        public static final int time = 2131296740;
        public static final int title = 2131296741;
        public static final int toolbar = 2131296746;
        public static final int wide = 2131296808;
        public static final int wrap_content = 2131296811;

        private id() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230842;
        public static final int common_google_signin_btn_icon_dark = 2131230843;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230844;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230845;
        public static final int common_google_signin_btn_icon_light = 2131230848;
        public static final int common_google_signin_btn_icon_light_focused = 2131230849;
        public static final int common_google_signin_btn_icon_light_normal = 2131230850;
        public static final int common_google_signin_btn_text_dark = 2131230852;
        public static final int common_google_signin_btn_text_dark_focused = 2131230853;
        public static final int common_google_signin_btn_text_dark_normal = 2131230854;
        public static final int common_google_signin_btn_text_light = 2131230857;
        public static final int common_google_signin_btn_text_light_focused = 2131230858;
        public static final int common_google_signin_btn_text_light_normal = 2131230859;
        public static final int notification_action_background = 2131230938;
        public static final int notification_bg = 2131230939;
        public static final int notification_bg_low = 2131230940;
        public static final int notification_bg_low_normal = 2131230941;
        public static final int notification_bg_low_pressed = 2131230942;
        public static final int notification_bg_normal = 2131230943;
        public static final int notification_bg_normal_pressed = 2131230944;
        public static final int notification_icon_background = 2131230945;
        public static final int notification_template_icon_bg = 2131230946;
        public static final int notification_template_icon_low_bg = 2131230947;
        public static final int notification_tile_bg = 2131230948;
        public static final int notify_panel_notification_icon_bg = 2131230949;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int cast_expanded_controller_ad_background_layout_height = 2131165932;
        public static final int cast_expanded_controller_ad_background_layout_width = 2131165933;
        public static final int cast_expanded_controller_ad_layout_height = 2131165934;
        public static final int cast_expanded_controller_ad_layout_width = 2131165935;
        public static final int cast_expanded_controller_control_button_margin = 2131165936;
        public static final int cast_expanded_controller_control_toolbar_min_height = 2131165937;
        public static final int cast_expanded_controller_margin_between_seek_bar_and_control_buttons = 2131165938;
        public static final int cast_expanded_controller_margin_between_status_text_and_seek_bar = 2131165939;
        public static final int cast_expanded_controller_seekbar_disabled_alpha = 2131165940;
        public static final int cast_intro_overlay_button_margin_bottom = 2131165941;
        public static final int cast_intro_overlay_focus_radius = 2131165942;
        public static final int cast_intro_overlay_title_margin_top = 2131165943;
        public static final int cast_libraries_material_featurehighlight_center_horizontal_offset = 2131165944;
        public static final int cast_libraries_material_featurehighlight_center_threshold = 2131165945;
        public static final int cast_libraries_material_featurehighlight_inner_margin = 2131165946;
        public static final int cast_libraries_material_featurehighlight_inner_radius = 2131165947;
        public static final int cast_libraries_material_featurehighlight_outer_padding = 2131165948;
        public static final int cast_libraries_material_featurehighlight_text_body_size = 2131165949;
        public static final int cast_libraries_material_featurehighlight_text_header_size = 2131165950;
        public static final int cast_libraries_material_featurehighlight_text_horizontal_margin = 2131165951;
        public static final int cast_libraries_material_featurehighlight_text_horizontal_offset = 2131165952;
        public static final int cast_libraries_material_featurehighlight_text_max_width = 2131165953;
        public static final int cast_libraries_material_featurehighlight_text_vertical_space = 2131165954;
        public static final int cast_mini_controller_control_button_margin = 2131165955;
        public static final int cast_mini_controller_icon_height = 2131165956;
        public static final int cast_mini_controller_icon_width = 2131165957;
        public static final int cast_notification_image_size = 2131165958;
        public static final int cast_tracks_chooser_dialog_no_message_text_size = 2131165959;
        public static final int cast_tracks_chooser_dialog_row_text_size = 2131165960;
        public static final int compat_button_inset_horizontal_material = 2131165977;
        public static final int compat_button_inset_vertical_material = 2131165978;
        public static final int compat_button_padding_horizontal_material = 2131165979;
        public static final int compat_button_padding_vertical_material = 2131165980;
        public static final int compat_control_corner_material = 2131165981;
        public static final int fastscroll_default_thickness = 2131166031;
        public static final int fastscroll_margin = 2131166032;
        public static final int fastscroll_minimum_range = 2131166033;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166041;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131166042;
        public static final int item_touch_helper_swipe_escape_velocity = 2131166043;
        public static final int notification_action_icon_size = 2131166098;
        public static final int notification_action_text_size = 2131166099;
        public static final int notification_big_circle_margin = 2131166100;
        public static final int notification_content_margin_start = 2131166101;
        public static final int notification_large_icon_height = 2131166102;
        public static final int notification_large_icon_width = 2131166103;
        public static final int notification_main_column_padding_top = 2131166104;
        public static final int notification_media_narrow_margin = 2131166105;
        public static final int notification_right_icon_size = 2131166106;
        public static final int notification_right_side_padding_top = 2131166107;
        public static final int notification_small_icon_background_padding = 2131166108;
        public static final int notification_small_icon_size_as_large = 2131166109;
        public static final int notification_subtext_size = 2131166110;
        public static final int notification_top_pad = 2131166111;
        public static final int notification_top_pad_large_text = 2131166112;
        public static final int place_autocomplete_button_padding = 2131166113;
        public static final int place_autocomplete_powered_by_google_height = 2131166114;
        public static final int place_autocomplete_powered_by_google_start = 2131166115;
        public static final int place_autocomplete_prediction_height = 2131166116;
        public static final int place_autocomplete_prediction_horizontal_margin = 2131166117;
        public static final int place_autocomplete_prediction_primary_text = 2131166118;
        public static final int place_autocomplete_prediction_secondary_text = 2131166119;
        public static final int place_autocomplete_progress_horizontal_margin = 2131166120;
        public static final int place_autocomplete_progress_size = 2131166121;
        public static final int place_autocomplete_separator_start = 2131166122;

        private dimen() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099704;
        public static final int common_google_signin_btn_text_dark_default = 2131099705;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099706;
        public static final int common_google_signin_btn_text_dark_focused = 2131099707;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099708;
        public static final int common_google_signin_btn_text_light = 2131099709;
        public static final int common_google_signin_btn_text_light_default = 2131099710;
        public static final int common_google_signin_btn_text_light_disabled = 2131099711;
        public static final int common_google_signin_btn_text_light_focused = 2131099712;
        public static final int common_google_signin_btn_text_light_pressed = 2131099713;
        public static final int notification_action_color_filter = 2131099784;
        public static final int notification_icon_bg_color = 2131099785;
        public static final int notification_material_background_media_default_color = 2131099786;
        public static final int primary_text_default_material_dark = 2131099792;
        public static final int ripple_material_light = 2131099797;
        public static final int secondary_text_default_material_dark = 2131099798;
        public static final int secondary_text_default_material_light = 2131099799;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class attr {
        public static final int adSize = 2130968610;
        public static final int adSizes = 2130968611;
        public static final int adUnitId = 2130968612;
        public static final int buttonSize = 2130968671;
        public static final int circleCrop = 2130968708;
        public static final int colorScheme = 2130968745;
        public static final int fastScrollEnabled = 2130968821;
        public static final int fastScrollHorizontalThumbDrawable = 2130968822;
        public static final int fastScrollHorizontalTrackDrawable = 2130968823;
        public static final int fastScrollVerticalThumbDrawable = 2130968824;
        public static final int fastScrollVerticalTrackDrawable = 2130968825;
        public static final int font = 2130968828;
        public static final int fontProviderAuthority = 2130968830;
        public static final int fontProviderCerts = 2130968831;
        public static final int fontProviderFetchStrategy = 2130968832;
        public static final int fontProviderFetchTimeout = 2130968833;
        public static final int fontProviderPackage = 2130968834;
        public static final int fontProviderQuery = 2130968835;
        public static final int fontStyle = 2130968836;
        public static final int fontWeight = 2130968838;
        public static final int imageAspectRatio = 2130968865;
        public static final int imageAspectRatioAdjust = 2130968866;
        public static final int layoutManager = 2130968889;
        public static final int reverseLayout = 2130969039;
        public static final int scopeUris = 2130969041;
        public static final int spanCount = 2130969065;
        public static final int stackFromEnd = 2130969071;

        private attr() {
        }
    }
}
