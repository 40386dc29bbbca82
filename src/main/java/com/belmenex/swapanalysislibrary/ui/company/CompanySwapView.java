package com.belmenex.swapanalysislibrary.ui.company;

import android.graphics.drawable.Drawable;

import com.evrozo.mobile.framework.ui.BaseView;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

public interface CompanySwapView extends BaseView {

    void showAlert(DialogData dialogData);
    void refreshData();

    /**
     * The view supplies one icon each for buy, sell and neutral.
     */
    Drawable getBuyIcon();
    Drawable getSellIcon();
    Drawable getNeutralIcon();
}
