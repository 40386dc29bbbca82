/*
 * A Dagger factory for RankMessageViewModel. get resolves the connection manager from its provider
 * on each call and builds a new view model through newInstance. create wraps a provider in a new
 * factory.
 */
package com.evrozo.mobile.datatable.ui.rankMessage;

import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RankMessageViewModelFactory implements Factory<RankMessageViewModel> {
  private final Provider<MtxMqttConnectionManager> connectionManagerProvider;

  public RankMessageViewModelFactory(
      Provider<MtxMqttConnectionManager> connectionManagerProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public RankMessageViewModel get() {
    return newInstance(connectionManagerProvider.get());
  }

  public static RankMessageViewModelFactory create(
      Provider<MtxMqttConnectionManager> connectionManagerProvider) {
    return new RankMessageViewModelFactory(connectionManagerProvider);
  }

  public static RankMessageViewModel newInstance(MtxMqttConnectionManager connectionManager) {
    return new RankMessageViewModel(connectionManager);
  }
}
