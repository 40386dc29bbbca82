/*
 * Dagger factory for DatabaseUpgradeListener. The holder class creates one shared factory lazily,
 * yet each get or create call returns a new listener.
 */
package com.evrozo.mobileiq.infrastructure.app;

import dagger.internal.Factory;

public final class DatabaseUpgradeListenerFactory implements Factory<DatabaseUpgradeListener> {
  public static DatabaseUpgradeListenerFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static DatabaseUpgradeListener create() {
    return new DatabaseUpgradeListener();
  }

  @Override
  public DatabaseUpgradeListener get() {
    return create();
  }

  private static final class SingletonHolder {
    private static final DatabaseUpgradeListenerFactory INSTANCE = new DatabaseUpgradeListenerFactory();
  }
}
