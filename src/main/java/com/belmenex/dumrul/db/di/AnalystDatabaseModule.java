/*
 * Builds the app's SQLite-backed Database from an injected context, logger, name and version,
 * passing the model classes it stores, and applies one extra registration before returning it.
 */
package com.belmenex.dumrul.db.di;

import android.content.Context;

import com.belmenex.dumrul.db.Configs;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.Sector;

import app.storage.Database;
import app.storage.model.SqliteStorage;
import app.logging.Logger;

/**
 * Registers seven model classes with the storage, but only MAKSymbol has registerLazyClass called on it
 * before the instance is handed out.
 */
public class AnalystDatabaseModule {
    /**
     * The name and version parameters are the values marked with the DatabaseName and
     * DatabaseVersion annotations; the generated factory in this package calls this method each
     * time a Database is requested.
     */
    Database provideDBStorage(Context context, Logger logger,
                              @DatabaseName String dbName,
                              @DatabaseVersion int version) {
        SqliteStorage database = new SqliteStorage(logger,
                context, version, dbName,
                MAKSymbol.class, Configs.class,
                Member.class, Exchange.class,
                Sector.class, Market.class,
                MarketViop.class);

        // Runs before the return, so every caller receives storage with this registration already
        // applied.
        database.registerLazyClass(MAKSymbol.class);
        return database;
    }
}
