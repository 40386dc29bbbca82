/*
 * Requests balance data from fundamentals endpoints found through discovery, and every call
 * carries a "jwt " token header. One request fetches the periods available for a symbol. The other
 * joins symbols and period dates into comma-separated parameters and picks its endpoint from the
 * chosen ServiceServiceType. Both calls are enqueued and answered through DumrulCallback, and the
 * Call is returned for cancelling.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.balance.BalanceParameters;
import com.belmenex.dumrul.rest.models.balance.BalanceResponseItem;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.BalanceRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class BalanceService extends BaseService {

    private final String FUNDAMENTALS = "fundamentals";

    BalanceService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * In requestBalance each value maps to the discovery key (BS, CF or INC) that selects the
     * endpoint URL.
     */
    public enum ServiceServiceType {
        BALANCE,
        INCOME,
        CASH
    }

    /**
     * Asks the periods endpoint which periods exist for one symbol.
     */
    public Call<BalanceParameters> getBalanceParameters(String symbol, final ResponseListener<BalanceParameters> listener) {
        BalanceRetrofitInterface balanceRetrofitInterface = createService(BalanceRetrofitInterface.class);
        String serviceUrl = getUrlFromDiscovery("rest", "fundamentals", "periods", "url");
        Call<BalanceParameters> call = balanceRetrofitInterface.requestBalanceParameters("jwt " + dumrulManager.getToken(), serviceUrl, symbol);
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }

    /**
     * @param symbols Array of symbol
     * @param dates   Array of balance period
     */
    public Call<List<BalanceResponseItem>> requestBalance(List<String> symbols, List<Date> dates, boolean stateside, ServiceServiceType serviceServiceType, final ResponseListener<List<BalanceResponseItem>> listener) {
        // Both lists must be non-empty. Each builder ends with a trailing comma that substring
        // removes, and on an empty list substring(0, -1) throws StringIndexOutOfBoundsException.
        BalanceRetrofitInterface balanceRetrofitInterface = createService(BalanceRetrofitInterface.class);
        String serviceServiceTypeCode = "";
        switch (serviceServiceType) {
            case BALANCE:
                serviceServiceTypeCode = "BS";
                break;
            case CASH:
                serviceServiceTypeCode = "CF";
                break;
            case INCOME:
                serviceServiceTypeCode = "INC";
                break;
        }
        String serviceUrl = getUrlFromDiscovery("rest", "fundamentals", serviceServiceTypeCode, "url");
        StringBuilder symbolBuilder = new StringBuilder();
        for (String symbol : symbols) {
            symbolBuilder.append(symbol);
            // With stateside set, every symbol gets "@C" appended, so ["A", "B"] becomes "A@C,B@C"
            // once the last comma is cut.
            if (stateside)
                symbolBuilder.append("@C");
            symbolBuilder.append(",");
        }
        // Each date becomes six digits, year then month, joined with commas like the symbols.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM", TURKISH_LOCALE);
        StringBuilder dateBuilder = new StringBuilder();
        for (Date date : dates) {
            dateBuilder.append(simpleDateFormat.format(date));
            dateBuilder.append(",");
        }
        Call<List<BalanceResponseItem>> call = balanceRetrofitInterface.requestBalance("jwt " + dumrulManager.getToken(), serviceUrl, symbolBuilder.toString().substring(0, symbolBuilder.toString().length() - 1), dateBuilder.toString().substring(0, dateBuilder.toString().length() - 1));
        call.enqueue(new DumrulCallback<>(listener));
        return call;
    }
}
