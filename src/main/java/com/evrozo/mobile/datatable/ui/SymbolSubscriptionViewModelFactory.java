package com.evrozo.mobile.datatable.ui;

import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import i.c.e_2;

import j.a.a_2;

/**
 * get() builds a new view model on every call from the two provider fields.
 */
public final class SymbolSubscriptionViewModelFactory implements e_2<SymbolSubscriptionViewModel> {
  private final a_2<MtxMqttConnectionManager> connectionManagerProvider;

  private final a_2<SymbolCacheManager> symbolCacheProvider;

  public SymbolSubscriptionViewModelFactory(
      a_2<MtxMqttConnectionManager> connectionManagerProvider,
      a_2<SymbolCacheManager> symbolCacheProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
    this.symbolCacheProvider = symbolCacheProvider;
  }

  @Override
  public SymbolSubscriptionViewModel get() {
    return newInstance(connectionManagerProvider.get(), symbolCacheProvider.get());
  }

  public static SymbolSubscriptionViewModelFactory create(
      a_2<MtxMqttConnectionManager> connectionManagerProvider,
      a_2<SymbolCacheManager> symbolCacheProvider) {
    return new SymbolSubscriptionViewModelFactory(connectionManagerProvider, symbolCacheProvider);
  }

  /**
   * Builds directly from the given dependencies, bypassing the provider fields.
   */
  public static SymbolSubscriptionViewModel newInstance(
      MtxMqttConnectionManager connectionManager, SymbolCacheManager symbolCacheManager) {
    return new SymbolSubscriptionViewModel(connectionManager, symbolCacheManager);
  }
}
