package h.d.d.d.h.business;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;

/**
 * Callbacks that mirror the fragment and presenter lifecycle to an outside listener.
 */
public interface BusinessFragmentListener {
    void onPresenterReady(boolean recreated);

    void onViewAttached(boolean recreated, boolean detached);
    void onViewDetached();
    /** Hosts with nothing to release keep this no-op. */
    default void onViewDestroyed() {
    }

    /** Returns whether the host showed the alert itself; hosts that show none keep this one. */
    default boolean showBusinessAlert(DialogData dialogData) {
        return false;
    }
}
