/*
 * Requests swap data for either an agent or a symbol over a set of dates. Both public methods
 * resolve the same rest/agentAssets/url endpoint and join the dates into one comma-separated
 * string through getDateAsString. Each then sends the token prefixed with "jwt " and enqueues the
 * call, so results reach the ResponseListener asynchronously.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.swap.SwapResponseItem;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.SwapRequestsRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SwapService extends BaseService {
    SwapService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Formats each Calendar as yyyy-MM-dd and joins the results with commas. A comma is written
     * before every date and the leading one is removed at the end, so two dates become "d1,d2".
     * dateList must hold at least one date, because deleteCharAt(0) on an empty builder throws
     * StringIndexOutOfBoundsException.
     */
    private String getDateAsString(List<Calendar> dateList) {
        StringBuilder datesBuilder = new StringBuilder();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", TURKISH_LOCALE);

        String dates;
        for (Calendar date : dateList) {
            datesBuilder.append(",");
            String dateAsString = format.format(date.getTime());
            datesBuilder.append(dateAsString);
        }
        // remove first ","
        datesBuilder.deleteCharAt(0);
        dates = datesBuilder.toString();
        return dates;
    }


    /**
     * Uses the same endpoint and date string as swapWithSymbol; only the interface method differs,
     * and it takes the agent as the filter.
     */
    public Call<ArrayList<SwapResponseItem>> swapWithAgent(String agent, List<Calendar> dateList, ResponseListener<ArrayList<SwapResponseItem>> responseListener) {
        SwapRequestsRetrofitInterface swapRequestsRetrofitInterface = createService(SwapRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "agentAssets", "url");
        String dates = getDateAsString(dateList);
        Call<ArrayList<SwapResponseItem>> call = swapRequestsRetrofitInterface.swapWithAgent("jwt " + dumrulManager.getToken(), url, agent, dates);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }

    /**
     * Symbol counterpart of swapWithAgent; it returns the enqueued Call so the caller can cancel
     * it.
     */
    public Call<ArrayList<SwapResponseItem>> swapWithSymbol(String symbol, List<Calendar> dateList, ResponseListener<ArrayList<SwapResponseItem>> responseListener) {
        SwapRequestsRetrofitInterface swapRequestsRetrofitInterface = createService(SwapRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "agentAssets", "url");
        String dates = getDateAsString(dateList);
        Call<ArrayList<SwapResponseItem>> call = swapRequestsRetrofitInterface.swapWithSymbol("jwt " + dumrulManager.getToken(), url, symbol, dates);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }
}
