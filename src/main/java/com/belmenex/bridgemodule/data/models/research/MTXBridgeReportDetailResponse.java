/*
 * Wraps the single report object found under the response's Content key.
 */
package com.belmenex.bridgemodule.data.models.research;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeReportDetailResponse extends BaseResponse {

    @Expose
    @SerializedName("Content")
    private MTXBridgeReportDetail contentList;

    public MTXBridgeReportDetail getContentList() {
        return contentList;
    }

    public void setContentList(MTXBridgeReportDetail contentList) {
        this.contentList = contentList;
    }
}
