package app.support;

import app.storage.FileStorage2;
import app.storage.StorageLocations;

public final class LoggerInjector {
  public static void injectFileWriter(DebugLogger instance, FileStorage2 fileWriter) {
    instance.fileWriter = fileWriter;
  }

  public static void injectPreferences(DebugLogger instance, StorageLocations preferences) {
    instance.preferences = preferences;
  }
}
