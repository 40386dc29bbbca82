package com.evrozo.mobileiq.view.trademenu;

import android.graphics.Bitmap;

import app.task.ResultException;

import com.evrozo.mobileiq.view.menu.MenuView;

/**
 * TradeMenuView
 * <p>
 * It is a view contract for showing base trade menu
 */
public interface TradeMenuView extends MenuView {

    /**
     * Used when only one company is listed, so there is nothing to change to.
     */
    void hideChangeCompanyButton();

    void showCompanyLogo(String cCode, Bitmap bitmap);

    void showError(ResultException e);

    void showCompanyName(String accountName);
}
