/*
 * Sends warrant-related requests: the calculator, warrant coach underlyings and warrants, and
 * warrant compass underlyings and warrants. Every method builds the Retrofit interface with
 * createService, resolves its URL through getUrlFromDiscovery under the rest key path, and sends
 * the token with a "jwt " prefix. Every request is queued asynchronously. All methods except the
 * coach-underlyings request let DumrulCallback relay the outcome to the listener. The
 * coach-underlyings request parses the raw string body itself, because the server may send either
 * letter-grouped lists or one flat list.
 */
package com.belmenex.dumrul.rest.services;

import com.google.gson.Gson;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorResponseItem;
import com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorSymbolResponseItem;
import com.belmenex.dumrul.rest.models.warrant.compass.WarrantCompassResponseItem;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Type;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Underlying;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Warrant;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.WarrantCoachUnderlyingResponseItem;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.WarrantRequestRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WarrantService extends BaseService {

    WarrantService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * Symbol-only calculator lookup. It shares its endpoint key path with the full calculator
     * overload below but calls a different interface method and returns a different response type.
     */
    public Call<WarrantCalculatorSymbolResponseItem> calculator(String symbol, final ResponseListener<WarrantCalculatorSymbolResponseItem> listener) {
        WarrantRequestRetrofitInterface wrri = createService(WarrantRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "warrantCalculator", "url");
        Call<WarrantCalculatorSymbolResponseItem> responseCall = wrri.calculator("jwt " + dumrulManager.getToken(), url, symbol);
        responseCall.enqueue(new DumrulCallback<>(listener));
        return responseCall;
    }

    /**
     * Returns Call<String> rather than a model type because the body is decoded here with Gson, in
     * onResponse, instead of by Retrofit.
     */
    public Call<String> requestWarrantCoachUnderlyings(final ResponseListener<WarrantCoachUnderlyingResponseItem> listener) {
        WarrantRequestRetrofitInterface wrri = createService(WarrantRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "warrantCoach", "underlyings", "url");
        Call<String> responseCall = wrri.requestUnderlyings("jwt " + dumrulManager.getToken(), url);
        responseCall.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // A cancelled call does not reach the listener, so a caller that cancels gets
                // neither onFail nor onSuccess.
                if (!call.isCanceled()) {
                    listener.onFail(throwable.getMessage(), throwable);
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    // For a 500 response whose message is "Internal Server Error", the listener
                    // receives "HTTP 500 Internal Server Error". Parsing is skipped by the return
                    // below.
                    String message = "HTTP " + response.code() + " " + response.message();
                    listener.onFail(message, new RuntimeException(message));
                    return;
                }
                Gson gson = new Gson();
                HashMap<String, List<String>> letters;
                boolean isAllList = false;
                try {
                    letters = new HashMap<>();
                    Underlying underlying = gson.fromJson(response.body(), Underlying.class);
                    // If Gson yields null, for example for a null body, letters stays empty and
                    // isAllList stays false, yet onSuccess is still called with that empty map.
                    if (underlying != null) {
                        letters.put("X", underlying.getX() != null ? underlying.getX() : new ArrayList<String>());
                        letters.put("E", underlying.getE() != null ? underlying.getE() : new ArrayList<String>());
                        letters.put("I", underlying.getI() != null ? underlying.getI() : new ArrayList<String>());
                        letters.put("S", underlying.getS() != null ? underlying.getS() : new ArrayList<String>());
                    }
                } catch (com.google.gson.JsonSyntaxException e) {
                    // Not grouped by letter: read the body as one plain list
                    isAllList = true;
                    // A fresh map is used so that no partial grouped entries survive into the
                    // flat-list result.
                    letters = new HashMap<>();
                    // This is a raw List, so its element types are not checked against
                    // List<String>. If this parse also throws, the listener gets onFail.
                    List values;
                    try {
                        values = gson.fromJson(response.body(), List.class);
                    } catch (com.google.gson.JsonParseException listException) {
                        listener.onFail(listException.getMessage(), listException);
                        return;
                    }
                    // In the flat case the map has the single key "All", and isAllList set to true
                    // tells the response item which shape it holds.
                    letters.put("All", values);
                }

                listener.onSuccess(new WarrantCoachUnderlyingResponseItem(isAllList, letters));
            }
        });
        return responseCall;
    }

    /**
     * type and risk must be non-null, because getType and getRisk are called on them before the
     * request is built.
     */
    public Call<List<Warrant>> requestWarrantCoachWarrants(String underlyingTicker, Type type, Risk risk, final ResponseListener<List<Warrant>> listener) {
        WarrantRequestRetrofitInterface wrri = createService(WarrantRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "warrantCoach", "warrants", "url");
        Call<List<Warrant>> responseCall = wrri.requestWarrants("jwt " + dumrulManager.getToken(), url, underlyingTicker, type.getType(), risk.getRisk());
        responseCall.enqueue(new DumrulCallback<>(listener));
        return responseCall;
    }

    /**
     * Returns void, so the request cannot be cancelled by the caller, and its outcome is only
     * visible through the listener.
     */
    public void requestWarrantCompassUnderlyings(ResponseListener<List<String>> listener) {
        WarrantRequestRetrofitInterface wrri = createService(WarrantRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "warrantCompass", "underlyings", "url");
        wrri.requestWarrantCompassUnderlyings("jwt " + dumrulManager.getToken(), url).enqueue(new DumrulCallback<>(listener));
    }

    /**
     * The same rules apply here as for the compass underlyings request: the ticker is the only
     * query input, and the call is not returned.
     */
    public void requestWarrantCompasshWarrants(String underlyingTicker, ResponseListener<WarrantCompassResponseItem> listener) {
        WarrantRequestRetrofitInterface wrri = createService(WarrantRequestRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "warrantCompass", "warrants", "url");
        wrri.requestWarrantCompassWarrants("jwt " + dumrulManager.getToken(), url, underlyingTicker).enqueue(new DumrulCallback<>(listener));
    }

    /**
     * Full calculator overload. date must be non-null, because it is formatted unchecked.
     * volatility and topachValueInput are boxed so they can be absent.
     */
    public Call<WarrantCalculatorResponseItem> calculator(String symbol, Date date, double warrantPrice, double strike, double ratio, Double volatility, Double topachValueInput, final ResponseListener<WarrantCalculatorResponseItem> listener) {
        WarrantRequestRetrofitInterface wrri = createService(WarrantRequestRetrofitInterface.class);
        final String url = getUrlFromDiscovery("rest", "warrantCalculator", "url");
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. The
        // pattern yields eight digits, ordered year, month, day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", new Locale("tr-TR"));
        // The topach value is only sent when no volatility is given
        Double topach = volatility != null ? null : topachValueInput;
        // Example: with volatility 0.25 and topachValueInput 12.0, the request carries volatility
        // 0.25 and topach null. With volatility null, it carries topach 12.0.
        Call<WarrantCalculatorResponseItem> responseCall = wrri.calculator("jwt " + dumrulManager.getToken(), url, symbol, formatter.format(date), warrantPrice, strike, ratio, volatility, topach);
        responseCall.enqueue(new DumrulCallback<>(listener));
        return responseCall;
    }
}
