package com.norbelor.modisofttv;

public final class R {

  private R() {}

  public static final class anim {
    private anim() {}

    public static int anim_lottery_shake = 0x7f01000c;
  }

  public static final class attr {
    private attr() {}

    public static int action_button_1_bg_color = 0x7f030024;

    public static int action_button_1_text_color = 0x7f030025;

    public static int black_color = 0x7f030079;

    public static int mpos_blue_color_1 = 0x7f0303a6;

    public static int mpos_blue_color_1_shade_1 = 0x7f0303a7;

    public static int progress_bar_color_1 = 0x7f03040c;

    public static int screen_bg_color_1 = 0x7f030434;

    public static int screen_bg_color_2 = 0x7f030435;

    public static int transparent_color = 0x7f03054a;

    public static int white_color = 0x7f030560;
  }

  public static final class bool {
    private bool() {}

    public static int isTablet = 0x7f040002;
  }

  public static final class color {
    private color() {}

    public static int action_button_1_bg_color = 0x7f05001b;

    public static int action_button_1_text_color = 0x7f05001c;

    public static int black_color = 0x7f050023;

    public static int default_background = 0x7f05003e;

    public static int fastlane_background = 0x7f05006c;

    public static int mpos_blue_color_1 = 0x7f0502fe;

    public static int mpos_blue_color_1_shade_1 = 0x7f0502ff;

    public static int progress_bar_color_1 = 0x7f050343;

    public static int screen_bg_color_1 = 0x7f050346;

    public static int screen_bg_color_2 = 0x7f050347;

    public static int search_opaque = 0x7f050348;

    public static int white_color = 0x7f050359;
  }

  public static final class dimen {
    private dimen() {}

    public static int lottery_legend_width = 0x7f06018b;

    public static int lottery_legend_width_portrait = 0x7f06018c;
  }

  public static final class drawable {
    private drawable() {}

    public static int back_1 = 0x7f070079;

    public static int flexbox_divider = 0x7f07009e;

    public static int launch_screen = 0x7f0700b8;

    public static int logo_4 = 0x7f0700eb;

    public static int logo_splash = 0x7f0700ec;

    public static int logo_watermark = 0x7f0700ed;

    public static int new_ticket_tag = 0x7f070129;

    public static int screen_bg_1 = 0x7f070137;

    public static int tool = 0x7f07013a;

    public static int tv_1 = 0x7f07013d;

    public static int xml_top_rounded_corner_with_screen_bg_color_1_color =
        0x7f07013e;
  }

  public static final class font {
    private font() {}

    public static int albert_sans_black = 0x7f080000;

    public static int albert_sans_bold = 0x7f080001;

    public static int albert_sans_bold_italic = 0x7f080002;

    public static int albert_sans_extra_bold = 0x7f080003;

    public static int albert_sans_italic = 0x7f080004;

    public static int albert_sans_medium = 0x7f080005;

    public static int albert_sans_regular = 0x7f080006;

    public static int albert_sans_semi_bold = 0x7f080007;

    public static int arial = 0x7f080008;

    public static int arial_bold = 0x7f080009;

    public static int arial_bold_italic = 0x7f08000a;

    public static int arial_italic = 0x7f08000b;

    public static int courier_new = 0x7f08000c;

    public static int courier_new_bold = 0x7f08000d;

    public static int courier_new_bold_italic = 0x7f08000e;

    public static int courier_new_italic = 0x7f08000f;

    public static int geneva_bold = 0x7f080010;

    public static int geneva_bold_italic = 0x7f080011;

    public static int geneva_normal = 0x7f080012;

    public static int geneva_normal_italic = 0x7f080013;

    public static int georgia = 0x7f080014;

    public static int georgia_bold = 0x7f080015;

    public static int georgia_bold_italic = 0x7f080016;

    public static int georgia_italic = 0x7f080017;

    public static int helvetica = 0x7f080018;

    public static int helvetica_bold = 0x7f080019;

    public static int helvetica_bold_oblique = 0x7f08001a;

    public static int helvetica_oblique = 0x7f08001b;

    public static int tahoma = 0x7f08001c;

    public static int tahoma_bold = 0x7f08001d;

    public static int tahoma_bold_italic = 0x7f08001e;

    public static int tahoma_italic = 0x7f08001f;

    public static int times_new_roman = 0x7f080020;

    public static int times_new_roman_bold = 0x7f080021;

    public static int times_new_roman_bold_italic = 0x7f080022;

    public static int times_new_roman_italic = 0x7f080023;

    public static int trebuchet_ms = 0x7f080024;

    public static int trebuchet_ms_bold = 0x7f080025;

    public static int trebuchet_ms_bold_italic = 0x7f080026;

    public static int trebuchet_ms_italic = 0x7f080027;

    public static int verdana = 0x7f080028;

    public static int verdana_bold = 0x7f080029;

    public static int verdana_bold_italic = 0x7f08002a;

    public static int verdana_italic = 0x7f08002b;
  }

  public static final class id {
    private id() {}

    public static int appVersionTextView = 0x7f0a0058;

    public static int backImageView = 0x7f0a0060;

    public static int backView = 0x7f0a0061;

    public static int backgroundCustomImageView = 0x7f0a0063;

    public static int bgCustomImageView = 0x7f0a006e;

    public static int bottomBackView = 0x7f0a0071;

    public static int centerLotteryFooterView = 0x7f0a0085;

    public static int centerLotteryHeaderView = 0x7f0a0086;

    public static int customAlertDialogFragment = 0x7f0a00af;

    public static int customImageView = 0x7f0a00b0;

    public static int dashboardNewFragment = 0x7f0a00b4;

    public static int dashboard_fragment = 0x7f0a00b5;

    public static int drawableView = 0x7f0a00dc;

    public static int endNumberTextView = 0x7f0a00e8;

    public static int footerTextView = 0x7f0a0104;

    public static int footerView = 0x7f0a0105;

    public static int fragment_place = 0x7f0a0109;

    public static int gamePriceTextView = 0x7f0a010b;

    public static int gridControlView = 0x7f0a0112;

    public static int gridItemView = 0x7f0a0113;

    public static int gridRecyclerView = 0x7f0a0114;

    public static int gridview = 0x7f0a0116;

    public static int headerTextView = 0x7f0a0132;

    public static int headerView = 0x7f0a0133;

    public static int instruction1TextView = 0x7f0a014b;

    public static int instruction2TextView = 0x7f0a014c;

    public static int item_image_view = 0x7f0a0151;

    public static int leftLotteryFooterView = 0x7f0a0179;

    public static int leftLotteryHeaderView = 0x7f0a017a;

    public static int legendPriceTextView = 0x7f0a017d;

    public static int legendRecyclerView = 0x7f0a017e;

    public static int loginFragmentPlace = 0x7f0a0185;

    public static int menuFragment = 0x7f0a01af;

    public static int menuOptionMSActionButton = 0x7f0a01b0;

    public static int menuOptionsRecyclerView = 0x7f0a01b1;

    public static int messageTextView = 0x7f0a01b3;

    public static int newTicketLeftImageView = 0x7f0a01df;

    public static int newTicketRightImageView = 0x7f0a01e0;

    public static int pairCodeRecyclerView = 0x7f0a0200;

    public static int pairCodeTextView = 0x7f0a0201;

    public static int pdfView = 0x7f0a020b;

    public static int place_holder_image_view = 0x7f0a0210;

    public static int playListRecyclerView = 0x7f0a0211;

    public static int playlist_fragment = 0x7f0a0217;

    public static int progressBar = 0x7f0a021c;

    public static int progress_bar = 0x7f0a021d;

    public static int progressbar = 0x7f0a0220;

    public static int rightLotteryFooterView = 0x7f0a0227;

    public static int rightLotteryHeaderView = 0x7f0a0228;

    public static int rotateLayout = 0x7f0a022c;

    public static int rotateLayoutChildView = 0x7f0a022d;

    public static int slotNumberBackView = 0x7f0a0258;

    public static int slotNumberTextView = 0x7f0a0259;

    public static int titleTextView = 0x7f0a029a;

    public static int view_pager = 0x7f0a02bc;

    public static int webview = 0x7f0a02c3;
  }

  public static final class layout {
    private layout() {}

    public static int activity_custom_alert_dialog = 0x7f0d001c;

    public static int activity_dashboard = 0x7f0d001d;

    public static int activity_dashboard_new = 0x7f0d001e;

    public static int activity_login = 0x7f0d001f;

    public static int activity_menu = 0x7f0d0020;

    public static int activity_playlistplay = 0x7f0d0021;

    public static int fragment_custom_alert_dialog_phone_landscape = 0x7f0d0032;

    public static int fragment_custom_alert_dialog_phone_portrait = 0x7f0d0033;

    public static int fragment_custom_alert_dialog_tab_landscape = 0x7f0d0034;

    public static int fragment_custom_alert_dialog_tab_portrait = 0x7f0d0035;

    public static int fragment_custom_alert_dialog_tv_landscape = 0x7f0d0036;

    public static int fragment_custom_alert_dialog_tv_portrait = 0x7f0d0037;

    public static int fragment_dashboard_tv_landscape = 0x7f0d0038;

    public static int fragment_login_phone_landscape = 0x7f0d0039;

    public static int fragment_login_phone_portrait = 0x7f0d003a;

    public static int fragment_login_tab_landscape = 0x7f0d003b;

    public static int fragment_login_tab_portrait = 0x7f0d003c;

    public static int fragment_login_tv_landscape = 0x7f0d003d;

    public static int fragment_login_tv_portrait = 0x7f0d003e;

    public static int fragment_lottery = 0x7f0d003f;

    public static int fragment_lottery_portrait = 0x7f0d0040;

    public static int fragment_menu_phone_landscape = 0x7f0d0041;

    public static int fragment_menu_phone_portrait = 0x7f0d0042;

    public static int fragment_menu_tab_landscape = 0x7f0d0043;

    public static int fragment_menu_tab_portrait = 0x7f0d0044;

    public static int fragment_menu_tv_landscape = 0x7f0d0045;

    public static int fragment_menu_tv_portrait = 0x7f0d0046;

    public static int fragment_message = 0x7f0d0047;

    public static int fragment_message_portrait = 0x7f0d0048;

    public static int fragment_pdf = 0x7f0d0049;

    public static int fragment_pdf_portrait = 0x7f0d004a;

    public static int fragment_playlistplay = 0x7f0d004b;

    public static int fragment_spinner = 0x7f0d004c;

    public static int fragment_webview = 0x7f0d004d;

    public static int fragment_webview_portrait = 0x7f0d004e;

    public static int layout_custom_alert_dialog_options_list_item_view = 0x7f0d0051;

    public static int layout_custom_image_view = 0x7f0d0052;

    public static int layout_dashboard_new_list_item_view = 0x7f0d0053;

    public static int layout_grid_center_align_list_item_view = 0x7f0d0054;

    public static int layout_grid_control_view = 0x7f0d0055;

    public static int layout_grid_item_view = 0x7f0d0056;

    public static int layout_grid_page_view = 0x7f0d0057;

    public static int layout_login_pair_code_list_item_view = 0x7f0d0058;

    public static int layout_lottery_footer_view = 0x7f0d0059;

    public static int layout_lottery_header_legend_list_item_view = 0x7f0d005a;

    public static int layout_lottery_header_legend_portrait_list_item_view = 0x7f0d005b;

    public static int layout_lottery_header_view = 0x7f0d005c;

    public static int layout_menu_options_list_item_view = 0x7f0d005d;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_banner = 0x7f0f0000;

    public static int ic_launcher = 0x7f0f0001;

    public static int ic_launcher_background = 0x7f0f0002;

    public static int ic_launcher_foreground = 0x7f0f0003;

    public static int ic_launcher_monochrome = 0x7f0f0004;
  }

  public static final class string {
    private string() {}

    public static int app_icon_name = 0x7f12001c;

    public static int app_name = 0x7f12001d;

    public static int app_running_notification_message = 0x7f12001e;

    public static int close_app_text = 0x7f120031;

    public static int close_button_text = 0x7f120032;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120035;

    public static int current_code_text = 0x7f120048;

    public static int dismiss_error_text = 0x7f12004b;

    public static int downloading_with_dots_text = 0x7f12004c;

    public static int error_fragment_message = 0x7f12004f;

    public static int gcm_defaultSenderId = 0x7f120054;

    public static int generate_new_pair_code_message = 0x7f120055;

    public static int generate_new_pair_code_text = 0x7f120056;

    public static int generic_error_response_message = 0x7f120057;

    public static int generic_server_error_message = 0x7f120058;

    public static int go_back_text = 0x7f120059;

    public static int google_api_key = 0x7f12005a;

    public static int google_app_id = 0x7f12005b;

    public static int google_crash_reporting_api_key = 0x7f12005c;

    public static int google_storage_bucket = 0x7f12005d;

    public static int new_pair_code_text = 0x7f1200ee;

    public static int no_content_message = 0x7f1200ef;

    public static int no_internet_message = 0x7f1200f0;

    public static int no_playlist_assign = 0x7f1200f1;

    public static int no_text = 0x7f1200f2;

    public static int pair_code_error_Message = 0x7f1200f7;

    public static int pair_code_error_Title = 0x7f1200f8;

    public static int pair_code_pairing_error_message = 0x7f1200f9;

    public static int pair_code_retry = 0x7f1200fa;

    public static int please_wait_text = 0x7f120100;

    public static int project_id = 0x7f120101;

    public static int subscribe_lottery_display_message = 0x7f12010c;

    public static int version_value_text = 0x7f120113;

    public static int yes_text = 0x7f120114;
  }

  public static final class style {
    private style() {}

    public static int AlbertSansFontBlack = 0x7f130000;

    public static int AlbertSansFontBold = 0x7f130001;

    public static int AlbertSansFontBoldItalic = 0x7f130002;

    public static int AlbertSansFontExtraBold = 0x7f130003;

    public static int AlbertSansFontItalic = 0x7f130004;

    public static int AlbertSansFontMedium = 0x7f130005;

    public static int AlbertSansFontRegular = 0x7f130006;

    public static int AlbertSansFontSemiBold = 0x7f130007;

    public static int AppTheme = 0x7f130013;

    public static int AppTheme1 = 0x7f130014;

    public static int ArialFont = 0x7f130015;

    public static int ArialFontBold = 0x7f130016;

    public static int ArialFontBoldItalic = 0x7f130017;

    public static int ArialFontItalic = 0x7f130018;

    public static int CourierNewFont = 0x7f130130;

    public static int CourierNewFontBold = 0x7f130131;

    public static int CourierNewFontBoldItalic = 0x7f130132;

    public static int CourierNewFontItalic = 0x7f130133;

    public static int GenevaFontBold = 0x7f130137;

    public static int GenevaFontBoldItalic = 0x7f130138;

    public static int GenevaFontNormal = 0x7f130139;

    public static int GenevaFontNormalItalic = 0x7f13013a;

    public static int GeorgiaFont = 0x7f13013b;

    public static int GeorgiaFontBold = 0x7f13013c;

    public static int GeorgiaFontBoldItalic = 0x7f13013d;

    public static int GeorgiaFontItalic = 0x7f13013e;

    public static int HelveticaFont = 0x7f13013f;

    public static int HelveticaFontBold = 0x7f130140;

    public static int HelveticaFontBoldOblique = 0x7f130141;

    public static int HelveticaFontOblique = 0x7f130142;

    public static int MSActionButtonStyle = 0x7f130143;

    public static int ProgressBarStyleTheme100 = 0x7f130166;

    public static int ProgressBarStyleTheme20 = 0x7f130167;

    public static int ProgressBarStyleTheme60 = 0x7f130168;

    public static int TahomaFont = 0x7f1301b8;

    public static int TahomaFontBold = 0x7f1301b9;

    public static int TahomaFontBoldItalic = 0x7f1301ba;

    public static int TahomaFontItalic = 0x7f1301bb;

    public static int TimesNewRomanFont = 0x7f130337;

    public static int TimesNewRomanFontBold = 0x7f130338;

    public static int TimesNewRomanFontBoldItalic = 0x7f130339;

    public static int TimesNewRomanFontItalic = 0x7f13033a;

    public static int TrebuchetMSFont = 0x7f13033b;

    public static int TrebuchetMSFontBold = 0x7f13033c;

    public static int TrebuchetMSFontBoldItalic = 0x7f13033d;

    public static int TrebuchetMSFontItalic = 0x7f13033e;

    public static int VerdanaFont = 0x7f13033f;

    public static int VerdanaFontBold = 0x7f130340;

    public static int VerdanaFontBoldItalic = 0x7f130341;

    public static int VerdanaFontItalic = 0x7f130342;
  }

  public static final class xml {
    private xml() {}

    public static int network_security_config = 0x7f160001;
  }
}
