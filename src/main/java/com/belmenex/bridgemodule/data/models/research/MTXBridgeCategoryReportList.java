/*
 * Maps a response's contentList array to MTXBridgeCategoryReport entries, alongside what
 * BaseResponse carries.
 */
package com.belmenex.bridgemodule.data.models.research;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeCategoryReportList extends BaseResponse {

    @Expose
    @SerializedName("contentList")
    private ArrayList<MTXBridgeCategoryReport> contentList;

    public ArrayList<MTXBridgeCategoryReport> getContentList() {
        return contentList;
    }

    public void setContentList(ArrayList<MTXBridgeCategoryReport> contentList) {
        this.contentList = contentList;
    }
}
