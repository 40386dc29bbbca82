/*
 * Dagger member-injection helpers that write the package-private connectionManager and
 * symbolProvider fields of a SymbolSubscriptionViewModel; SymbolSubscriptionViewModelFactory.get()
 * calls both right after construction.
 */
package alarm.viewmodel;

import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import app.auth.session.MarketDataRequester;

public final class SymbolSubscriptionViewModelInjector {
  public static void injectConnectionManager(SymbolSubscriptionViewModel instance,
      MtxMqttConnectionManager connectionManager) {
    instance.connectionManager = connectionManager;
  }

  public static void injectSymbolProvider(SymbolSubscriptionViewModel instance,
      MarketDataRequester symbolProvider) {
    instance.symbolProvider = symbolProvider;
  }
}
