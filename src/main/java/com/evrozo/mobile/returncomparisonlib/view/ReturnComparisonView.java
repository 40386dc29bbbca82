/*
 * View contract the presenter drives. It receives wealth lists, which may be null or empty, loader
 * show and hide calls, and date picker dialogs.
 */
package com.evrozo.mobile.returncomparisonlib.view;

import h.d.d.d.h.business.BusinessView;

import com.evrozo.mobile.framework.ui.popup.date.DatePicker;
import com.belmenex.dumrul.rest.models.wealth.Wealth;

import java.util.List;

public interface ReturnComparisonView extends BusinessView {
    void setWealthList(List<? extends Wealth> peerList);

    void showLoader();
    void hideLoader();
    void showDatePickerr(DatePicker dialog);
}
