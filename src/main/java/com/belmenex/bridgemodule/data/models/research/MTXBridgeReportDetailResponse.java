package com.belmenex.bridgemodule.data.models.research;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

public class MTXBridgeReportDetailResponse extends BaseResponse {

    /**
     * A single object despite the name contentList, and null when not set.
     */
    @a_2
    @c_2("Content")
    private MTXBridgeReportDetail contentList;

    public MTXBridgeReportDetail getContentList() {
        return contentList;
    }

    public void setContentList(MTXBridgeReportDetail contentList) {
        this.contentList = contentList;
    }
}
