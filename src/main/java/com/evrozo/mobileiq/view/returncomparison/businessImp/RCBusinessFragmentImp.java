/*
 * Business screen of the return-comparison library, built on RCBusinessFragment. Its overrides
 * give the base class the presenter, model, view-id holder and layout it needs, and it implements
 * ReturnComparisonView with a loader, error dialogs and a date picker. The loader is handed in
 * through setLoaderView.
 */
package com.evrozo.mobileiq.view.returncomparison.businessImp;

import android.app.DatePickerDialog;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.date.DatePicker;
import com.evrozo.mobile.returncomparisonlib.view.RCBusinessFragment;
import com.evrozo.mobile.returncomparisonlib.view.ReturnComparisonView;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;
import h.d.d.d.h.business.BusinessView;

import java.util.Calendar;
import java.util.Date;

public class RCBusinessFragmentImp extends RCBusinessFragment implements ReturnComparisonView {

    /**
     * Null until setLoaderView is called; showLoader and hideLoader check for that and do nothing
     * while it is null.
     */
    private MtxLoaderView loaderView;

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }


    @Override
    public void hideLoader() {
        if (loaderView != null){
            loaderView.hide();
        }
    }

    @Override
    protected Class<RCBusinessPresenter> getPresenterClass() {
        return RCBusinessPresenter.class;
    }

    @Override
    protected Class<RCBusinessStyle> getModelClass() {
        return RCBusinessStyle.class;
    }

    /**
     * Gives the base class this fragment as its ReturnComparisonView.
     */
    @Override
    protected ReturnComparisonView getContract(){
        getContract4();
        return this;
    }

    /**
     * Shows only the dialog data's message, with a button that just dismisses the dialog.
     */
    @Override
    public void showBusinessAlert(DialogData data) {
        DialogUtils.showErrorDialog (getActivity(), data.getMessage(), (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showDatePickerr(DatePicker data) {
        // The dialog opens on the request calendar's date. The picked year, zero-based month and
        // day are written onto a fresh Calendar.getInstance(), so the time of day is the moment of
        // selection, and the resulting Date goes to the request's listener.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (datePicker, year, month, day) -> {
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.YEAR, year);
            selectedDate.set(Calendar.MONTH, month);
            selectedDate.set(Calendar.DAY_OF_MONTH, day);
            data.getListener().onDateSelected(selectedDate.getTime());
        }, data.getCalendar().get(Calendar.YEAR),
                data.getCalendar().get(Calendar.MONTH),
                data.getCalendar().get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment, so no future day can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }
    @Override
    public void showLoader() {
        if (loaderView != null){
            loaderView.show();
        }
    }


    @Override
    protected Class<RCBusinessViewIds> getViewHolderClass() {
        return RCBusinessViewIds.class;
    }

    protected ReturnComparisonView getContract4() {
        return this;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.comparison_view;
    }
}
