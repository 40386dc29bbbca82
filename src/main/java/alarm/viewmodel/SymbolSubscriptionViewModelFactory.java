/*
 * Dagger factory for SymbolSubscriptionViewModel. get() builds the view model with a repository
 * from its provider. It then sets the symbol provider and connection manager fields through
 * SymbolSubscriptionViewModelInjector, so the returned instance is complete. newInstance on its
 * own gives an instance whose connectionManager and symbolProvider are still null.
 */
package alarm.viewmodel;

import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import app.alarm.repository.PriceAlarmRepository;
import app.auth.session.MarketDataRequester;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SymbolSubscriptionViewModelFactory implements Factory<SymbolSubscriptionViewModel> {
  private final Provider<PriceAlarmRepository> alarmServiceProvider;

  private final Provider<MarketDataRequester> symbolProvider;

  /**
   * Each provider is queried on every get() call, so each view model receives whatever instance
   * that provider returns at that moment.
   */
  private final Provider<MtxMqttConnectionManager> connectionManagerProvider;

  public SymbolSubscriptionViewModelFactory(
      Provider<PriceAlarmRepository> alarmServiceProvider,
      Provider<MarketDataRequester> symbolProvider,
      Provider<MtxMqttConnectionManager> connectionManagerProvider) {
    this.alarmServiceProvider = alarmServiceProvider;
    this.symbolProvider = symbolProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  public static SymbolSubscriptionViewModelFactory create(
      Provider<PriceAlarmRepository> alarmServiceProvider,
      Provider<MarketDataRequester> symbolProvider,
      Provider<MtxMqttConnectionManager> connectionManagerProvider) {
    return new SymbolSubscriptionViewModelFactory(alarmServiceProvider, symbolProvider, connectionManagerProvider);
  }

  public static SymbolSubscriptionViewModel newInstance(PriceAlarmRepository alarmService) {
    return new SymbolSubscriptionViewModel(alarmService);
  }

  @Override
  public SymbolSubscriptionViewModel get() {
    SymbolSubscriptionViewModel instance = newInstance(alarmServiceProvider.get());
    // Field injection follows construction because the constructor only takes the repository.
    SymbolSubscriptionViewModelInjector.injectSymbolProvider(instance, symbolProvider.get());
    SymbolSubscriptionViewModelInjector.injectConnectionManager(instance, connectionManagerProvider.get());
    return instance;
  }
}
