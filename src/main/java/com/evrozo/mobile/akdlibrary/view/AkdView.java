/*
 * Declares the calls a caller uses to push AKD data into the screen: pie chart values, the Akd
 * model for each orientation, buying and selling figures, loader visibility, error codes and date
 * picker settings. The figures are passed as String values.
 */
package com.evrozo.mobile.akdlibrary.view;

import app.akd.enums.AkdErrorCode;
import h.d.d.d.h.business.BusinessView;

import com.belmenex.dumrul.rest.models.akd.Akd;

import java.util.List;

public interface AkdView extends BusinessView {
    void setPieChartBuyData(List<Double> data);
    void setPieChartSellData(List<Double> data);
    void setLandScapeAkdData(Akd akd);
    void setPortraitAkdData(Akd akd);

    void setBuyingPercent(String text);
    void setSellingPercent(String text);
    void setBuyingCost(String doubleText);
    void setSellingCost(String text);
    void setBuyingNetLot(String text);
    void setSellingNetLot(String text);

    /**
     * showLoader and hideLoader form a pair, and the interface itself keeps no record of whether
     * the loader is showing.
     */
    void showLoader();
    void hideLoader();

    void onAkdError(AkdErrorCode errorCode);

    void setDoubleDatePickerDatePatern(String dateFormat);
    void setDoubleDatePickerStartDate(String startDate);
    void setDoubleDatePickerEndDate(String endDate);

}
