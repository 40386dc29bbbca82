/*
 * Holds one report category as four strings read by Gson from the ReportID, ReportType, ReportInfo
 * and Language keys; with no setters, only Gson or reflection can fill them.
 */
package com.belmenex.bridgemodule.data.models.report;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportCategory implements Serializable {

    @SerializedName("ReportID")
    private String reportID;

    @SerializedName("ReportType")
    private String reportType;

    @SerializedName("ReportInfo")
    private String reportInfo;

    @SerializedName("Language")
    private String language;

    public String getLanguage() {
        return language;
    }

    public String getReportID() {
        return reportID;
    }

    public String getReportInfo() {
        return reportInfo;
    }

    public String getReportType() {
        return reportType;
    }

    @Override
    public String toString() {
        // Prints every field in single quotes; a missing value shows as 'null' because string
        // concatenation renders a null reference that way.
        return "ReportCategory{" +
                "reportID='" + reportID + '\'' +
                ", reportType='" + reportType + '\'' +
                ", reportInfo='" + reportInfo + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
