/*
 * Dagger factory that makes a new DebugLogger on each get and fills its file store and storage
 * fields through LoggerInjector. The providers are asked again on every call.
 */
package app.support;

import app.storage.FileStore;
import app.storage.StorageLocations;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoggerFactory implements Factory<DebugLogger> {
  private final Provider<FileStore> fileWriterProvider;

  private final Provider<StorageLocations> preferencesProvider;

  public LoggerFactory(Provider<FileStore> fileWriterProvider, Provider<StorageLocations> preferencesProvider) {
    this.fileWriterProvider = fileWriterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DebugLogger get() {
    DebugLogger instance = newInstance();
    LoggerInjector.injectFileWriter(instance, fileWriterProvider.get());
    LoggerInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static LoggerFactory create(
             Provider<FileStore> fileWriterProvider,
             Provider<StorageLocations> preferencesProvider) {
    return new LoggerFactory(fileWriterProvider, preferencesProvider);
  }

  /**
   * Returns a logger with no dependencies set; log needs both injected before use.
   */
  public static DebugLogger newInstance() {
    return new DebugLogger();
  }
}
