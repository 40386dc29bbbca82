/*
 * Contract a business view offers its presenter: alerts plus attach and detach notices.
 */
package h.d.d.d.h.business;

import app.nav.View2;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

public interface BusinessView extends View2 {
    void showBusinessAlert(DialogData politeDialog);

    void onViewAttached(boolean recreated, boolean detached);
    void onViewDetached();
}
