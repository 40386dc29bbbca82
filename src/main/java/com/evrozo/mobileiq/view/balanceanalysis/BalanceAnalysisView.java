/*
 * Callbacks the balance screen presenter drives during each refresh.
 */
package com.evrozo.mobileiq.view.balanceanalysis;

import app.nav.View2;

public interface BalanceAnalysisView extends View2 {
    void setTitle(String str);

    void showBalanceData(String str);

    void showProgress();
}
