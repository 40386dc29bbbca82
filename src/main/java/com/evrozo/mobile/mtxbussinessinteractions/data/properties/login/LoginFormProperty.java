/*
 * Saves a map of integer keys to LoginForm entries as one JSON string in the session store.
 * getValue returns an empty map when nothing is stored, and setValue overwrites the whole map.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties.login;

import app.nav.Property;
import app.storage.StorageLocations;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class LoginFormProperty extends Property<HashMap<Integer, LoginForm>> {

	private static final String LOGIN_FORM_PROPERTY_KEY = "LOGIN_FORM_PROPERTY_KEY";

	public LoginFormProperty(StorageLocations storageLocations) {
		super(storageLocations);
	}

	@Override
	public void getValueAsync(ValueCallback<HashMap<Integer, LoginForm>> callback) {
	}

	@Override
	public HashMap<Integer, LoginForm> getValue() {
		String value = getStorageManager().getSessionStore().getString(LOGIN_FORM_PROPERTY_KEY, "");

		Gson gson = new Gson();
		// The TypeToken carries the generic types, so Gson rebuilds Integer keys and LoginForm
		// values rather than plain maps.
		Type type = new TypeToken<HashMap<Integer, LoginForm>>() {}.getType();

		HashMap<Integer, LoginForm> data = gson.fromJson(value, type);
		if (data == null) data = new HashMap<>();

		return data;
	}

	@Override
	public void setValue(HashMap<Integer, LoginForm> value) {
		String json = new Gson().toJson(value);
		getStorageManager().getSessionStore().putString(LOGIN_FORM_PROPERTY_KEY, json);
	}

	@Override
	public void delete() {

	}
}
