/*
 * Callbacks that DividendPresenter drives: the dividend list, a loader toggled around each
 * request, and hiding a date header.
 */
package com.belmenex.mtxcapitalincreaselibrary.view;

import com.belmenex.dumrul.rest.models.dividend.Dividend;

import java.util.List;

import h.d.d.d.h.business.BusinessView;

public interface DividendView extends BusinessView {
    void setDividendList(List<? extends Dividend> dividends);

    void showLoader();
    void hideLoader();

    void hideDateHeader();
}
