/*
 * Holds the string paths for Fragment pages, following the RouterActivityPath scheme. Most start
 * with "/app", and the Work ones add "/app/work" before the page part. WEBVIEW_FRAGMENT sits
 * directly under the prefix as "/app/WebView/Fragment".
 */
package com.prinetor.hxlx.router;

/**
 * 方法描述：路由Fragment 常量
 */

public class RouterFragmentPath {

    /**
     * A private copy of the "/app" prefix, independent of the one in RouterActivityPath; changing
     * either one leaves the other's paths as they were.
     */
    private static final String APP = "/app";

    // APP fragment group
    public static final String WEBVIEW_FRAGMENT  =  APP  + "/WebView/Fragment";

    //工作
     public static class Work {
         private static final String WORK = APP + "/work";

         public static final String PAGER_MIX_PRODUCTION_DYNAMICS = WORK + "/MixStation/Production/Dynamics/Fragment";

         //搅拌
         public static final String PAGER_MIX_RECORDL = WORK + "/Mix/Record/Fragment";

         public static final String PAGER_MIX_PRODUCT = WORK + "/Mix/Product/Fragment";

         public static final String PAGER_MIX_MATERIAL_DETAIL = WORK + "/Mix/Material/Details/Fragment";

         public static final String PAGER_MIX_MANAGER = WORK + "/MixStation/Manager/Fragment";

         //燃气
         public static final String PAGER_GAS_DEAL_RECORD = WORK + "/Gas/Waring/Deal/Record/Fragment";
         public static final String PAGER_GAS_DETAIL = WORK + "/Gas/Detail/Fragment";

         //风险点
         public static final String PAGER_RISK_INTRODUCTION = WORK + "/Risk/Introduction";
         public static final String PAGER_RISK_RELEVANTINFO = WORK + "/Risk/RelevantInfo";
         public static final String PAGER_RISK_RELATEDDANGERS = WORK + "/Risk/RelatedDangers";
         public static final String PAGER_RISK_TODO = WORK + "/Risk/todoFragment";
         //隐患
         public static final String PAGER_TROUBLE_INTRODUCTION = WORK + "/trouble/introduction";
         public static final String PAGER_TROUBLE_RECORD = WORK + "/trouble/record";
         public static final String PAGER_TROUBLE_TODO = WORK + "/trouble/todo";
         // 视频
         public static final String PAGER_VIDEO_RECORD = WORK + "video/record";
         public static final String PAGER_VIDEO_TODO = WORK + "/video/todo";
         public static final String PAGER_VIDEO_INTRODUCTION = WORK + "video/introduction";
         public static final String PAGER_VIDEO_REMOTE_SURVEILLANCE = WORK + "VideoRemote/SurveillanceFragment";

     }


    public static class User {
        /**
         * Unlike every other prefix here, this one does not start from APP, so PAGER_USER is
         * "/user/User" with a first segment of "/user" rather than "/app".
         */
        private static final String USER = "/user";
        //个人
        public static final String PAGER_USER = USER + "/User";
    }


}
