/*
 * Builds MtxMqttConnectionManager instances for Dagger injection from six dependency providers.
 * create only stores the providers; get() asks each one for a value at call time and passes the
 * values, in constructor order, to newInstance, which calls the constructor directly.
 */
package com.belmenex.dumrul.mqtt;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.mqtt.data.SymbolUpdateHandler;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MtxMqttConnectionManager_Factory implements Factory<MtxMqttConnectionManager> {
  private final Provider<DumrulManager> dumrulManagerProvider;

  private final Provider<SymbolUpdateHandler> symbolUpdateHandlerProvider;

  private final Provider<SymbolCacheManager> symbolCacheManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MqttConnectionProtocol> protocolProvider;

  private final Provider<UnusedConnectionCache> unusedConnectionCacheProvider;

  public MtxMqttConnectionManager_Factory(Provider<DumrulManager> dumrulManagerProvider,
      Provider<SymbolUpdateHandler> symbolUpdateHandlerProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider, Provider<Logger> loggerProvider,
      Provider<MqttConnectionProtocol> protocolProvider,
      Provider<UnusedConnectionCache> unusedConnectionCacheProvider) {
    this.dumrulManagerProvider = dumrulManagerProvider;
    this.symbolUpdateHandlerProvider = symbolUpdateHandlerProvider;
    this.symbolCacheManagerProvider = symbolCacheManagerProvider;
    this.loggerProvider = loggerProvider;
    this.protocolProvider = protocolProvider;
    this.unusedConnectionCacheProvider = unusedConnectionCacheProvider;
  }

  /**
   * No provider is called here; dependencies are resolved only when get() runs.
   */
  public static MtxMqttConnectionManager_Factory create(
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<SymbolUpdateHandler> symbolUpdateHandlerProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider, Provider<Logger> loggerProvider,
      Provider<MqttConnectionProtocol> protocolProvider,
      Provider<UnusedConnectionCache> unusedConnectionCacheProvider) {
    return new MtxMqttConnectionManager_Factory(dumrulManagerProvider, symbolUpdateHandlerProvider, symbolCacheManagerProvider, loggerProvider, protocolProvider, unusedConnectionCacheProvider);
  }

  /**
   * Builds a manager from ready instances without touching any provider.
   */
  public static MtxMqttConnectionManager newInstance(DumrulManager dumrulManager,
      SymbolUpdateHandler symbolUpdateHandler, SymbolCacheManager symbolCacheManager, Logger logger,
      MqttConnectionProtocol protocol, UnusedConnectionCache unusedConnectionCache) {
    return new MtxMqttConnectionManager(dumrulManager, symbolUpdateHandler, symbolCacheManager, logger, protocol, unusedConnectionCache);
  }

  /**
   * Each call asks all six providers anew and constructs a new manager; whether dependencies are
   * shared across calls depends on how each provider is scoped.
   */
  @Override
  public MtxMqttConnectionManager get() {
    return newInstance(dumrulManagerProvider.get(), symbolUpdateHandlerProvider.get(), symbolCacheManagerProvider.get(), loggerProvider.get(), protocolProvider.get(), unusedConnectionCacheProvider.get());
  }
}
