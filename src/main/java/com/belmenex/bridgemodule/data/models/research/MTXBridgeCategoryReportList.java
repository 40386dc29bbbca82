package com.belmenex.bridgemodule.data.models.research;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.util.ArrayList;

public class MTXBridgeCategoryReportList extends BaseResponse {

    /**
     * No initializer, so this is null rather than empty when nothing sets it; check before
     * iterating.
     */
    @a_2
    @c_2("contentList")
    private ArrayList<MTXBridgeCategoryReport> contentList;

    public ArrayList<MTXBridgeCategoryReport> getContentList() {
        return contentList;
    }

    public void setContentList(ArrayList<MTXBridgeCategoryReport> contentList) {
        this.contentList = contentList;
    }
}
