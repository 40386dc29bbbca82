/*
 * Hosts the money-incomes filter screen. In onCreate it places a
 * MoneyIncomesFilterBusinessFragmentImp into R.id.container through the navigation helper and
 * registers itself as that fragment's listener, so validation failures come back through
 * onMoneyIncomesFilterError. Each handled ErrorCode is mapped to an error or info dialog with a
 * fixed string resource, and the dialog's button only dismisses it. The view lifecycle callbacks
 * are left empty, and onBack hands back navigation to the hosting activity.
 */
package com.evrozo.mobileiq.view.incomes;

import android.os.Bundle;

import app.moneyflow.model.ErrorCode;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.filter.MoneyIncomesFilterBusinessFragmentImp;
import com.evrozo.prime.view.moneyincomes.filter.MoneyIncomesFilterCallback;

public class MoneyIncomesFilterFragment extends BaseChildFragment implements MoneyIncomesFilterCallback {

    /**
     * Assigned from the cast result of showFragment in onCreate and used there only to register
     * this fragment as the listener.
     */
    private MoneyIncomesFilterBusinessFragmentImp filterBusinessFragment;

    @Override
    protected int provideLayoutRes() {
        return R.layout.money_incomes_fragment;
    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void onViewAttached(boolean b, boolean b1) {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onPresenterReady(boolean b) {

    }

    @Override
    public String getSubtitle() {
        return getString(R.string.str_money_incomes_filter);
    }

    @Override
    public void onBack() {

        // Requires the fragment to be attached, because getActivity() is dereferenced without a
        // check.
        getActivity().onBackPressed();
    }

    @Override
    public void onMoneyIncomesFilterError(ErrorCode ex) {
        // Switching on an enum throws NullPointerException for a null code, and any code outside
        // the five cases below falls through with no dialog.
        switch (ex) {
            case BETWEEN_TWO_DATES_ERROR:

                // Every branch builds its dialog from getContext() and a string resource, and the
                // listener only dismisses it, so closing a dialog neither retries nor changes the
                // filter.
                DialogUtils.showErrorDialog(getContext(), getString(R.string.str_money_incomes_date_range_max_30),
                        ((dialog, which) -> {
                            dialog.dismiss();
                        }));
                break;
            case END_DATE_MUST_BE_BIGGER_THEN_START_DATE:

                DialogUtils.showErrorDialog(getContext(), getString(R.string.str_validation_date_start_after_end),
                        ((dialog, which) -> {
                            dialog.dismiss();
                        }));

                break;
            case START_DATE_MUST_BE_SMALLER_THEN_END_DATE:

                DialogUtils.showErrorDialog(getContext(), getString(R.string.str_validation_date_end_before_start),
                        ((dialog, which) -> {
                            dialog.dismiss();
                        }));

                break;
            case START_DATE_MAX:
                DialogUtils.showErrorDialog(getContext(), getString(R.string.str_money_incomes_start_date_max_one_month),
                        ((dialog, which) -> {
                            dialog.dismiss();
                        }));
                break;

            case PERIOD_FILTER_INFO:

                DialogUtils.showInfoDialog(getContext(), getString(R.string.str_akd_e_licence_error_message),
                        ((dialog, which) -> {
                            dialog.dismiss();
                        }));

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tag is how showFragment finds the child, so it must stay the same across calls.
        filterBusinessFragment = (MoneyIncomesFilterBusinessFragmentImp) getNavigationHelper()
                .showFragment(R.id.container, MoneyIncomesFilterBusinessFragmentImp.class,
                        "moneyIncomesFilterBusinessFragmentImp", null);

        // The cast relies on showFragment returning an instance of the class it was given.
        // Registering the listener lets the business fragment route its errors to
        // onMoneyIncomesFilterError.
        filterBusinessFragment.setViewListener(MoneyIncomesFilterFragment.this);
    }
}
