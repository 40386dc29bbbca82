/*
 * Fetches pivot analysis lists either for an index code or for a single symbol. Both methods
 * resolve the same techAnalysis/pivots URL through discovery, send "jwt " plus the current token,
 * enqueue through DumrulCallback and return the call for cancelling. They differ only in which
 * interface method carries the argument.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.pivotanalysis.Pivot;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.PivotRequestRetrofitInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PivotService extends BaseService {

    PivotService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * The index code is passed unchanged; the list of Pivot entries reaches the listener, not the
     * return value.
     */
    public Call<List<Pivot>> requestPivotEndeks(String endeks, ResponseListener<List<Pivot>> listener) {

        PivotRequestRetrofitInterface pivotRequestRetrofitInterface = createService(PivotRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest",
                "techAnalysis", "pivots", "url");
        Call<List<Pivot>> call = pivotRequestRetrofitInterface.pivotWithEndeks("jwt " + dumrulManager.getToken(),
                url, endeks);
        call.enqueue(new DumrulCallback<>(listener));

        return call;
    }

    /**
     * Same URL as the index request; only the interface method differs, so the endpoint tells the
     * two cases apart by the parameter it receives.
     */
    public Call<List<Pivot>> requestPivotSymbol(String symbol, ResponseListener<List<Pivot>> listener) {

        PivotRequestRetrofitInterface pivotRequestRetrofitInterface = createService(PivotRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest",
                "techAnalysis", "pivots", "url");
        Call<List<Pivot>> call = pivotRequestRetrofitInterface.pivotWithSymbol("jwt " + dumrulManager.getToken(),
                url, symbol);
        call.enqueue(new DumrulCallback<>(listener));

        return call;
    }
}
