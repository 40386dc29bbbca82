/*
 * Stores the customer's username in the session key-value store, encrypted with AesGcmCipher. seed
 * derives the cipher key from the client crypto key and the app config's log info, and setValue
 * and getValue both call it afresh. A stored name can therefore be decrypted only while those
 * inputs stay the same. The logic matches CustomerIdProperty except for the storage key, so the
 * two values live in separate entries.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.auth.session.ConfigManager;
import app.nav.ClientIdentity;
import app.nav.Property;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.support.AesGcmCipher;

import java.security.GeneralSecurityException;

public class CustomerUserNameProperty extends Property<String> {
    private static final String CUSTOMER_USERNAME_PROPERTY_KEY = "CUSTOMER_USERNAME_PROPERTY_KEY";
    private final ClientIdentity systemSettings;
    private final ConfigManager appManager;

    public CustomerUserNameProperty(StorageLocations storageManager, ConfigManager appManager, ClientIdentity systemSettings) {
        super(storageManager);
        this.appManager = appManager;
        this.systemSettings = systemSettings;
    }


    @Override
    public void setValue(String username){
        KeyValueStore kv = getStorageManager().getSessionStore();
        if (kv != null){
            try{
                String key = seed();
                // The value is encrypted before storing. A cipher failure removes the stored
                // value, so no earlier username is read back.
                String encryptedCustomerId = AesGcmCipher.encrypt(username, key);
                kv.putString(CUSTOMER_USERNAME_PROPERTY_KEY, encryptedCustomerId);
            }catch (GeneralSecurityException ex){
                kv.remove(CUSTOMER_USERNAME_PROPERTY_KEY);
            }
        }
    }

    @Override
    public String getValue(){
        KeyValueStore kv = getStorageManager().getSessionStore();
        if (kv != null){
            try{
                String key = seed();
                // A missing entry reads as an empty string and skips decryption. An empty result
                // may mean that no name is stored or that a step below failed.
                String encryptedCustomerId = kv.getString(CUSTOMER_USERNAME_PROPERTY_KEY, "");
                if (!encryptedCustomerId.isEmpty()){
                    return AesGcmCipher.decrypt(encryptedCustomerId, key);
                }
                return encryptedCustomerId;
            }catch (GeneralSecurityException ex){
                // Key derivation and cipher errors become an empty string instead of propagating
                // to the caller.
                return "";
            }
        }
        return "";
    }

    /**
     * Hashes the crypto key joined with the K001 log info using SHA-256 and returns the hex form.
     * Example: "ab" and "cd" hash the string "abcd". It returns an empty string when no app config
     * is loaded.
     */
    private String seed() {
        if (appManager.getAppConfig() != null)
        {
            String key = String.format("%s%s", systemSettings.getCryptoKey(), appManager.getAppConfig().getK001().getLogInfo());
            return AesGcmCipher.sha256Hex(key);
        }else{
            return "";
        }
    }


    @Override
    public void delete() {
        KeyValueStore kv = getStorageManager().getSessionStore();
        if (kv != null){
            kv.remove(CUSTOMER_USERNAME_PROPERTY_KEY);
        }
    }

    @Override
    public void getValueAsync(ValueCallback<String> callback) {

    }
}
