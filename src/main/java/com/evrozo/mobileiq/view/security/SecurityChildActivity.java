/*
 * Hosts a child screen tied to a portfolio session and closes it when that session ends. On start
 * an inactive session closes the screen, first showing the timeout message if the timer flag was
 * set. EventBus events on the main thread handle a timeout by logging out through the presenter,
 * and handle termination or missing-parameter events by marking the session inactive and closing
 * after a dialog. The three dependency fields are filled by SecurityInjector and must be set
 * before onCreate attaches the presenter.
 */
package com.evrozo.mobileiq.view.security;

import android.content.DialogInterface;
import android.os.Bundle;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.settings.UnhandledEventsManager;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.ChildActivity;
import com.belmenex.bridgemodule.models.response.MissingParameterEvent;
import com.belmenex.bridgemodule.models.response.SessionTerminatedEvent;

import app.auth.session.LoginManager;
import app.auth.session.PortfolioTimeoutManager;
import app.logging.LogLevel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecurityChildActivity extends ChildActivity implements SecurityView {

    /**
     * Package-private so that SecurityInjector can assign this and the two fields below.
     */
    SecurityPresenter securityPresenter;
    UnhandledEventsManager portfolioTimer;
    LoginManager portfolioSession;

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void hideLoader() {
        getLoaderView().hide();
    }
    @Override
    public void showLoader() {
        getLoaderView().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached here and detached in onDestroy, so the logout callbacks can
        // find the view only while the activity exists.
        securityPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        securityPresenter.detach();
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void portfolioTimeout(PortfolioTimeoutManager.TimeoutEvent event) {
        getLogger().logMessage(LogLevel.INFO, "PORTFOY OTURUM", "SURE DOLDU");
        DialogUtils.showInfoDialog(this, getString(R.string.str_portfolio_timeout_desc), (dialogInterface, i) -> onTimeoutDismissedLogout(dialogInterface, i));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSessionTerminated(SessionTerminatedEvent event) {
        // Guarding on the active flag and then clearing it means that only the first termination
        // or missing-parameter event shows a dialog, and repeats are dropped.
        if(!portfolioSession.isSessionActive()) {
            return;
        }

        portfolioSession.setSessionActive(false);
        getLogger().logMessage(LogLevel.INFO, "PORTFOY OTURUM", "CIKIS YAPILDI");
        DialogUtils.showInfoDialog(this, getString(R.string.str_session_terminated), (dialogInterface, i) -> onSessionTerminatedDismissed(dialogInterface, i));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMissingParameterEvent(MissingParameterEvent event) {
        if(!portfolioSession.isSessionActive()) {
            return;
        }

        portfolioSession.setSessionActive(false);
        getLogger().logMessage(LogLevel.INFO, "PORTFOY OTURUM", "CIKIS YAPILDI");
        DialogUtils.showInfoDialog(this, getString(R.string.str_session_terminated), (dialogInterface, i) -> onMissingParameterDismissed(dialogInterface, i));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // An active session leaves the screen open. When the session is inactive, the timeout flag
        // is cleared before its dialog is shown, so the message appears only once; without the
        // flag the screen closes at once.
        if(!portfolioSession.isSessionActive()) {

            if(portfolioTimer.isPortfolioTimeout()) {
                portfolioTimer.setPortfolioTimeout(false);
                DialogUtils.showInfoDialog(this, getString(R.string.str_portfolio_timeout_desc), (dialogInterface, i) -> onTimeoutDismissedFinish(dialogInterface, i));
            } else {
                finishScreen();
            }
        }
    }

    private void onTimeoutDismissedLogout(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        securityPresenter.logoutCorporate();
    }

    private void onMissingParameterDismissed(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        finishScreen();
    }

    private void onSessionTerminatedDismissed(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        finishScreen();
    }

    private void onTimeoutDismissedFinish(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        finishScreen();
    }
}
