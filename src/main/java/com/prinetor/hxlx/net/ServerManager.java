package com.prinetor.hxlx.net;

/**
 * Gives the address set the app talks to: ProServer, the release set (DevServer is the test set).
 */
public class ServerManager {
    private static final ServerManager instance = new ServerManager();
    private final IServerUrl server = new ProServer();

    public static ServerManager getInstance() {
        return instance;
    }

    public IServerUrl getServer() {
        return server;
    }
}
