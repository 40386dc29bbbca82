/*
 * Dagger factory for the subscription view model: it holds providers for the connection manager
 * and the symbol cache, and builds a new view model from them on each get call. create wraps the
 * two providers in a factory, while newInstance builds a view model directly from dependencies
 * that are already at hand.
 */
package com.evrozo.mobile.datatable.ui;

import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolSubscriptionViewModelFactory implements Factory<SymbolSubscriptionViewModel> {
  private final Provider<MtxMqttConnectionManager> connectionManagerProvider;

  private final Provider<SymbolCacheManager> symbolCacheProvider;

  public SymbolSubscriptionViewModelFactory(
      Provider<MtxMqttConnectionManager> connectionManagerProvider,
      Provider<SymbolCacheManager> symbolCacheProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
    this.symbolCacheProvider = symbolCacheProvider;
  }

  @Override
  public SymbolSubscriptionViewModel get() {
    // Both providers are read on every call, so each view model gets whatever instances the
    // providers supply at that moment.
    return newInstance(connectionManagerProvider.get(), symbolCacheProvider.get());
  }

  public static SymbolSubscriptionViewModelFactory create(
      Provider<MtxMqttConnectionManager> connectionManagerProvider,
      Provider<SymbolCacheManager> symbolCacheProvider) {
    return new SymbolSubscriptionViewModelFactory(connectionManagerProvider, symbolCacheProvider);
  }

  public static SymbolSubscriptionViewModel newInstance(
      MtxMqttConnectionManager connectionManager, SymbolCacheManager symbolCacheManager) {
    return new SymbolSubscriptionViewModel(connectionManager, symbolCacheManager);
  }
}
