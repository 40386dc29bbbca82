/*
 * Requests dividend records for a symbol, either between two dates or with no dates. Both methods
 * read the "dividends" discovery entry and send the manager's token with the "jwt " prefix. They
 * differ only in the interface method they call, and each returns its call already enqueued.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.dividend.Dividend;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.DividendRequestsRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

/** Dividend Request Service **/
public class DividendService extends BaseService {

    DividendService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /** Requests Dividends Between startDate and endDate **/
    public Call<List<Dividend>> dividendDated(String symbol, Date startDate, Date endDate, ResponseListener<List<Dividend>> responseListener) {
        DividendRequestsRetrofitInterface dividendRequestsInterface = createService(DividendRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, "dividends", DiscoJSONKeys.URL);
        // Both bounds are formatted without null checks, so startDate and endDate must be
        // non-null. Each becomes a four-digit year, two-digit month and two-digit day joined by
        // hyphens, under the Turkish locale.
        SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD_FORMAT, TURKISH_LOCALE);
        Call<List<Dividend>> call = dividendRequestsInterface.requestDividendDated(
                JWT + dumrulManager.getToken(), url, symbol, sdf.format(startDate), sdf.format(endDate));
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }

    /** Requests Dividends Without a Date Range **/
    public Call<List<Dividend>> dividendUnDated(String symbol, ResponseListener<List<Dividend>> responseListener) {
        DividendRequestsRetrofitInterface dividendRequestsInterface = createService(DividendRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, "dividends", DiscoJSONKeys.URL);
        // The undated request uses the same discovery entry; only the interface method and its
        // missing date arguments differ.
        Call<List<Dividend>> call = dividendRequestsInterface.requestDividendUnDated(JWT + dumrulManager.getToken(), url, symbol);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }
}
