/*
 * Gson-bound response that adds a market data token string and a list of MTXBridgeItem entries,
 * read from the MarketDataToken and TokenList keys, to the result data inherited from
 * BaseResponse. Both fields stay null when their key is absent.
 */
package com.belmenex.bridgemodule.data.models.tokenList;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MTXBridgeTokenListResponse extends BaseResponse {

    @SerializedName("MarketDataToken")
    private String marketDataToken;
    @SerializedName("TokenList")
    private List<MTXBridgeItem> mtxBridgeTokenList;

    public String getMarketDataToken() {
        return marketDataToken;
    }

    public List<MTXBridgeItem> getMtxBridgeTokenList() {
        return mtxBridgeTokenList;
    }

    public void setMarketDataToken(String marketDataToken) {
        this.marketDataToken = marketDataToken;
    }

    public void setMtxBridgeTokenList(List<MTXBridgeItem> mtxBridgeTokenList) {
        this.mtxBridgeTokenList = mtxBridgeTokenList;
    }

}
