/*
 * Keeps a map from string keys to integer versions in the session key-value store, under one fixed
 * key. Writes hand the map to the store's object method with a GsonConverter. Reads fetch the
 * entry as a string and parse it with Gson. When no session store is available, writes and deletes
 * do nothing and reads return an empty map.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.network.json.GsonConverter;
import app.nav.Property;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CompanyLogoVersionProperty extends Property<Map<String, Integer>> {
    private static final String COMPANY_LOGO_VERSION_KEY = "Company_Logo_Version_Key";
    public CompanyLogoVersionProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    public void setValue(Map<String, Integer> value){
        KeyValueStore kv = getStorageManager().getSessionStore();
        if (kv != null){
            kv.putObject(COMPANY_LOGO_VERSION_KEY, value, new GsonConverter());
        }
    }


    @Override
    public Map<String, Integer> getValue(){
        KeyValueStore kv = getStorageManager().getSessionStore();
        if (kv != null){
            String version = kv.getString(COMPANY_LOGO_VERSION_KEY, null);

            // A missing entry yields a new empty map rather than null.
            if (version == null){
                return new HashMap<>();
            }

            // The anonymous TypeToken subclass keeps the HashMap<String, Integer> type arguments
            // that erasure would drop, so Gson builds the map with Integer values.
            Type versionType = new TypeToken<HashMap<String, Integer>>(){}.getType();
            return new Gson().fromJson(version, versionType);
        }

        return new HashMap<>();
    }

    @Override
    public void delete() {
        KeyValueStore kv = getStorageManager().getSessionStore();
        if (kv != null){
            kv.putString(COMPANY_LOGO_VERSION_KEY, null);
        }
    }

    @Override
    public void getValueAsync(ValueCallback<Map<String, Integer>> callback) {

    }
}
