package com.belmenex.cmsuilibrary.ui.view;

import com.evrozo.mobile.framework.ui.BaseView;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

import app.model.content.ContentEntry;

public interface ContentItemView extends BaseView {
    /**
     * Shows one content entry, or shows an alert.
     */
    void showContentItem(ContentEntry item);
    void showAlert(DialogData dialogData);
}
