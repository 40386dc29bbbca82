package app.symbol.detail.view;

import app.nav.View2;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

import com.google.gson.JsonObject;

/**
 * Reports page position and count, and can show an alert dialog.
 */
public interface SymbolDetailTabsView extends View2 {
    int getCurrentPage();

    JsonObject getModel();

    int getPageCount();

    int getPosition();

    void showAlert(DialogData dialogData);
}
