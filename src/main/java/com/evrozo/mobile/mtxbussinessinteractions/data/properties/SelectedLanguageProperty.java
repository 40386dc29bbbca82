/*
 * Persists the chosen language as its code string in the session key-value store and maps it back
 * to a Language constant on read. The nested enum converts codes to constants and supplies
 * localized display names from app resources.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import android.content.Context;

import app.nav.Property;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;

import app.core.common.res.AppStrings;

public class SelectedLanguageProperty extends Property<SelectedLanguageProperty.Language> {


    private final String KEY = "SELECTED_LANGUAGE";

    public SelectedLanguageProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    public void delete() {
        // Clears the value by writing null under the key rather than removing it; getLanguage maps
        // a null read to no language.
        getStorageManager().getSessionStore().putString(KEY, null);
    }

    @Override
    public void getValueAsync(ValueCallback<Language> valueCallback) {

    }


    @Override
    public Language getValue() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        // An unset key reads as null, and getLanguage turns null, empty or unknown codes into
        // null, so callers must handle a null Language.
        return Language.getLanguage(sessionStore.getString(KEY, null));
    }

    @Override
    public void setValue(Language value) {
        getStorageManager().getSessionStore().putString(KEY, value.getValue());
    }

    public enum Language {

        TR("tr"), EN("en");

        String value;

        Language(String value) {
            this.value = value;
        }

        public static Language getLanguage(String value) {
            // For example, "tr" gives TR, "en" gives EN, and "de" gives null.
            if (value == null || value.equals("")) {
                return null;
            }
            if ("tr".equals(value)) {
                return TR;
            }
            if ("en".equals(value)) {
                return EN;
            }
            return null;
        }

        public String getDescription(Context context) {
            if (value.equals("tr")) {
                return context.getResources().getString(AppStrings.LANGUAGE_TR);
            }
            if (value.equals("en")) {
                return context.getResources().getString(AppStrings.LANGUAGE_EN);
            }
            return "";
        }


        public String getValue() {
            return value;
        }
    }
}
