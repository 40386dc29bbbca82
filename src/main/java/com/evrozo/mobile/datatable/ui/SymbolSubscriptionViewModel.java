/*
 * Bridges MQTT symbol updates to a store the UI observes. subscribe sends one update request with
 * a listener, and each update fetches the symbol from the cache, stamps whether it is initial data
 * and posts it to the store. unsubscribe cancels the request, and onCleared calls it so updates
 * stop when the view model is destroyed.
 */
package com.evrozo.mobile.datatable.ui;

import androidx.lifecycle.ViewModel;

import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.listener.MtxSymbolUpdateListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.symbol.model.DummySymbolSource;

public class SymbolSubscriptionViewModel extends ViewModel {
    /**
     * Created once in the constructor; every subscribe call returns this same instance.
     */
    private DummySymbolSource symbolStore;

    private SymbolCacheManager symbolCache;

    private MtxMqttConnectionManager connectionManager;
    private SubscriptionRequest subscriptionRequest;

    private MtxSymbolUpdateListener symbolListener = new MtxSymbolUpdateListener() {
        @Override
        public void onSymbolUpdate(String symbolCode, boolean isInitialData) {
            MAKSymbol symbol = symbolCache.getSymbol(symbolCode);
            // View holders check this flag to skip flashing and to colour the status view.
            symbol.setInitialData(isInitialData);

            symbolStore.postValue(symbol);
        }
    };

    public SymbolSubscriptionViewModel(MtxMqttConnectionManager connectionManager, SymbolCacheManager symbolCacheManager) {
        symbolStore=new DummySymbolSource();
        this.connectionManager = connectionManager;

        this.symbolCache = symbolCacheManager;
    }


    public DummySymbolSource subscribe(String[] symbolCodes) {

        // Replaces any earlier request reference with the new one.
        subscriptionRequest = new SubscriptionRequest(RequestType.MXSYMBOLUPDATE, symbolCodes, symbolListener);
        connectionManager.sendRequest(subscriptionRequest);

        return symbolStore;
    }

    public void unsubscribe() {
        // Clearing the field makes repeat calls do nothing.
        if (subscriptionRequest != null) {
            connectionManager.unsubscribe(subscriptionRequest);
            subscriptionRequest = null;
        }
    }

    @Override
    protected void onCleared() {
        unsubscribe();
        super.onCleared();
    }
}
