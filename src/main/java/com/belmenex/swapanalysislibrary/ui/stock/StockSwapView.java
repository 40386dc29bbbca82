/*
 * View contract for the stock swap screen: show alerts, hide content, show a stock's detail item,
 * and supply buy and sell colours plus buy, sell and neutral icons.
 */
package com.belmenex.swapanalysislibrary.ui.stock;

import android.graphics.drawable.Drawable;

import com.evrozo.mobile.framework.ui.ViewContract;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

import app.market.model.DetailItem;

public interface StockSwapView extends ViewContract {

    /**
     * Shows a dialog using the provided {@link DialogData}.
     */
    void showAlert(DialogData dialogData);

    void hideContent();

    void showStockInfo(DetailItem detailItem);

    int getBuyColor();

    int getSellColor();

    Drawable getBuyIcon();
    Drawable getSellIcon();
    Drawable getNeutralIcon();
}
