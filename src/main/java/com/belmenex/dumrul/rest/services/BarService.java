/*
 * Sends asynchronous requests for price bars of a symbol over a period and date range, and returns
 * the Retrofit call so the caller can cancel it. The period picks the discovery entry that
 * supplies the URL. The manager supplies the token, and the decoded list reaches the listener
 * through DumrulCallback.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Bar;
import com.belmenex.dumrul.rest.models.BarPeriodType;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.BarRequestsRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

/** Bar/Derived Bar Request Services **/
public class BarService extends BaseService {

    BarService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<List<Bar>> requestBarData(String symbol, BarPeriodType barPeriod, Date startDate, Date endDate, ResponseListener<List<Bar>> responseListener) {
        BarRequestsRetrofitInterface barRequests = createService(BarRequestsRetrofitInterface.class);

        //Bar OR Derived Bar
        String endPoint;
        // ONE_MIN, FIVE_MIN, ONE_HOUR and ONE_DAY read the "bar" entry, and every other period
        // falls to "derivedBar". A null barPeriod makes the switch throw NullPointerException.
        switch (barPeriod) {
            case ONE_MIN:
            case FIVE_MIN:
            case ONE_HOUR:
            case ONE_DAY:
                endPoint = "bar";
                break;
            default:
                endPoint = "derivedBar";
                break;
        }

        // The key chain is rest, then the chosen endpoint name, then url, looked up in the
        // manager's discovery JSON.
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, endPoint, DiscoJSONKeys.URL);
        SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD_FORMAT, TURKISH_LOCALE);
        Call<List<Bar>> call;
        // startDate is formatted on both branches, so only endDate may be null. A null endDate
        // selects the interface overload that has no end bound.
        if (endDate == null)
            call = barRequests.requestBar(JWT + dumrulManager.getToken(), url, symbol, barPeriod.getServiceParam(), sdf.format(startDate));
        else
            call = barRequests.requestBar(JWT + dumrulManager.getToken(), url, symbol, barPeriod.getServiceParam(), sdf.format(startDate), sdf.format(endDate));

        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }
}
