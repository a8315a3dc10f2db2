package com.galdevik.tvmarket;

/** Generated resource identifiers, each field named after its own value. */
public final class ResourceIds {
    /**
     * Each value must equal the identifier the resource table assigns, because lookups pass these
     * ints as they stand. The field name repeats the value, so a regenerated table with shifted
     * ids needs a new name as well as a new value, or name and value will disagree.
     */
    public static final int resource_7f0300ad = 0x7f0300ad;
    /**
     * Field order carries no meaning. Lines are neither sorted nor grouped, so inserting or moving
     * a field changes nothing at run time.
     */
    public static final int resource_7f0300a6 = 0x7f0300a6;
    /**
     * All values share the high bytes 0x7f03, so they belong to one resource type. Only the low
     * byte tells them apart, and no two fields here hold the same value.
     */
    public static final int resource_7f030020 = 0x7f030020;
    public static final int resource_7f030026 = 0x7f030026;
    public static final int resource_7f0300ab = 0x7f0300ab;
    public static final int resource_7f030021 = 0x7f030021;
    public static final int resource_7f03009f = 0x7f03009f;
    public static final int resource_7f030080 = 0x7f030080;
    public static final int resource_7f03007e = 0x7f03007e;
    public static final int resource_7f03007b = 0x7f03007b;
    public static final int resource_7f0300c3 = 0x7f0300c3;
    public static final int resource_7f0300c1 = 0x7f0300c1;
    public static final int resource_7f030071 = 0x7f030071;
    public static final int resource_7f03001d = 0x7f03001d;
    public static final int resource_7f0300c7 = 0x7f0300c7;
    public static final int resource_7f03002b = 0x7f03002b;
    public static final int resource_7f030078 = 0x7f030078;
    public static final int resource_7f030086 = 0x7f030086;
    public static final int resource_7f03007a = 0x7f03007a;
    public static final int resource_7f030083 = 0x7f030083;
    public static final int resource_7f03002c = 0x7f03002c;
    public static final int resource_7f0300a8 = 0x7f0300a8;
    public static final int resource_7f0300ac = 0x7f0300ac;
    public static final int resource_7f0300be = 0x7f0300be;
    public static final int resource_7f030030 = 0x7f030030;
    public static final int resource_7f0300c2 = 0x7f0300c2;
    public static final int resource_7f0300bb = 0x7f0300bb;
    public static final int resource_7f0300af = 0x7f0300af;
    public static final int resource_7f03002f = 0x7f03002f;
    public static final int resource_7f0300bc = 0x7f0300bc;
    public static final int resource_7f0300d0 = 0x7f0300d0;
    public static final int resource_7f030072 = 0x7f030072;
    public static final int resource_7f030017 = 0x7f030017;
    public static final int resource_7f030074 = 0x7f030074;
    public static final int resource_7f0300c6 = 0x7f0300c6;
    public static final int resource_7f0300a5 = 0x7f0300a5;
    public static final int resource_7f030085 = 0x7f030085;
    public static final int resource_7f03002d = 0x7f03002d;
    public static final int resource_7f0300e1 = 0x7f0300e1;
    public static final int resource_7f0300de = 0x7f0300de;
    public static final int resource_7f030091 = 0x7f030091;
    public static final int resource_7f0300ba = 0x7f0300ba;
    public static final int resource_7f0300a2 = 0x7f0300a2;
    public static final int resource_7f030097 = 0x7f030097;
    public static final int resource_7f030096 = 0x7f030096;
    public static final int resource_7f0300cb = 0x7f0300cb;
    public static final int resource_7f0300b0 = 0x7f0300b0;
    public static final int resource_7f03006f = 0x7f03006f;
    public static final int resource_7f03009b = 0x7f03009b;
    public static final int resource_7f0300cf = 0x7f0300cf;
    public static final int resource_7f030075 = 0x7f030075;
    public static final int resource_7f0300d8 = 0x7f0300d8;
    public static final int resource_7f03008a = 0x7f03008a;
    public static final int resource_7f0300d3 = 0x7f0300d3;
    public static final int resource_7f0300e8 = 0x7f0300e8;
    public static final int resource_7f0300ce = 0x7f0300ce;
    public static final int resource_7f030018 = 0x7f030018;
    public static final int resource_7f0300a9 = 0x7f0300a9;
    public static final int resource_7f0300c9 = 0x7f0300c9;
    public static final int resource_7f030090 = 0x7f030090;
    public static final int resource_7f0300d9 = 0x7f0300d9;
    public static final int resource_7f0300c5 = 0x7f0300c5;
    public static final int resource_7f0300b2 = 0x7f0300b2;
    public static final int resource_7f030024 = 0x7f030024;
    public static final int resource_7f030092 = 0x7f030092;
    public static final int resource_7f030023 = 0x7f030023;
    public static final int resource_7f030088 = 0x7f030088;
    public static final int resource_7f03008e = 0x7f03008e;
    public static final int resource_7f0300d4 = 0x7f0300d4;
    public static final int resource_7f030029 = 0x7f030029;
    public static final int resource_7f0300d2 = 0x7f0300d2;
    public static final int resource_7f030093 = 0x7f030093;
    public static final int resource_7f0300d7 = 0x7f0300d7;
    public static final int resource_7f03008b = 0x7f03008b;
    public static final int resource_7f030082 = 0x7f030082;
    public static final int resource_7f0300b1 = 0x7f0300b1;
    public static final int resource_7f0300cd = 0x7f0300cd;
    public static final int resource_7f03009e = 0x7f03009e;
    public static final int resource_7f030077 = 0x7f030077;
    public static final int resource_7f0300d1 = 0x7f0300d1;
    public static final int resource_7f030027 = 0x7f030027;
    public static final int resource_7f0300db = 0x7f0300db;
    public static final int resource_7f030070 = 0x7f030070;
    public static final int resource_7f0300df = 0x7f0300df;
    public static final int resource_7f030076 = 0x7f030076;
    public static final int resource_7f030084 = 0x7f030084;
    public static final int resource_7f030087 = 0x7f030087;
    public static final int resource_7f03001b = 0x7f03001b;
    public static final int resource_7f030022 = 0x7f030022;
    public static final int resource_7f030099 = 0x7f030099;
    public static final int resource_7f03007c = 0x7f03007c;
    public static final int resource_7f03001a = 0x7f03001a;
    public static final int resource_7f030025 = 0x7f030025;
    public static final int resource_7f0300dd = 0x7f0300dd;
    public static final int resource_7f0300a4 = 0x7f0300a4;
    public static final int resource_7f030094 = 0x7f030094;
    public static final int resource_7f03009a = 0x7f03009a;
    public static final int resource_7f0300ae = 0x7f0300ae;
    public static final int resource_7f0300e6 = 0x7f0300e6;
    public static final int resource_7f03002e = 0x7f03002e;
    public static final int resource_7f0300dc = 0x7f0300dc;
    public static final int resource_7f030095 = 0x7f030095;
    public static final int resource_7f0300d6 = 0x7f0300d6;
    public static final int resource_7f0300c0 = 0x7f0300c0;
    public static final int resource_7f0300e3 = 0x7f0300e3;
    public static final int resource_7f0300a3 = 0x7f0300a3;
    public static final int resource_7f030028 = 0x7f030028;
    public static final int resource_7f030098 = 0x7f030098;
    public static final int resource_7f0300da = 0x7f0300da;
    public static final int resource_7f030089 = 0x7f030089;
    public static final int resource_7f0300a1 = 0x7f0300a1;
    public static final int resource_7f03009d = 0x7f03009d;
    public static final int resource_7f0300c4 = 0x7f0300c4;
    public static final int resource_7f03008c = 0x7f03008c;
    public static final int resource_7f03009c = 0x7f03009c;
    public static final int resource_7f03002a = 0x7f03002a;
    public static final int resource_7f030081 = 0x7f030081;
    /**
     * These are compile-time constants, so callers inline them at build time. Any code compiled
     * against an older value keeps that old number until it is rebuilt.
     */
    public static final int resource_7f0300e4 = 0x7f0300e4;
    public static final int activity_device_id = R.layout.activity_device_id;
    public static final int activity_main = R.layout.activity_main;
    public static final int customToast = R.layout.custom_toast;
    public static final int dialogLayout = R.layout.dialog_layout;
    public static final int footerLayout = R.layout.footer_layout;
    public static final int fragment_game_center = R.layout.fragment_game_center;
    public static final int game_center_first_panel = R.layout.game_center_first_panel;
    public static final int game_center_second_panel = R.layout.game_center_second_panel;
    public static final int game_center_third_panel = R.layout.game_center_third_panel;
    public static final int game_center_fourth_panel = R.layout.game_center_fourth_panel;
    public static final int game_center_fifth_panel = R.layout.game_center_fifth_panel;
    public static final int gift_panel = R.layout.gift_panel;
    public static final int loadingLayout = R.layout.loading_layout;
    public static final int updateLayout = R.layout.update_layout;
    public static final int activity_lucky_draw = R.layout.activity_lucky_draw;
    public static final int activity_joypad_buy = R.layout.activity_joypad_buy;
    public static final int setup_childlock = R.layout.setup_childlock;
    public static final int setup_childlock_confirmpassword = R.layout.setup_childlock_confirmpassword;
    public static final int handlelinkLayout = R.layout.setup_handlelink;
    public static final int handlelinkDetail3Layout = R.layout.setup_handlelink_detail3;
    public static final int activity_my_game = R.layout.activity_my_game;
    public static final int mygame_item = R.layout.mygame_item;
    public static final int game_detail_card = R.layout.game_detail_card;
    public static final int game_detail_panel = R.layout.game_detail_panel;
    public static final int game_detail_summary = R.layout.game_detail_summary;
    public static final int game_detail_mark = R.layout.game_detail_mark;
    public static final int game_detail_more = R.layout.game_detail_more;
    public static final int screenshot_pair = R.layout.screenshot_pair;
    public static final int setupVideoLayout = R.layout.setup_video;
    public static final int accountSafetyLayout = R.layout.activity_mine_account_safety;
    public static final int bindPhoneLayout = R.layout.activity_mine_bind_phone;
    public static final int modifyPasswordLayout = R.layout.activity_mine_modify_password;
    public static final int activity_mine_account_change = R.layout.activity_mine_account_change;
    public static final int taskLayout = R.layout.activity_task;
    public static final int taskFragment = R.layout.fragment_task;
    public static final int fragmentTaskList = R.layout.fragment_task;
    public static final int taskLabelItem = R.layout.task_label_item;
    public static final int playVideoLayout = R.layout.activity_play_video;
    public static final int activity_search = R.layout.activity_search;
    public static final int searchGameItem = R.layout.search_game_item;
}
