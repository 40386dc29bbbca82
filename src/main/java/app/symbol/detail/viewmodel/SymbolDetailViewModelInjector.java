/*
 * Assigns the package-private manager fields of SymbolDetailViewModel from outside the class; the
 * factory calls all three setters right after construction. Each setter only stores its argument,
 * with no null check, and must run before the view model uses that manager.
 */
package app.symbol.detail.viewmodel;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

public final class SymbolDetailViewModelInjector {
    public static void setDatabaseManager(SymbolDetailViewModel symbolDetailViewModel, DumrulDatabaseManager dumrulDatabaseManager) {
        symbolDetailViewModel.databaseManager = dumrulDatabaseManager;
    }

    public static void setMqttManager(SymbolDetailViewModel symbolDetailViewModel, MtxMqttConnectionManager mtxMqttConnectionManager) {
        symbolDetailViewModel.mqttManager = mtxMqttConnectionManager;
    }

    public static void setSymbolCache(SymbolDetailViewModel symbolDetailViewModel, SymbolCacheManager symbolCacheManager) {
        symbolDetailViewModel.symbolCache = symbolCacheManager;
    }
}
