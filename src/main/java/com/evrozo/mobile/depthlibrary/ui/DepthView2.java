/*
 * Contract a depth table view implements so callers can size, clear and count its rows and show a
 * per-side average price.
 */
package com.evrozo.mobile.depthlibrary.ui;

import com.evrozo.mobile.framework.ui.ViewContract;

import app.trading.codes.Side;

public interface DepthView2 extends ViewContract {

    void setRowCount(int count);
    void showAveragePrice(double average, Side side);

    void clearTable();

    int getVisibleRowCount();
}
