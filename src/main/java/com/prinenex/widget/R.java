package com.prinenex.widget;

public final class R {
  public static final class anim {
    public static final int dialog_center_in = 0x7f01001f;

    public static final int dialog_center_out = 0x7f010020;

    public static final int loadingrotate = 0x7f010027;

    private anim() {}
  }

  public static final class array {
    public static final int custom_weekdays = 0x7f030000;

    private array() {}
  }

  public static final class attr {
    public static final int check_title = 0x7f04009d;

    public static final int check_title_size = 0x7f04009e;

    public static final int classic_contentText = 0x7f0400c4;

    public static final int classic_contentTextColor = 0x7f0400c5;

    public static final int classic_contentTextSize = 0x7f0400c6;

    public static final int classic_contentViewHeight = 0x7f0400c7;

    public static final int classic_hintText = 0x7f0400c8;

    public static final int classic_hintTextColor = 0x7f0400c9;

    public static final int classic_ignoreCnOrEn = 0x7f0400ca;

    public static final int classic_maxCount = 0x7f0400cb;

    public static final int classic_showPositive = 0x7f0400cc;

    public static final int duration = 0x7f040173;

    public static final int iv_left_icon = 0x7f040239;

    public static final int iv_left_visible = 0x7f04023a;

    public static final int iv_to_left_icon = 0x7f04023b;

    public static final int iv_to_right_icon = 0x7f04023c;

    public static final int lineColor = 0x7f040294;

    public static final int lineSpace = 0x7f040296;

    public static final int lineType = 0x7f040298;

    public static final int lineWidth = 0x7f040299;

    public static final int search_button_text = 0x7f0403ae;

    public static final int search_button_visible = 0x7f0403af;

    public static final int search_hint_text = 0x7f0403b0;

    public static final int search_text = 0x7f0403b1;

    public static final int text_item_line_visible = 0x7f04049d;

    public static final int text_item_right_icon_visible = 0x7f04049e;

    public static final int text_item_title = 0x7f04049f;

    public static final int text_item_value = 0x7f0404a0;

    public static final int tv_left_title = 0x7f04050d;

    public static final int tv_sub_title = 0x7f04050e;

    public static final int tv_sub_title_color = 0x7f04050f;

    public static final int tv_title = 0x7f040510;

    public static final int tv_title_color = 0x7f040511;

    public static final int view_line_visible = 0x7f04051e;

    public static final int waveMode = 0x7f040524;

    private attr() {}
  }

  public static final class color {
    public static final int background_attendance_region = 0x7f06001e;

    public static final int background_gray = 0x7f060021;

    public static final int background_gray_50 = 0x7f060022;

    public static final int black = 0x7f06002b;

    public static final int color_666 = 0x7f06003d;

    public static final int color_999 = 0x7f06003e;

    public static final int color_ad = 0x7f06003f;

    public static final int color_analyze_card = 0x7f060040;

    public static final int color_background = 0x7f060041;

    public static final int color_border_out_gray = 0x7f060042;

    public static final int color_btn_disable = 0x7f060043;

    public static final int color_btn_enable = 0x7f060044;

    public static final int color_btn_pressed = 0x7f060045;

    public static final int color_btn_text_disable = 0x7f060046;

    public static final int color_ccc = 0x7f060047;

    public static final int color_green_attendance = 0x7f060048;

    public static final int color_green_attendance_01 = 0x7f060049;

    public static final int color_line = 0x7f06004a;

    public static final int color_line2 = 0x7f06004b;

    public static final int color_line_gray = 0x7f06004c;

    public static final int color_line_gray2 = 0x7f06004d;

    public static final int color_main_blue = 0x7f06004e;

    public static final int color_main_blue_01 = 0x7f06004f;

    public static final int color_main_sub_words = 0x7f060050;

    public static final int color_main_time_words = 0x7f060051;

    public static final int color_main_words = 0x7f060052;

    public static final int color_msg_bg = 0x7f060053;

    public static final int color_orange_attendance_state = 0x7f060054;

    public static final int color_orange_attendance_state_bg = 0x7f060055;

    public static final int color_out_border = 0x7f060056;

    public static final int color_red = 0x7f060057;

    public static final int color_red2 = 0x7f060058;

    public static final int color_red_attendance = 0x7f060059;

    public static final int color_red_attendance_01 = 0x7f06005a;

    public static final int color_sale_bg1 = 0x7f06005b;

    public static final int color_sale_bg2 = 0x7f06005c;

    public static final int color_sale_bg3 = 0x7f06005d;

    public static final int color_sale_words = 0x7f06005e;

    public static final int color_sale_words2 = 0x7f06005f;

    public static final int color_sale_words3 = 0x7f060060;

    public static final int color_solid_camara_bg = 0x7f060061;

    public static final int color_words_black = 0x7f060062;

    public static final int color_words_hint_gray = 0x7f060063;

    public static final int selector_date_text = 0x7f0602c3;

    public static final int white = 0x7f0602d5;

    private color() {}
  }

  public static final class dimen {
    public static final int corner_5 = 0x7f070073;

    public static final int layout_item_height = 0x7f0700b9;

    public static final int layout_item_margin_horizontal = 0x7f0700ba;

    public static final int layout_margin_attendance = 0x7f0700bb;

    public static final int layout_width_attendance = 0x7f0700bc;

    public static final int line_view_height = 0x7f0700bd;

    public static final int text_size_10 = 0x7f07027d;

    public static final int text_size_11 = 0x7f07027e;

    public static final int text_size_11_5 = 0x7f07027f;

    public static final int text_size_12 = 0x7f070280;

    public static final int text_size_14 = 0x7f070281;

    public static final int text_size_15 = 0x7f070282;

    public static final int text_size_16 = 0x7f070283;

    public static final int text_size_18 = 0x7f070284;

    public static final int text_size_20 = 0x7f070285;

    public static final int text_size_21 = 0x7f070286;

    public static final int text_size_22 = 0x7f070287;

    public static final int text_size_23 = 0x7f070288;

    public static final int text_size_24 = 0x7f070289;

    public static final int text_size_33_6 = 0x7f07028a;

    public static final int text_size_40_24 = 0x7f07028b;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bottom_btn_click = 0x7f080072;

    public static final int circle_black = 0x7f08007f;

    public static final int circle_blue = 0x7f080080;

    public static final int circle_gray = 0x7f080081;

    public static final int circle_red = 0x7f080083;

    public static final int circle_select_dialog_background = 0x7f080084;

    public static final int circle_white = 0x7f080086;

    public static final int default_image = 0x7f08008c;

    public static final int my_decorator_selector = 0x7f0800e9;

    public static final int progress_bar_background = 0x7f080103;

    public static final int progressdialog_bg = 0x7f080105;

    public static final int public_progress_dialog = 0x7f080144;

    public static final int refresh_loading_rotate = 0x7f080146;

    public static final int selector_client_status = 0x7f080176;

    public static final int selector_default_button = 0x7f080177;

    public static final int selector_gird_item = 0x7f080179;

    public static final int selector_switch_ios_track_selector = 0x7f080185;

    public static final int shape_adapter_item_bg_white_corner_5 = 0x7f08018b;

    public static final int shape_border_gray_bg = 0x7f080194;

    public static final int shape_bottom_dialog_bg = 0x7f080196;

    public static final int shape_bottom_list_button = 0x7f080197;

    public static final int shape_bottom_list_menu = 0x7f080198;

    public static final int shape_check_disable = 0x7f0801a0;

    public static final int shape_check_enable = 0x7f0801a1;

    public static final int shape_default_btn_disable = 0x7f0801a6;

    public static final int shape_default_btn_enable = 0x7f0801a7;

    public static final int shape_default_btn_pressed = 0x7f0801a8;

    public static final int shape_edit_bg_corner_5 = 0x7f0801ab;

    public static final int shape_edittext_bottom_line_focus = 0x7f0801ad;

    public static final int shape_edittext_bottom_line_unfocus = 0x7f0801ae;

    public static final int shape_item_date_select_bg = 0x7f0801ba;

    public static final int shape_switch_ios_thumb = 0x7f0801c8;

    public static final int shape_switch_ios_track_off = 0x7f0801c9;

    public static final int shape_switch_ios_track_on = 0x7f0801ca;

    public static final int shape_toast_background = 0x7f0801cd;

    private drawable() {}
  }

  public static final class id {
    public static final int bar_chart = 0x7f09007e;

    public static final int btn_keys = 0x7f0900a4;

    public static final int calendarImageView = 0x7f0900af;

    public static final int calendarImageViewBg = 0x7f0900b0;

    public static final int calendarMaterCalendarWeek = 0x7f0900b1;

    public static final int cardSearchBg = 0x7f0900ba;

    public static final int clBottomLayout = 0x7f0900d5;

    public static final int cl_title_bar = 0x7f0900ea;

    public static final int cusImg = 0x7f09010e;

    public static final int dataBoxViewContent = 0x7f090114;

    public static final int dataBoxViewEnd = 0x7f090115;

    public static final int dataBoxViewLine = 0x7f090116;

    public static final int dataBoxViewTitle = 0x7f090117;

    public static final int day = 0x7f090119;

    public static final int dialog_view = 0x7f09012c;

    public static final int etDialogContent = 0x7f09014f;

    public static final int etSearchView = 0x7f090153;

    public static final int fake_status_bar_view = 0x7f09015d;

    public static final int gv_keybord = 0x7f09018f;

    public static final int headerImg = 0x7f090191;

    public static final int hour = 0x7f09019f;

    public static final int img = 0x7f0901b3;

    public static final int imgDelete = 0x7f0901b4;

    public static final int ivNext = 0x7f0901ee;

    public static final int ivUp = 0x7f09020b;

    public static final int iv_appendix = 0x7f09020d;

    public static final int iv_back = 0x7f09020e;

    public static final int iv_black = 0x7f09020f;

    public static final int iv_blue = 0x7f090210;

    public static final int iv_bold = 0x7f090212;

    public static final int iv_bold_blue = 0x7f090213;

    public static final int iv_camera = 0x7f090214;

    public static final int iv_characters = 0x7f090215;

    public static final int iv_color = 0x7f090216;

    public static final int iv_color_back = 0x7f090217;

    public static final int iv_color_blue = 0x7f090218;

    public static final int iv_data = 0x7f090219;

    public static final int iv_gray = 0x7f09021b;

    public static final int iv_left = 0x7f09021c;

    public static final int iv_picture = 0x7f09021e;

    public static final int iv_red = 0x7f090222;

    public static final int iv_size = 0x7f090224;

    public static final int iv_size_back = 0x7f090225;

    public static final int iv_size_blue = 0x7f090226;

    public static final int iv_to_left = 0x7f090228;

    public static final int iv_to_right = 0x7f090229;

    public static final int iv_voice = 0x7f09022b;

    public static final int left_right = 0x7f090235;

    public static final int line = 0x7f090239;

    public static final int lineTitle = 0x7f09023e;

    public static final int line_graph = 0x7f090240;

    public static final int llContainer = 0x7f090249;

    public static final int llHorizontal = 0x7f09024e;

    public static final int llVertical = 0x7f090260;

    public static final int ll_container = 0x7f090265;

    public static final int ll_data = 0x7f090266;

    public static final int ll_left = 0x7f090267;

    public static final int ll_right = 0x7f090269;

    public static final int loading_refresh = 0x7f090279;

    public static final int min = 0x7f09029f;

    public static final int month = 0x7f0902a5;

    public static final int options1 = 0x7f0902f6;

    public static final int options2 = 0x7f0902f7;

    public static final int options3 = 0x7f0902f8;

    public static final int optionspicker = 0x7f0902f9;

    public static final int progress_01 = 0x7f090313;

    public static final int rcv_layout = 0x7f090332;

    public static final int rlTitle = 0x7f090346;

    public static final int rl_color = 0x7f090349;

    public static final int rl_size = 0x7f09034e;

    public static final int second = 0x7f0903b1;

    public static final int second_bar = 0x7f0903b2;

    public static final int switch_databox = 0x7f0903f1;

    public static final int text_view_spinner = 0x7f09042b;

    public static final int timepicker = 0x7f090434;

    public static final int tipTextView = 0x7f090435;

    public static final int top_bar = 0x7f090446;

    public static final int tvDialogCancel = 0x7f090479;

    public static final int tvDialogCancel2 = 0x7f09047a;

    public static final int tvDialogConfirm = 0x7f09047b;

    public static final int tvDialogCopy = 0x7f09047c;

    public static final int tvDialogDesc = 0x7f09047d;

    public static final int tvDialogOpen = 0x7f09047f;

    public static final int tvDialogTitle = 0x7f090482;

    public static final int tvNoticeMsg = 0x7f0904b6;

    public static final int tvRefresh = 0x7f0904cf;

    public static final int tvSearchButton = 0x7f0904dc;

    public static final int tvYearMonth = 0x7f090503;

    public static final int tv_cancel = 0x7f090506;

    public static final int tv_filename = 0x7f09050f;

    public static final int tv_left = 0x7f090511;

    public static final int tv_pickerView_cancel = 0x7f090516;

    public static final int tv_pickerView_finish = 0x7f090517;

    public static final int tv_pickerView_title = 0x7f090518;

    public static final int tv_progress = 0x7f090519;

    public static final int tv_right = 0x7f09051b;

    public static final int tv_size_big = 0x7f09051e;

    public static final int tv_size_normal = 0x7f09051f;

    public static final int tv_size_small = 0x7f090520;

    public static final int tv_title = 0x7f090522;

    public static final int up_down = 0x7f09054b;

    public static final int viewLines = 0x7f09055e;

    public static final int view_line = 0x7f090563;

    public static final int year = 0x7f09057d;

    private id() {}
  }

  public static final class layout {
    public static final int dialog_common = 0x7f0c0086;

    public static final int dialog_progress_bar = 0x7f0c008a;

    public static final int dialog_select = 0x7f0c008b;

    public static final int float_debug = 0x7f0c008e;

    public static final int float_traffic = 0x7f0c008f;

    public static final int grid_item_virtual_keyboard = 0x7f0c009f;

    public static final int layout_bottom_dialog = 0x7f0c00ad;

    public static final int layout_calendar_view = 0x7f0c00ae;

    public static final int layout_date_box_view = 0x7f0c00af;

    public static final int layout_refresh = 0x7f0c00b5;

    public static final int layout_rich_toolbar = 0x7f0c00b6;

    public static final int layout_search_box_view = 0x7f0c00b7;

    public static final int layout_title_bar = 0x7f0c00bf;

    public static final int layout_virtual_keyboard = 0x7f0c00c0;

    public static final int layout_year_and_month_view = 0x7f0c00c2;

    public static final int pickerview_custom_time = 0x7f0c0106;

    public static final int pickerview_single_condition = 0x7f0c0108;

    public static final int progress_dialog = 0x7f0c010b;

    public static final int spinner_list_item = 0x7f0c012e;

    private layout() {}
  }

  public static final class mipmap {
    public static final int add = 0x7f0e0000;

    public static final int back = 0x7f0e0001;

    public static final int close = 0x7f0e0005;

    public static final int icon_404 = 0x7f0e0010;

    public static final int icon_500 = 0x7f0e0011;

    public static final int icon_appendix_select = 0x7f0e001c;

    public static final int icon_appendix_unselect = 0x7f0e001d;

    public static final int icon_black_back = 0x7f0e002f;

    public static final int icon_bold_select = 0x7f0e0031;

    public static final int icon_bold_unselect = 0x7f0e0032;

    public static final int icon_camera_select = 0x7f0e0034;

    public static final int icon_camera_unselect = 0x7f0e0035;

    public static final int icon_check_enable = 0x7f0e0036;

    public static final int icon_color_select = 0x7f0e0039;

    public static final int icon_color_unselect = 0x7f0e003a;

    public static final int icon_customer = 0x7f0e003b;

    public static final int icon_customer_en = 0x7f0e003c;

    public static final int icon_down_expand = 0x7f0e0042;

    public static final int icon_edittext_delete = 0x7f0e0043;

    public static final int icon_enter_right_gray = 0x7f0e0044;

    public static final int icon_eye_hint = 0x7f0e0047;

    public static final int icon_eye_show = 0x7f0e0048;

    public static final int icon_more_enter = 0x7f0e0077;

    public static final int icon_not_data = 0x7f0e007c;

    public static final int icon_notice = 0x7f0e007d;

    public static final int icon_picture_select = 0x7f0e0084;

    public static final int icon_picture_unselect = 0x7f0e0085;

    public static final int icon_rich_back = 0x7f0e008a;

    public static final int icon_search_gray = 0x7f0e008f;

    public static final int icon_size_select = 0x7f0e0091;

    public static final int icon_size_unselect = 0x7f0e0092;

    public static final int icon_static_refresh = 0x7f0e0097;

    public static final int icon_text_select = 0x7f0e009d;

    public static final int icon_text_unselect = 0x7f0e009e;

    public static final int icon_voice_select = 0x7f0e00a1;

    public static final int icon_voice_unselect = 0x7f0e00a2;

    public static final int img_btn_default = 0x7f0e00ae;

    public static final int img_btn_pressed = 0x7f0e00af;

    public static final int img_btn_unclick = 0x7f0e00b0;

    public static final int img_date_select = 0x7f0e00b3;

    public static final int img_date_select_curr = 0x7f0e00b4;

    public static final int img_loading = 0x7f0e00b6;

    public static final int keyboard_back_img = 0x7f0e00ba;

    public static final int keyboard_delete_img = 0x7f0e00bb;

    public static final int scan = 0x7f0e00c6;

    private mipmap() {}
  }

  public static final class string {
    public static final int str_big = 0x7f110209;

    public static final int str_cancel = 0x7f110212;

    public static final int str_close = 0x7f11021b;

    public static final int str_loading = 0x7f11026e;

    public static final int str_normal = 0x7f11029c;

    public static final int str_small = 0x7f110319;

    public static final int str_sure = 0x7f110320;

    public static final int str_sure_logout = 0x7f110322;

    public static final int str_tips_title = 0x7f110339;

    private string() {}
  }

  public static final class style {
    public static final int AnimCenter = 0x7f120003;

    public static final int DialogTextTheme = 0x7f12011f;

    public static final int LinesView = 0x7f120124;

    public static final int MaterialCalendarDateTextStyleNormal = 0x7f120138;

    public static final int MaterialCalendarTextStyleNormal = 0x7f120139;

    public static final int loading_dialog = 0x7f120428;

    private style() {}
  }

  public static final class styleable {
    public static final int[] CheckBoxsView = { 0x7f04009d, 0x7f04009e };

    public static final int[] LinesEditView = { 0x7f0400c4, 0x7f0400c5, 0x7f0400c6, 0x7f0400c7, 0x7f0400c8, 0x7f0400c9, 0x7f0400ca, 0x7f0400cb, 0x7f0400cc };

    public static final int[] NavBarView = { 0x7f040239, 0x7f04023a, 0x7f04023b, 0x7f04023c, 0x7f04050d, 0x7f04050e, 0x7f04050f, 0x7f040510, 0x7f040511, 0x7f04051e };

    public static final int[] SearchBoxView = { 0x7f0403ae, 0x7f0403af, 0x7f0403b0, 0x7f0403b1 };

    public static final int[] TextItemView = { 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0 };

    public static final int[] VoiceWaveView = { 0x10100af, 0x7f040173, 0x7f040294, 0x7f040296, 0x7f040298, 0x7f040299, 0x7f040524 };

    public static final int CheckBoxsView_check_title = 0;

    public static final int CheckBoxsView_check_title_size = 1;

    public static final int LinesEditView_classic_contentText = 0;

    public static final int LinesEditView_classic_contentTextColor = 1;

    public static final int LinesEditView_classic_contentTextSize = 2;

    public static final int LinesEditView_classic_contentViewHeight = 3;

    public static final int LinesEditView_classic_hintText = 4;

    public static final int LinesEditView_classic_hintTextColor = 5;

    public static final int LinesEditView_classic_ignoreCnOrEn = 6;

    public static final int LinesEditView_classic_maxCount = 7;

    public static final int LinesEditView_classic_showPositive = 8;

    public static final int NavBarView_iv_left_icon = 0;

    public static final int NavBarView_iv_left_visible = 1;

    public static final int NavBarView_iv_to_left_icon = 2;

    public static final int NavBarView_iv_to_right_icon = 3;

    public static final int NavBarView_tv_left_title = 4;

    public static final int NavBarView_tv_sub_title = 5;

    public static final int NavBarView_tv_sub_title_color = 6;

    public static final int NavBarView_tv_title = 7;

    public static final int NavBarView_tv_title_color = 8;

    public static final int NavBarView_view_line_visible = 9;

    public static final int SearchBoxView_search_button_text = 0;

    public static final int SearchBoxView_search_button_visible = 1;

    public static final int SearchBoxView_search_hint_text = 2;

    public static final int SearchBoxView_search_text = 3;

    public static final int TextItemView_text_item_line_visible = 0;

    public static final int TextItemView_text_item_right_icon_visible = 1;

    public static final int TextItemView_text_item_title = 2;

    public static final int TextItemView_text_item_value = 3;

    public static final int VoiceWaveView_android_gravity = 0;

    public static final int VoiceWaveView_duration = 1;

    public static final int VoiceWaveView_lineColor = 2;

    public static final int VoiceWaveView_lineSpace = 3;

    public static final int VoiceWaveView_lineType = 4;

    public static final int VoiceWaveView_lineWidth = 5;

    public static final int VoiceWaveView_waveMode = 6;

    private styleable() {}
  }
}
