package com.prinetor.hxlx.net;

/**
 * 方法描述：baseurl 提供存放
 */

public interface IServerUrl {

    //是否开启日志
    boolean showLog();

    //主项包配置 baseUrl
    String getDoMainUrl();

    //主项包配置 H5
    String getDoMainH5Url();

    /**
     * Each implementation returns this base address with a trailing slash, so callers append paths
     * without a leading slash.
     */
    String getTQAPPUrl();

    // 视频回调
    String getVideoCallUrl();

    //智能客服
    String getCustomerUrl();

    //智能客服H5
    String getCustomerH5Url();


    //推送消息socket地址
    String getPushSocketUrl();

}
