/*
 * Response model that carries two parallel lists taken from one JSON payload. The "Item" array
 * holds the countries or cities, and the "AreaCodeList" array holds the area codes. Status fields
 * come from BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.countorcitylist;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CountryOrCityList extends BaseResponse implements Serializable {

    /**
     * Both lists start as null and stay null when the key is missing. Callers should check for
     * null before iterating.
     */
    @SerializedName("Item")
    @Expose
    private List<Item> item = null;
    @SerializedName("AreaCodeList")
    @Expose
    private List<AreaCodeList> areaCodeList = null;

    public List<AreaCodeList> getAreaCodeList() {
        return areaCodeList;
    }

    public List<Item> getItem() {
        return item;
    }

    public void setAreaCodeList(List<AreaCodeList> areaCodeList) {
        this.areaCodeList = areaCodeList;
    }

    public void setItem(List<Item> item) {
        this.item = item;
    }

}
