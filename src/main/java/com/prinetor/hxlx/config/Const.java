/*
 * Groups app-wide constants into static nested classes: string keys for the MMKV cache, a push tag
 * id, integer codes that pick filter tree modes, and module menu path names. Nothing here holds
 * state, so callers read these values directly and compare or look them up by value.
 */
package com.prinetor.hxlx.config;

/**
 * @Description 常量
 */
public class Const {
    /** mmkv缓存 */
    public static class MMCache {
        /** 认证token */
        public static final String TOKEN = "token1";
        /** 登录用户信息 */
        public static final String USER_INFO = "user_info1";
        /** 获取字典数据 */
        public static final String DICT = "DICT";
        /** 是否第一次启动*/
        public static final String FIRST_LAUNCHER = "first_launcher1";
        /** 登录记住密码*/
        public static final String LOGIN_INFO = "login_info";
        /** 推送开关*/
        public static final String PUSH_SET_OPEN = "push_set_open";

        /**
         * Cache key whose value equals its own name, unlike the earlier keys such as TOKEN, whose
         * values end in 1.
         */
        public static final String HOME_SHOP_HIDDEN = "HOME_SHOP_HIDDEN";

        public static final String HOME_NEWS_HIDDEN = "HOME_NEWS_HIDDEN";
    }

    /** 推送tag*/
    public static class JPUSHTAG{
        /** 用户别名*/
        public static final int USERALIAS = 1;
    }

    /**
     * These codes 1 and 2 share values with MixFilterTreeType, so a bare int does not show which
     * set it belongs to.
     */
    public static class filterTreeType{
        /**视频远行监管*/
        public static final int SELECT_VIDEO_REMOTE_SURVEILLANCE = 1;
        /**视频预警信息处理*/
        public static final int SELECT_VIDEO_WARNING_DO = 2;
    }

    public static class MixFilterTreeType{
        /**搅拌站生产动态*/
        public static final int SELECT_MIX_PRODUCTION_DYNAMICS = 1;
        /**搅拌站管理*/
        public static final int SELECT_MIX_MANAGER = 2;

    }

    /**
     * Each value is the same text as its field name.
     */
    public static class ModouleName {
        /**隐患填报*/
        public static final String MODULE_MENU_PATH_HIDDEN_TROUBLE = "MODULE_MENU_PATH_HIDDEN_TROUBLE";
        /**搅拌站安管*/
        public static final String MODULE_MENU_PATH_MIX_STATION = "MODULE_MENU_PATH_MIX_STATION";
        /**课通风险源管理*/
        public static final String MODULE_MENU_PATH_RISK_SOURCE = "MODULE_MENU_PATH_RISK_SOURCE";
        /**视频远行监管*/
        public static final String MODULE_MENU_PATH_VIDEO_MONITOR = "MODULE_MENU_PATH_VIDEO_MONITOR";

    }
}
