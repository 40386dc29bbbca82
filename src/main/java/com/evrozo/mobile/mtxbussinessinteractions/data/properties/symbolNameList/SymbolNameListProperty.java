/*
 * Stores a list of strings as an object in the session store under one key, converting it with a
 * GsonConverter on both write and read.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties.symbolNameList;

import app.network.json.GsonConverter;
import app.nav.Property;
import app.storage.StorageLocations;

import java.util.List;

public class SymbolNameListProperty extends Property<List<String>> {

	private static final String SYMBOL_NAME_LIST_KEY = "SYMBOL_NAME_LIST";

	public SymbolNameListProperty(StorageLocations storageLocations) {
		super(storageLocations);
	}

	@Override
	public void getValueAsync(ValueCallback<List<String>> callback) {
	}

	@Override
	public List<String> getValue() {
		// Passes the raw List class as the target type, since a class literal cannot carry the
		// String element type.
		return getStorageManager().getSessionStore().getObject(List.class, SYMBOL_NAME_LIST_KEY, new GsonConverter());
	}

	@Override
	public void setValue(List<String> value) {
		getStorageManager().getSessionStore().putObject(SYMBOL_NAME_LIST_KEY, value, new GsonConverter());
	}

	@Override
	public void delete() {
	}

}
