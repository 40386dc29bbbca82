/*
 * Builds SymbolDetailViewModel instances for Dagger through its Factory interface. get creates a
 * bare view model with the no-argument constructor. It then takes one value from each Provider and
 * assigns it through SymbolDetailViewModelInjector, so the view model has its cache, MQTT and
 * database managers before it is returned.
 */
package app.symbol.detail.viewmodel;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SymbolDetailViewModelFactory implements Factory<SymbolDetailViewModel> {
    private final Provider<DumrulDatabaseManager> databaseProvider;
    private final Provider<MtxMqttConnectionManager> mqttProvider;
    private final Provider<SymbolCacheManager> symbolCacheProvider;

    /**
     * Parameters arrive in the order cache, MQTT, database, which is not the order in which the
     * fields are declared.
     */
    public SymbolDetailViewModelFactory(Provider<SymbolCacheManager> symbolCacheProvider, Provider<MtxMqttConnectionManager> mqttProvider, Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider) {
        this.symbolCacheProvider = symbolCacheProvider;
        this.mqttProvider = mqttProvider;
        this.databaseProvider = dumrulDatabaseManagerProvider;
    }

    public static SymbolDetailViewModelFactory create(Provider<SymbolCacheManager> symbolCacheProvider, Provider<MtxMqttConnectionManager> mqttProvider, Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider) {
        return new SymbolDetailViewModelFactory(symbolCacheProvider, mqttProvider, dumrulDatabaseManagerProvider);
    }

    public static SymbolDetailViewModel newViewModel() {
        return new SymbolDetailViewModel();
    }

    @Override
    public SymbolDetailViewModel get() {
        SymbolDetailViewModel symbolDetailViewModel = newViewModel();
        SymbolDetailViewModelInjector.setSymbolCache(symbolDetailViewModel, this.symbolCacheProvider.get());
        SymbolDetailViewModelInjector.setMqttManager(symbolDetailViewModel, this.mqttProvider.get());
        SymbolDetailViewModelInjector.setDatabaseManager(symbolDetailViewModel, this.databaseProvider.get());
        return symbolDetailViewModel;
    }
}
