/*
 * Stores the selected company id as an int in the session store under one key, and treats a fixed
 * sentinel value as meaning that no company is chosen.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties.company;

import app.nav.Property;
import app.storage.StorageLocations;

public class CompanyProperty extends Property<Integer> {

	private static final String SELECTED_COMPANY_ID_KEY = "SELECTED_COMPANY_ID_KEY";

	public static final int COMPANY_NOT_SELECTED = -999;

	public CompanyProperty(StorageLocations storageLocations) {
		super(storageLocations);
	}

	@Override
	public void getValueAsync(ValueCallback<Integer> callback) {
	}

	@Override
	public Integer getValue() {
		return getStorageManager().getSessionStore().getInt(SELECTED_COMPANY_ID_KEY, COMPANY_NOT_SELECTED);
	}

	@Override
	public void setValue(Integer value) {
		getStorageManager().getSessionStore().putInt(SELECTED_COMPANY_ID_KEY, value);
	}

	@Override
	public void delete() {
		// Clears the selection by writing the sentinel back, so a later getValue returns it just
		// as if nothing had been stored.
		getStorageManager().getSessionStore().putInt(SELECTED_COMPANY_ID_KEY, COMPANY_NOT_SELECTED);
	}
}
