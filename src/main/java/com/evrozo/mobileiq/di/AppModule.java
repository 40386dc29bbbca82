/*
 * Builds shared app objects: a SQLite-backed Database with two model classes registered as lazy, a
 * Logger writing to both logcat and a log file, the internal files directory and external
 * documents directory, the TCP MQTT protocol, and two fixed integers. CacheFactory and
 * DatabaseFactory call provideCache and provideDatabase and reject null results.
 */
package com.evrozo.mobileiq.di;

import android.content.Context;
import android.os.Environment;

import app.storage.Database;
import app.storage.model.SqliteStorage;
import app.logging.CompositeLogger;
import app.logging.Logger;
import h.d.d.d.h.logging.android.FileLogTarget;
import h.d.d.d.h.logging.android.LogcatTarget;
import com.evrozo.mobileiq.infrastructure.app.DatabaseUpgradeListener;
import com.belmenex.dumrul.db.Configs;
import com.belmenex.dumrul.mqtt.MqttConnectionProtocol;
import com.belmenex.dumrul.mqtt.di.MqttProtocol;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.Sector;

import java.io.File;

public class AppModule {

  Database provideDatabase(Context application, Logger cache, DatabaseUpgradeListener appConfig) {
    // Each model class stored by this database is listed in this call, and of these MAKSymbol and
    // Member are also registered as lazy below.
    SqliteStorage database =
        new SqliteStorage(cache,
            application,
            3,
            "BelmeNexIQ.db",
            appConfig,
            MAKSymbol.class, Configs.class, Member.class, Exchange.class, Sector.class, Market.class, MarketViop.class
        );
    database.registerLazyClass(MAKSymbol.class);
    database.registerLazyClass(Member.class);
    return database;
  }

  Logger provideCache(LogcatTarget logcatTarget, FileLogTarget logFileTarget) {
    logcatTarget.setEnabled(true);
    logFileTarget.setEnabled(true);
    // Only the file target is told to ignore these two tags, and logcat is given no such filter.
    logFileTarget.ignoreTags("InMemoryCache", "SymbolCacheManager");
    Logger multiTargetBackend = new CompositeLogger(logcatTarget, logFileTarget);
    return multiTargetBackend;
  }

  File provideFilesDir(Context context) {
    return context.getFilesDir();
  }

  File provideExternalFilesDir(Context context) {
    // getExternalFilesDir can return null when shared storage is unavailable, so callers must
    // handle a missing directory.
    return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
  }

  @MqttProtocol
  MqttConnectionProtocol provideMqttProtocol() {
    return MqttConnectionProtocol.TCP;
  }

  int getDefaultSize() {
    return 4;
  }

  int getDefaultLimit() {
    return 17;
  }
}
