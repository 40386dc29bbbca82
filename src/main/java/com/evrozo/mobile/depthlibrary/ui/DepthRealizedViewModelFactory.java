/*
 * Dagger factory that builds DepthRealizedViewModel from seven providers. create only wraps the
 * providers; get pulls one value from each on every call and passes them to newInstance, which
 * calls the constructor directly so the same wiring can be used without providers.
 */
package com.evrozo.mobile.depthlibrary.ui;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.rest.services.DepthTradeService;

import app.auth.session.MarketDataRequester;
import app.auth.session.LoginManager;
import app.format.NumberFormatter;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one factory serves many get calls.
 */
public final class DepthRealizedViewModelFactory implements Factory<DepthRealizedViewModel> {
  private final Provider<DepthTradeService> depthTradeServiceProvider;

  private final Provider<MarketDataRequester> symbolStoreProvider;

  private final Provider<MtxMqttConnectionManager> connectionManagerProvider;

  private final Provider<DumrulDatabaseManager> databaseManagerProvider;

  private final Provider<LoginManager> marketStateProvider;

  private final Provider<NumberFormatter> numberFormatterProvider;

  private final Provider<Logger> loggerProvider;

  public DepthRealizedViewModelFactory(Provider<DepthTradeService> depthTradeServiceProvider,
      Provider<MarketDataRequester> symbolStoreProvider,
      Provider<MtxMqttConnectionManager> connectionManagerProvider,
      Provider<DumrulDatabaseManager> databaseManagerProvider,
      Provider<LoginManager> marketStateProvider,
      Provider<NumberFormatter> numberFormatterProvider, Provider<Logger> loggerProvider) {
    this.depthTradeServiceProvider = depthTradeServiceProvider;
    this.symbolStoreProvider = symbolStoreProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.marketStateProvider = marketStateProvider;
    this.numberFormatterProvider = numberFormatterProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DepthRealizedViewModel get() {
    // Arguments go by position in constructor order; all seven types differ, so a mismatch fails
    // to compile. Each call returns a new view model.
    return newInstance(depthTradeServiceProvider.get(), symbolStoreProvider.get(), connectionManagerProvider.get(), databaseManagerProvider.get(), marketStateProvider.get(), numberFormatterProvider.get(), loggerProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get is called.
   */
  public static DepthRealizedViewModelFactory create(
      Provider<DepthTradeService> depthTradeServiceProvider,
      Provider<MarketDataRequester> symbolStoreProvider,
      Provider<MtxMqttConnectionManager> connectionManagerProvider,
      Provider<DumrulDatabaseManager> databaseManagerProvider,
      Provider<LoginManager> marketStateProvider,
      Provider<NumberFormatter> numberFormatterProvider, Provider<Logger> loggerProvider) {
    return new DepthRealizedViewModelFactory(depthTradeServiceProvider, symbolStoreProvider, connectionManagerProvider, databaseManagerProvider, marketStateProvider, numberFormatterProvider, loggerProvider);
  }

  public static DepthRealizedViewModel newInstance(DepthTradeService depthTradeService,
      MarketDataRequester symbolStore, MtxMqttConnectionManager connectionManager,
      DumrulDatabaseManager databaseManager, LoginManager marketState,
      NumberFormatter numberFormatter, Logger logger) {
    return new DepthRealizedViewModel(depthTradeService, symbolStore, connectionManager, databaseManager, marketState, numberFormatter, logger);
  }
}
