/*
 * View contract whose only screen-specific operation is showing an alert built from DialogData.
 */
package com.belmenex.cmsuilibrary.ui.view;

import com.evrozo.mobile.framework.ui.ViewContract;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

public interface SymbolDetailView2 extends ViewContract {
    void showAlert(DialogData dialogData);
}
