/*
 * Maps a response whose Item key holds an array of report rows, and adds that list to what
 * BaseResponse carries.
 */
package com.belmenex.bridgemodule.data.models.report;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeReports extends BaseResponse {

    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgeReportItem> reportItem = new ArrayList<>();

    public ArrayList<MTXBridgeReportItem> getReportItem() {
        return reportItem;
    }

    public void setReportItem(ArrayList<MTXBridgeReportItem> reportItem) {
        this.reportItem = reportItem;
    }
}
