package com.google.firebase.firebase_common;

public final class R {
  private R() {}

  public static final class attr {
    public static final int font = 2130903282;

    public static final int fontProviderAuthority = 2130903284;

    public static final int fontProviderCerts = 2130903285;

    public static final int fontProviderFetchStrategy = 2130903286;

    public static final int fontProviderFetchTimeout = 2130903287;

    public static final int fontProviderPackage = 2130903288;

    public static final int fontProviderQuery = 2130903289;

    public static final int fontStyle = 2130903290;

    public static final int fontWeight = 2130903292;

    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 2130968576;

    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131034248;

    public static final int notification_icon_bg_color = 2131034249;

    public static final int notification_material_background_media_default_color = 2131034250;

    public static final int primary_text_default_material_dark = 2131034255;

    public static final int ripple_material_light = 2131034260;

    public static final int secondary_text_default_material_dark = 2131034261;

    public static final int secondary_text_default_material_light = 2131034262;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131099737;

    public static final int compat_button_inset_vertical_material = 2131099738;

    public static final int compat_button_padding_horizontal_material = 2131099739;

    public static final int compat_button_padding_vertical_material = 2131099740;

    public static final int compat_control_corner_material = 2131099741;

    public static final int notification_action_icon_size = 2131099866;

    public static final int notification_action_text_size = 2131099867;

    public static final int notification_big_circle_margin = 2131099868;

    public static final int notification_content_margin_start = 2131099869;

    public static final int notification_large_icon_height = 2131099870;

    public static final int notification_large_icon_width = 2131099871;

    public static final int notification_main_column_padding_top = 2131099872;

    public static final int notification_media_narrow_margin = 2131099873;

    public static final int notification_right_icon_size = 2131099874;

    public static final int notification_right_side_padding_top = 2131099875;

    public static final int notification_small_icon_background_padding = 2131099876;

    public static final int notification_small_icon_size_as_large = 2131099877;

    public static final int notification_subtext_size = 2131099878;

    public static final int notification_top_pad = 2131099879;

    public static final int notification_top_pad_large_text = 2131099880;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 2131165326;

    public static final int notification_bg = 2131165327;

    public static final int notification_bg_low = 2131165328;

    public static final int notification_bg_low_normal = 2131165329;

    public static final int notification_bg_low_pressed = 2131165330;

    public static final int notification_bg_normal = 2131165331;

    public static final int notification_bg_normal_pressed = 2131165332;

    public static final int notification_icon_background = 2131165333;

    public static final int notification_template_icon_bg = 2131165335;

    public static final int notification_template_icon_low_bg = 2131165336;

    public static final int notification_tile_bg = 2131165337;

    public static final int notify_panel_notification_icon_bg = 2131165338;

    private drawable() {}
  }

  public static final class id {
    public static final int action0 = 2131230728;

    public static final int action_container = 2131230736;

    public static final int action_divider = 2131230738;

    public static final int action_image = 2131230739;

    public static final int action_text = 2131230745;

    public static final int actions = 2131230746;

    public static final int async = 2131230767;

    public static final int blocking = 2131230776;

    public static final int cancel_action = 2131230787;

    public static final int chronometer = 2131230798;

    public static final int end_padder = 2131230826;

    public static final int forever = 2131230841;

    public static final int icon = 2131230850;

    public static final int icon_group = 2131230851;

    public static final int info = 2131230868;

    public static final int italic = 2131230870;

    public static final int line1 = 2131230879;

    public static final int line3 = 2131230880;

    public static final int media_actions = 2131230884;

    public static final int normal = 2131230898;

    public static final int notification_background = 2131230901;

    public static final int notification_main_column = 2131230902;

    public static final int notification_main_column_container = 2131230903;

    public static final int right_icon = 2131230945;

    public static final int right_side = 2131230946;

    public static final int status_bar_latest_event_content = 2131230991;

    public static final int text = 2131230999;

    public static final int text2 = 2131231000;

    public static final int time = 2131231014;

    public static final int title = 2131231015;

    private id() {}
  }

  public static final class integer {
    public static final int cancel_button_image_alpha = 2131296260;

    public static final int google_play_services_version = 2131296269;

    public static final int status_bar_notification_info_maxnum = 2131296276;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 2131427396;

    public static final int notification_action_tombstone = 2131427397;

    public static final int notification_media_action = 2131427398;

    public static final int notification_media_cancel_action = 2131427399;

    public static final int notification_template_big_media = 2131427400;

    public static final int notification_template_big_media_custom = 2131427401;

    public static final int notification_template_big_media_narrow = 2131427402;

    public static final int notification_template_big_media_narrow_custom = 2131427403;

    public static final int notification_template_custom_big = 2131427404;

    public static final int notification_template_icon_group = 2131427405;

    public static final int notification_template_lines_media = 2131427406;

    public static final int notification_template_media = 2131427407;

    public static final int notification_template_media_custom = 2131427408;

    public static final int notification_template_part_chronometer = 2131427409;

    public static final int notification_template_part_time = 2131427410;

    private layout() {}
  }

  public static final class string {
    public static final int common_google_play_services_unknown_issue = 2131558453;

    public static final int status_bar_notification_info_overflow = 2131558495;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131624220;

    public static final int TextAppearance_Compat_Notification_Info = 2131624221;

    public static final int TextAppearance_Compat_Notification_Info_Media = 2131624222;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131624223;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624224;

    public static final int TextAppearance_Compat_Notification_Media = 2131624225;

    public static final int TextAppearance_Compat_Notification_Time = 2131624226;

    public static final int TextAppearance_Compat_Notification_Time_Media = 2131624227;

    public static final int TextAppearance_Compat_Notification_Title = 2131624228;

    public static final int TextAppearance_Compat_Notification_Title_Media = 2131624229;

    public static final int Widget_Compat_NotificationActionContainer = 2131624399;

    public static final int Widget_Compat_NotificationActionText = 2131624400;

    private style() {}
  }

  public static final class styleable {
    public static final int[] FontFamily = { 2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289 };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = { android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, 2130903282, 2130903290, 2130903291, 2130903292, 2130903610 };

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

    private styleable() {}
  }
}
