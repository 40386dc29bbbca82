/*
 * Loads symbol-related metadata: symbols, exchanges, markets, VIOP markets, market symbol lists
 * and a market category tree. Each request uses a URL looked up by key path and sends the token
 * prefixed with "jwt ". requestMarketSymbolTitleList handles its own response: it turns the JSON
 * into MarketCategory objects through the recursive fillCategories, stores them on DumrulManager
 * and only then notifies the listener.
 */
package com.belmenex.dumrul.rest.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.helpers.JsonUtil;
import com.belmenex.dumrul.rest.DumrulCallback;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketCategory;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.exception.ServerException;
import com.belmenex.dumrul.rest.services.retrofitInterfaces.SymbolRequestsRetrofitInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SymbolService extends BaseService {
    SymbolService(Retrofit retrofit, DumrulManager dumrulManager) {
        super(retrofit, dumrulManager);
    }

    /**
     * A null modifyDate requests the full list with the flag "false"; any other value asks only
     * for symbols changed since modifyDate, which is passed on unchanged as text.
     */
    public Call<List<MAKSymbol>> requestAllSymbols(String modifyDate, ResponseListener<List<MAKSymbol>> responseListener) {
        SymbolRequestsRetrofitInterface symbolRequestsRetrofitInterface = createService(SymbolRequestsRetrofitInterface.class);
        Call<List<MAKSymbol>> call;
        String url = getUrlFromDiscovery("rest", "metaData", "symbols", "url");
        if (modifyDate == null) {
            call = symbolRequestsRetrofitInterface.requestAllSymbols("jwt " + dumrulManager.getToken(), url, "false");
        } else {
            call = symbolRequestsRetrofitInterface.requestSymbolsByModifyDate("jwt " + dumrulManager.getToken(), url, modifyDate);
        }
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }

    public Call<List<Exchange>> requestExchanges(ResponseListener<List<Exchange>> responseListener) {
        SymbolRequestsRetrofitInterface symbolRequestsRetrofitInterface = createService(SymbolRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "metaData", "exchanges", "url");
        Call<List<Exchange>> call = symbolRequestsRetrofitInterface.requestExchanges("jwt " + dumrulManager.getToken(), url);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }

    public Call<List<String>> requestMarketSymbolList(ResponseListener<List<String>> responseListener, String type) {
        SymbolRequestsRetrofitInterface symbolRequestsRetrofitInterface = createService(SymbolRequestsRetrofitInterface.class);

        // type is concatenated straight onto the discovered URL with no separator added, so any
        // slash between them must already be part of one of the two strings.
        String url = getUrlFromDiscovery("rest", "marketSymbolList", "url") + type;
        Call<List<String>> call = symbolRequestsRetrofitInterface.requestMarketSymbolList("jwt " + dumrulManager.getToken(), url);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }

    /**
     * Uses the same base URL as requestMarketSymbolList, with no type suffix and the flag true,
     * and parses the result here instead of going through DumrulCallback.
     */
    public Call<JsonObject> requestMarketSymbolTitleList(ResponseListener<List<MarketCategory>> responseListener) {
        SymbolRequestsRetrofitInterface symbolRequestsRetrofitInterface = createService(SymbolRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "marketSymbolList", "url");
        Call<JsonObject> call = symbolRequestsRetrofitInterface.requestMarketSymbolTitleList("jwt " + dumrulManager.getToken(), url, true);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failure caused by cancelling the returned Call is swallowed, so the listener
                // is told only about other failures.
                if (!call.isCanceled())
                    responseListener.onFail(t.getMessage(), t);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body();
                    // A successful response with no body is still reported as a failure, carrying
                    // the response's HTTP code.
                    if (jsonObject == null) {
                        responseListener.onFail("Server error", new ServerException(response.code(), "Json datası null"));
                        return;
                    }

                    ArrayList<MarketCategory> list = new ArrayList<>();
                    // The root's children array holds the top-level categories; they start with no
                    // parent and an empty path, so their urlPath values begin with a single slash.
                    fillCategories(list, jsonObject.getAsJsonArray("children"), null, "");

                    // The list is stored on DumrulManager before onSuccess runs, so code reacting
                    // to the listener can already read it from there.
                    dumrulManager.setMarketCategories(list);
                    responseListener.onSuccess(list);
                } else {
                    responseListener.onFail("Server error", new ServerException(response.code(), response.message()));
                }
            }
        });
        return call;
    }

    public Call<List<Market>> requestMarkets(ResponseListener<List<Market>> responseListener) {
        SymbolRequestsRetrofitInterface symbolRequestsRetrofitInterface = createService(SymbolRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "metaData", "markets", "url");
        Call<List<Market>> call = symbolRequestsRetrofitInterface.requestMarkets("jwt " + dumrulManager.getToken(), url);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }

    public Call<List<MarketViop>> requestViopMarkets(ResponseListener<List<MarketViop>> responseListener) {
        SymbolRequestsRetrofitInterface symbolRequestsRetrofitInterface = createService(SymbolRequestsRetrofitInterface.class);
        String url = getUrlFromDiscovery("rest", "metaData", "viopMarkets", "url");
        Call<List<MarketViop>> call = symbolRequestsRetrofitInterface.requestViopMarkets("jwt " + dumrulManager.getToken(), url);
        call.enqueue(new DumrulCallback<>(responseListener));
        return call;
    }

    /**
     * Walks one level of the category JSON, appending a MarketCategory for each element to
     * allSymbols in array order. Each urlPath is the parent's path plus "/" and the element's key,
     * and desc_tr falls back to desc. A node with children gets sub-categories; a leaf gets its
     * "value" array as its symbol list. Example: [{key:"a", children:[{key:"b",
     * value:["X","Y"]}]}] gives category /a, whose sub-category /a/b lists X and Y and has /a as
     * its parent.
     */
    private void fillCategories(List<MarketCategory> allSymbols, JsonArray marketCategories, MarketCategory marketCategory, String urlPath) {
        for (int i = 0; i < marketCategories.size(); i++) {
            JsonObject marketCategoryObject = marketCategories.get(i).getAsJsonObject();
            MarketCategory category = new MarketCategory();

            if (marketCategory != null) {
                category.setParentMarketCategory(marketCategory);
            }

            category.setUrlPath(urlPath + "/" + JsonUtil.getValueAsString(marketCategoryObject, "key"));
            category.setDesc(JsonUtil.getValueAsString(marketCategoryObject, "desc"));

            if (marketCategoryObject.has("desc_tr")) {
                category.setDescTr(JsonUtil.getValueAsString(marketCategoryObject, "desc_tr"));
            } else {
                // in case of "desc_tr" not available.
                category.setDescTr(JsonUtil.getValueAsString(marketCategoryObject, "desc"));
            }

            if (marketCategoryObject.has("children")) {
                MarketCategory marketCategoryChildren = category;
                // Children go into the list returned by getSubCategory of the new category, which
                // also becomes their parent; recursion goes as deep as the JSON nesting.
                fillCategories(marketCategoryChildren.getSubCategory(), marketCategoryObject.get("children").getAsJsonArray(),
                        category, category.getUrlPath());
            } else {
                JsonArray keys = JsonUtil.getValueAsJsonArray(marketCategoryObject, "value");
                List<String> symbols = JsonUtil.convertJsonArrayToList(keys, String.class);
                category.setSymbolList(symbols);
            }
            allSymbols.add(category);
        }
    }
}
