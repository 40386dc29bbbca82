/*
 * Hosts the economic calendar. onCreate shows MECBusinessFragmentImp in the container and
 * registers this fragment as its view listener, so the calendar's business alerts come back here
 * as dialogs. A restored network connection reloads the calendar's data. The presenter lifecycle
 * callbacks are accepted and ignored.
 */
package com.evrozo.mobileiq.view.news.economic;

import android.os.Bundle;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.belmenex.mtxecocalendarlibrary.view.EcoCalendarMvpView;

public class EconomicCalendarFragment extends BaseChildFragment implements EcoCalendarMvpView {
    /**
     * Set in onCreate. onNetworkRestored dereferences it, so that call relies on onCreate having
     * run first.
     */
    private MECBusinessFragmentImp calendarFragment;

    @Override
    protected int provideLayoutRes() {
        return R.layout.economic_calendar_fragment;
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        calendarFragment.reloadData();
    }

    @Override
    public boolean showBusinessAlert(DialogData alert) {
        // Error alerts use the error dialog, and info and notice use the warning dialog. Success
        // uses a titled dialog with an OK button, and every button only dismisses. Any other type
        // shows nothing, yet true is still returned.
        switch (alert.getType()) {
            case AlertTypeError:
                DialogUtils.showErrorDialog(getContext(), alert.getMessage(),
                        (dialog, which) -> dialog.dismiss());
                break;
            case AlertTypeInfo:
            case AlertTypeNotice:
                DialogUtils.showWarnDialog(getContext(), alert.getMessage(),
                        (dialog, which) -> dialog.dismiss());
                break;
            case AlertTypeSuccess:
                DialogUtils.buildDialog(getContext(), alert.getTitle(), alert.getMessage(), false, getContext().getString(R.string.ok),
                        (dialog, which) -> dialog.dismiss(), null, null, null, null);
                break;
        }
        return true;
    }

    @Override
    public void onViewAttached(boolean doPresenterAttachment, boolean toRebindPresenter) {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes showFragment returns the MECBusinessFragmentImp instance it placed
        // under this tag.
        calendarFragment = (MECBusinessFragmentImp) getNavigationHelper().showFragment(R.id.container, MECBusinessFragmentImp.class, "mecBusinessFragmentImp", null);
        calendarFragment.setViewListener(this);
    }

    @Override
    public void onPresenterReady(boolean presenterAttached) {

    }
}
