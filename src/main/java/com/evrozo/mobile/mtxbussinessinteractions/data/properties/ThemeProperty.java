/*
 * Stores the app theme as an integer in the session key-value store and maps it back to a Theme
 * enum on read. A replaceable default, which starts as DARK, is used when no store exists or the
 * key is unset.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.nav.Property;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;

public class ThemeProperty extends Property<ThemeProperty.Theme> {

    public static final String THEME_KEY = "ThemeKey";

    /**
     * Held only in memory for each instance, so a default changed through setDefaultTheme is not
     * seen by other ThemeProperty objects.
     */
    private Theme defaultTheme = Theme.DARK;

    public ThemeProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    public void resetTheme() {
        this.setValue(defaultTheme);
    }

    public void setDefaultTheme(Theme theme){
        this.defaultTheme = theme;
        this.setValue(theme);
    }

    @Override
    public Theme getValue() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if(sessionStore!=null){
            // Any stored integer other than 0 or 1 comes back as DARK. For example, 1 gives LIGHT,
            // while 7 gives DARK regardless of the default.
            return Theme.getTheme(sessionStore.getInt(THEME_KEY, defaultTheme.getValue()));
        }

        return defaultTheme;
    }

    @Override
    public void setValue(Theme value) {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if(sessionStore!=null){
            sessionStore.putInt(THEME_KEY,value.getValue());
        }
    }

    @Override
    public void getValueAsync(ValueCallback<Theme> valueCallback) {

    }

    @Override
    public void delete() {

    }

    public enum Theme {
        DARK(0),
        LIGHT(1);

        private int value;

        Theme(int value) {
            this.value = value;
        }

        public static Theme getTheme(int value) {
            if (value == 0) {
                return DARK;
            }
            if (value == 1) {
                return LIGHT;
            }
            return DARK;
        }

        public int getValue() {
            return value;
        }
    }
}
