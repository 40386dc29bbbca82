/*
 * Persists a map from integer keys to FingerprintLoginForm entries as one Gson JSON string in the
 * session store. setValue replaces the whole stored map, so callers read it with getValue, change
 * it, then write it back.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties.login;

import app.nav.Property;
import app.storage.StorageLocations;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class FingerprintLoginFormProperty extends Property<HashMap<Integer, FingerprintLoginForm>> {

	private static final String FINGER_PRINT_LOGIN_FORM_PROPERTY_KEY = "FINGER_PRINT_LOGIN_FORM_PROPERTY_KEY";

	public FingerprintLoginFormProperty(StorageLocations storageLocations) {
		super(storageLocations);
	}


	@Override
	public void getValueAsync(ValueCallback<HashMap<Integer, FingerprintLoginForm>> callback) {
	}

	@Override
	public HashMap<Integer, FingerprintLoginForm> getValue() {
		// With an empty default, Gson returns null when nothing is stored, and that null is
		// replaced with an empty map below so callers never get null.
		String value = getStorageManager().getSessionStore().getString(FINGER_PRINT_LOGIN_FORM_PROPERTY_KEY, "");

		Gson gson = new Gson();
		Type type = new TypeToken<HashMap<Integer, FingerprintLoginForm>>() {}.getType();

		HashMap<Integer, FingerprintLoginForm> data = gson.fromJson(value, type);
		if (data == null) data = new HashMap<>();

		return data;
	}

	@Override
	public void setValue(HashMap<Integer, FingerprintLoginForm> value) {
		String json = new Gson().toJson(value);
		getStorageManager().getSessionStore().putString(FINGER_PRINT_LOGIN_FORM_PROPERTY_KEY, json);
	}

	@Override
	public void delete() {

	}
}
