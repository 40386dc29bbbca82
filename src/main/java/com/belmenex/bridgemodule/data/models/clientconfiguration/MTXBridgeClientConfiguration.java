package com.belmenex.bridgemodule.data.models.clientconfiguration;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.util.ArrayList;

public class MTXBridgeClientConfiguration extends BaseResponse {

    /**
     * Starts as an empty list, so the getter gives null only after a setter has passed null.
     */
    @a_2
    @c_2("Item")
    private ArrayList<MTXBridgeItem> item = new ArrayList<>();

    public ArrayList<MTXBridgeItem> getItem() {
        return item;
    }

    public void setItem(ArrayList<MTXBridgeItem> item) {
        this.item = item;
    }
}
