/*
 * Trade menu presenter contract that adds company loading, menu loading and a company-selected
 * hook to MenuPresenter.
 */
package com.evrozo.mobileiq.view.trademenu;

import com.evrozo.mobileiq.view.menu.MenuPresenter;

public interface TradeMenuPresenter extends MenuPresenter<TradeMenuView> {

    void loadCompany();

    void loadMenu();

    void onCompanySelected();
}
