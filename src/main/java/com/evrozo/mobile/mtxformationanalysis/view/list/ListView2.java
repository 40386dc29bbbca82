/*
 * Calls the list screen must answer: new data with a toggle flag, clearing the list, the loader,
 * the filter icon state and the licence message.
 */
package com.evrozo.mobile.mtxformationanalysis.view.list;

import app.models.scanner.ChartResponse.ChartItem;
import h.d.d.d.h.business.BusinessView;

public interface ListView2 extends BusinessView {

    void setData(ChartItem[] data, boolean toggleDirection);

    void clearList();

    void showLoader();

    void hideLoader();

    void setFilterDrawableView(boolean hasError);

    void licenseUiController();

}
