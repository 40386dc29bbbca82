package com.belmenex.bridgemodule.data.models.configuration;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

/**
 * Holds only two entries, and both start null. Field names begin with a lowercase i, while the
 * getters and setters use ISE.
 */
public class MTXBridgeExchangeList {

    @a_2
    @c_2("ISE_Shares")
    private MTXBridgeExchangeListItem iSEShares;

    @a_2
    @c_2("ISE_Futures")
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
