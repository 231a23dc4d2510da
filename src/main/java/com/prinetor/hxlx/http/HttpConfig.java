/*
 * Holds the app's endpoint addresses as static string constants: fixed external addresses,
 * back-end API paths, and web page routes opened inside the app. Most values are built once,
 * during class initialization, by appending a path to one of the base addresses read from the
 * ServerManager singleton's current server. The server must therefore already be selected when
 * this class is first touched, and a later server switch does not change values already computed
 * here. The literal-only constants are compile-time constants that Java inlines into callers, so
 * reading them does not initialize this class. Some routes reuse others; for example, the
 * grid-data and work-task shortcuts hold the same strings as the case-list and task-list routes.
 */
package com.prinetor.hxlx.http;

import com.prinetor.hxlx.net.ServerManager;

/**
 * Used only through its static fields and holds no instance state. Every field is final, so
 * nothing is reassigned at run time, and a different server only takes effect in a process where
 * this class has not yet been initialized.
 */
public class HttpConfig {

    /**
     * Literal compile-time constant, so callers compile its value into their own code. Editing it
     * means recompiling those callers, and it never follows the selected server.
     */
    public static final String H5_ACTION = "https://www.baidu.com";
    /**
     * Same literal value as H5_ACTION but a separate name, so changing one leaves the other
     * untouched.
     */
    public static final String H5_f_baidu = "https://www.baidu.com";
    /**
     * Fixed host with a hash route. The redirect query value is already percent-encoded (%2F is a
     * slash), so it must not be encoded a second time when the page is opened.
     */
    public static final String H5_f_lzyyq = "http://203.0.113.10/#/login?redirect=%2FshaleqasManage%2Fenvironment&appCode=YOUR_APP_CODE";
    //服务协议
    public static final String H5_fwxy = "http://h5.app.example:81/policy/detail?id=1575328969262108673";
    //隐私政策
    public static final String H5_yszc = "http://h5.app.example:81/policy/detail?id=1575331220424757250";
    //隐私政策及服务协议
    public static final String H5_yszcAndFwxy = "http://h5.app.example:81/policy/detail?id=1575769365322665986";
    /**
     * External weather endpoint with no query string, so the caller supplies every parameter. It
     * stays the same whichever server ServerManager returns.
     */
    public static final String HOME_WEATHER = "https://restapi.amap.com/v3/weather/weatherInfo";

    /**
     * Base for most API paths, computed once from the server's domain address during static
     * initialization. The concatenations below add no separator, so the returned base must end
     * with a slash; otherwise a path such as sys/user/queryById would be glued onto the base's
     * last segment. Java rejects a forward reference by simple name inside a static initializer,
     * so this field must stay above every constant that uses it.
     */
    public static final String RootNetUrl = ServerManager.getInstance().getServer().getDoMainUrl();

    /**
     * Server's H5 domain, captured once at class initialization. The page routes further down call
     * getDoMainH5Url again directly rather than reading this field.
     */
    public static final String H5Url = ServerManager.getInstance().getServer().getDoMainH5Url();
    /**
     * Base for the security-management endpoints. It comes from the server's customer H5 address,
     * not from RootNetUrl, so these endpoints can sit on a different host from the general API.
     */
    public static final String PlatSecurityUrl = ServerManager.getInstance().getServer().getCustomerH5Url();//安全管理

    /**
     * Some API paths begin with a service prefix and others, such as the password and captcha
     * paths just below, do not. The prefix is part of each string rather than of the base, so each
     * path is appended exactly as written.
     */
    public static final String PUBLIC_LOGIN_CALL = RootNetUrl+"jeecg-system/huixing/appLogin";
    public static final String LOGIN_FOR_USERNAME = RootNetUrl+"jeecg-system/sys/login";
    public static final String MODIFY_PWD_FOR_USERNAME = RootNetUrl+"sys/user/changePassword";//修改密码
    /**
     * Ends with a slash because the caller appends the final path segment itself.
     */
    public static final String CAPTCHA_FOR_LOGIN = RootNetUrl+"sys/randomImage/";
    public static final String CODE_LOGIN = RootNetUrl+"jeecg-system/sys/scanCodeLogin";//扫码登录确认

    /**
     * The list and search variants share one resource path and differ only in the last segment.
     */
    public static final String FUNCTION_LIST = RootNetUrl+"jeecg-system/huixing/front/appInfo/list";
    public static final String FUNCTION_SEARCH_LIST = RootNetUrl+"jeecg-system/huixing/front/appInfo/search";
    public static final String FUNCTION_ALL_LIST = RootNetUrl+"jeecg-system/huixing/front/appInfo/allList";//菜单管理-全部应用
    public static final String FUNCTION_MY_LIST = RootNetUrl+"jeecg-system/huixing/front/appInfo/myList";//我的应用
    public static final String FUNCTION_MY_SAVE = RootNetUrl+"jeecg-system/huixing/front/appInfo/saveMyList";//保存我的应用
    public static final String FUNCTION_COLLECTION_LIST = RootNetUrl+"jeecg-system/huixing/front/appCollection/list";//我的收藏
    public static final String FUNCTION_COLLECTION_UPDATE = RootNetUrl+"jeecg-system/huixing/front/appCollection/update";//收藏,取消收藏
    public static final String CARD_MY_LIST = RootNetUrl+"jeecg-system/huixing/front/card/myList";//我的首页卡片
    public static final String CARD_UN_ADD_LIST = RootNetUrl+"jeecg-system/huixing/front/card/unAddList";//未添加的卡片
    public static final String CARD_ADD = RootNetUrl+"jeecg-system/huixing/front/card/add";//添加卡片
    public static final String CARD_DELETE = RootNetUrl+"jeecg-system/huixing/front/card/delete";//移除卡片
    /**
     * Registration and activity paths use a different service prefix from the login and menu paths
     * above, yet are still appended to RootNetUrl.
     */
    public static final String REGISTER_FOR_USERNAME = RootNetUrl+"jeecg-guozhen/frontend/user_customer/register";
    public static final String MODIFY_ACTIVE_STATE = RootNetUrl+"jeecg-guozhen/frontend/enent_info/edit_status";//活动过期处理
    public static final String DELETE_ACTIVE_STATE = RootNetUrl+"jeecg-guozhen/admin/eventInfo/delete";//删除活动

    public static final String CALL_PUSH_NOTICE = RootNetUrl+"daxiang-cloud/platform//video_call/video_call_inform";
    /**
     * The video-call paths share a single platform prefix, so moving that service means editing
     * each of these strings.
     */
    public static final String CALL_PUSH_MESSAGE = RootNetUrl+"daxiang-cloud/platform/video_call/video_call_customer";
    public static final String CALL_SEND_REFUND = RootNetUrl+"daxiang-cloud/platform/video_call/sender_call_off";//发起方退单
    public static final String CALL_RECEIVER_REFUND = RootNetUrl+"daxiang-cloud/platform/video_call/receive_reject";//接收方退单


    /**
     * A bare path with no parameters, so any location data must travel in the request the caller
     * builds.
     */
    public static final String PUSH_USER_LOC = RootNetUrl+"daxiang-cloud/user/lbsUser/update_sys_user_location";

    public static final String ACTIVE_ADD = RootNetUrl+"jeecg-guozhen/admin/eventInfo/edit";
    public static final String TYPE_LIST = RootNetUrl+"jeecg-system/sys/category/load_all_children";
    /**
     * Uses a fixed host and port instead of RootNetUrl. This endpoint and the next two login
     * endpoints therefore stay the same whichever server ServerManager returns, and a server
     * switch will not redirect them.
     */
    public static final String PUBLIC_SMS_SEND = "https://203.0.113.20:8293/prod-api-g1/user/sso/smsSend";
    public static final String PUBLIC_LOGIN_FOR_USERNAME = "https://203.0.113.20:8293/prod-api-g1/user/sso/loginByPassword";
    public static final String PUBLIC_LOGIN_FOR_SMS = "https://203.0.113.20:8293/prod-api-g1/user/sso/loginBySms";
    /**
     * Version list path. WORK_CONFIG below uses the same appVersion path but stops before the list
     * segment.
     */
    public static final String VERSION = RootNetUrl+"daxiang-cloud/platform/appVersion/list";
    public static final String PAY_INFO = RootNetUrl+"daxiang-cloud/platform/pay/payInfo";//根据预支付id查询订单

    /**
     * The grid-event endpoints use their own service prefix. The detail lookup below follows the
     * same queryById shape, and the draft lookup repeats it on a separate draft resource.
     */
    public static final String DAIBANLIST = RootNetUrl+"wangge-cloud/api/grid-event/app/need_deal";
    public static final String NOTICE_LIST = RootNetUrl+"jeecg-system/bp/announcement/list";//公告列表
    public static final String DAIBANDETAIL = RootNetUrl+"wangge-cloud/api/grid-event/queryById";
    public static final String Draft_DETAIL = RootNetUrl+"wangge-cloud/api/gridEventDraft/queryById";

    public static final String USER_WORKTIME = RootNetUrl+"daxiang-cloud/user/lbsUser/get_worktime";//工作方式，工作时间
    public static final String USER_WORK_IDS = RootNetUrl+"daxiang-cloud/user/lbsUser/get_all_opened_user_id";

    /**
     * The same appVersion path as VERSION without the trailing list segment, so the two constants
     * differ only in that segment.
     */
    public static final String WORK_CONFIG = RootNetUrl+"daxiang-cloud/platform/appVersion";//工作设置

    //智慧安全--------------------------------------------------------------------------------------------
    //首页风险隐患统计数据
    public final static String PLAT_TROUBLE_STATISTIC_COUNT = PlatSecurityUrl+"admin/hidden_trouble_statistic/count";
    //按状态一键直达风险隐患：type：1已整改,2整改中,3已逾期,4待审核,5全部
    public final static String PLAT_TROUBLE_STATISTIC_LIST = PlatSecurityUrl+"admin/hiddenTroubleInfo/list";
    /**
     * Unlike its neighbours, this project list is built on RootNetUrl, so it follows the general
     * API host rather than the security host.
     */
    public final static String PLAT_TROUBLE_PROJECT_LIST = RootNetUrl+"sys/common/project/list";
    public final static String PLAT_TROUBLE_PROJECT_DETAIL = PlatSecurityUrl+"admin/hiddenTroubleInfo/query_by_id";
    /**
     * Dictionary lookups carry the dictionary code as the last path segment, so the code is fixed
     * in the string rather than passed by the caller. The same pattern recurs for the risk-source
     * level and build-status lookups.
     */
    public final static String PLAT_TROUBLE_PROCESSSYS_VIEW = PlatSecurityUrl+"sys/dict/getDictItems/process_sys_view";//获取总体办理进展
    public final static String PLAT_TROUBLE_ARAB_LEVEL = PlatSecurityUrl+"sys/dict/getDictItems/rome_arab_level";//风险隐患等级
    /**
     * Page route built on the server's customer URL. This is a different getter from the customer
     * H5 address behind PlatSecurityUrl, so pages and security APIs can resolve to different
     * hosts.
     */
    public final static String PLAT_TROUBLE_AQGL_HIDDENPERILS = ServerManager.getInstance().getServer().getCustomerUrl()+"pages/aqgl/hiddenPerils/hiddenStatistics";

    /**
     * Sits on RootNetUrl even though it is grouped with the security endpoints, so uploads follow
     * the general API host.
     */
    public final static String APP_UPLOAD_FILE = RootNetUrl+"jeecg-system/platform/common/upload_file";
    /**
     * Apply, reject and remind are sibling actions on the same hidden-trouble resource. The same
     * trio recurs for video warnings, gas alarms and mixing-station warnings further down, so a
     * change to one group's path style may apply to the others.
     */
    public final static String PLAT_TROUBLE_APPLY_TASK = PlatSecurityUrl+"admin/hiddenTroubleInfo/apply_task";
    public final static String PLAT_TROUBLE_REJECT_TASK = PlatSecurityUrl+"admin/hiddenTroubleInfo/reject_task";
    public final static String PLAT_TROUBLE_REMIND = PlatSecurityUrl+"admin/hiddenTroubleInfo/remind";
    public final static String PLAT_TROUBLE_TYPE_TREE = PlatSecurityUrl+"admin/hidden_trouble_type/get_type_tree";
    public final static String PLAT_TROUBLE_HIDDEN_TYPE_DETAIL = PlatSecurityUrl+"admin/hidden_trouble_type_detail/list";
    public final static String PLAT_TROUBLE_RISK_SOURCE_LEVEL = PlatSecurityUrl + "sys/dict/getDictItems/risk_source_level";
    public final static String PLAT_TROUBLE_RISK_SOURCE_BUILD_STATUS = PlatSecurityUrl + "sys/dict/getDictItems/risk_source_build_status";
    public final static String PLAT_TROUBLE_RISK_SOURCE_LIST = PlatSecurityUrl + "admin/risk_source/list";
    public final static String PLAT_TROUBLE_HIDDENTROUBLEINFO_ADD = PlatSecurityUrl + "admin/hiddenTroubleInfo/add";
    /**
     * Both announcement endpoints sit on RootNetUrl and start with sys, even though they are
     * surrounded by security endpoints built on PlatSecurityUrl.
     */
    public final static String SYS_ANNOUNCEMEN = RootNetUrl + "sys/sysAnnouncementSend/getMyAnnouncementSend";
    public final static String SYS_EDIT_BY_ANNTID_AND_USERID = RootNetUrl + "sys/sysAnnouncementSend/editByAnntIdAndUserId";
    //----------视频预警----------视频预警----------视频预警----------
    //视频预警统计,type;1:待处置,2:处置中,3:已完结,4:已逾期
    public final static String VIDEO_WARNING_STATISTIC_COUNT = PlatSecurityUrl + "admin/video_warning_statistic/count";
    //点击视频预警详情列表根据type返回，type;1:待处置,2:处置中,3:已完结,4:已逾期
    public final static String VIDEO_WARNING_INFO_LIST = PlatSecurityUrl + "admin/videoWarningInfo/list";
    //工地安装摄像头列表
    public final static String VIDEO_QUERY_WORK_SITE_MONITORING = PlatSecurityUrl + "admin/camerainfo/queryWorksiteMonitoring";
    //摄像头详情
    public final static String VIDEO_QUERY_WORK_CAMERAINFO_QUERYBYID = PlatSecurityUrl + "admin/camerainfo/querybyid";
    //视频预警提醒接口
    public final static String VIDEOWARNINGINFO_REMIND = PlatSecurityUrl + "admin/videoWarningInfo/remind";
    //根据摄像头ID获取摄像头对应的预警信息
    public final static String VIDEO_QUERY_WARNING_INFO_LIST = PlatSecurityUrl + "admin/videoWarningInfo/get_warn_by_camera_id";
    //获取视频预览和回放地址,获取直播地址，live;获取回放地址：playback
    public final static String VIDEO_QUERY_CAMERAMANAGER_PREVIEWURLS = PlatSecurityUrl + "admin/cameramanager/previewurls";
    //视频预警验收和整改、审核接口
    public final static String PLAT_VIDEO_WARNING_PROJECT_DETAIL = PlatSecurityUrl + "admin/videoWarningInfo/querybyid";
    /**
     * The same apply and reject pair as the hidden-trouble endpoints, but on the video-warning
     * resource.
     */
    public final static String PLAT_WARNING_APPLY_TASK = PlatSecurityUrl + "admin/videoWarningInfo/apply_task";
    public final static String PLAT_WARNING_REJECT_TASK = PlatSecurityUrl + "admin/videoWarningInfo/reject_task";
    //视频预警数据分析
    public final static String H5_VIDEO_VIDEOSTATISTICS = ServerManager.getInstance().getServer().getCustomerUrl() + "pages/aqgl/video/videoStatistics";
    //根据工程id查询摄像头list
    public final static String PLAT_VIDEO_CAMERAINFO_LIST = PlatSecurityUrl + "admin/camerainfo/list";
    //视频摄像头类型列表
    public final static String PLAT_VIDEO_WARNING_TYPE_DETAIL = PlatSecurityUrl + "admin/videoWarningTypeDetail/list";
    /**
     * Reuses the get_type_tree segment seen in PLAT_TROUBLE_TYPE_TREE, here for video-warning
     * types.
     */
    public final static String GET_WARNING_TYPE_TREE = PlatSecurityUrl + "admin/videowarningtype/get_type_tree";
    public final static String PLAT_VIDEO_WARNING_VIDEOWARNINGINFO_ADD = PlatSecurityUrl + "admin/videoWarningInfo/add";



    //----------风险源----------风险源----------风险源----------风险源----------
    public final static String RISK_SOURCE_COUNT = PlatSecurityUrl + "admin/risk_source/count_chart";
    /**
     * Statistics page on the customer URL. Its base differs from the PlatSecurityUrl base used by
     * RISK_SOURCE_COUNT just above, even though both belong to the risk-source group.
     */
    public final static String H5_RISK_STATISTICS = ServerManager.getInstance().getServer().getCustomerUrl() + "pages/aqgl/risk/riskStatistics";
    //+++++++++++++++++++++++++++++++++++++++上报风险评估++++++++++++++++++++++++++++++++++++++++++++++
    public final static String RISK_SOURCE_LIST_IMPORT_SOURCE = PlatSecurityUrl + "admin/risk_source/list_import_source";
    public final static String RISK_SOURCE_QUERYBYID = PlatSecurityUrl + "admin/risk_source/queryById";
    public final static String RISK_PLAN_SUBMIT_INFO = PlatSecurityUrl + "admin/plan_submit_info/list";//风险源上报评估
    /**
     * The {id} segment is a literal placeholder that nothing here fills in. Callers must replace
     * it with the record id before sending, or the braces are requested as they are.
     */
    public final static String RISK_LIST_HIDDEN_TROUBLE = PlatSecurityUrl + "admin/risk_source/{id}/list_hidden_trouble";
    /**
     * The same {id} placeholder rule as the line above applies to this path.
     */
    public final static String RISK_LIST_PLAN_SUBMIT_INFO = PlatSecurityUrl + "admin/plan_submit_info/{id}/opinion";
    public final static String RISK_PLAN_SUBMIT_INFO_ALERT = PlatSecurityUrl + "admin/plan_submit_info/alert";//提醒
    public final static String RISK_PLAN_SUBMIT_INFO_DEAL = PlatSecurityUrl + "admin/plan_submit_info/deal";//提交整改方案
    //----------重大危险源----------重大危险源----------重大危险源----------
    public final static String H5_POSTION_TUNNELOVERVIEW = ServerManager.getInstance().getServer().getCustomerUrl() + "pages/aqgl/tunnelPersonnel/tunnelOverview";
    /**
     * Page route with no query string, so any parameters the page needs must be appended by the
     * caller.
     */
    public final static String H5_POSTION_TUNNELPERSONNEL_LOCATION = ServerManager.getInstance().getServer().getCustomerUrl() + "pages/aqgl/tunnelPersonnel/location";
    //----------有毒有害气体----------有毒有害气体----------有毒有害气体----------
    public final static String H5_GAS_TOXICSTATISTICS = ServerManager.getInstance().getServer().getCustomerUrl() + "pages/aqgl/toxicHarmfulGases/toxicStatistics";//有毒有书气体-统计
    public final static String H5_GAS_TOXICDETAIL = ServerManager.getInstance().getServer().getCustomerUrl() + "pages/aqgl/toxicHarmfulGases/toxicDetail";//有毒有书气体-详情
    //----------环境监测----------环境监测----------环境监测----------环境监测----------
    public final static String H5_ENVIRONMENTALMONITORING_ENVIRONMENTSTATISTICS = ServerManager.getInstance().getServer().getCustomerUrl() + "pages/aqgl/environmentalMonitoring/environmentStatistics";//环境监测-统计
    //----------提出意见----------提出意见----------提出意见----------提出意见----------
    public final static String FEEDBACK_ADD = RootNetUrl + "mobile/feedback/add";
    //----------有毒有害气体报警信息----------有毒有害气体报警信息----------有毒有害气体报警信息----------
    public final static String GAS_WARN_INFO = PlatSecurityUrl + "gas/gas_warn_info/query_by_id";
    /**
     * Gas alarm actions mirror the hidden-trouble set: process info, apply, reject and remind on
     * one gas_warn_info resource under PlatSecurityUrl.
     */
    public final static String GAS_WARN_INFO_PROCESS = PlatSecurityUrl + "gas/gas_warn_info/get_process_info";
    public final static String GAS_WARN_INFO_APPLY_TASK = PlatSecurityUrl + "gas/gas_warn_info/apply_task";
    public final static String GAS_WARN_INFO_REJECT_TASK = PlatSecurityUrl + "gas/gas_warn_info/reject_task";
    public final static String GAS_WARN_INFO_REMIND = PlatSecurityUrl + "gas/gas_warn_info/remind";

    //----------用户信息修改（app传参后自行判断哪些需要修改）-------
    public final static String USER_EDIT = RootNetUrl + "daxiang-cloud/wangge/partsInfo/edit";
    /**
     * Dictionary lookup whose path names no dictionary, unlike GET_DICTITEMS below, which expects
     * the code appended to the path.
     */
    public final static String DICT = RootNetUrl + "jeecg-system/sys/dictItem/find_sys_dict_item";
    public final static String USER_QUERY_BY_ID = RootNetUrl + "sys/user/queryById";
    /**
     * Ends with a slash so the caller appends the dictionary code. This gives the same shape as
     * fixed lookups such as PLAT_TROUBLE_ARAB_LEVEL, but on RootNetUrl instead of PlatSecurityUrl.
     */
    public final static String GET_DICTITEMS = RootNetUrl + "sys/dict/getDictItems/";//获取单个字典

    /**
     * Adds a plan on the same plan_submit_info resource whose list, opinion, alert and deal paths
     * are declared in the risk-source group above.
     */
    public final static String RISK_PLAN_SUBMIT_INFO_ADD = PlatSecurityUrl + "admin/plan_submit_info/add";//风险源新增上报方案

    //部门信息列表
    public final static String QUERY_MY_DEPT_TREELIST = RootNetUrl + "sys/sysDepart/queryMyDeptTreeList";
    /**
     * Ends with a slash, so the caller appends the final segment that identifies the user.
     */
    public final static String QUERY_ADMIN_USERINFO = RootNetUrl + "wangge-cloud/sysUser/";//查询用户信息
    public final static String QUERY_DEPART_USERLIST = RootNetUrl + "daxiang-cloud/user/lbsUser/openedList";

    public final static String ALL_ACTIVE = RootNetUrl + "jeecg-guozhen/admin/eventInfo/list";//所有活动
    public final static String MY_ACTIVE =  RootNetUrl + "jeecg-guozhen/frontend/enent_info/own_list";//我发起的活动
    public final static String ACTIVE_DETAIL =  RootNetUrl + "jeecg-guozhen/admin/eventInfo/queryById";//查询事件详情

    public final static String GRID_EVENT_COUNT =  RootNetUrl + "wangge-cloud/api/grid-event/app/count";//查询需要处理的任务数量
    public final static String GRID_INFO =  RootNetUrl + "wangge-cloud/api/grid/token";//查询是否能进入天鹊
    /**
     * Already carries a query string, so extra parameters must be joined with an ampersand. A
     * second question mark would be folded into the last existing value.
     */
    public final static String TQ_TOKEN =  RootNetUrl + "jeecg-system/tianque/get_token?apiEnum=EVENT_DETAIL&zhongzhiDataType=issue";//天鹊身份认证
    /**
     * Built on the server's getTQAPPUrl address, a base used by no other constant here, so this
     * endpoint can follow a different host from the rest.
     */
    public final static String TQ_TOKEN_SEND =  ServerManager.getInstance().getServer().getTQAPPUrl()+"tq-scgrid-doraemon-user-extend/ucSysUserExtend/secretLoginForData";//天鹊身份认证


    /**
     * The mixing-station group mixes two prefixes on PlatSecurityUrl: statistics live under admin,
     * while data, device and warning lists live under mixstation.
     */
    public final static String MIX_STATION_STATISTIC_COUNT =  PlatSecurityUrl+"admin/mix_station_statistic/count";//首页混凝土统计信息
    public final static String MIX_STATION_DATA_LIST =  PlatSecurityUrl+"mixstation/mix_station_data/list";//混凝土监控列表
    public final static String MIX_STATION_MATERIAL_COUNT =  PlatSecurityUrl+"admin/mix_station_statistic/material_count";//混凝用料占比
    public final static String MIX_DEVICE_INFO =  PlatSecurityUrl+"mixstation/mix_device_info/list";//设备列表
    /**
     * Unlike the hash routes further down, these three append a plain path to the H5 domain with
     * no # segment. The path is therefore sent to the web server, whereas a fragment after # stays
     * in the browser.
     */
    public final static String H5_MAP =  ServerManager.getInstance().getServer().getDoMainH5Url()+"map";
    public final static String H5_othersource = ServerManager.getInstance().getServer().getDoMainH5Url()+"othersource";
    public final static String H5_jgList = ServerManager.getInstance().getServer().getDoMainH5Url()+"jgList";
    public final static String MIX_WARN_INFO =  PlatSecurityUrl+"mixstation/mix_warn_info/list";//预警信息列表
    public final static String MIX_WARN_INFO_DETAIL =  PlatSecurityUrl+"mixstation/mix_warn_info/query_by_id";//预警详情
    public final static String MIX_STATION_DATA_DETAIL =  PlatSecurityUrl+"mixstation/mix_station_data/query_by_id";//生产搅拌车详情
    public final static String MIX_MATERIAL_INFO_BY_MAIN_ID =  PlatSecurityUrl+"mixstation/mix_station_data/query_mix_material_info_by_main_id";//用料占比
    /**
     * Process info, remind, apply and reject repeat the warning-workflow set used for hidden
     * troubles and gas alarms, here on mix_warn_info.
     */
    public final static String MIX_GET_PROCESS_INFO =  PlatSecurityUrl+"mixstation/mix_warn_info/get_process_info";//查获总体流程
    public final static String MIX_WARN_INFO_REMIN =  PlatSecurityUrl+"mixstation/mix_warn_info/remind";//提醒
    public final static String MIX_WARN_INFO_APPLY_TASK =  PlatSecurityUrl+"mixstation/mix_warn_info/apply_task";//申请审核
    public final static String MIX_WARN_INFO_REJECT_TASK =  PlatSecurityUrl+"mixstation/mix_warn_info/reject_task";//驳回审核


    /**
     * The article and banner lists both sit on RootNetUrl, but under two different service
     * prefixes.
     */
    public final static String ArticleList = RootNetUrl + "jeecg-guozhen/admin/sysArticle/list";//文章初始化
    public final static String BannerList =  RootNetUrl + "jeecg-system/common/frontend/advertise/active_list";//Banner获取


    /**
     * Bare hash root. Several later routes use the identical string, so they all resolve to the
     * same address.
     */
    public final static String H5_me_wgjs = ServerManager.getInstance().getServer().getDoMainH5Url()+"#/";


    //我的-我的绩效
    public final static String H5_me_wdjx = ServerManager.getInstance().getServer().getDoMainH5Url() + "#/user/achieve";

    //我的-我的考勤
    public final static String H5_me_wdkq = ServerManager.getInstance().getServer().getDoMainH5Url() + "#/";

    //我的-我的合同
    public final static String H5_me_wdht = ServerManager.getInstance().getServer().getDoMainH5Url() + "#/";


    //我的-我的消息
    public final static String H5_me_wdxx = ServerManager.getInstance().getServer().getDoMainH5Url() + "#/";

    //我的-党建引领
    public final static String H5_me_djyl = ServerManager.getInstance().getServer().getDoMainH5Url() + "#/";

    //我的-培训中心
    public final static String H5_me_pxzx = ServerManager.getInstance().getServer().getDoMainH5Url() + "#/training";

    //我的-在线考试
    public final static String H5_me_zxks = ServerManager.getInstance().getServer().getDoMainH5Url() + "#/examination";

    //我的-通知公告
    public final static String H5_me_tzgg = ServerManager.getInstance().getServer().getDoMainH5Url() + "#/notice/list";


    //我的-常见问题
    public final static String H5_me_cjwt = ServerManager.getInstance().getServer().getDoMainH5Url() + "#/";

    //我的-意见反馈
    public final static String H5_me_jyfk = ServerManager.getInstance().getServer().getDoMainH5Url() + "feedback";

    //我的-系统设置
    public final static String H5_me_xx = ServerManager.getInstance().getServer().getDoMainH5Url() + "#/";

    //app关于我们
    public final static String H5_aboutus =ServerManager.getInstance().getServer().getCustomerH5Url()+"aboutus";

    //网格事件
    public final static String H5_case =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/case";

    //案件上报
    public final static String H5_add =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/add";

    //工作任务-案件上报
    public final static String H5_task_list =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/task/list";

    //案件详情
    public final static String H5_detail =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/detail";
    //天鹊详情
    public final static String H5_ZB_detail =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/goTQ";

    //案件草稿编辑
    public final static String H5_draft_add =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/create";

    //工作推荐--签到
    public final static String H5_f_qd =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/sign";

    //工作推荐--网格数据
    public final static String H5_f_wgsj =  H5_case;

    //工作推荐--实有房屋
    public final static String H5_f_syfw =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/goTQ?type=2";

    //工作推荐--实有单位
    public final static String H5_f_sydw =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/goTQ?type=10";
    //工作推荐--实有人口
    public final static String H5_f_syrk =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/goTQ?type=1";

    //工作推荐--工作任务
    public final static String H5_f_gzrw =  H5_task_list;

    //工作推荐--需求研判
    public final static String H5_f_xqld =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/goTQ?type=3";
    //工作推荐--通知公告
    public final static String H5_f_tzgg =  H5_me_tzgg;

    //工作推荐--小助手
    public final static String H5_f_xzsx =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/"; //未开放
    //工作推荐--抄表清单
    public final static String H5_f_cbqd =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/"; //未开放
    //工作推荐--走帐评案（贷款案件）
    public final static String H5_f_zzpa =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/"; //未开放
    //工作推荐--环保巡查
    public final static String H5_f_hbxc =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/"; //未开放
    //工作推荐--安全排查
    public final static String H5_f_aqpc =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/"; //未开放
    //工作推荐--重点人员
    public final static String H5_f_zdry =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/goTQ?type=4";
    //工作推荐--残障屋
    public final static String H5_f_czw =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/goTQ?type=5";
    //工作推荐--草稿箱
    public final static String H5_f_cgx =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/draft";
    //工作推荐--治安任务
    public final static String H5_f_zfrw =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/goTQ?type=6";
    //工作推荐--建议巡查
    public final static String H5_f_jyxc =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/goTQ?type=16";
    //工作推荐--县镇建议巡查
    public final static String H5_f_xzjyxc =  ServerManager.getInstance().getServer().getDoMainH5Url()+"#/goTQ?type=15";
}
