/*
 * Applies schema changes when SqliteStorage reports DB_UPDATED, and reports whether any change
 * ran; other events return false.
 */
package com.evrozo.mobileiq.infrastructure.app;

import android.database.sqlite.SQLiteDatabase;

import app.storage.model.SqliteStorage;

public class DatabaseUpgradeListener implements SqliteStorage.DbListener {

  public DatabaseUpgradeListener() {
  }

  @Override
  public boolean onDbEvent(SqliteStorage.DbEvent event, Object... parameters) {
    if (event == SqliteStorage.DbEvent.DB_UPDATED) {
        // Parameters arrive as database, old version, new version. Old version 1 adds multiSession
        // and becomes 2, then also gets the market name columns. Old version 2 gets only those.
        // Any other version changes nothing.
        SQLiteDatabase database = (SQLiteDatabase) parameters[0];
        int oldVersion = (int) parameters[1];
        int newVersion = (int) parameters[2];

        // Schema changes are applied one version step at a time
        boolean updated = false;
        if (oldVersion == 1) {
          database.execSQL("ALTER TABLE mak_symbol ADD COLUMN multiSession NUMERIC NOT NULL DEFAULT 0");
          updated = true;
          oldVersion += 1;
        }

        if (oldVersion == 2) {
          database.execSQL("ALTER TABLE mak_symbol ADD COLUMN marketNameTr TEXT");
          database.execSQL("ALTER TABLE mak_symbol ADD COLUMN marketNameEn TEXT");
          database.execSQL("ALTER TABLE markets ADD COLUMN descriptionEn TEXT");
          updated = true;
        }

        return updated;
    }

    return false;
  }
}
