/*
 * Sets DebugLogger's package-private dependency fields directly; log uses both, so both must be
 * set before logging.
 */
package app.support;

import app.storage.FileStore;
import app.storage.StorageLocations;

public final class LoggerInjector {
  public static void injectFileWriter(DebugLogger instance, FileStore fileWriter) {
    instance.fileWriter = fileWriter;
  }

  public static void injectPreferences(DebugLogger instance, StorageLocations preferences) {
    instance.preferences = preferences;
  }
}
