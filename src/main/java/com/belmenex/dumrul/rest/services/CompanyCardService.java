/*
 * Requests the company card for one symbol. The URL comes from the "companyCards" discovery entry
 * and the token from the manager, and the response reaches the listener through DumrulCallback.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.companyCard.CompanyCardResponseItem;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.CompanyCardsRequestRetrofitInterface;

import retrofit2.Call;
import retrofit2.Retrofit;

/** Company Card Request Service **/
public class CompanyCardService extends BaseService {

    CompanyCardService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<CompanyCardResponseItem> getCompanyCards(String symbol, ResponseListener<CompanyCardResponseItem> listener) {
        CompanyCardsRequestRetrofitInterface companyCardsRequest = createService(CompanyCardsRequestRetrofitInterface.class);

        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, "companyCards", DiscoJSONKeys.URL);
        // The symbol goes to the interface unchanged. The returned call is already enqueued, so it
        // is useful for cancelling, not for executing again.
        Call<CompanyCardResponseItem> call = companyCardsRequest.getCompanyCards(JWT + dumrulManager.getToken(), url, symbol);

        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }
}
