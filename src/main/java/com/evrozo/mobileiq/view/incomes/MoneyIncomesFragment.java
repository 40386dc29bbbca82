/*
 * Shows the money incomes list by embedding a business fragment in R.id.container during onCreate,
 * and receives its errors as the MoneyIncomesSubView listener. onFragmentViewCreated looks up the
 * views. onResume and onPause, together with the injected rotationInfoState, decide whether a
 * one-time rotation hint dialog appears and when the business fragment's filter is toggled. Most
 * errors become dialogs, but NO_LICENCE hides the container and reveals the licence text.
 * refreshContent passes MoneyIncomesFilterFragment to startRefreshLockedLandscape, and
 * handlesBackPress asks for a refresh before deferring to the base class.
 */
package com.evrozo.mobileiq.view.incomes;

import android.os.Bundle;
import android.view.View;

import app.logging.LogLevel;
import app.moneyflow.model.ErrorCode;
import app.task.ResultException;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.property.LandscapeDialogProperty;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.MoneyIncomesBusinessFragmentImp;
import com.evrozo.mobileiq.view.symboldetail.akd.RotationInfoDialogFragment;
import com.evrozo.prime.view.moneyincomes.MoneyIncomesSubView;

public class MoneyIncomesFragment extends BaseChildFragment implements MoneyIncomesSubView {

    /**
     * Package-private so MoneyIncomesFragmentInjector can set it. It must be set before onResume,
     * which reads and writes the shown flag through it.
     */
    LandscapeDialogProperty rotationInfoState;
    /**
     * Set in onCreate. onResume and handlesBackPress dereference it without a null check.
     */
    private MoneyIncomesBusinessFragmentImp businessFragment;
    private RotationInfoDialogFragment rotationInfoDialog;
    private MtxTextView licenceTextView;
    private View containerView;
    /**
     * Stays false through the first onResume call, so the filter is toggled only from the second call
     * on.
     */
    private boolean firstResumeDone = false;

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
        return getString(R.string.str_money_incomes);
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        // The NO_LICENCE branch of onMoneyIncomesError uses both views, so it depends on this
        // method having run first.
        containerView = view.findViewById(R.id.container);
        licenceTextView = view.findViewById(R.id.tv_licence);
    }

    @Override
    public void onPause() {
        // The dialog exists only if onResume created it, so it stays null when the hint was never shown.
        if (rotationInfoDialog != null)
            rotationInfoDialog.dismiss();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        getLogger().logMessage(LogLevel.INFO,"EKRAN", "Para Giriş Çıkışı");

        // Nothing below runs unless buying is enabled, and the hint also needs selling enabled and
        // the stored flag still false. Example: on the first resume with both enabled and the flag
        // false, the dialog is shown, firstResumeDone becomes true and no toggle happens. On the
        // next resume the flag is already true, so only toggleFilter runs.
        if (businessFragment.isBuyEnabled()) {
            if (businessFragment.isSellEnabled()) {
                if (!rotationInfoState.isMoneyIncomesLandscapeDialogShown()) {
                    // The flag is stored before the dialog is shown, so a later onResume does not show
                    // it again.
                    rotationInfoState.setMoneyIncomesLandscapeDialogShown(true);
                    rotationInfoDialog = new RotationInfoDialogFragment();
                    // Back presses and outside taps do not close it, and onPause dismisses it.
                    rotationInfoDialog.setCancelable(false);
                    rotationInfoDialog.show(getChildFragmentManager(), "RotationInfoDialog");
                }
            }

            if (firstResumeDone) {
                businessFragment.toggleFilter();
            }
            // This is only reached inside the buy-enabled branch, so resumes while buying is
            // disabled never count as the first pass.
            firstResumeDone = true;
        }
    }

    @Override
    public boolean handlesBackPress() {
        // The refresh is requested before the base class decides whether the back press is
        // consumed, so it is issued on every back press whatever the returned value.
        businessFragment.requestRefresh();
        return super.handlesBackPress();
    }

    @Override
    public void onMoneyIncomesError(ResultException ex, ErrorCode errorCode) {

        switch (errorCode) {
            case AKDE_NOT_LICENCE:
                DialogUtils.showInfoDialog(getContext(), getString(R.string.str_akd_e_licence_error_message),
                        ((dialog, which) -> {
                            dialog.dismiss();
                        }));
                break;
            case DATA_NULL_OR_EMPTY:

                DialogUtils.showErrorDialog(getActivity(), getString(R.string.str_money_incomes_not_found_filters),
                        ((dialog, which) -> {
                            dialog.dismiss();
                        }));
                break;
            case INTERACTION_EXCEPTION:
                // A null exception has no message to show, so nothing is displayed for this code.
                if (ex != null) {
                    DialogUtils.showErrorDialog(getActivity(), ex.getMessage(),
                            ((dialog, which) -> {
                                dialog.dismiss();
                            }));
                }
                break;

            //Lisnace yok
            case NO_LICENCE:

                // Hides the embedded business fragment's container so only the licence text
                // remains, and nothing in this class makes it visible again.
                containerView.setVisibility(View.GONE);

                if (licenceTextView.getVisibility() == View.GONE) {
                    licenceTextView.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        businessFragment = (MoneyIncomesBusinessFragmentImp) getNavigationHelper()
                .showFragment(R.id.container, MoneyIncomesBusinessFragmentImp.class,
                        "moneyIncomesBusinessFragmentImp", null);

        businessFragment.setViewListener(MoneyIncomesFragment.this);
    }

    @Override
    public void refreshContent() {

        startRefreshLockedLandscape(MoneyIncomesFilterFragment.class, null);
    }
}
