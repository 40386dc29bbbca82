/*
 * Builds and starts an asynchronous request for Akd data about a symbol. The top count defaults to
 * "5", and the base URL comes from service discovery. When both dates are given it uses the
 * date-range overload of the Retrofit interface, otherwise the undated one. It returns the
 * already-enqueued call so the caller can cancel it.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.akd.Akd;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.AkdRequestsRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AkdService extends BaseService {

    AkdService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    public Call<Akd> requestAkd(String symbol, Date beginDate, Date endDate, String top, ResponseListener<Akd> responseListener) {
        String top2;

        // A null or empty top falls back to "5": for example "" becomes "5", while "10" passes
        // through unchanged.
        if (top == null || "".equals(top)) {
            top2 = "5";
        } else {
            top2 = top;
        }

        AkdRequestsRetrofitInterface service = createService(AkdRequestsRetrofitInterface.class);

        // The base URL is looked up on every request, so a change in the discovery data applies to
        // the next call.
        String baseUrl = getUrlFromDiscovery("rest", "akd", "url");
        Call<Akd> call;
        // Both dates are needed for the range variant. If only one is given, both are dropped and
        // the undated request is sent.
        if (beginDate != null && endDate != null) {
            // A new formatter for each request, because SimpleDateFormat is not thread-safe. Dates
            // go out as a four-digit year, then a two-digit month and day, joined by hyphens.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", TURKISH_LOCALE);
            call = service.requestAkd("jwt " + dumrulManager.getToken(), baseUrl,
                    symbol, sdf.format(beginDate), sdf.format(endDate), top2);
        } else {
            call = service.requestAkd("jwt " + dumrulManager.getToken(), baseUrl, symbol, top2);
        }
        // The result or error reaches responseListener through DumrulCallback on Retrofit's
        // callback thread. The returned call must not be enqueued or executed again, since
        // Retrofit rejects a second run of the same call.
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }
}
