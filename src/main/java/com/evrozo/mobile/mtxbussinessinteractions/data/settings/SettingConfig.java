/*
 * Holds one K010 value and saves or loads the whole object as a JSON file named SettingConfig in
 * the storage documents folder. The static load and save methods both use GsonConverter and the
 * same folder, name and extension, so a later load reads back what a save wrote.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.settings;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K010;

import app.network.json.GsonConverter;
import app.storage.StorageLocations;

public class SettingConfig {

	private static final String FILE_NAME = "SettingConfig";
	private static final String FILE_EXTENSION = "json";

	public static SettingConfig loadSettingConfig(StorageLocations storageManager) {
		SettingConfig settingConfig = storageManager.getFileStorage().readObject(SettingConfig.class,
				new GsonConverter(),
				storageManager.getDocumentsFolderName(),
				FILE_NAME,
				FILE_EXTENSION);

		return settingConfig;
	}

	public static void saveSettingConfig(SettingConfig settingConfig, StorageLocations storageManager) {
		storageManager.getFileStorage().write(settingConfig,
				new GsonConverter(),
				storageManager.getDocumentsFolderName(),
				FILE_NAME,
				FILE_EXTENSION);
	}

	private K010 k010;

	public K010 getK010() {
		return k010;
	}

	public void setK010(K010 k010) {
		this.k010 = k010;
	}
}
