/*
 * Holds the string paths that name each Activity page for routing, grouped into the Home, Work and
 * User nested classes. Every path starts with the private "/app" prefix, and most add their
 * class's own section segment before the page part. The values are compile-time constants built by
 * plain concatenation. Nothing checks for separators or duplicates, so each value is exactly the
 * joined text as written, and a page is reached only through the identical string.
 */
package com.prinetor.hxlx.router;

/**
 * 方法描述：路由Activity 常量
 */

public class RouterActivityPath {

    // APP页面 group
    private static final String APP = "/app";

    //主页
    public static class Home {

        /**
         * Home's section prefix, "/app/home". PAGE_ALL_FUNCTION skips it and builds from APP
         * instead, giving "/app/all/function" rather than a path under "/app/home".
         */
        private static final String HOME = APP + "/home";
        //首页
        public static final String PAGER_HOME = HOME + "/main";

        //地址簿子联系人
        public static final String PAGER_ADDRESS_BOOK_CHILD = HOME + "/Address/Book/Child/Activity";
        //激活
        public static final String PAGER_ACTIVE_ADD = HOME + "/Address/Active/ADD/Activity";
        //扫描二维码
        public static final String PAGER_RQ_CODE = HOME + "/Address/Active/QRCODE";

        //搜索
        public static final String PAGER_SEARCH = HOME + "/Search";
        //全部应用
        public static final String PAGE_ALL_FUNCTION = APP + "/all/function";


    }


    //工作
    public static class Work {

        /**
         * Work's own section prefix, "/app/work"; it is separate from Home.HOME despite the shared
         * name. It ends without a slash, so a suffix that starts with "/" gives a path like
         * "/app/work/Gas/Main/Activity". A suffix without one joins straight on, so
         * PAGER_WOEK_GAS_HANDLE becomes "/app/workGas/Handle/Activity". When adding or editing a
         * constant here, the leading slash of the suffix decides which of these two forms the path
         * takes.
         */
        private static final String HOME = APP + "/work";


        // 消防检查
        public static final String PAGER_WOEK_PROJECT_REPORT = HOME + "/Risk/ProjectReport/Activity";
        //监控预警--详情
        public static final String PAGER_WOEK_VIDEO_WARNING_DETAIL = HOME + "Video/Warning/Detail/Activity";
        //监控预警--处理
        public static final String PAGER_WOEK_VIDEO_HANDLE_WARING = HOME + "Video/Handle/Activity";

        //监控详情
        public static final String PAGER_WOEK_VIDEO_DETAIL = HOME + "Video/DetailActivity";

        //大图
        public static final String PAGER_WOEK_BIGIMAGE = HOME + "Big/Image/Activity";

        //预警回放
        public static final String PAGER_WOEK_VIDEO_WARING_CONTENTL = HOME + "Waring/Content/Activity";
        // 公文阅览
        public static final String PAGER_WOEK_VIEW_DOCUMENT =  HOME + "View/Document/Activity";
        //公文预览
        public static final String PAGER_WOEK_DOCUMENT_PREVIEW = HOME + "Document/Preview/Activity";
        //批复
        public static final String PAGER_WOEK_DOCUMENT_APPROVAL = HOME + "Document/Approval/Activity";
        //人员定位
        public static final String PAGER_WOEK_POSITION_MAIN = HOME + "/position/main";
        //监控预警--上报
        public static final String PAGER_WOEK_VIDEO_VIDEOREPORT_WARNING = HOME + "/VideoReport/Warning";

        // 危险源筛选树
        public static final String PAGER_WORK_FILTER_TREE = HOME + "/filter/tree";

        /**
         * Resolves to "/app/workPreviewActivity", because the suffix is appended with no
         * separator.
         */
        public static final String Text = HOME + "PreviewActivity";

        //危险源管理
        public static final String PAGER_WORK_DANGER_SOURCE = HOME + "/trouble/danger/source";

        // 隐患
        public static final String PAGER_WORK_TROUBLE = HOME + "/trouble";

        // 隐患详情
        public static final String PAGER_WORK_TROUBLE_DETAIL = HOME + "/trouble/detail";
        //隐患处理
        public static final String PAGER_WORK_TROUBLE_HANDLE = HOME + "/trouble/handle";

        // 上报
        public static final String PAGER_TROUBLE_UPLOAD = HOME + "/trouble/upload";

        //选择地图
        public static final String PAGE_TROUBLE_LOACTION = HOME + "/trouble/loaction";

        //输入描述
        public static final String PAGE_TROUBLE_MESAGE = HOME + "/trouble/message";

        //监控页面
        public static final String PAGE_VIDEO_SURVEILLANCE = HOME + "/Video/Surveillance";
        // 选择
        public static final String PAGER_TROUBLE_SELECT = HOME + "/trouble/select";

        //环保
        public static final String PAGER_WOEK_ENVIRONMENTAL_MAIN = HOME + "Environmental/Activity";

        //燃气
        public static final String PAGER_WOEK_GAS_MAIN = HOME + "/Gas/Main/Activity";
        //处理
        public static final String PAGER_WOEK_GAS_HANDLE = HOME + "Gas/Handle/Activity";
        //详情
        public static final String PAGER_WOEK_GAS_DETAILA= HOME + "/Gas/Detail/Activity";

        //搅拌首页
        public static final String PAGER_WOEK_MIXSTATION_MAIN = HOME + "/Mixstation/MainActivity";
        //搅拌详情
        public static final String PAGER_WOEK_MIXS_TATION_DETAIL = HOME + "/Mix/Station/Detail/Activity";
        //搅拌处理
        public static final String PAGER_WOEK_MIX_HANDLE = HOME + "/Mix/Handle/Activity";
        //搅拌历史
        public static final String PAGER_WOEK_MIX_RECORD = HOME + "/MixDetail/Record/Activity";

        // 风险点列表
        public static final String PAGER_WOEK_RISK_MAIN = HOME + "/risk/main";

        // 风险点详情
        public static final String PAGER_WOEK_RISK_DETAIL = HOME + "/risk/detail";

    }


    //我的
    public static class User {
        /**
         * User's section prefix, "/app/user". Every User constant appends a suffix that begins
         * with "/", so all of them take the form "/app/user/...".
         */
        private static final String USER = APP + "/user";

        //登录
        public static final String PAGER_LOGIN_USER = USER + "/login";

        //设置
        public static final String PAGER_SETTING = USER + "/Setting/Activity";

        //关于我们
        public static final String PAGER_ABOUT_US = USER + "/about/us";

        //启动页
        public static final String PAGER_SPLASH = USER + "/splash";

        //注册
        public static final String PAGER_REGISTER_USER = USER + "/register";

        //我的关注--关注
        public static final String PAGER_ATTENTION = USER +  "/attention";
        //个人信息
        public static final String PAGER_USER_INFO = USER + "/User/InfoActivity";
        //意见反馈
        public static final String PAGER_USER_FEEDBACK = USER + "/Feedback/Activity";

    }


}
