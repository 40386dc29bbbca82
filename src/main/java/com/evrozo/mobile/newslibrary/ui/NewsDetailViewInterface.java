/*
 * Contract the detail view relies on for the pager adapter's header, footer and status texts and
 * for showing alert dialogs.
 */
package com.evrozo.mobile.newslibrary.ui;

import com.evrozo.mobile.framework.ui.ViewContract;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

public interface NewsDetailViewInterface extends ViewContract {
    public String getHeaderTitle();
    public String getFooterText();
    public String getLoadingMessage();
    public String getEmptyMessage();
    public String getNoNewsMessage();
    public String getErrorMessage();
    public void showAlert(DialogData data);
}
