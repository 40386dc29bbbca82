/*
 * Display calls a filter screen must support: one setter per filter field, each taking a
 * ready-made string, plus showing and hiding a loader.
 */
package com.evrozo.mobile.mtxformationanalysis.view.filter;

import h.d.d.d.h.business.BusinessView;

public interface FilterView extends BusinessView {
    void setSelectedSymbol(String text);
    void setSelectedExchange(String text);
    void setSelectedFormationType(String text);
    void setSelectedPeriod(String text);
    void setSelectedStatus(String text);
    void setSelectedMinStrength(String text);
    void setSelectedMaxLineError(String text);
    void setSelectedSize(String text);
    void showLoader();
    void hideLoader();

}
