/*
 * Shows the user agreement text in a scroll view and enables the OK button only once the user has
 * scrolled to its end. When the view is created, it finds its views, disables OK, and registers
 * scroll and layout listeners on the scroll view's tree observer. It then attaches itself to the
 * presenter and asks it to load the text. The presenter answers through the view callbacks:
 * setAgreementText fills the text, showError shows a toast for a failed download, and
 * finishWithResult closes the activity with RESULT_OK. onDestroyView detaches the presenter and
 * removes both listeners, which undoes the setup.
 */
package com.evrozo.mobileiq.view.agreement;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.auth.session.ConfigManager;
import app.ui.click.DebouncedClickListener;
import app.usecase.UserAgreementInteractor;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

import app.task.ResultException;

public class UserAgreementFragment extends BaseChildFragment implements UserAgreementView {

    /**
     * Injected through UserAgreementFragmentBinder and must be set before onFragmentViewCreated
     * runs, because that method calls attachView and loadAgreement on it.
     */
    UserAgreementPresenter agreementPresenter;
    private ScrollView agreementScroll;
    private TextView agreementText;
    private TextView okButton;
    ConfigManager presenter;
    /**
     * Kept as fields so that onDestroyView can remove the exact listener instances that were
     * registered.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::updateOkButtonState;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::updateOkButtonState;

    /**
     * Enables OK when the bottom of the scroll view's first child lies inside the visible window.
     * Example: child bottom 1500, height 800, scrollY 700 gives 1500 <= 1500, so the button is
     * enabled; at scrollY 600 it is disabled. This also runs on every global layout, so text short
     * enough to fit without scrolling enables the button.
     */
    private void updateOkButtonState() {
        View child = agreementScroll.getChildAt(0);
        if (child.getBottom() <= agreementScroll.getHeight() + agreementScroll.getScrollY()) {
            okButton.setEnabled(true);
        } else {
            // Disables only when the button is currently enabled, which avoids a redundant
            // setEnabled call.
            if (okButton.isEnabled()) {
                okButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        agreementPresenter.detach();
        agreementScroll.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        agreementScroll.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroyView();
    }

    @Override
    public void finishWithResult() {
        // getActivity is null when the fragment is not attached to an activity; the call then does
        // nothing.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void showError(ResultException error) {
        // Only errors of the agreement request type produce a message; any other ResultException
        // shows nothing.
        if (error instanceof UserAgreementInteractor.UserAgreementRequest) {
            Toast.makeText(getContext(), getString(R.string.user_agreement_download_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setAgreementText(String text) {
        agreementText.setText(text);
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();

        // Requests the agreement again, so a load that failed while offline can succeed.
        agreementPresenter.loadAgreement();
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.userAgreementPageTitle);
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        closeActionBarPanel();

        agreementScroll = (ScrollView) view.findViewById(R.id.scrollView);
        agreementText = (TextView) view.findViewById(R.id.tvUserAgreement);
        okButton = (TextView) view.findViewById(R.id.tvOkBtn);

        // Starts disabled; updateOkButtonState decides when it becomes enabled.
        okButton.setEnabled(false);

        // The OK button is enabled once the agreement is scrolled to its end
        agreementScroll.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // The layout listener covers content that fits without scrolling or changes height when
        // the text arrives, since no scroll event fires in those cases.
        agreementScroll.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The presenter stores the approval flag and then calls finishWithResult.
                agreementPresenter.approveAgreement();
            }
        });


        // attachView must come before loadAgreement, because the presenter's result handler
        // reports through getView().
        agreementPresenter.attachView(this);
        agreementPresenter.loadAgreement();
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.agreement_view;
    }

    @Override
    public boolean handlesBackPress() {
        // Returns true for every back press, reporting that this screen handles back itself.
        return true;
    }
}
