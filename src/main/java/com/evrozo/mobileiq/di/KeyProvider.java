package com.evrozo.mobileiq.di;

import app.nav.ClientIdentity;
import app.support.AesGcmCipher;

public class KeyProvider extends AppModule {

    // Key derived from the application key and the client's crypto key.
    String buildKey(ClientIdentity identity) {
        String appId = "APP_KEY_PLACEHOLDER";
        String cryptoKey = identity.getCryptoKey();
        // If getCryptoKey() returns null, Java concatenation appends the text "null" rather than
        // throwing.
        String key = appId + cryptoKey;
        return AesGcmCipher.sha256Hex(key);
    }
}
