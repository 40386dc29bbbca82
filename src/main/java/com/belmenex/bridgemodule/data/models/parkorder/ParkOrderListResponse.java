package com.belmenex.bridgemodule.data.models.parkorder;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.util.ArrayList;

public class ParkOrderListResponse extends BaseResponse {

    /**
     * Unlike the lists in MTXBridgePositionList, items has no default value, so getItems returns
     * null until it is assigned.
     */
    @a_2
    @c_2("Item")
    private ArrayList<MTXBridgeItem> items;

    public ArrayList<MTXBridgeItem> getItems() {
        return this.items;
    }

    public void setItems(ArrayList<MTXBridgeItem> arrayList) {
        this.items = arrayList;
    }
}
