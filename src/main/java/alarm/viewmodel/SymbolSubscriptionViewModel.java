/*
 * Creates price alarms through PriceAlarmRepository and keeps one live market-data subscription
 * for a symbol. subscribeToSymbol sends an MQTT subscription request whose listener looks the
 * updated symbol up again and hands it to a shared SymbolAdapter that the caller holds.
 * unsubscribeSymbol drops the latest request. The connection manager and symbol provider are not
 * set by the constructor but by SymbolSubscriptionViewModelInjector, so both must be injected
 * before subscribing.
 */
package alarm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.listener.MtxSymbolUpdateListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.alarm.AlarmConditionType;
import com.belmenex.dumrul.rest.models.alarm.AlarmType;

import app.alarm.adapter.SymbolAdapter;
import app.alarm.repository.PriceAlarmRepository;
import app.auth.session.MarketDataRequester;
import app.core.livedata.Resource;

public class SymbolSubscriptionViewModel extends ViewModel {


    MtxMqttConnectionManager connectionManager;

    MarketDataRequester symbolProvider;

    private final PriceAlarmRepository alarmService;


    SymbolSubscriptionViewModel(PriceAlarmRepository alarmService) {
        this.alarmService = alarmService;
    }

    /**
     * Only the most recent request is held; another subscribeToSymbol call overwrites it, so
     * unsubscribeSymbol acts on that latest one only.
     */
    private SubscriptionRequest subscriptionRequest;
    private SymbolAdapter symbolCache = new SymbolAdapter();

    public MutableLiveData<Resource<String>> createAlarm(String symbol, AlarmConditionType conditionType, AlarmType alarmType, double price,
                                             boolean isActive, Long chainId) {

        final MutableLiveData<Resource<String>> liveData = new MutableLiveData<Resource<String>>();

        ResponseListener<String> listener = new ResponseListener<String>() {

            @Override
            public void onSuccess(String result) {
                liveData.postValue(Resource.success(result));
            }

            @Override
            public void onFail(String debugMessage, Throwable throwable) {
                liveData.postValue(Resource.error(debugMessage, throwable));
            }

        };

        // The three fixed boolean arguments are passed as written; only isActive and chainId among
        // the flags come from the caller.
        alarmService.addPriceAlarm(symbol, conditionType, alarmType, price, false,
                true, false, isActive, chainId, listener);

        liveData.setValue(Resource.loading(null));
        return liveData;
    }

    public SymbolAdapter subscribeToSymbol(String symbolName) {
        MAKSymbol symbol = symbolProvider.getSymbol(symbolName);
        // For an option or warrant that has both an underlying and an exchange code, the request
        // keys hold the requested name plus the symbol's own code; otherwise only the requested
        // name is subscribed.
        if (symbol.getUnderlying() != null && symbol.getExchangeCode() != null && (symbol.isOption() || symbol.isWarrant())) {
            subscriptionRequest = new SubscriptionRequest(RequestType.MXSYMBOLUPDATE, new String[]{symbolName, symbol.getSymbolCode()}, symbolUpdateListener);
        } else {
            subscriptionRequest = new SubscriptionRequest(RequestType.MXSYMBOLUPDATE, new String[]{symbolName}, symbolUpdateListener);
        }

        connectionManager.sendRequest(subscriptionRequest);

        // The same SymbolAdapter instance is returned on every call, so whoever holds it keeps
        // receiving updates across resubscriptions.
        return symbolCache;
    }

    public void unsubscribeSymbol() {
        if (subscriptionRequest != null) {
            connectionManager.unsubscribe(subscriptionRequest);
            subscriptionRequest = null;
        }

    }

    private MtxSymbolUpdateListener symbolUpdateListener = new MtxSymbolUpdateListener() {
        @Override
        public void onSymbolUpdate(String symbolCode, boolean isQueue) {
            // isQueue is ignored; the symbol is re-read from the provider by the code it was given
            // and then passed to symbolCache.postValue.
            MAKSymbol symbol = symbolProvider.getSymbol(symbolCode);
            symbolCache.postValue(symbol);
        }
    };


}
