/*
 * Requests wealth data for a ticker and id, either between two dates or for a preset period. Both
 * methods send the "jwt "-prefixed token to the URL found under the keys rest, wealth, url. They
 * queue the call with a CallAdapterCallback wrapping the caller's ErrorAwareCallback and return
 * the Call for cancellation.
 */
package com.belmenex.dumrul.rest.services;

import net.renladex.CallAdapterCallback;
import net.renladex.ErrorAwareCallback;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.models.wealth.Wealth;
import com.belmenex.dumrul.rest.models.wealth.WealthEnum;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.WealtRequestRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class WealthService extends BaseService {

    WealthService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<List<Wealth>> wealthDate(String ticker, String id, Date beginDay, Date finishDay, final ErrorAwareCallback<List<Wealth>> listener) {
        // A new formatter per call avoids sharing a SimpleDateFormat across threads. The pattern
        // produces four year digits, two month digits and two day digits, joined by hyphens.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", BaseService.TURKISH_LOCALE);
        // Either bound may be null. It is then passed as null instead of a formatted string, so a
        // one-sided or open range needs no special path.
        String finishDate = finishDay != null ? formatter.format(finishDay) : null;
        String beginDate = beginDay != null ? formatter.format(beginDay) : null;
        WealtRequestRetrofitInterface wrri = createService(WealtRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "wealth", "url");
        Call<List<Wealth>> responseCall = wrri.requestWealthDates("jwt " + dumrulManager.getToken(), url, ticker, id, beginDate, finishDate);
        responseCall.enqueue(new CallAdapterCallback<>(listener));
        return responseCall;
    }

    /**
     * Uses the same endpoint as wealthDate but a different interface method that takes the period
     * value instead of dates.
     */
    public Call<List<Wealth>> wealthPeriod(String ticker, String id, WealthEnum days, final ErrorAwareCallback<List<Wealth>> listener) {
        WealtRequestRetrofitInterface wrri = createService(WealtRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "wealth", "url");
        // days must be non-null, because getValue is called on it before the request is built.
        Call<List<Wealth>> responseCall = wrri.requestWealthPeriods("jwt " + dumrulManager.getToken(), url, ticker, id, days.getValue());
        responseCall.enqueue(new CallAdapterCallback<>(listener));
        return responseCall;
    }
}
