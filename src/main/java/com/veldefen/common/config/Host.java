package com.veldefen.common.config;

/** One server of the chart API config (the licence host is the first). */
public class Host {
    private final String server;

    public Host(String server) {
        this.server = server;
    }

    public String getServer() {
        return server;
    }
}
