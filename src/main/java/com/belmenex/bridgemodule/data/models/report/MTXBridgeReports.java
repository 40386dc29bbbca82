package com.belmenex.bridgemodule.data.models.report;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.util.ArrayList;

public class MTXBridgeReports extends BaseResponse {

    /**
     * Starts empty rather than null; setReportItem(null) undoes that.
     */
    @a_2
    @c_2("Item")
    private ArrayList<MTXBridgeReportItem> reportItem = new ArrayList<>();

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<MTXBridgeReportItem> getReportItem() {
        return reportItem;
    }

    public void setReportItem(ArrayList<MTXBridgeReportItem> reportItem) {
        this.reportItem = reportItem;
    }
}
