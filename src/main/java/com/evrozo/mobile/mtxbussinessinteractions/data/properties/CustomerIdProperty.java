/*
 * Stores a customer id in the session key-value store, encrypted with AesGcmCipher under a key
 * derived from app configuration. setValue and getValue each rebuild that key through encryptKey.
 * Reading a value back therefore depends on the crypto key and log info being the same as when it
 * was written. With no session store, setValue and delete do nothing and getValue returns an empty
 * string.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.auth.session.ConfigManager;
import app.nav.ClientIdentity;
import app.nav.Property;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.support.AesGcmCipher;

import java.security.GeneralSecurityException;

public class CustomerIdProperty extends Property<String> {
    private static final String CUSTOMER_ID_KEY = "CUSTOMER_ID_KEY";
    private ClientIdentity systemSettings;
    private ConfigManager appManager;


    public CustomerIdProperty(StorageLocations storageManager, ConfigManager appManager, ClientIdentity systemSettings) {
        super(storageManager);
        this.appManager = appManager;
        this.systemSettings = systemSettings;
    }

    @Override
    public void setValue(String customerId){
        KeyValueStore kv = getStorageManager().getSessionStore();
        if (kv != null){
            try{
                String key = encryptKey();
                String encryptedCustomerId = AesGcmCipher.encrypt(customerId, key);
                kv.putString(CUSTOMER_ID_KEY, encryptedCustomerId);
            }catch (GeneralSecurityException ex){
                // A cipher failure removes the stored id, so no earlier value is read back.
                kv.remove(CUSTOMER_ID_KEY);
            }
        }
    }

    @Override
    public String getValue(){
        KeyValueStore kv = getStorageManager().getSessionStore();
        if (kv != null){
            try{
                String key = encryptKey();
                // An absent entry defaults to an empty string, which is returned as is without
                // decrypting.
                String encryptedCustomerId = kv.getString(CUSTOMER_ID_KEY, "");
                if (!encryptedCustomerId.isEmpty()){
                    return AesGcmCipher.decrypt(encryptedCustomerId, key);
                }
                return encryptedCustomerId;
            }catch (GeneralSecurityException ex){
                return "";
            }
        }
        return "";
    }

    /**
     * Joins the client crypto key with the log info of the config's K001 entry and returns the
     * SHA-256 hex digest of the result. Example: crypto key "ab" and log info "cd" hash the string
     * "abcd". With no app config loaded, it returns an empty string, and the cipher receives that
     * as its key.
     */
    private String encryptKey() {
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
            kv.remove(CUSTOMER_ID_KEY);
        }
    }

    @Override
    public void getValueAsync(ValueCallback<String> callback) {

    }
}
