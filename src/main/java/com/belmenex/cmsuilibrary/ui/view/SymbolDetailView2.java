package com.belmenex.cmsuilibrary.ui.view;

import com.evrozo.mobile.framework.ui.BaseView;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

public interface SymbolDetailView2 extends BaseView {
    /**
     * This view only needs to show an alert dialog.
     */
    void showAlert(DialogData dialogData);
}
