/*
 * View contract for a tabbed detail screen. It reports its current page, page count, position and
 * JSON model, and it can show an alert built from DialogData.
 */
package app.symbol.detail.view;

import com.evrozo.mobile.framework.ui.ViewContract;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

import com.google.gson.JsonObject;

public interface SymbolDetailTabsView extends ViewContract {
    int getCurrentPage();

    JsonObject getModel();

    int getPageCount();

    int getPosition();

    void showAlert(DialogData dialogData);
}
