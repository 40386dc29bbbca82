/*
 * Transaction-type rights for one exchange. It pairs the "ExchangeID" value with its list of
 * MTXBridgeRight entries, and MTXBridgeAccountItem holds a list of these objects.
 */
package com.belmenex.bridgemodule.data.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MTXBridgeTransactionTypeRight {
    /**
     * The exchange id is kept as a String here. Comparing it with int exchange ids elsewhere needs
     * a conversion.
     */
    @Expose
    @SerializedName("ExchangeID")
    private String  exchangeId ;

    /**
     * Null when "Rights" is absent from the JSON. Iterating without a check would throw.
     */
    @Expose
    @SerializedName("Rights")
    private List<MTXBridgeRight>  mtxBridgeRights ;


    public String getExchangeId() {
        return exchangeId;
    }

    public List<MTXBridgeRight> getMtxBridgeRights() {
        return mtxBridgeRights;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setMtxBridgeRights(List<MTXBridgeRight> mtxBridgeRights) {
        this.mtxBridgeRights = mtxBridgeRights;
    }
}
