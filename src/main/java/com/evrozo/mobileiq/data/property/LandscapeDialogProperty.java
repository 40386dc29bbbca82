/*
 * Keeps three Boolean dialog flags in the session store behind one Property by switching a shared
 * key before each access. The named is/set pairs choose the key and then go through getValue or
 * setValue. A direct getValue, setValue or delete acts on whichever key the last named call left.
 * A null store reads as false and skips writes.
 */
package com.evrozo.mobileiq.data.property;

import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.nav.Property;

public class LandscapeDialogProperty extends Property<Boolean> {
    // Storage key of the dialog chosen by the last accessor call; used by getValue, setValue and delete.
    private String dialogKey = "";

    public LandscapeDialogProperty(StorageLocations storageLocations) {
        super(storageLocations);
    }

    /**
     * Reads default to false when this dialog's key has never been written.
     */
    public boolean isAkdLandscapeDialogShown() {
        this.dialogKey = "AKD_LAND_SCAPE_DIALOG_PROPERTY";
        return getValue();
    }

    public boolean isDepthLandscapeDialogShown() {
        this.dialogKey = "DEPTH_LAND_SCAPE_DIALOG_PROPERTY";
        return getValue();
    }

    public boolean isMoneyIncomesLandscapeDialogShown() {
        this.dialogKey = "MONEY_INCOMES_LAND_SCAPE_DIALOG_PROPERTY";
        return getValue();
    }

    /**
     * Each setter must use exactly the same key string as its matching getter; if only one of them
     * changes, the flag it writes and the flag it reads become separate.
     */
    public void setAkdLandscapeDialogShown(boolean isShown) {
        this.dialogKey = "AKD_LAND_SCAPE_DIALOG_PROPERTY";
        this.setValue(isShown);
    }

    /**
     * Removes only the key chosen by the most recent named call; for example, after
     * isDepthLandscapeDialogShown, delete clears the depth flag and leaves the other two
     * untouched.
     */
    @Override
    public void delete() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            sessionStore.remove(dialogKey);
        }
    }

    public void setDepthLandscapeDialogShown(boolean isShown) {
        this.dialogKey = "DEPTH_LAND_SCAPE_DIALOG_PROPERTY";
        this.setValue(isShown);
    }

    public void setMoneyIncomesLandscapeDialogShown(boolean isShown) {
        this.dialogKey = "MONEY_INCOMES_LAND_SCAPE_DIALOG_PROPERTY";
        this.setValue(isShown);
    }

    @Override
    public Boolean getValue() {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        return sessionStore != null ? sessionStore.getBoolean(dialogKey, false) : Boolean.FALSE;
    }


    @Override
    public void setValue(Boolean value) {
        KeyValueStore sessionStore = getStorageManager().getSessionStore();
        if (sessionStore != null) {
            sessionStore.putBoolean(dialogKey, value);
        }
    }

    @Override
    public void getValueAsync(ValueCallback<Boolean> callback) {

    }
}
