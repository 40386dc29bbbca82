/*
 * Describes the font scale setting to StoredProperty: it gets the key "app_font_scale" and a
 * default of 1.0, and StoredProperty does the reading and writing.
 */
package com.evrozo.mobileiq.data.property;

import app.storage.StorageLocations;
import app.nav.StoredProperty;

public class FontScaleProperty extends StoredProperty<Float> {

    public FontScaleProperty(StorageLocations storageLocations) {
        super(storageLocations);
    }

    @Override
    protected String getKey() {
        return "app_font_scale";
    }

    @Override
    protected Float getDefaultValue() {
        return 1.0F;
    }
}
