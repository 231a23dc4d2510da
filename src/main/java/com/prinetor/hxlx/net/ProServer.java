/*
 * Supplies the production endpoints through IServerUrl, with logging switched off. The main API,
 * customer and video-call getters return the same strings as DevServer, while the H5, TQAPP and
 * push-socket hosts differ.
 */
package com.prinetor.hxlx.net;

/**
 * 方法描述：正式服地址
 */

public class ProServer extends BaseServer implements IServerUrl {

    @Override
    public String getDoMainUrl() {
        return "http://api.app.example:81/";
    }

    @Override
    public String getCustomerUrl() {
        return "http://172.31.255.200:8080/";
    }

    @Override
    public String getCustomerH5Url() {
        return "http://mobile.customer.example:81/";
    }

    @Override
    public String getVideoCallUrl() {
        return "wss://video.app.example:8989/";
    }

    @Override
    public String getDoMainH5Url() {
        return "http://h5.app.example:81/";
    }

    @Override
    public String getTQAPPUrl() {
        return "http://10.0.213.214:18081/";
    }

    @Override
    public String getPushSocketUrl() {
        // Composed per call from serverIp() in the same way as in DevServer, so only the host
        // differs between the two push URLs.
        return "ws://" + serverIp() + ":10011/websocket/";
    }

    private String serverIp() {
        return "172.31.255.200";
    }

    @Override
    public boolean showLog() {
        return false;
    }


}
