package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.nav.Property;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;

/**
 * Use for store private message id's with format PRIVATE_MESSAGE_LOGIN_KEY_{id} key.
 */
public class PrivateMessageProperty extends Property<Integer> {

    /**
     * When you use key for set value use {@link PrivateMessageProperty#setValue(Integer)}
     * for getValue use {@link PrivateMessageProperty#getValue()}
     * for delete use {@link PrivateMessageProperty#delete()}
     */
    private static final String PRIVATE_MESSAGE_LOGIN_KEY = "PRIVATE_MESSAGE_LOGIN_KEY";

    /**
     * format %s_%s % private message prefix key and other string is the id of the private message
     */
    private String privateMessageKey = "";

    public PrivateMessageProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    public void delete() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();

        if (sessionStore != null && !privateMessageKey.isEmpty()) {
            sessionStore.remove(privateMessageKey);
        }
    }

    public void deletePrivateMessage(int id) {
        privateMessageKey = String.format("%s_%s", PRIVATE_MESSAGE_LOGIN_KEY, id);
        this.delete();
    }

    public int getPrivateMessageValue(int id) {
        privateMessageKey = String.format("%s_%s", PRIVATE_MESSAGE_LOGIN_KEY, id);
        return this.getValue();
    }

    public void setPrivateMessageValue(int id, int value) {
        privateMessageKey = String.format("%s_%s", PRIVATE_MESSAGE_LOGIN_KEY, id);
        this.setValue(value);
    }

    @Override
    public Integer getValue() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();

        Integer isSaved = 0;
        if (sessionStore != null && !privateMessageKey.isEmpty()) {
            isSaved = sessionStore.getInt(privateMessageKey, 0);
        }
        return isSaved;
    }

    @Override
    public void setValue(final Integer value) {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();

        if (sessionStore != null && !privateMessageKey.isEmpty()) {
            sessionStore.putInt(privateMessageKey, value);
        }
    }

    @Override
    public void getValueAsync(ValueCallback<Integer> valueCallback) {

    }
}
