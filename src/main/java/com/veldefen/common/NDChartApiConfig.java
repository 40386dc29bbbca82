package com.veldefen.common;

import com.veldefen.common.config.Host;
import com.veldefen.common.config.Themes;

import app.cache.store.data.DataEntry;

import java.util.ArrayList;
import java.util.List;

/** The chart API config file: the SDK's servers and its themes. */
public class NDChartApiConfig {

    /** The configured servers, in file order. */
    public static class Hosts {
        private final List<Host> hosts = new ArrayList<>();

        public List<Host> getHosts() {
            return hosts;
        }
    }

    private final Hosts hosts = new Hosts();
    private final Themes themes = new Themes();
    /** Where the analyses settings are kept; the config file names none, so it stays null. */
    private DataEntry storage;

    public Hosts getHosts() {
        return hosts;
    }

    public Themes getThemes() {
        return themes;
    }

    public DataEntry getStorage() {
        return storage;
    }
}
