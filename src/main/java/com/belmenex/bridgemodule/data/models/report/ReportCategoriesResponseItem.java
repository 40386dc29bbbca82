/*
 * Reads the MainCategoryItemList array of a response into report categories; the class is
 * Serializable, and so is each element type.
 */
package com.belmenex.bridgemodule.data.models.report;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReportCategoriesResponseItem extends BaseResponse implements Serializable {

    @SerializedName("MainCategoryItemList")
    private List<ReportCategory> reportCategories;

    public List<ReportCategory> getReportCategories() {
        return reportCategories;
    }
}
