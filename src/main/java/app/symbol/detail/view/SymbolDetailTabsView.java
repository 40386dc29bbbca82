package app.symbol.detail.view;

import com.evrozo.mobile.framework.ui.BaseView;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

import h.b.b.o_2;

/**
 * Reports page position and count, and can show an alert dialog.
 */
public interface SymbolDetailTabsView extends BaseView {
    int getCurrentPage();

    o_2 getModel();

    int getPageCount();

    int getPosition();

    void showAlert(DialogData dialogData);
}
