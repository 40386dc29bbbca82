/*
 * Persists chart settings as one JSON file in the documents folder: a global settings string plus
 * per-symbol strings kept in a map. loadChartSettings and saveChartSettings each build a fresh
 * GsonConverter and pass it to the file storage with the same folder, name and extension, so a
 * saved object is read back from the same place.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.userconfig;

import androidx.annotation.Keep;

import app.network.json.GsonConverter;
import app.storage.StorageLocations;

import java.util.HashMap;
import java.util.Map;

/**
 * Keep marks the class so that code shrinking leaves it and its members in place.
 */
@Keep
public class ChartSettings {
  private static final String FILE_NAME = "ChartSettings";
  private static final String FILE_EXTENSION = "json";
  private String globalChartSettings;
  /**
   * A new instance starts with an empty map, but the setter can replace it with any map, null
   * included.
   */
  private Map<String, String> symbolChartSettingsMap = new HashMap<>();

  public String getGlobalChartSettings() {
    return globalChartSettings;
  }

  public Map<String, String> getSymbolChartSettingsMap() {
    return symbolChartSettingsMap;
  }

  public void setGlobalChartSettings(String globalChartSettings) {
    this.globalChartSettings = globalChartSettings;
  }

  public void setSymbolChartSettingsMap(Map<String, String> symbolChartSettingsMap) {
    this.symbolChartSettingsMap = symbolChartSettingsMap;
  }

  public static ChartSettings loadChartSettings(StorageLocations storageLocations) {
    final GsonConverter jsonConverter = new GsonConverter();
    final ChartSettings data = storageLocations.getFileStorage().readObject(ChartSettings.class, jsonConverter,
        storageLocations.getDocumentsFolderName(), FILE_NAME, FILE_EXTENSION);

    return data;
  }

  public static void saveChartSettings(ChartSettings chartSettings,
      StorageLocations storageLocations) {
    final GsonConverter jsonConverter = new GsonConverter();

    storageLocations.getFileStorage().write(chartSettings, jsonConverter, storageLocations.getDocumentsFolderName(),
        FILE_NAME, FILE_EXTENSION);
  }
}
