/*
 * Fetches the session hours for one day from rest/metaData/sessionHours/url, turning the Date into
 * text first and delivering the result asynchronously to a ResponseListener.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.SessionHours;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.SessionHourRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SessionHoursService extends BaseService {
    public SessionHoursService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<SessionHours> getSessionHour(Date date, ResponseListener<SessionHours> responseListener) {
        // The formatter is local to the call, so it is never shared between threads;
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", TURKISH_LOCALE);

        // A null date leaves dateAsString null, and that null is handed to the request unchanged.
        String dateAsString = null;
        if (date != null) {
            dateAsString = format.format(date);
        }

        SessionHourRetrofitInterface sessionHourRetrofitInterface = createService(SessionHourRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "metaData", "sessionHours", "url");
        // Unlike the other requests here, no "jwt " token is sent; the call carries only the URL
        // and the date string.
        Call<SessionHours> call = sessionHourRetrofitInterface.requestSessionHour(url, dateAsString);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }
}
