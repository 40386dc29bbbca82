package com.belmenex.bridgemodule.data.models.balance;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.util.ArrayList;

public class MTXBridgeBalanceList extends BaseResponse {

    /**
     * Unlike the list in the configuration classes, this list starts null, so callers must check
     * it before iterating.
     */
    @a_2
    @c_2("Item")
    private ArrayList<MTXBridgeBalanceItem> items;

    public ArrayList<MTXBridgeBalanceItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeBalanceItem> items) {
        this.items = items;
    }
}
