/*
 * Fetches holiday dates between optional bounds and parses the server's yyyy-MM-dd strings back
 * into Date objects before notifying the listener. Instead of DumrulCallback it installs its own
 * callback, so parse errors and empty bodies go to the listener's failure path. The returned call
 * still carries the raw strings.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.HolidaysRequestsRetrofitInterface;

import java.net.UnknownServiceException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Requests Holidays between given dates
 */

public class HolidaysService extends BaseService {

    HolidaysService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<ArrayList<String>> getHolidays(Date start, Date end, ResponseListener<ArrayList<Date>> responseListener) {
        HolidaysRequestsRetrofitInterface requestInterface = createService(HolidaysRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery(DiscoJSONKeys.REST, "holidays", DiscoJSONKeys.URL);
        final SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD_FORMAT, TURKISH_LOCALE);
        // A null bound is passed as a null string instead of being formatted, so the caller may
        // omit either bound.
        final String startString = (start != null) ? sdf.format(start) : null;
        final String endString = (end != null) ? sdf.format(end) : null;

        Call<ArrayList<String>> call = requestInterface.getHolidays(JWT + dumrulManager.getToken(), url, startString, endString);
        call.enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                // A null body becomes an UnknownServiceException sent through onFailure, so the
                // listener gets onFail rather than a null list.
                if (response.body() != null) {
                    ArrayList<Date> holidays = new ArrayList<>();
                    try {
                        // One unparseable entry aborts the whole list: the listener gets onFail
                        // and none of the dates already parsed. An empty body list yields
                        // onSuccess with an empty list.
                        for (String sDate : response.body())
                            holidays.add(sdf.parse(sDate));

                        responseListener.onSuccess(holidays);
                    } catch (ParseException e) {
                        onFailure(call, e);
                    }
                } else
                    onFailure(call, new UnknownServiceException("response.body() is null"));
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                // Cancelled calls end silently, so the listener hears no failure after the caller
                // cancels.
                if (!call.isCanceled())
                    responseListener.onFail(t.getMessage(), t);
            }
        });
        return call;
    }
}
