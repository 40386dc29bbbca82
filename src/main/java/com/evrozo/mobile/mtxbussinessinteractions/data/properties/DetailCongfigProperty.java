/*
 * Persists an AppConfig as a JSON file through the storage manager's file storage, in the
 * documents folder under the name AppDetailConfig with extension json. setValue writes the whole
 * object, getValue reads it back as an AppConfig, and delete removes the file. All three locate
 * the file through the same folder, name and extension, so changing any of these leaves files
 * written earlier unread.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;

import app.network.json.GsonConverter;
import app.nav.Property;
import app.storage.StorageLocations;

public class DetailCongfigProperty extends Property<AppConfig> {
    private static final String FILE_NAME = "AppDetailConfig";
    private static final String FILE_EXTENSION = "json";
    /**
     * setValue and getValue share this converter, so a file is read with the converter that wrote
     * it.
     */
    private GsonConverter jsonObjectSerializer = new GsonConverter();


    public DetailCongfigProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    public void setValue(AppConfig config){
        getStorageManager().getFileStorage().write(
                config,
                jsonObjectSerializer,
                getStorageManager().getDocumentsFolderName(),
                FILE_NAME,
                FILE_EXTENSION
        );
    }

    @Override
    public AppConfig getValue(){
        // Whatever readObject returns for a missing or unreadable file is passed on unchanged; no
        // default is substituted.
        AppConfig config = getStorageManager().getFileStorage().readObject(
                AppConfig.class,
                jsonObjectSerializer,
                getStorageManager().getDocumentsFolderName(),
                FILE_NAME,
                FILE_EXTENSION
        );

        return config;
    }

    @Override
    public void delete() {
        getStorageManager().getFileStorage().delete(
                getStorageManager().getDocumentsFolderName(),
                FILE_NAME,
                FILE_EXTENSION
        );
    }

    @Override
    public void getValueAsync(ValueCallback<AppConfig> callback) {

    }
}
