package app.auth.session;

import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import app.usecase.MarketDataInteractor;

import i.c.e_2;

import j.a.a_2;

/**
 * Each get() pulls the current manager and interactor from the two sources and builds a new
 * MarketDataSubscriber, so nothing is cached here. newInstance builds one directly from given
 * values.
 */
public final class MqttSessionFactory implements e_2<MarketDataSubscriber> {
  private final a_2<MtxMqttConnectionManager> mqttManagerProvider;

  private final a_2<MarketDataInteractor> marketDataInteractorProvider;

  public MqttSessionFactory(a_2<MtxMqttConnectionManager> mqttManagerProvider,
      a_2<MarketDataInteractor> marketDataInteractorProvider) {
    this.mqttManagerProvider = mqttManagerProvider;
    this.marketDataInteractorProvider = marketDataInteractorProvider;
  }

  @Override
  public MarketDataSubscriber get() {
    return newInstance(mqttManagerProvider.get(), marketDataInteractorProvider.get());
  }

  public static MqttSessionFactory create(
      a_2<MtxMqttConnectionManager> mqttManagerProvider,
      a_2<MarketDataInteractor> marketDataInteractorProvider) {
    return new MqttSessionFactory(mqttManagerProvider, marketDataInteractorProvider);
  }

  public static MarketDataSubscriber newInstance(MtxMqttConnectionManager mqttManager,
      MarketDataInteractor marketDataInteractor) {
    return new MarketDataSubscriber(mqttManager, marketDataInteractor);
  }
}
