/*
 * Callback contract for a money incomes sub-screen: it can be told to refresh its content, or be
 * given an error together with its code.
 */
package com.evrozo.prime.view.moneyincomes;

import app.moneyflow.model.ErrorCode;
import app.task.ResultException;
import h.d.d.d.h.business.BusinessFragmentListener;

public interface MoneyIncomesSubView extends BusinessFragmentListener {

    void refreshContent();

    void onMoneyIncomesError(ResultException exception, ErrorCode code);
}
