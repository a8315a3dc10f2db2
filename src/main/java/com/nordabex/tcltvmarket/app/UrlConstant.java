/*
 * Builds every HTTP endpoint the client calls by concatenating a base root from IPPort with a
 * servlet path, so each constant is a complete URL ready for a request. Almost every endpoint
 * comes in three variants, unsuffixed, 2 and 3, which keep the path identical and differ only in
 * the root they use. All of them are constant expressions, so the compiler inlines the finished
 * strings into every class that reads them. A change to a root in IPPort therefore takes effect
 * only in classes recompiled against it. None of these values passes through IPPort.server, so a
 * run-time redirect must be applied by the caller.
 */
package com.nordabex.tcltvmarket.app;

/**
 * Title:UrlConstant.java
 * <p/>
 * Description:网络请求URL地址常量
 */
public class UrlConstant {

    
	//登录
	public static final String HTTP_USER_LOGIN = IPPort.BASE_GAMEBOX_SEVER_USER + "/myuser/login.do";
        /**
         * The 2 and 3 login variants join the same path to the second and third user roots; the
         * path must stay identical across all three, or switching roots would also change the
         * request.
         */
        public static final String HTTP_USER_LOGIN2 = IPPort.BASE_GAMEBOX_SEVER_USER2 + "/myuser/login.do";
        public static final String HTTP_USER_LOGIN3 = IPPort.BASE_GAMEBOX_SEVER_USER3 + "/myuser/login.do";
	//注册
	public static final String HTTP_USER_REGISTER =  IPPort.BASE_GAMEBOX_SEVER_USER+"/myuser/regist.do";
        /**
         * The registration path is spelled regist.do and is joined verbatim, so editing it here
         * changes the request that is sent, not just the constant.
         */
        public static final String HTTP_USER_REGISTER2 =  IPPort.BASE_GAMEBOX_SEVER_USER2+"/myuser/regist.do";
        public static final String HTTP_USER_REGISTER3 =  IPPort.BASE_GAMEBOX_SEVER_USER3+"/myuser/regist.do";
	//找回密码
	public static final String HTTP_USER_FINDPASSWORD = IPPort.BASE_GAMEBOX_SEVER_USER+ "/myuser/findpass.do";
        /**
         * Same three-root pattern as login, built on the user roots rather than the TV game roots.
         */
        public static final String HTTP_USER_FINDPASSWORD2 = IPPort.BASE_GAMEBOX_SEVER_USER2+ "/myuser/findpass.do";
        public static final String HTTP_USER_FINDPASSWORD3 = IPPort.BASE_GAMEBOX_SEVER_USER3+ "/myuser/findpass.do";
	//修改个人信息
	public static final String HTTP_USER_MODIFY = IPPort.BASE_GAMEBOX_SEVER_USER+ "/myuser/update.do";
        /**
         * The update.do variants close the block of user-root endpoints; everything below is built
         * on the TV game roots or on the fixed statistics roots.
         */
        public static final String HTTP_USER_MODIFY2 = IPPort.BASE_GAMEBOX_SEVER_USER2+ "/myuser/update.do";
        public static final String HTTP_USER_MODIFY3 = IPPort.BASE_GAMEBOX_SEVER_USER3+ "/myuser/update.do";
	
	/**
	 * 用户通讯令牌token
	 */
	public static String TOKEN = "token.do";
	
	/*****************************本地大厅新接口*****************/

	public static final String HTTP_LAND_TV_BILL = IPPort.BASE_TV_GAME_SEVER+"/tvgame/adimgs.do";
	/**
	 * The tvgame block starts here; unlike the user endpoints, these join the TV game roots, which
	 * use a separate host for each variant.
	 */
	public static final String HTTP_LAND_TV_BILL2 = IPPort.BASE_TV_GAME_SEVER2+"/tvgame/adimgs.do";
	public static final String HTTP_LAND_TV_BILL3 = IPPort.BASE_TV_GAME_SEVER3+"/tvgame/adimgs.do";
	
	/**
	 * Editing BASE_TV_GAME_SEVER2 in IPPort changes every constant ending in 2 that is built on
	 * it, this one included.
	 */
	public static final String HTTP_LAND_TV_RECOMMEND = IPPort.BASE_TV_GAME_SEVER+"/tvgame/hsgames.do";
	public static final String HTTP_LAND_TV_RECOMMEND2 = IPPort.BASE_TV_GAME_SEVER2+"/tvgame/hsgames.do";
	public static final String HTTP_LAND_TV_RECOMMEND3 = IPPort.BASE_TV_GAME_SEVER3+"/tvgame/hsgames.do";
	
	/**
	 * Shares its file name glist.do with HTTP_GAME_BOX_GAMELIST below, but the tvgame prefix makes
	 * it a separate endpoint; the two are not interchangeable.
	 */
	public static final String HTTP_LAND_TV_GAMETYPE = IPPort.BASE_TV_GAME_SEVER+"/tvgame/glist.do";
        public static final String HTTP_LAND_TV_GAMETYPE2 = IPPort.BASE_TV_GAME_SEVER2+"/tvgame/glist.do";
        public static final String HTTP_LAND_TV_GAMETYPE3 = IPPort.BASE_TV_GAME_SEVER3+"/tvgame/glist.do";
        
	/**
	 * Likewise, gdetail.do exists under both tvgame and hallinterface; this constant is the tvgame
	 * one.
	 */
	public static final String HTTP_TV_GAME_GAMEDETAIL = IPPort.BASE_TV_GAME_SEVER+"/tvgame/gdetail.do";
        public static final String HTTP_TV_GAME_GAMEDETAIL2 = IPPort.BASE_TV_GAME_SEVER2+"/tvgame/gdetail.do";
        public static final String HTTP_TV_GAME_GAMEDETAIL3 = IPPort.BASE_TV_GAME_SEVER3+"/tvgame/gdetail.do";	
        /**
         * clist.do under tvgame; its three variants follow the same root order as the detail
         * constants above.
         */
        public static final String HTTP_TV_GAME_COMMENT = IPPort.BASE_TV_GAME_SEVER+"/tvgame/clist.do";
        public static final String HTTP_TV_GAME_COMMENT2 = IPPort.BASE_TV_GAME_SEVER2+"/tvgame/clist.do";
        public static final String HTTP_TV_GAME_COMMENT3 = IPPort.BASE_TV_GAME_SEVER3+"/tvgame/clist.do";
	
        /**
         * Although grouped with the tvgame constants, the festival variants use the gamebox path
         * prefix on the same TV game roots, so one root serves several path prefixes.
         */
        public static final String HTTP_FESTIVAL = IPPort.BASE_TV_GAME_SEVER+"/gamebox/adlimitimgs.do";
        public static final String HTTP_FESTIVAL2 = IPPort.BASE_TV_GAME_SEVER2+"/gamebox/adlimitimgs.do";
        public static final String HTTP_FESTIVAL3 = IPPort.BASE_TV_GAME_SEVER3+"/gamebox/adlimitimgs.do";  
	
	/*****************************游戏大厅新接口*****************/
	//本地游戏大厅 推荐游戏
	public static final String HTTP_LAND_GAMEBOX_RECOMMEND = IPPort.BASE_TV_GAME_SEVER+"/gamebox/wglist.do";
        /**
         * gamebox wglist.do, again one path joined to each of the three TV game roots.
         */
        public static final String HTTP_LAND_GAMEBOX_RECOMMEND2 = IPPort.BASE_TV_GAME_SEVER2+"/gamebox/wglist.do";
        public static final String HTTP_LAND_GAMEBOX_RECOMMEND3 = IPPort.BASE_TV_GAME_SEVER3+"/gamebox/wglist.do";
	//不同型号推荐大厅接口
	public static final String HTTP_LAND_GAMEBOX_AD = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/adsbymodel.do";
	/**
	 * First hallinterface endpoint; most constants from here to the end use this prefix on the TV
	 * game roots.
	 */
	public static final String HTTP_LAND_GAMEBOX_AD2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/adsbymodel.do";
	public static final String HTTP_LAND_GAMEBOX_AD3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/adsbymodel.do";
	
	// 广告接口
    public static final String HTTP_LAND_GAMEBOX_BILL = IPPort.BASE_TV_GAME_SEVER+"/gamebox/adimgs.do";
    /**
     * adimgs.do appears under both gamebox and tvgame; this is the gamebox one, distinct from
     * HTTP_LAND_TV_BILL.
     */
    public static final String HTTP_LAND_GAMEBOX_BILL2 = IPPort.BASE_TV_GAME_SEVER2+"/gamebox/adimgs.do";
    public static final String HTTP_LAND_GAMEBOX_BILL3 = IPPort.BASE_TV_GAME_SEVER3+"/gamebox/adimgs.do";
    
    // 预缓存信息接口
    public static final String HTTP_LAND_GAMEBOX_PREINSTALLED = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/installgame.do";
    /**
     * The installgame.do variants are ordered by root as everywhere else: unsuffixed, then 2, then
     * 3.
     */
    public static final String HTTP_LAND_GAMEBOX_PREINSTALLED2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/installgame.do";
    public static final String HTTP_LAND_GAMEBOX_PREINSTALLED3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/installgame.do";
    // 更新游戏下载次数接口
    public static final String HTTP_GAME_ADD_DOWNLOAD_COUNT = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/dcount.do";
    /**
     * dcount.do here and tgdcount.do in HTTP_THIRD_GAME_ADD_DOWNLOAD_COUNT are separate paths, so
     * a download count goes to whichever constant the caller picks.
     */
    public static final String HTTP_GAME_ADD_DOWNLOAD_COUNT2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/dcount.do";
    public static final String HTTP_GAME_ADD_DOWNLOAD_COUNT3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/dcount.do";
    // 查询是否已下载游戏的版本信息接口
    public static final String HTTP_GET_GAMEINFO_INSTALLED = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/gameversion.do";
    /**
     * gameversion.do, one path on each of the three TV game roots.
     */
    public static final String HTTP_GET_GAMEINFO_INSTALLED2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/gameversion.do";
    public static final String HTTP_GET_GAMEINFO_INSTALLED3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/gameversion.do";
    
    // 更新游戏下载次数（第三方游戏）
    public static final String HTTP_THIRD_GAME_ADD_DOWNLOAD_COUNT = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/tgdcount.do";
    public static final String HTTP_THIRD_GAME_ADD_DOWNLOAD_COUNT2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/tgdcount.do";
    public static final String HTTP_THIRD_GAME_ADD_DOWNLOAD_COUNT3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/tgdcount.do";
    /** 主机游戏 接口 */
    //新增主机游戏栏目 --查询 手柄列表
    public static final String HTTP_GET_HANDLE_LIST = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/handlelist.do";
    /**
     * handlelist.do opens the group of handle constants, each a separate path on the same roots.
     */
    public static final String HTTP_GET_HANDLE_LIST2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/handlelist.do";
    public static final String HTTP_GET_HANDLE_LIST3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/handlelist.do";
    
    // ----查询 手柄订单信息接口
    public static final String HTTP_GET_HANDLE_ORDER_LIST = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/handleorderinfo.do";
    public static final String HTTP_GET_HANDLE_ORDER_LIST2 = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/handleorderinfo.do";
    public static final String HTTP_GET_HANDLE_ORDER_LIST3 = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/handleorderinfo.do";
    
    // ----查询 手柄购买地址接口
    public static final String HTTP_GET_HANDLE_BUY_ADRESS = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/handleBuyAddress.do";
    /**
     * handleBuyAddress.do is concatenated exactly as written, including its mixed case.
     */
    public static final String HTTP_GET_HANDLE_BUY_ADRESS2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/handleBuyAddress.do";
    public static final String HTTP_GET_HANDLE_BUY_ADRESS3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/handleBuyAddress.do";
    // ----查询 手柄拦截配置
    public static final String HTTP_GET_GAMEPAD_CONFIG = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/handconfig.do";
    /**
     * handconfig.do is its own path, not a variant of the handle list paths above.
     */
    public static final String HTTP_GET_GAMEPAD_CONFIG2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/handconfig.do";	
    public static final String HTTP_GET_GAMEPAD_CONFIG3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/handconfig.do";
    	   
        /**
         * Built on the gamebox prefix, not hallinterface, even though it sits among the
         * hallinterface constants.
         */
        public static final String HTTP_GET_KEYWORD = IPPort.BASE_TV_GAME_SEVER+"/gamebox/thirdgamenamelist.do";
        public static final String HTTP_GET_KEYWORD2 = IPPort.BASE_TV_GAME_SEVER2+"/gamebox/thirdgamenamelist.do";
        public static final String HTTP_GET_KEYWORD3 = IPPort.BASE_TV_GAME_SEVER3+"/gamebox/thirdgamenamelist.do";

    /**
     * urecord.do under gamebox, one per TV game root.
     */
    public static final String HTTP_GAME_LOGIN_REPORT = IPPort.BASE_TV_GAME_SEVER + "/gamebox/urecord.do";
    public static final String HTTP_GAME_LOGIN_REPORT2 = IPPort.BASE_TV_GAME_SEVER2 + "/gamebox/urecord.do";
    public static final String HTTP_GAME_LOGIN_REPORT3 = IPPort.BASE_TV_GAME_SEVER3 + "/gamebox/urecord.do";

    /**
     * downloadServlet.do under gamebox; compare HTTP_GAME_BOX_DOWNLOAD_ADDRESS and
     * HTTP_GAME_BOX_TRUE_DOWNLOAD_ADDRESS, which are separate hallinterface paths.
     */
    public static final String HTTP_GAME_DOWNLOAD_ADDRESS = IPPort.BASE_TV_GAME_SEVER+"/gamebox/downloadServlet.do";
    public static final String HTTP_GAME_DOWNLOAD_ADDRESS2 = IPPort.BASE_TV_GAME_SEVER2+"/gamebox/downloadServlet.do";
    public static final String HTTP_GAME_DOWNLOAD_ADDRESS3 = IPPort.BASE_TV_GAME_SEVER3+"/gamebox/downloadServlet.do";

    /**
     * Only one variant exists, and it ends in an open gameId query parameter, so callers append
     * the id by concatenation; for id 42 the URL ends in gameId=42. It uses an .action path
     * instead of .do.
     */
    public static final String HTTP_GAME_DETAIL_QRCODE = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/publishedGame_toGamePage_gameDownload.action?gameId=";

    /**
     * download.do and truedownload.do on the next constant are two distinct hallinterface paths.
     */
    public static final String HTTP_GAME_BOX_DOWNLOAD_ADDRESS = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/download.do";
    public static final String HTTP_GAME_BOX_DOWNLOAD_ADDRESS2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/download.do";
    public static final String HTTP_GAME_BOX_DOWNLOAD_ADDRESS3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/download.do";

    public static final String HTTP_GAME_BOX_TRUE_DOWNLOAD_ADDRESS = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/truedownload.do";
    public static final String HTTP_GAME_BOX_TRUE_DOWNLOAD_ADDRESS2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/truedownload.do";
    public static final String HTTP_GAME_BOX_TRUE_DOWNLOAD_ADDRESS3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/truedownload.do";

    /**
     * The hallinterface gdetail.do, distinct from HTTP_TV_GAME_GAMEDETAIL under tvgame.
     */
    public static final String HTTP_GAME_BOX_GAMEDETAIL = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/gdetail.do";
    public static final String HTTP_GAME_BOX_GAMEDETAIL2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/gdetail.do";
    public static final String HTTP_GAME_BOX_GAMEDETAIL3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/gdetail.do";

    public static final String HTTP_GAME_BOX_GAMELIST = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/glist.do";
    public static final String HTTP_GAME_BOX_GAMELIST2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/glist.do";
    public static final String HTTP_GAME_BOX_GAMELIST3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/glist.do";

    /**
     * typelist.do; the third-party type list is a separate path, thirdtypelist.do, further down.
     */
    public static final String HTTP_GAME_BOX_GAMETYPE = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/typelist.do";
    public static final String HTTP_GAME_BOX_GAMETYPE2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/typelist.do";
    public static final String HTTP_GAME_BOX_GAMETYPE3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/typelist.do";

    public static final String HTTP_GAME_BOX_GAME_NOTICE = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/gtrailergame.do";
    public static final String HTTP_GAME_BOX_GAME_NOTICE2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/gtrailergame.do";
    public static final String HTTP_GAME_BOX_GAME_NOTICE3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/gtrailergame.do";

    /**
     * Detail counterpart of the gtrailergame.do list above, under its own path.
     */
    public static final String HTTP_GAME_BOX_GAME_NOTICE_BY_ID = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/gtrailergamedetail.do";
    public static final String HTTP_GAME_BOX_GAME_NOTICE_BY_ID2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/gtrailergamedetail.do";
    public static final String HTTP_GAME_BOX_GAME_NOTICE_BY_ID3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/gtrailergamedetail.do";

    /**
     * Search results come from thirdgameinfo.do; the keyword list above uses a gamebox path
     * instead.
     */
    public static final String HTTP_GAME_BOX_SEARCH_RESULT = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/thirdgameinfo.do";
    public static final String HTTP_GAME_BOX_SEARCH_RESULT2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/thirdgameinfo.do";
    public static final String HTTP_GAME_BOX_SEARCH_RESULT3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/thirdgameinfo.do";

    /**
     * thirdgamebyids.do sits beside the thirdgameinfo.do path above, as a separate path.
     */
    public static final String HTTP_GAME_BOX_THIRD_INFO_BY_ID = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/thirdgamebyids.do";
    public static final String HTTP_GAME_BOX_THIRD_INFO_BY_ID2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/thirdgamebyids.do";
    public static final String HTTP_GAME_BOX_THIRD_INFO_BY_ID3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/thirdgamebyids.do";

    /**
     * The remaining hallinterface constants follow the same three-root pattern and appear in
     * alphabetical order of their constant names.
     */
    public static final String HTTP_GET_DEVICE_ID = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/deviceid.do";
    public static final String HTTP_GET_DEVICE_ID2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/deviceid.do";
    public static final String HTTP_GET_DEVICE_ID3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/deviceid.do";

    public static final String HTTP_GET_GIFTPKGS = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/gamegift.do";
    public static final String HTTP_GET_GIFTPKGS2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/gamegift.do";
    public static final String HTTP_GET_GIFTPKGS3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/gamegift.do";

    public static final String HTTP_GET_INTERCEPT_INPUT_APP = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/screengame.do";
    public static final String HTTP_GET_INTERCEPT_INPUT_APP2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/screengame.do";
    public static final String HTTP_GET_INTERCEPT_INPUT_APP3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/screengame.do";

    public static final String HTTP_GET_LATEST_VERSION = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/queryversion.do";
    public static final String HTTP_GET_LATEST_VERSION2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/queryversion.do";
    public static final String HTTP_GET_LATEST_VERSION3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/queryversion.do";

    public static final String HTTP_GET_NOTICES = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/notice.do";
    public static final String HTTP_GET_NOTICES2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/notice.do";
    public static final String HTTP_GET_NOTICES3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/notice.do";

    /**
     * userreceivegift.do and usergifts.do below are separate paths despite their similar names.
     */
    public static final String HTTP_GET_RECEIVEGIFTPKGS = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/userreceivegift.do";
    public static final String HTTP_GET_RECEIVEGIFTPKGS2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/userreceivegift.do";
    public static final String HTTP_GET_RECEIVEGIFTPKGS3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/userreceivegift.do";

    /**
     * time.do is joined like every other path here, so it reaches whichever TV game root the
     * chosen suffix names.
     */
    public static final String HTTP_GET_SEVER_TIME = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/time.do";
    public static final String HTTP_GET_SEVER_TIME2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/time.do";
    public static final String HTTP_GET_SEVER_TIME3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/time.do";

    /**
     * thirdgamebytypelist.do and thirdtypelist.do on the next constant are different paths.
     */
    public static final String HTTP_GET_THIRD_GAME_LIST = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/thirdgamebytypelist.do";
    public static final String HTTP_GET_THIRD_GAME_LIST2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/thirdgamebytypelist.do";
    public static final String HTTP_GET_THIRD_GAME_LIST3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/thirdgamebytypelist.do";

    public static final String HTTP_GET_THIRD_TYPE_LIST = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/thirdtypelist.do";
    public static final String HTTP_GET_THIRD_TYPE_LIST2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/thirdtypelist.do";
    public static final String HTTP_GET_THIRD_TYPE_LIST3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/thirdtypelist.do";

    public static final String HTTP_GET_USERGIFTS = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/usergifts.do";
    public static final String HTTP_GET_USERGIFTS2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/usergifts.do";
    public static final String HTTP_GET_USERGIFTS3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/usergifts.do";

    /**
     * These are the last constants built on the three TV game roots; the ones after use single
     * fixed statistics roots with no 2 or 3 variant.
     */
    public static final String HTTP_GET_VIDEOINFO_LIST = IPPort.BASE_TV_GAME_SEVER+"/hallinterface/videolist.do";
    public static final String HTTP_GET_VIDEOINFO_LIST2 = IPPort.BASE_TV_GAME_SEVER2+"/hallinterface/videolist.do";
    public static final String HTTP_GET_VIDEOINFO_LIST3 = IPPort.BASE_TV_GAME_SEVER3+"/hallinterface/videolist.do";

    // 上报游戏收藏信息
    public static final String HTTP_GAMECOLLECT_INFOS = IPPort.BASE_GAMEINFOS_SERVER + "collect.do";
    // 汇报心跳包
    public static final String HTTP_GAMEONLINE_INFOS = IPPort.BASE_STATISTICES_SERVER + "gonline.do";
    // 汇报初始化信息
    public static final String HTTP_INIT_INFOS = IPPort.BASE_INIT_SERVER + "/myuser/init.do";
    /**
     * BASE_GAMEINFOS_SERVER already ends in a slash after its myuser path, so only a file name is
     * appended and exactly one slash separates them. HTTP_INIT_INFOS above needs the full path
     * because BASE_INIT_SERVER stops at the port.
     */
    public static final String HTTP_INSTALLED_INFOS = IPPort.BASE_GAMEINFOS_SERVER + "installed.do";
}
