/*
 * View contract for a screen that shows one ContentEntry and can raise an alert dialog from
 * DialogData.
 */
package com.belmenex.cmsuilibrary.ui.view;

import com.evrozo.mobile.framework.ui.ViewContract;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

import app.model.content.ContentEntry;

public interface ContentItemView extends ViewContract {
    void showContentItem(ContentEntry item);
    void showAlert(DialogData dialogData);
}
