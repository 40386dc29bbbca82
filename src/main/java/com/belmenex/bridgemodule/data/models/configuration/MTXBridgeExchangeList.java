/*
 * Serializable holder for two exchange entries, one under "ISE_Shares" and one under
 * "ISE_Futures", each parsed into an MTXBridgeExchangeListItem.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeExchangeList implements Serializable {

    @Expose
    @SerializedName("ISE_Shares")
    private MTXBridgeExchangeListItem iSEShares;

    @Expose
    @SerializedName("ISE_Futures")
    private MTXBridgeExchangeListItem iSEFutures;

    public MTXBridgeExchangeListItem getISEFutures() {
        return iSEFutures;
    }

    public MTXBridgeExchangeListItem getISEShares() {
        return iSEShares;
    }

    public void setISEFutures(MTXBridgeExchangeListItem ISEFutures) {
        this.iSEFutures = ISEFutures;
    }

    public void setISEShares(MTXBridgeExchangeListItem ISEShares) {
        this.iSEShares = ISEShares;
    }
}
