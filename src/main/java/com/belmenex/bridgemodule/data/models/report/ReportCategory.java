package com.belmenex.bridgemodule.data.models.report;

import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Serializable so instances can travel inside a serialized ReportCategoriesResponseItem.
 */
public class ReportCategory implements Serializable {

    @c_2("ReportID")
    private String reportID;

    @c_2("ReportType")
    private String reportType;

    @c_2("ReportInfo")
    private String reportInfo;

    @c_2("Language")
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
        return "ReportCategory{" +
                "reportID='" + reportID + '\'' +
                ", reportType='" + reportType + '\'' +
                ", reportInfo='" + reportInfo + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
