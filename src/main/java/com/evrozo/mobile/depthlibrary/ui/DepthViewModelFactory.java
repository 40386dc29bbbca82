/*
 * Dagger factory for DepthViewModel built from four providers: create stores them, get reads one
 * value from each on every call and hands them to newInstance, which calls the constructor.
 * newInstance sits in the same package, which the package-private constructor requires.
 */
package com.evrozo.mobile.depthlibrary.ui;

import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import app.auth.session.MarketDataRequester;
import app.auth.session.LoginManager;
import app.format.NumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepthViewModelFactory implements Factory<DepthViewModel> {
  private final Provider<MarketDataRequester> symbolStoreProvider;

  private final Provider<MtxMqttConnectionManager> connectionManagerProvider;

  private final Provider<LoginManager> marketStateProvider;

  private final Provider<NumberFormatter> numberFormatterProvider;

  public DepthViewModelFactory(Provider<MarketDataRequester> symbolStoreProvider,
      Provider<MtxMqttConnectionManager> connectionManagerProvider,
      Provider<LoginManager> marketStateProvider,
      Provider<NumberFormatter> numberFormatterProvider) {
    this.symbolStoreProvider = symbolStoreProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.marketStateProvider = marketStateProvider;
    this.numberFormatterProvider = numberFormatterProvider;
  }

  @Override
  public DepthViewModel get() {
    // Each call returns a new view model; arguments go by position in constructor order.
    return newInstance(symbolStoreProvider.get(), connectionManagerProvider.get(), marketStateProvider.get(), numberFormatterProvider.get());
  }

  public static DepthViewModelFactory create(Provider<MarketDataRequester> symbolStoreProvider,
      Provider<MtxMqttConnectionManager> connectionManagerProvider,
      Provider<LoginManager> marketStateProvider,
      Provider<NumberFormatter> numberFormatterProvider) {
    // Only stores the providers; nothing is fetched until get is called.
    return new DepthViewModelFactory(symbolStoreProvider, connectionManagerProvider, marketStateProvider, numberFormatterProvider);
  }

  public static DepthViewModel newInstance(MarketDataRequester symbolStore,
      MtxMqttConnectionManager connectionManager, LoginManager marketState,
      NumberFormatter numberFormatter) {
    return new DepthViewModel(symbolStore, connectionManager, marketState, numberFormatter);
  }
}
