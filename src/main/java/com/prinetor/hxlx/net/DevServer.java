/*
 * Supplies the development endpoints through the IServerUrl getters, each returning a fixed base
 * URL ending in a slash, with logging switched on.
 */
package com.prinetor.hxlx.net;

/**
 * 方法描述：测试服地址
 */

public class DevServer extends BaseServer implements IServerUrl {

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
        return "http://203.0.113.10:82/";
    }

    @Override
    public String getVideoCallUrl() {
        return "wss://video.app.example:8989/";
    }

    @Override
    public String getDoMainH5Url() {
        return "http://203.0.113.11:90/";
    }

    @Override
    public String getTQAPPUrl() {
        return "http://10.0.188.10:8081/";
    }


    @Override
    public String getPushSocketUrl() {
        // Built on each call from serverIp() plus a fixed port and path, so changing the push host
        // means changing serverIp() alone.
        return "ws://" + serverIp() + ":10011/websocket/";
    }

    private String serverIp() {
        return "192.168.30.16";
    }

    @Override
    public boolean showLog() {
        return true;
    }
}
