/*
 * Maps the List array of a response to sub-category entries, alongside what BaseResponse carries.
 */
package com.belmenex.bridgemodule.data.models.research;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeSubCategoryList extends BaseResponse {

    @Expose
    @SerializedName("List")
    private ArrayList<MTXBridgeSubCategory> list;

    public ArrayList<MTXBridgeSubCategory> getList() {
        return list;
    }

    public void setList(ArrayList<MTXBridgeSubCategory> list) {
        this.list = list;
    }
}
