/*
 * Requests money-income analysis data for a list of symbols over either a date range or an hour
 * range. Both methods join the symbols into one comma-separated string and replace a null page
 * with 10. They resolve the endpoint URL through the discovery lookup in BaseService and send "jwt
 * " plus the manager's current token. Each enqueues the call asynchronously with a DumrulCallback
 * wrapping the listener and returns the call so the caller can cancel it. The result reaches the
 * caller only through the listener.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomes;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.MoneyIncomeAnalysisRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class MoneyIncomesAnalysisService extends BaseService {

    public MoneyIncomesAnalysisService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Each non-null date is formatted as yyyy-MM-dd; a null date is passed on as null rather than
     * replaced with a default.
     */
    public Call<MoneyIncomes> getMonetIncomeAnalysisDate(Date startDate,
                                                         Date endDate,
                                                         Integer page,
                                                         List<String> symbols,
                                                         ResponseListener<MoneyIncomes> listener) {

        StringBuilder builder = new StringBuilder();
        String formattedDateStart = null;
        String formattedDateEnd = null;
        // A new formatter is built on every call, with the TURKISH_LOCALE constant taken from
        // BaseService.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", TURKISH_LOCALE);

        if (startDate != null)
            formattedDateStart = formatter.format(startDate);

        if (endDate != null)
            formattedDateEnd = formatter.format(endDate);

        // Only null is replaced: an explicit 0 or a negative page is sent unchanged.
        if (page == null)
            page = 10;

        // Joins without spaces, so ["A", "B", "C"] becomes "A,B,C" because the comma is skipped
        // after the last index; a null or empty list leaves the builder empty, so "" is sent,
        // never null.
        if (symbols != null && !symbols.isEmpty()) {
            for (int i = 0; i < symbols.size(); i++) {
                builder.append(symbols.get(i));
                if (i != symbols.size() - 1) {
                    builder.append(",");
                }
            }
        }

        MoneyIncomeAnalysisRetrofitInterface moneyIncomesAnalysisServiceInterface =
                createService(MoneyIncomeAnalysisRetrofitInterface.class);
        // The hour method uses the same discovery path, so both requests go to one URL and differ
        // only in the interface method they call.
        String url = getUrlFromDiscovery("rest",
                "tradeDistribution",
                "equity",
                "url");
        // The token is read when each request is built, so a token refreshed between calls is
        // picked up without recreating the service.
        Call<MoneyIncomes> call = moneyIncomesAnalysisServiceInterface.moneyIncomesAnalysisDate
                ("jwt " + dumrulManager.getToken(), url,
                        formattedDateStart,
                        formattedDateEnd,
                        page,
                        builder.toString());

        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

    /**
     * The hour bounds are passed as raw longs with no formatting or range check; the symbol
     * joining and the page default match the date method.
     */
    public Call<MoneyIncomes> getMonetIncomeAnalysisHour(long startHour,
                                                         long endHour,
                                                         Integer page,
                                                         List<String> symbols,
                                                         ResponseListener<MoneyIncomes> listener) {

        StringBuilder stringBuilder = new StringBuilder();

        if (symbols != null && !symbols.isEmpty()) {
            for (int i = 0; i < symbols.size(); i++) {
                stringBuilder.append(symbols.get(i));
                if (i != symbols.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }

        if (page == null)
            page = 10;

        MoneyIncomeAnalysisRetrofitInterface moneyIncomesAnalysisServiceInterface =
                createService(MoneyIncomeAnalysisRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest",
                "tradeDistribution",
                "equity",
                "url");
        // Hour variant of the same request: identical URL, token prefix and symbol string, with
        // the longs in place of the formatted dates.
        Call<MoneyIncomes> call = moneyIncomesAnalysisServiceInterface.moneyIncomesAnalysisHour
                ("jwt " + dumrulManager.getToken(), url, startHour, endHour, page, stringBuilder.toString());
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }
}
