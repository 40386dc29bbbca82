/*
 * Streams live updates for one symbol into a SymbolCodeAdapter that the caller observes. subscribe
 * looks up the symbol in the cache, builds MQTT subscription requests and sends them. Each update
 * then passes through the shared listener, which reads the symbol from the cache again and posts
 * it to the adapter. Both requests are kept as fields so that unsubscribe can cancel them. The
 * cache, MQTT and database managers are assigned by the injector after construction, so they must
 * be set before subscribe, updates or fillIssuerName run.
 */
package app.symbol.detail.viewmodel;

import androidx.lifecycle.ViewModel;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.listener.MtxSymbolUpdateListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.symbol.detail.model.SymbolCodeAdapter;

public class SymbolDetailViewModel extends ViewModel {
    /**
     * These fields are package-private so SymbolDetailViewModelInjector can assign them; they stay
     * null until it does.
     */
    SymbolCacheManager symbolCache;
    MtxMqttConnectionManager mqttManager;
    DumrulDatabaseManager databaseManager;
    
    private SymbolCodeAdapter symbolAdapter;
    /**
     * Requests from the latest subscribe call; computedSubscription is null for symbols that are
     * not options or warrants.
     */
    private SubscriptionRequest quoteSubscription, computedSubscription;
    private MtxSymbolUpdateListener symbolUpdateListener;

    public SymbolDetailViewModel() {
        symbolAdapter = new SymbolCodeAdapter();
        // On each update the listener takes the cached symbol for the updated code, marks it with
        // the digilog flag through setInitialData, and posts it to the single adapter.
        symbolUpdateListener = new MtxSymbolUpdateListener() {
            @Override
            public void onSymbolUpdate(String symbol, boolean digilog) {
                MAKSymbol quote = symbolCache.getSymbol(symbol);
                quote.setInitialData(digilog);
                symbolAdapter.postValue(quote);
            }
        };
    }


    /**
     * Fills in the issuer's display name from the member database. The symbol is left unchanged
     * when the symbol, its issuer code or the matching member is null.
     */
    public void fillIssuerName(MAKSymbol symbol){
        if( symbol != null ){
            if( symbol.getIssuer() != null ){
                Member issuer = databaseManager.getMemberByMemberCode(symbol.getIssuer());
                if( issuer !=  null ){
                    symbol.setIssuerName(issuer.getDescription());
                }
            }
        }
    }

    /**
     * Options and warrants that have both an underlying and an exchange code get two requests. One
     * carries quote updates for the symbol and its underlying, and the other carries computed
     * values for the symbol alone. For example, an option with underlying X subscribes quotes for
     * {code, X} and computed values for {code}. Every other symbol gets a single quote request.
     * Every call returns the same adapter instance.
     */
    public SymbolCodeAdapter subscribe(String symbolCode) {
        MAKSymbol symbol = symbolCache.getSymbol(symbolCode);

        // options and warrants also follow their underlying and their computed values
        if( 
            symbol.getUnderlying() != null 
            && 
            symbol.getExchangeCode() != null
            &&
            ( symbol.isOption() || symbol.isWarrant() )
        ){
            quoteSubscription = new SubscriptionRequest(RequestType.MXSYMBOLUPDATE, new String[] { symbolCode , symbol.getUnderlying() }, symbolUpdateListener);
            computedSubscription = new SubscriptionRequest(RequestType.COMPUTEDVALUES, new String[] { symbolCode }, symbolUpdateListener);
        }else{
            quoteSubscription = new SubscriptionRequest(RequestType.MXSYMBOLUPDATE, new String[] { symbolCode }, symbolUpdateListener);
            computedSubscription = null;
        }

        mqttManager.sendRequest(quoteSubscription);
        
        if(computedSubscription!=null){
            mqttManager.sendRequest(computedSubscription);
        }

        return symbolAdapter;
    }

    /**
     * Each field is cleared once it is unsubscribed, so a second call without a new subscribe does
     * nothing.
     */
    public void unsubscribe() {
        if (quoteSubscription != null) {
            mqttManager.unsubscribe(quoteSubscription);
            quoteSubscription = null;
        }

        if (computedSubscription != null) {
            mqttManager.unsubscribe(computedSubscription);
            computedSubscription = null;
        }
    }
}
