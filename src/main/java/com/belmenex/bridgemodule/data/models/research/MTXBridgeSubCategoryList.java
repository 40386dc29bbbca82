package com.belmenex.bridgemodule.data.models.research;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.util.ArrayList;

public class MTXBridgeSubCategoryList extends BaseResponse {

    /**
     * No initializer, so this is null rather than empty until set.
     */
    @a_2
    @c_2("List")
    private ArrayList<MTXBridgeSubCategory> list;

    public ArrayList<MTXBridgeSubCategory> getList() {
        return list;
    }

    public void setList(ArrayList<MTXBridgeSubCategory> list) {
        this.list = list;
    }
}
