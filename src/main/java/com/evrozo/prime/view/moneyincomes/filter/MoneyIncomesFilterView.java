/*
 * Contract for the screen the presenter drives. The presenter pushes formatted labels and date
 * strings, toggles date selection and the period section, reports filter errors, and asks the
 * screen to close.
 */
package com.evrozo.prime.view.moneyincomes.filter;

import app.moneyflow.model.ErrorCode;
import h.d.d.d.h.business.BusinessView;

public interface MoneyIncomesFilterView extends BusinessView {
    void setPeriod(String str);

    void setSelectDateActive(boolean z);

    void setSymbolType(String str);

    void setStartDatePicker(String str);

    void setPattern(String str);

    void setEndDatePicker(String str);

    void onMoneyIncomesFilterError(ErrorCode errorCode);

    void activePeriodView();

    void passivePeriodView();

    void onBack();
}
