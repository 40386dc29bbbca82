/*
 * Dagger factory that builds a MarketDataSubscriber from the MQTT connection manager and the
 * market data interactor. Each get() pulls both dependencies from their providers and constructs a
 * new subscriber, while newInstance does the same with values already in hand.
 */
package app.auth.session;

import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import app.usecase.MarketDataInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MqttSessionFactory implements Factory<MarketDataSubscriber> {
  private final Provider<MtxMqttConnectionManager> mqttManagerProvider;

  private final Provider<MarketDataInteractor> marketDataInteractorProvider;

  public MqttSessionFactory(Provider<MtxMqttConnectionManager> mqttManagerProvider,
      Provider<MarketDataInteractor> marketDataInteractorProvider) {
    this.mqttManagerProvider = mqttManagerProvider;
    this.marketDataInteractorProvider = marketDataInteractorProvider;
  }

  @Override
  public MarketDataSubscriber get() {
    // The providers are resolved only here, not in the constructor, so the dependencies are
    // obtained when a subscriber is first requested.
    return newInstance(mqttManagerProvider.get(), marketDataInteractorProvider.get());
  }

  public static MqttSessionFactory create(
      Provider<MtxMqttConnectionManager> mqttManagerProvider,
      Provider<MarketDataInteractor> marketDataInteractorProvider) {
    return new MqttSessionFactory(mqttManagerProvider, marketDataInteractorProvider);
  }

  public static MarketDataSubscriber newInstance(MtxMqttConnectionManager mqttManager,
      MarketDataInteractor marketDataInteractor) {
    return new MarketDataSubscriber(mqttManager, marketDataInteractor);
  }
}
