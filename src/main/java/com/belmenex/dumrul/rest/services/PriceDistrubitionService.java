/*
 * Requests the price distribution of one symbol, optionally limited to a date range. The URL comes
 * from the discovery lookup and the token is sent with the "jwt " prefix. The call is enqueued
 * through DumrulCallback and returned so the caller can cancel it.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.PriceDistribution;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.PriceDistributionRequestsRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PriceDistrubitionService extends BaseService {

    PriceDistrubitionService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * The list of PriceDistribution entries reaches the listener asynchronously; the returned call
     * only allows cancelling.
     */
    public Call<List<PriceDistribution>> requestPriceDistrubition(String symbol, Date dateStart, Date dateEnd,
                                                                  ResponseListener<List<PriceDistribution>> listener) {
        PriceDistributionRequestsRetrofitInterface priceDistributionRequestRetrofitInterface =
                createService(PriceDistributionRequestsRetrofitInterface.class);

        // This discovery path has two keys before "url" (rest, tpd), where the other services here
        // use three.
        String url = getUrlFromDiscovery("rest",
                "tpd", "url");

        Call<List<PriceDistribution>> call;
        // Dates are used only when both are non-null; if just one is given, both are dropped and
        // the overload without dates is called.
        if (dateStart != null && dateEnd != null) {
            // Both dates are formatted as yyyy-MM-dd with the TURKISH_LOCALE constant from
            // BaseService.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", TURKISH_LOCALE);
            String startDate = formatter.format(dateStart);
            String endDate = formatter.format(dateEnd);
            call = priceDistributionRequestRetrofitInterface
                    .requestPriceDistribution("jwt " + dumrulManager.getToken(),
                            url,
                            symbol,
                            startDate,
                            endDate);
        } else {
            call = priceDistributionRequestRetrofitInterface
                    .requestPriceDistribution("jwt " + dumrulManager.getToken(),
                            url,
                            symbol);
        }

        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

}
