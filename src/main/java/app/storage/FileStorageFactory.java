/*
 * Builds a FileStorage from three javax.inject providers each time get() is called. The root and
 * cache directories are resolved at that call. The logger provider is wrapped with
 * DoubleCheck.lazy, so the logger is fetched on first use and then reused by that storage.
 */
package app.storage;

import java.io.File;

import app.logging.Logger;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileStorageFactory implements Factory<FileStorage> {
    private final Provider<Logger> loggerProvider;
    private final Provider<File> cacheDirProvider;
    private final Provider<File> rootDirProvider;

    public FileStorageFactory(Provider<File> rootDirProvider, Provider<File> cacheDirProvider, Provider<Logger> loggerProvider) {
        this.rootDirProvider = rootDirProvider;
        this.cacheDirProvider = cacheDirProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public FileStorage get() {
        // No scoping happens here, so each call creates a new FileStorage with its own lazy logger
        // wrapper.
        return createStorage(rootDirProvider.get(), cacheDirProvider.get(), DoubleCheck.lazy(loggerProvider));
    }

    public static FileStorageFactory create(Provider<File> rootDirProvider, Provider<File> cacheDirProvider, Provider<Logger> loggerProvider) {
        return new FileStorageFactory(rootDirProvider, cacheDirProvider, loggerProvider);
    }

    /**
     * Takes already-resolved values, so it can be called directly without providers.
     */
    public static FileStorage createStorage(File rootDir, File cacheDir, Lazy<Logger> loggerProvider) {
        return new FileStorage(rootDir, cacheDir, loggerProvider);
    }
}
