package h.d.d.d.h.business;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

/**
 * Callbacks that mirror the fragment and presenter lifecycle to an outside listener.
 */
public interface BusinessFragmentListener {
    void onPresenterReady(boolean recreated);

    void onViewAttached(boolean recreated, boolean detached);
    void onViewDetached();
    void onViewDestroyed();

    boolean showBusinessAlert(DialogData dialogData);
}
