/*
 * Saves a widget user name and password in the session store through AesGcmCipher: the name is
 * kept as plain text and the password as ciphertext. Each encrypt and decrypt call rebuilds its
 * key string from a fixed prefix and the current client id. A password saved under one client id
 * is therefore read back under a different key string if the id changes. delete and getValueAsync
 * do nothing.
 */
package com.evrozo.mobileiq.data.property;

import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.nav.ClientIdentity;
import app.nav.Property;
import app.support.AesGcmCipher;

import java.security.GeneralSecurityException;

public class WidgetCredentialsProperty extends Property<WidgetCredentialsProperty.Credentials> {

    /**
     * Holds a plain-text user name and password; it has no setters, so both are fixed when it is
     * built.
     */
    public static class Credentials {
        private String userName;
        private String password;


        public Credentials(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

        public String getUserName() {
            return userName;
        }
    }

    /**
     * Supplies the client id that is appended to the fixed prefix on every encrypt and decrypt
     * call.
     */
    private ClientIdentity keyProvider;

    public WidgetCredentialsProperty(StorageLocations storageLocations, ClientIdentity clientIdentity) {
        super(storageLocations);
        keyProvider = clientIdentity;
    }

    // The stored password is encrypted with a key derived from the client id.
    private String decrypt(String c) {
        try {
            return AesGcmCipher.decrypt(c, "KEY_PREFIX_PLACEHOLDER" + keyProvider.getClientId());
        } catch (GeneralSecurityException e) {
            // A null result tells getValue to return null instead of a Credentials.
            return null;
        }
    }

    /**
     * Returns an empty string if the cipher fails; getValue treats an empty stored password as
     * absent, so a failed encryption later reads back as no credentials.
     */
    private String encrypt(String c) {
        try {
            return AesGcmCipher.encrypt(c, "KEY_PREFIX_PLACEHOLDER" + keyProvider.getClientId());
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    @Override
    public void getValueAsync(ValueCallback<Credentials> callback) {

    }

    @Override
    public void setValue(Credentials value) {
        KeyValueStore keyValueStore = getStorageManager().getSessionStore();
        if (keyValueStore != null) {
            // Both keys are written together on every call, and the value must be non-null; a null
            // store skips both writes.
            keyValueStore.putString("WIDGET_CREDENTIALS_USER_NAME", value.getUserName());
            keyValueStore.putString("WIDGET_CREDENTIALS_USER_PASSWORD", encrypt(value.getPassword()));
        }
    }

    /**
     * Returns null unless both a user name and an encrypted password are stored, or when the
     * stored password cannot be decrypted.
     */
    @Override
    public Credentials getValue() {
        KeyValueStore keyValueStore = getStorageManager().getSessionStore();
        if (keyValueStore != null) {
            String userName = keyValueStore.getString("WIDGET_CREDENTIALS_USER_NAME", "");
            String password = keyValueStore.getString("WIDGET_CREDENTIALS_USER_PASSWORD", "");
            if (!userName.isEmpty() && !password.isEmpty()) {
                String plain = decrypt(password);
                if (plain != null) {
                    return new Credentials(userName, plain);
                }
            }
        }
        return null;
    }

    @Override
    public void delete() {

    }
}
