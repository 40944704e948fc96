package com.prinenex.work.base;

/**
 * Auto-generated resource IDs for the base component.
 */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}
    public static final int loading_rotate = 2131230918;
    public static final int progress_bar_states = 2131230980;
    public static final int shape_adapter_item_bg_white_corner_5 = 2131231115;
    public static final int shape_dialog_cancel_bg = 2131231145;
    public static final int shape_dialog_sure_bg = 2131231146;
    public static final int shape_edit_bg_corner_5 = 2131231147;
  }

  public static final class id {
    private id() {}
    public static final int baseFrameLayout = 2131296384;
    public static final int baseWebView = 2131296385;
    public static final int cardSearchBg = 2131296442;
    public static final int etDialogContent = 2131296591;
    public static final int etSearchView = 2131296595;
    public static final int iv404 = 2131296706;
    public static final int iv500 = 2131296707;
    public static final int ivNotData = 2131296751;
    public static final int llHorizontal = 2131296846;
    public static final int llTitle = 2131296862;
    public static final int llVertical = 2131296864;
    public static final int loading = 2131296886;
    public static final int loadingImg = 2131296887;
    public static final int loading_request = 2131296890;
    public static final int richView = 2131297086;
    public static final int rvAddressSearch = 2131297115;
    public static final int tv404 = 2131297366;
    public static final int tv500 = 2131297367;
    public static final int tv500Click = 2131297368;
    public static final int tv500Timer = 2131297369;
    public static final int tvDialogCancel = 2131297401;
    public static final int tvDialogCancel2 = 2131297402;
    public static final int tvDialogConfirm = 2131297403;
    public static final int tvDialogCopy = 2131297404;
    public static final int tvDialogDesc = 2131297405;
    public static final int tvDialogOpen = 2131297407;
    public static final int tvDialogSure = 2131297409;
    public static final int tvDialogTitle = 2131297410;
    public static final int tvNotData = 2131297460;
    public static final int tvSearchAddress = 2131297499;
    public static final int tvSearchButton = 2131297500;
    public static final int tvSearchTitle = 2131297501;
    public static final int tvTail = 2131297512;
    public static final int tv_load_title = 2131297555;
    public static final int tv_load_title_request = 2131297556;
    public static final int viewLines = 2131297630;
  }

  public static final class layout {
    private layout() {}
    public static final int activity_base_web = 2131492897;
    public static final int activity_base_web2 = 2131492898;
    public static final int activity_suggestion_search = 2131492934;
    public static final int adapter_item_address_list = 2131492940;
    public static final int dialog_common = 2131492998;
    public static final int dialog_tips_massage = 2131493004;
    public static final int layout_404 = 2131493033;
    public static final int layout_500 = 2131493034;
    public static final int layout_not_data = 2131493042;
    public static final int layout_tail = 2131493054;
    public static final int loading_anim = 2131493059;
    public static final int request_loading_anim = 2131493155;
  }

  public static final class string {
    private string() {}
    public static final int str_not_content = 2131821215;
  }
}
