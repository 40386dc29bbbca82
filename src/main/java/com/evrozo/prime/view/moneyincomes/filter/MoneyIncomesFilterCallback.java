/*
 * A host implements this listener to receive filter error codes and the request to leave the
 * filter screen.
 */
package com.evrozo.prime.view.moneyincomes.filter;

import app.moneyflow.model.ErrorCode;
import h.d.d.d.h.business.BusinessFragmentListener;

public interface MoneyIncomesFilterCallback extends BusinessFragmentListener {
    void onMoneyIncomesFilterError(ErrorCode errorCode);

    void onBack();
}
