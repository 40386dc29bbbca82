/*
 * Dagger factory for FileLogTarget that takes all six constructor arguments from providers. create
 * and the constructor only store the providers; nothing is resolved until get.
 */
package h.d.d.d.h.logging.android;

import app.storage.FileStore;
import app.storage.StorageLocations;
import app.support.DebugLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.io.File;

public final class FileLogTargetFactory implements Factory<FileLogTarget> {
    /**
     * The provider fields follow the order of FileLogTarget's constructor parameters.
     */
    private final Provider<String> logNameProvider;
    private final Provider<Integer> keepCountProvider;
    private final Provider<File> directoryProvider;
    private final Provider<FileStore> storageProvider;
    private final Provider<StorageLocations> preferencesProvider;
    private final Provider<DebugLogger> loggerProvider;

    public FileLogTargetFactory(Provider<String> logNameProvider, Provider<Integer> keepCountProvider, Provider<File> directoryProvider,
                                Provider<FileStore> storageProvider, Provider<StorageLocations> preferencesProvider, Provider<DebugLogger> loggerProvider) {
        this.logNameProvider = logNameProvider;
        this.keepCountProvider = keepCountProvider;
        this.directoryProvider = directoryProvider;
        this.storageProvider = storageProvider;
        this.preferencesProvider = preferencesProvider;
        this.loggerProvider = loggerProvider;
    }

    public static FileLogTargetFactory create(Provider<String> logNameProvider, Provider<Integer> keepCountProvider,
                                              Provider<File> directoryProvider, Provider<FileStore> storageProvider,
                                              Provider<StorageLocations> preferencesProvider, Provider<DebugLogger> loggerProvider) {
        return new FileLogTargetFactory(logNameProvider, keepCountProvider, directoryProvider, storageProvider, preferencesProvider, loggerProvider);
    }

    /**
     * A static path for callers that already hold the values; get calls it after resolving the
     * providers.
     */
    public static FileLogTarget provide(String logName, int keepCount, File directory, FileStore storage,
                                        StorageLocations preferences, DebugLogger logger) {
        return new FileLogTarget(logName, keepCount, directory, storage, preferences, logger);
    }

    @Override
    public FileLogTarget get() {
        // Every call resolves each provider again and builds a new target, so each instance has
        // its own worker thread and writes the session-store paths again. keepCount is unboxed, so
        // a null from its provider throws NullPointerException.
        return provide(logNameProvider.get(), keepCountProvider.get().intValue(), directoryProvider.get(),
                    storageProvider.get(), preferencesProvider.get(), loggerProvider.get());
    }
}
