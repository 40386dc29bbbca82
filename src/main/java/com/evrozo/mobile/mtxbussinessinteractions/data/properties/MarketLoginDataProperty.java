/*
 * Persists an MTXBridgeLoginData object as a JSON file named AppMarketLoginData in the storage
 * manager's documents folder. setValue writes the whole object through file storage with a
 * GsonConverter. getValue reads the file back as MTXBridgeLoginData with the same converter, and
 * delete removes it. The three calls address one file only while the folder, name and extension
 * stay identical.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.network.json.GsonConverter;
import app.nav.Property;
import app.storage.StorageLocations;

public class MarketLoginDataProperty extends Property<MTXBridgeLoginData> {
    private static final String FILE_NAME = "AppMarketLoginData";
    private static final String FILE_EXTENSION = "json";
    /**
     * One converter per property instance, shared by writes and reads so both use the same JSON
     * mapping.
     */
    private GsonConverter jsonObjectSerializer = new GsonConverter();

    public MarketLoginDataProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    public void setValue(MTXBridgeLoginData value)  {
        getStorageManager().getFileStorage().write(
                value,
                jsonObjectSerializer,
                getStorageManager().getDocumentsFolderName(),
                FILE_NAME,
                FILE_EXTENSION
        );
    }

    @Override
    public MTXBridgeLoginData getValue() {
        // The result is returned unchanged, with no default substituted when the file is absent or
        // unreadable.
        MTXBridgeLoginData level = getStorageManager().getFileStorage().readObject(
                MTXBridgeLoginData.class,
                jsonObjectSerializer,
                getStorageManager().getDocumentsFolderName(),
                FILE_NAME,
                FILE_EXTENSION
        );

        return level;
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
    public void getValueAsync(ValueCallback<MTXBridgeLoginData> callback) {

    }
}
