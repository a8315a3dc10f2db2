/*
 * Gathers the constants the app's components share: intent action strings and extra keys, integer
 * codes that tag network tasks, handler messages and jump targets, game, gift and download state
 * values, string keys and names, time spans in milliseconds, and file-system paths. Most members
 * are compile-time constants, which Java copies into each class that reads them, so changing one
 * only takes effect in classes rebuilt afterwards. A few fields are computed when the class is
 * first initialized: the external-storage root, the paths built from it, and a video cache file
 * name. Some are plain mutable statics that any code can overwrite at run time, such as the screen
 * metrics and the cache-path flag.
 */
package com.nordabex.tcltvmarket.app;

import android.os.Environment;

/**
 * Only static members are declared. Reading a compile-time constant, such as a final int or a
 * literal String, does not initialize the class. Touching any other field does, and that runs the
 * storage lookups in the initializers of VIDEO_CACHE_URL and SDCARD_ROOT, which then keep the
 * values seen at that first moment.
 */
public class Constant {
	/**
	 * These codes sit alongside STATE_START_CODE to STATE_NOTASK_CODE (101–105) and the ADAPTER_*
	 * codes (106, 107, 114). Together they fill 100–109 plus 114 with no value used twice, so one
	 * handler can switch over all of them.
	 */
	public static final int ACTION_PROGRESS_UPDATE = 100;
	public static final int ACTION_DOWNLOAD = 108;
	public static final int ACTION_UPLOAD = 109;
	/**
	 * The four states run 0 to 3. Since 0 is also Java's default for an int field, a state field
	 * that was never assigned reads as ACTIVITY_STATE_INIT.
	 */
	public static final int ACTIVITY_STATE_INIT = 0;
	public static final int ACTIVITY_STATE_VISIBLE = 1;
	public static final int ACTIVITY_STATE_INVISIBLE = 2;
	public static final int ACTIVITY_STATE_DESTROY = 3;
	
	public static final int ADAPTER_ICON_CONTEXT = 106;
	public static final int ADAPTER_INDEX_CONTEXT = 107;
	public static final int ADAPTER_INDEX_CONTEXT_TYPE = 114;
	public static final int CLASSIFY_LOADING_SIZE = 6;
	public static final int SEARCH_LOADING_SIZE = 60;
	/**
	 * Evaluated in int arithmetic: 12 × 60 × 60 × 1000 = 43,200,000 ms, twelve hours, far below
	 * Integer.MAX_VALUE (2,147,483,647). The same pattern for 25 days would give 2,160,000,000 and
	 * overflow, so longer spans need a long operand such as 1000L.
	 */
	public static final int UPDATE_INTERVAL = 12 * 60 * 60 * 1000;
	public static final String PRODUCT_ID = "productId";
	public static final String PACKAGE_NAME = "packageName";
	/**
	 * As a final boolean literal this is inlined into every class that reads it, so flipping it
	 * only affects classes rebuilt afterwards.
	 */
	public static final boolean  IS_GET_REAL_URL = true;
	
	/** 蓝牙手柄视频 */
	public static final String BLUETOOTH_VIDEO = "http://203.0.113.24/video/bluetooth.mp4";
	/**
	 * PLAY_VIDEO and GAMEPAD_VIDEO hold the identical address, so either field yields the same
	 * file.
	 */
	public static final String PLAY_VIDEO = "http://203.0.113.24/video/gamepad.mp4";
	public static final String GAMEPAD_VIDEO = "http://203.0.113.24/video/gamepad.mp4";
	/** 显示卸载按钮 */
	public static final String BTN_UNINSTALL_ACTION = "com.nordabex.tcltvmarket.showBtnUninstall";
	/** 恢复出厂设置 */
	public static final String FACTORY_SETTING_ACTION = "com.galdevik.settings.action.factoryreset";
	/** 礼包更新action*/
	public static final String GIFT_UPDATE_HASUPDATE = "com.nordabex.tcltvmarket.action.hasupdate";
	public static final String GIFT_UPDATE_NOUPDATE = "com.nordabex.tcltvmarket.action.noupdate";
	/**游戏礼包*/
	public static final String GAME_GIFT_PACKAGE_ACTION = "com.nordabex.tcltvmarket.home.activity.GiftPacksActivity";
	/**游戏资讯*/
	public static final String GAME_NEWS_ACTION = "com.nordabex.tcltvmarket.NOTICES";

	/** 大厅包名 */
	public static final String LAUNCHER_PACKAGENAME = "com.nordabex.tcltvmarket";

	public static final int SETTINGS_VERSION_CODE = -100;
	
	/**游戏详情图片*/
	public static final int GAME_DETAIL_SCREEN_TYPE_IMG = 1;
	/**游戏详情视频*/
	public static final int GAME_DETAIL_SCREEN_TYPE_VIDEO = 2;
	
	/**游戏类型id*/
	public static final String HOME_CLASSIFY_TYPE_ID = "typeId";
	/**游戏分类action*/
	public static final String HOME_CLASSIFY_TYPE_ACTION = "classify_action";
	/**游戏ID*/
	public static final String GAME_ID = "gameId";
	/**搜索结果游戏ID*/
	public static final String SEARCH_RESULT_GAMEID = "gameId";
	/**游戏大厅支持的action*/
	public static final String MARKET_GAME_CENTER_ACTION = "com.nordabex.tcltvmarket.MAIN";//首页
	public static final String MARKET_MY_GAME_ACTION = "com.nordabex.tcltvmarket.MYGAME";//我的游戏
	public static final String MARKET_GAME_SETUP_ACTION = "com.nordabex.tcltvmarket.SETUP";//设置
	
	public static final String MARKET_GAME_CLASSIFY_ACTION = "com.nordabex.tcltvmarket.GAMECLASSIFY";//游戏分类
	public static final String MARKET_SEARCH_CLASSIFY_ACTION = "com.nordabex.tcltvmarket.SEARCHCLASSIFY";//搜索页面
	public static final String MARKET_GAME_CLASSIFY_UNICOM = "com.nordabex.tcltvmarket.UNICOM";//联通专区
	
	public static final String MARKET_GAME_DETAIL_ACTION = "com.nordabex.tcltvmarket.DETAILGAME";//游戏详情
	public static final String MARKET_GAMEPAD_SHOP = "com.nordabex.tcltvmarket.GAMEPADSHOP";//手柄商城
	public static final String MARKET_GIFT_PACKAGE = "com.nordabex.tcltvmarket.GIFTPACKAGE";//游戏礼包
	public static final String MAREKT_VIDEO_GUIDE = "com.nordabex.tcltvmarket.VIDEOGUIDE";//视频引导
	
	/**
	 * Same string as LAUNCHER_PACKAGENAME, so the two fields compare equal.
	 */
	public static final String MARKET_PACKAGE_NAME = "com.nordabex.tcltvmarket";
	/**
	 * Holds the same number as the int APP_ID, but as a String. "10002".equals(APP_ID) is false
	 * because APP_ID boxes to an Integer, so one side must be converted before comparing.
	 */
	public static final String MARKET_APP_ID = "10002";
	
	/** 跳转目标的键 */
	public static final String ACTION_TO_JUMP = "ACTION_TO_JUMP";
	/**
	 * The jump targets are distinct ints covering 6001 to 6010, though they are not declared in
	 * numeric order: 6010 for the gift package comes before 6009 for the video guide. As
	 * compile-time constants they can serve directly as switch case labels.
	 */
	public static final int ACTION_TO_MAIN = 6001;
	public static final int ACTION_TO_SETTING = 6002;
	public static final int ACTION_TO_MYGAME = 6003;
	public static final int ACTION_TO_GAME_CLASSIFY = 6004;
	public static final int ACTION_TO_SEARCH_CLASSIFY = 6005;
	
	public static final int ACTION_TO_UNICOM = 6006;
	
	public static final int ACTION_TO_GAME_DETAIL = 6007;//游戏详情
	public static final int ACTION_TO_GAMEPAD_SHOP = 6008;//手柄闪购
	public static final int ACTION_TO_GIFT_PACKAGE = 6010;//游戏礼包
	
	public static final int ACTION_TO_VIDEO_GUIDE = 6009;
	
	/** 设置应用的包名 */
	public static final String SETTING_PACKAGE_NAME = "com.galdevik.tclsettings";
	public static final String SETTING_APP_ID = "10103";
	
	/** 搜索获取服务器数据的方法*/
	public static final int TASKKEY_SEARCH_LIST = 3011;
	public static final int TASKKEY_SEARCH_TYPE = 3010;

	/**获取视频列表*/
	public static final int TASKKEY_VIDEO_LIST = 4030;
	
	/** 游戏分类公告 */
	public static final String GAME_CLASSIFY_NOTICE = "notice";
	
	public static final int SWITCH_MARKET_ORIENTATION_INTERVAL = 1200;
	

	/* =======================设备属性名称常量区===================== */
	/** 设备信息SHARED_PREFERENCES名称 */
	public static final String DEVICE_INFO_SP = "deviceInfo";

	/** 设备型号 */
	public static final String DEVICE_TYPE = "DEVICE_TYPE";
	/** 设备渠道标识 */
	public static final String DEVICE_CHANNEL_ID = "DEVICE_CHANNEL_ID";
	/** 产品Id标识 */
	public static final String DEVICE_PRODUCT_ID = "DEVICE_PRODUCT_ID";
	/** 设备Id */
	public static final String DEVICE_DEVICE_ID = "DEVICE_DEVICE_ID";
	/** 设备编码 */
	public static final String DEVICE_DEVICE_CODE = "DEVICE_DEVICE_CODE";
	/** ATET设备编码 */
	public static final String DEVICE_CODE_ATET_DEVICE = "ATET_DEVICE";

	/**
	 * Not final, so readers fetch the current value at run time instead of an inlined copy. An
	 * assignment anywhere is seen by every later reader in the same process, and the field starts
	 * again as true when the process restarts.
	 */
	public static boolean IS_USE_CACHE_PATH_TO_SAVE = true;

	/* =======================用户属性名称常量区===================== */
	/** 当用户再次登录是否为第一次登录标识 */
	public static final String IS_USER_CHANGED = "isUserChanged";
	/** 用户信息SHARED_PREFERENCES名称 */
	public static final String LOGIN_USER_SP = "account";
	/** 用户名 */
	public static final String LOGIN_USER_NAME = "LOGIN_USER_NAME";
	/** 密码 */
	public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
	/** 用户ID */
	public static final String LOGIN_USER_ID = "LOGIN_USER_ID";
	/** 是否注册(用于判断用户是否需要注册页面) */
	public static final String LOGIN_IS_REGISTED = "LOGIN_IS_REGISTER";
	/** 用户已经登陆标识 */
	public static final String LOGIN_USER_ALREADY_LOGIN = "LOGIN_USER_ALREADY_LOGIN";
	/** 用户中文名 */
	public static final String LOGIN_CHINESE_NAME = "LOGIN_CHINESE_NAME";
	/** nickName */
	public static final String LOGIN_NICKNAME = "nickName";
	/** 用户年龄 */
	public static final String LOGIN_AGE = "LOGIN_AGE";
	/** 用户QQ */
	public static final String LOGIN_QQ = "LOGIN_QQ";
	/** 用户手机号 */
	public static final String LOGIN_PHONE = "LOGIN_PHONE";
	/** 用户WeChat */
	public static final String LOGIN_WECHAT = "LOGIN_WECHAT";
	/** 用户Email */
	public static final String LOGIN_EMAIL = "LOGIN_EMAIL";
	/** 用户住址 */
	public static final String LOGIN_ADRESS = "LOGIN_ADRESS";
	/** 用户生日 */
	public static final String LOGIN_BIRTHDAY = "LOGIN_BIRTHDAY";

	/** 用户性别 */
	public static final String LOGIN_SEX = "LOGIN_SEX";

	/** 手机 */
	public static final Integer PHONE = 1;
	/** 电视 */
	public static final Integer TV = 2;

	/** 用户界面显示的页面图片地址 */
	public static final String FESTIVAL_AD_SIZETYPE_CODE = "8881";
	/** 用户界面显示的页面图片URI(地址和下载的内容的保存地址)的使用范围 */
	public static final String FESTIVAL_AD_USETYPE_CODE = "8886";

	/** 主页第一个轮播广告部分的用户界面显示的页面图片地址 */
	public static final String GALLERY_SIZE_TYPE = "T方首页横";
	public static final String GALLERY_SIZE_TYPE_CODE = "101021";

	/** 主页第二个轮播广告部分的用户界面显示的页面图片地址 */
	public static final String MAIN_PUSH_SIZE_TYPE = "T方首页竖";
	public static final String MAIN_PUSH_SIZE_TYPE_CODE = "101022";

	/** 主页（小图标部分）的显示的页面图片地址 */
	public static final String SMALL_GAME_SIZE_TYPE = "T方首页方";
	public static final String SMALL_SIZE_TYPE_CODE = "101023";

	public static final String ADIMGS_SIZE_TYPE_CODE = "1001";
	public static final String ADIMGS_USE_TYPE_CODE = "1001";
	/**
	 * All three use-type codes are "10102", which is also the first five digits of the size-type
	 * codes 101021, 101022 and 101023 above.
	 */
	public static final String MAIN_PUSH_USER_TYPE_CODE = "10102";
	public static final String SMALL_USER_TYPE_CODE = "10102";
	public static final String GALLERT_USER_TYPE_CODE = "10102";

	/** 广告类型 */
	public static final int ADINFO_TYPE_SMALL = 0;
	/**
	 * The ad kinds are 0 for small, 1 for main push and 2 for gallery. Their default image counts
	 * are SMALL_BILL_COUNT 8, MAINPUSH_BILL_COUNT 2 and GALLERY_BILL_COUNT 3.
	 */
	public static final int ADINFO_TYPE_MAINPUSH = 1;
	public static final int ADINFO_TYPE_GALLERY = 2;

	/** 本地广告图存储目录 */
	public static final String INITAD_LOCALDIR = "data/data/com.nordabex.tcltvmarket/imgs/";
	public static final String INITAD_MODELID = "A8A0A0000";

	// 轮播广告默认的图片张数是3张图
	public static final int GALLERY_BILL_COUNT = 3;
	// 第二个轮播广告默认的图片张数是2张图
	public static final int MAINPUSH_BILL_COUNT = 2;
	// 主页（小图标部分）的默认显示的图片张数为8张图
	public static final int SMALL_BILL_COUNT = 8;

	/** user consume list */
	public static final int TASKKEY_USER_CONSUME_LIST = 3004;
	public static final int TASKKEY_TOKEN = 3005;
	/** bill */
	public static final int TASKKEY_BILL = 3009;
	// login
	public static final int TASKKEY_LOGIN = 4019;
	/** register */
	public static final int TASKKEY_REGISTER = 4018;

	/** needupdategame */
	public static final int TASKKEY_NEEDUPDATEGAME = 4005;

	/** PreGame */
	public static final int TASKKEY_PREGAME = 4004;

	/** GameDetail */
	public static final int TASKKEY_GAME_DETAIL = 4003;

	/** LandscapeGame Comments */
	public static final int TASKKEY_LAND_COMMENT = 4002;
	/** LandscapeGame Detail */
	public static final int TASKKEY_LAND_DETAIL = 4001;
	/** Chosen Game */
	public static final int TASKKEY_CHOSEN = 4000;

	/**
	 * Down Type
	 */
	public static final int DOWN_TYPE_FROM_LOCAL = 1;
	public static final int DOWN_TYPE_FROM_SKY = 2;

	/**
	 * 根据分类获取游戏
	 */
	public static final int TASKKEY_GAME_TYPE = 4012;
	/**
	 * TYPE1 to TYPE6 run 4006 to 4011, so TASKKEY_GAME_TYPEn equals 4005 + n (TYPE3 is 4008). The
	 * general TASKKEY_GAME_TYPE follows at 4012. That arithmetic holds only while the block stays
	 * contiguous.
	 */
	public static final int TASKKEY_GAME_TYPE1 = 4006;
	public static final int TASKKEY_GAME_TYPE2 = 4007;
	public static final int TASKKEY_GAME_TYPE3 = 4008;
	public static final int TASKKEY_GAME_TYPE4 = 4009;
	public static final int TASKKEY_GAME_TYPE5 = 4010;
	public static final int TASKKEY_GAME_TYPE6 = 4011;

	/**
	 * 选中关键字获取游戏列表
	 */
	public static final int TASKKEY_GAME_KEYWORDS = 4013;

	/** 轮播广告 */
	public static final int TASKKEY_AD = 4014;

	/** 主页推送 */
	public static final int TASKKEY_MAIN_PUSH = 4015;

	/** 推存小游戏 */
	public static final int TASKKEY_SMALL_GAME = 4016;

	/** 节日广告 */
	public static final int TASKKEY_FESTIVAL_AD = 4017;

	// 修改密码
	public static final int TASKKEY_FINDPW = 4020;

	/**
	 * The retry keys follow one offset pattern: RETRY is the base key plus 20, and RETRY1 is the
	 * base plus 30. For example FINDPW 4020 → 4040 → 4050, UPDATE 4021 → 4041 → 4051, REGISTER
	 * 4018 → 4038 → 4048, and LOGIN 4019 → 4039 → 4049.
	 */
	public static final int TASKKEY_FINDPW_RETRY = 4040;

	/** 本地修改密码 */
	public static final int TASKKEY_FINDPW_RETRY1 = 4050;

	// 版本升级
	public static final int TASKKEY_UPDATE = 4021;

	public static final int TASKKEY_UPDATE_RETRY = 4041;

	/** 本地版本升级 */
	public static final int TASKKEY_UPDATE_RETRY1 = 4051;

	// 注册页面
	public static final int TASKKEY_REGISTER_RETRY = 4038;

	/** 本地注册 */
	public static final int TASKKEY_REGISTER_RETRY1 = 4048;

	// 登录
	public static final int TASKKEY_LOGIN_RETRY = 4039;

	/** 本地登录 */
	public static final int TASKKEY_LOGIN_RETRY1 = 4049;

	/** 获取设备ID */
	public static final int TASKKEY_GET_DEVICE_ID = 4022;

	/** 获取配置文件 */
	public static final int TASKKEY_GET_CONFIGFILE = 4023;

	/**
	 * 获取游戏大厅公告
	 */
	public static final int TASKKEY_GET_NEWS = 4024;

	/**
	 * 获取领取礼包信息
	 */
	public static final int TASKKEY_GET_RECEIVEGIFTPKGS = 4025;
	/**
	 * 获取用户礼包
	 */
	public static final int TASKKEY_GET_USERGIFTS = 4026;
	/**
	 * 获取订单列表
	 */
	public static final int TASKKEY_ORDER_LIST = 4027;
	/**
	 * 处理订单列表
	 */
	public static final int TASKKEY_HANDLE_LIST = 4028;
	/**
	 * 设备错误
	 */
	public static final int TASKKEY_BUG_URL = 4029;
	/**
	 * 获取礼包列表
	 */
	public static final int TASKKEY_GET_GIFTPKGS = 4030;
	/**
	 * 二维码任务
	 */
	public static final int TASKKEY_QR_CODE = 5000;

	/**
	 * 游戏关键字
	 */
	public static final int TASKKEY_GAME_KEYWORK = 7001;
	/**
	 * 游戏下载地址
	 */
	public static final int TASKKEY_GAME_DOWNADDR = 7002;
	/**
	 * 游戏视频下载
	 */
	public static final int TAKKKEY_VIDEO_DOWNLOAD = 7004;

	/**
	 * 游戏下载地址
	 */
	public static final int TASKKEY_TRUE_GAME_DOWNADDR = 7003;

	public static final int TASKKEY_GETNOTICE = 7005;

	/**
	 * 获取广告信息
	 */
	public static final int QUERY_ADINFO = 8000;
	/**
	 * 初始化信息
	 */
	public static final int TASKKEY_INITINFOS = 8001;

	/** 本地广告 */
	public static final int TASKKEY_INIT_AD = 4102;

	/** 公告 */
	public static final int TASKKEY_EMER_NOTICE = 4101;

	/** 提示 */
	public static final int TASKKEY_TIPS = 4103;

	/** handle message */
	public static final int WHAT_DID_LOAD_DATA = 10;
	/**
	 * These message codes (10–12, and 15–16 below) stay apart from the 100–114 action and download
	 * codes, so both kinds can reach one handler without colliding.
	 */
	public static final int WHAT_DID_REFRESH = 11;
	public static final int WHAT_DID_MORE = 12;
	/** 推荐 */
	public static final int LOAD_RECOMMEND_DATA = 15;
	public static final int LOAD_RECOMMEND_UP_DATA = 16;
	/** is play local */
	public static final String IS_PLAY_LOCAL = "is_play_local";
	/** is boot activity */
	public static final String IS_BOOT_ACTIVITY = "is_boot_activity";
	/***************** state **************************/
	/** 播放缓存路径 */
	public static final String VIDEO_CACHE_URL = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/VideoCache/"
			+ System.currentTimeMillis() + ".mp4";
	/** 自动消失时间3秒 */
	public static final int ToastTime = 3000;
	/** 播放控制器消失时间 */
	public static final long PLAY_CONTROLL_HIDE_TIME = 3000;
	/** 快进时间 */
	public static final long VIDEO_FAST_FORWARD_TIME = 5000;
	/** 关键词刷新 间隔时间 1小时 */
	public static final long KEYWORD_FLUSH_TIME = 1 * 60 * 60 * 1000;
	/** 状态偏好设置名称 */
	public static final String STATE_PREFERENS_NAME = "setup_state";
	/** 设置键值－按键声音 */
	public static final String STATE_KEY_SOUND = "key_sound";
	/** 静态状态－正常状态*/
	public static final int STATE_NORMAL = 0;
	/** 静态状态－焦点状态*/
	public static final int STATE_FOCUS = 1;
	/** 静态状态－按下状态*/
	public static final int STATE_PRESS = 2;
	/** 文件下载状态－开始状态*/
	public static final int STATE_START_CODE = 101;
	/** 文件下载状态－开始描述信息*/
	public static final String STATE_START_MES = "文件开始下载...";
	/** 文件下载状态－暂停状态*/
	public static final int STATE_PAUSE_CODE = 102;
	/** 文件下载状态－暂停描述信息*/
	public static final String STATE_PAUSE_MES = "暂停...";
	/** 文件下载状态－终止状态*/
	public static final int STATE_STOP_CODE = 103;
	/** 文件下载状态－终止描述信息*/
	public static final String STATE_STOP_MES = "停止...";
	/** 文件下载状态－完毕状态*/
	public static final int STATE_DONE_CODE = 104;
	/** 文件下载状态－完毕描述信息*/
	public static final String STATE_DONE_MES = "完毕...";
	/** 文件下载状态－新任务状态*/
	public static final int STATE_NOTASK_CODE = 105;
	/** 键值对－文件长度*/
	public static final String KEY_FILE_LENGTH = "filelength";
	/** 键值对－文件已完成长度*/
	public static final String KEY_FINSHED_LENGTH = "filefinishedlength";
	public static final String KEY_GAMEINFO = "KEY_GAMEINFO";
	public static final String VIDEO_CACHE_NAME = "video_cache_name";
	/**
	 * A String rather than an int, so the leading zeros are part of the value. It matches only
	 * "004", not "4" or the number 4.
	 */
	public static final String VIDEO_TYPE = "004";
	/** 点击按键*/
	public static final int KEY_CODE_CLICK = 29;
	/** 切换按键*/
	public static final int KEY_CODE_SWITCH_ORIENTATION = 142;
	/** success*/
	public static final int CODE_SYS_SUCCESS = 0;
	/** invalid option*/
	public static final int CODE_SYS_INVALID_OPTION = 1;
	/** inner error*/
	public static final int CODE_SYS_INNER_ERROR = 2;
	/** json parse error*/
	public static final int CODE_SYS_JSON_PARSE_ERROR = 3;
	/** request params  error*/
	public static final int CODE_SYS_REQUEST_PARAMS_ERROR = 4;
	/** network error*/
	public static final int CODE_NETWORK_ERROR = -100;
	/** no responding data*/
	public static final int CODE_NO_RESPONDING_DATA = 1201;

	public static final String INTENT_ACTION_LOGGED_OUT = "com.nordabex.tcltvmarket.APP.INTENT_ACTION_LOGGED_OUT";

	public static final String GUIDER_ACTION = "com.nordabex.vedioguider.action.GuiderActivity";
	public static final String GUIDER_PKGNAME = "com.nordabex.vedioguider";
	/**
	 * GUIDER_ACTIVITY is GUIDER_PKGNAME followed by the class name. That is the fully qualified
	 * form an explicit component reference needs, while GUIDER_ACTION is a separate action string.
	 */
	public static final String GUIDER_ACTIVITY = "com.nordabex.vedioguider.GuiderActivity";

	public static final int GAME_COPYRIGHT_PLATFORM = 0; // 版权平台
	public static final int GAME_COPYRIGHT_THIRDPARTY = 1; // 第三方

	public static final int APP_ID = 10002;

	public static final String GAMEPAD_PACKAGE_NAME = "com.galdevik.tvgamepad"; // 手柄包名
	public static final String GAMEPAD_APP_ID = "10101";// 手柄的appId
	public static final int GAMEPAD_SETTING_VERSION_CODE = -100;

	public static final String PLAY8_VIDEO_ID = "1000023";
	public static final String BLUETOOTH_VIDEO_ID = "1000013";
	public static final String GAMEPAD_VIDEO_ID = "1000024";

	public static final int GAME_STATE_NOT_DOWNLOAD = 0x00; // 未下载
	public static final int GAME_STATE_NOT_INSTALLED = 0x01; // 未安装完
	public static final int GAME_STATE_INSTALLED = 0x02; // 已安装
	/**
	 * 0x0102 is 258 and 0x0202 is 514. Their low byte is 0x02, the value of GAME_STATE_INSTALLED,
	 * and the high byte (0x01 or 0x02) separates the two installed kinds. So state & 0xFF ==
	 * GAME_STATE_INSTALLED holds for all three installed values, while a plain == test matches
	 * only GAME_STATE_INSTALLED itself.
	 */
	public static final int GAME_STATE_INSTALLED_SYSTEM = 0x0102; // 已安装,系统应用
	public static final int GAME_STATE_INSTALLED_USER = 0x0202; // 已安装,用户应用
	public static final int GAME_STATE_DOWNLOAD_ERROR = 0x04; // 下载错误
	/**
	 * These values are not single bits: 0x06 and 0x07 both contain the 0x02 bit. A test like
	 * (state & GAME_STATE_INSTALLED) != 0 would therefore match them too, so compare with == or
	 * the low-byte mask instead.
	 */
	public static final int GAME_STATE_NEED_UPDATE = 0x06; // 需升级
	public static final int GAME_STATE_NOT_INSTALLED_APK = 0x07;

	/* ================礼包=============== */
	public static final int GIFT_NOT_RECEIVED = 0x00;
	public static final int GIFT_HAS_RECEIVED = 0x01;
	public static final int GIFT_RECEIVED_OVER = 0x02;

	public static final String GIFOINFO = "giftinfo";
	public static final String GIFT_MINTIME = "mintime";

	public static final String GIFT_SP = "gift";

	public static final String PLAY_CACHE = "cache";
	public static final String PALY_URL = "URL";
	public static final String VIDEO_URL = "VIDEO_URL";

	public static final String GAME_RELATIVE_DIR = "/sxhl/tcltvmarket/game/";
	/**
	 * Unlike the directories built from SDCARD_ROOT below, this path has a fixed /sdcard prefix
	 * and does not depend on whether external storage is mounted.
	 */
	public static final String APK_FOLDER_PATH = "/sdcard/sxhl/tcltvmarket/internal/";
	public static final String SYSTEM_CATALOG = "/data/data";

	public static final String EXTERNAL = "external";
	/**
	 * 180 × 1000 = 180,000 ms, three minutes.
	 */
	public static final int INSTALL_DIALOG_DSP_TIMEOUT = 180 * 1000;

	public static final String AES_SEED = "YOUR_AES_SEED";

	public static final String LAUNCHER_LANGUAGE_SETTING_ACTION = "com.nordabex.languagesetting";
	/** 桌面的应用管理action*/
	public static final String LAUNCHER_APP_MANAGE_ACTION = "com.galdevik.settings.action.MANAGEAPP";
	/** 桌面的时间管理*/
	public static final String TIME_SETTING_ACTION = "com.galdevik.settings.action.AutoTimeSetting";
	/** 桌面的wifi管理*/
	public static final String WIFI_SETTING_ACTION = "com.galdevik.settings.action.NETSETTING";

	public static final String TABLE_NAME_COLLECTION = "collectionInfo";

	public static final int NETWORK_TYPE_NET = 0;
	public static final int NETWORK_TYPE_WAP = 1;
	/**
	 * Using -1 for no network keeps it apart from 0, the default of an int field. So an unset int
	 * reads as NETWORK_TYPE_NET rather than NETWORK_TYPE_NONE.
	 */
	public static final int NETWORK_TYPE_NONE = -1;

	public static final String HTTP_RESPONSE_EXCEPTION = "响应异常";
	public static final String MESSAGE_LIST_SUCCESS = "获取列表成功";
	public static final String MESSAGE_LIST_FAIL = "获取列表失败";
	public static final String GAMEPAD_SHOP_ACTION = "com.nordabex.tcltvmarket.GamePadShopActivity";

	/**
	 * These have no initializer: WIDTH, HEIGHT and DENSITY read 0, and RESOLUTION reads null,
	 * until some code assigns them. Before that, integer division by DENSITY or HEIGHT throws
	 * ArithmeticException, and calling a method on RESOLUTION throws NullPointerException.
	 */
	public static int WIDTH;
	public static int HEIGHT;
	public static int DENSITY;
	public static String RESOLUTION;
	
	
	/**
	 * Evaluated once, when the class is initialized. If the external storage state equals
	 * MEDIA_MOUNTED, ignoring case, the device's external storage directory is used; otherwise the
	 * fixed "/mnt/sdcard". Mounting or unmounting later does not change it unless some code
	 * reassigns the field.
	 */
	public static String SDCARD_ROOT=Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)
			?Environment.getExternalStorageDirectory().getAbsolutePath():"/mnt/sdcard";
	/**
	 * Static initializers run in textual order, so this line must stay below SDCARD_ROOT; placed
	 * above it, the concatenation would yield "null/sxhl/tcltvmarket/game/". With the fallback
	 * root the result is "/mnt/sdcard/sxhl/tcltvmarket/game/". The value is built once, so
	 * reassigning SDCARD_ROOT later leaves these three paths unchanged.
	 */
	public static String GAME_DOWNLOAD_LOCAL_DIR=SDCARD_ROOT+GAME_RELATIVE_DIR;   //游戏下载文件保存目录
	public static String GAME_ZIP_DATA_LOCAL_DIR=SDCARD_ROOT+"/";   //游戏数据包保存目录
	public static String VIDEO_DATA_LOCAL_DIR=SDCARD_ROOT+"/sxhl/tcltvmarket/video_cache/";   //视频下载文件保存目录
	
	public static final  int DATABASE_VERSION=37;  //数据库版本号
	
	public static boolean IsDebugAddMyGame=true;   //调试需要加入到我的游戏
	
	public static int DIALOG_MESSAGE_FONT_SIZE=18;
	public static int DIALOG_BACKGROUND_ALPHA=180;
	
	//游戏来源
	 public static int DOWN_FROM_THIRD=2;
	 /**
	  * Not final, so unlike DOWN_TYPE_FROM_LOCAL and DOWN_TYPE_FROM_SKY these cannot be switch
	  * case labels. The numbering also differs. Local is 1 in both sets, but 2 means third party
	  * here and sky in DOWN_TYPE_FROM_SKY, while the sky drive is 0 here. A code from one set must
	  * not be read with the other set's names.
	  */
	 public static int DOWN_FROM_LOCAL=1; 
	 public static int DOWN_FROM_SKYDRIVE =0;
	
	 public static final int QRCODE_WIDTH_HEIGH=100;
		/**
		 * TYPE_TV is the primitive 1, while the boxed Integer TV further up is 2, so the two TV
		 * codes are not interchangeable. Being a primitive constant, TYPE_TV can be a case label,
		 * which the boxed TV and PHONE cannot.
		 */
		public static final int TYPE_TV=1;
}
