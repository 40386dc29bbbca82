/*
 * Dagger factory that supplies a Database. It holds one provider for each input of the module
 * method. On each get() it pulls a context, logger, name and version from those providers and
 * delegates to the static provideDBStorage, which calls the module and rejects a null result.
 * create is only a static entry point to the constructor.
 */
package com.belmenex.dumrul.db.di;

import android.content.Context;

import app.storage.Database;
import app.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalystDatabaseModule_ProvideDBStorageFactory implements Factory<Database> {
    /**
     * Only the references are stored at construction; no provider is queried until get() runs.
     */
    private final AnalystDatabaseModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<String> databaseNameProvider;
    private final Provider<Integer> versionProvider;

    public AnalystDatabaseModule_ProvideDBStorageFactory(
            AnalystDatabaseModule module,
            Provider<Context> contextProvider,
            Provider<Logger> loggerProvider,
            Provider<String> databaseNameProvider,
            Provider<Integer> versionProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.databaseNameProvider = databaseNameProvider;
        this.versionProvider = versionProvider;
    }

    @Override
    public Database get() {
        // Every call queries all four providers and invokes the module method again; this class
        // caches no instance. The Integer from versionProvider is unboxed to int here, so a null
        // version throws NullPointerException.
        return provideDBStorage(
                module, contextProvider.get(), loggerProvider.get(), databaseNameProvider.get(), versionProvider.get());
    }

    public static AnalystDatabaseModule_ProvideDBStorageFactory create(
            AnalystDatabaseModule module,
            Provider<Context> contextProvider,
            Provider<Logger> loggerProvider,
            Provider<String> databaseNameProvider,
            Provider<Integer> versionProvider) {
        return new AnalystDatabaseModule_ProvideDBStorageFactory(
                module, contextProvider, loggerProvider, databaseNameProvider, versionProvider);
    }

    public static Database provideDBStorage(
            AnalystDatabaseModule instance,
            Context context,
            Logger logger,
            String dbName,
            int version) {
        Database database = instance.provideDBStorage(context, logger, dbName, version);
        // If the module method returns null, this throws instead of handing null to dependents.
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }
}
