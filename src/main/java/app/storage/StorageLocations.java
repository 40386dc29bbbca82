/*
 * Holds no state: each getter fetches its store from a static accessor on BaseApplication on every
 * call, so callers see whatever instance it returns at that moment. Two fixed folder names are
 * also supplied.
 */
package app.storage;

import app.nav.BaseApplication;

public class StorageLocations {

    public FileStore getFileStorage() {
        return BaseApplication.getNavigator();
    }

    public KeyValueStore getSharedPreferences() {
        return BaseApplication.getSessionManager();
    }

    public TtlCache getTtlCache() {
        return BaseApplication.getThemeConfig();
    }

    public KeyValueStore getUserSettings() {
        return BaseApplication.getDataSource();
    }

    public KeyValueStore getSessionStore() {
        return BaseApplication.getAnalyticsSource();
    }

    public String getDocumentsFolderName() {
        return "Documents";
    }

    public String getImagesFolderName() {
        return "Images";
    }
}
