/*
 * Declares a Boolean StoredProperty by supplying only its two hooks, a fixed key and a default
 * value of false; this class itself touches no store.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import app.nav.StoredProperty;
import app.storage.StorageLocations;

public class OtpConfirmedProperty extends StoredProperty<Boolean> {
    private static final String OTP_CONFIRMED_PROPERTY_KEY = "OTP_CONFIRMED_PROPERTY_KEY";

    public OtpConfirmedProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    protected Boolean getDefaultValue() {
        return false;
    }

    @Override
    protected String getKey() {
        return OTP_CONFIRMED_PROPERTY_KEY;
    }
}
