/*
 * View contract for the company swap screen: show alert dialogs, refresh its data, and supply buy,
 * sell and neutral icons.
 */
package com.belmenex.swapanalysislibrary.ui.company;

import android.graphics.drawable.Drawable;

import com.evrozo.mobile.framework.ui.ViewContract;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

public interface CompanySwapView extends ViewContract {

    void showAlert(DialogData dialogData);
    void refreshData();

    Drawable getBuyIcon();
    Drawable getSellIcon();
    Drawable getNeutralIcon();
}
