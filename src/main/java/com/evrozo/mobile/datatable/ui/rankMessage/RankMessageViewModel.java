/*
 * Turns a volume subscription over the connection manager into LiveData of ranked symbol lists.
 * observeSymbols sends a subscription request whose callback posts each rank message's symbol list
 * as a success Resource. unsubscribe cancels the stored request.
 */
package com.evrozo.mobile.datatable.ui.rankMessage;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evrozo.radix.messages.Ranker;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RaisingFallingVolume;

import app.core.livedata.Resource;

import java.util.List;

public class RankMessageViewModel extends ViewModel {

    private MtxMqttConnectionManager connectionManager;

    private SubscriptionRequest subscription;


    public RankMessageViewModel(MtxMqttConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    /**
     * Each call creates a new LiveData and a new request and replaces the stored subscription. It
     * never posts LOADING or ERROR, and messages of any other type are ignored.
     */
    MutableLiveData<Resource<List<Ranker.Symbol>>> observeSymbols(RaisingFallingVolume volume) {

        MutableLiveData<Resource<List<Ranker.Symbol>>> resource = new MutableLiveData<>();

        subscription = new SubscriptionRequest(volume, (request, response, message) -> {
            if (message instanceof Ranker.RankMessage) {
                Ranker.RankMessage rankMessage = (Ranker.RankMessage) message;
                // postValue is used because the callback can run off the main thread; LiveData
                // delivers the value on the main thread.
                resource.postValue(Resource.success(rankMessage.getSymbolsList()));
            }
        });
        connectionManager.sendRequest(subscription);


        return resource;
    }

    void unsubscribe() {
        if (subscription != null) {
            connectionManager.unsubscribe(subscription);
            // Clearing the field makes a second unsubscribe call do nothing.
            subscription = null;
        }
    }

}
