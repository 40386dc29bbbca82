/*
 * Opens the SQLite storage through the same DI factory the app uses. It writes one Configs row and
 * reads it back both by a key selection and as a full table read.
 */
package app.storage.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.belmenex.dumrul.db.Configs;
import com.evrozo.mobileiq.di.AppModule;
import com.evrozo.mobileiq.di.DatabaseFactory;
import com.evrozo.mobileiq.infrastructure.app.DatabaseUpgradeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.logging.CompositeLogger;
import app.logging.Logger;
import h.d.d.d.h.logging.android.LogcatTarget;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SqliteStorageTest {

    /**
     * The Robolectric application context, handed to the factory through a supplier.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Logger logger = new CompositeLogger(new LogcatTarget());

    // Through the DI factory: AppModule.provideDatabase (BelmeNexIQ.db, version 3, the upgrade listener).
    private SqliteStorage open() {
        // The factory returns a provider; get builds the database, and the cast expects the module
        // to supply a SqliteStorage.
        return (SqliteStorage) DatabaseFactory.create(new AppModule(), () -> context, () -> logger, DatabaseUpgradeListener::new).get();
    }

    @Test
    public void savesAndQueriesEntitiesByColumn() {
        SqliteStorage db = open();
        Configs config = new Configs();
        config.setKey("KEY_SYMBOL_LIST_MODIFIED_DATE");
        config.setValue("2026-12-01");
        db.update2(config); // new rows are written as DumrulDatabaseManager.updateSymbolListLastModifiedDate writes them

        // The selection uses a ? placeholder bound to the args array; queryFirst returns the first
        // matching row.
        Configs read = db.queryFirst(Configs.class, "key = ?", new String[]{"KEY_SYMBOL_LIST_MODIFIED_DATE"});
        assertEquals("2026-12-01", read.getValue());
        // A single row shows update2 wrote the new key once.
        assertEquals(1, db.queryAll(Configs.class).size());
    }
}
