/*
 * Presenter for the security screen whose one action logs out the KURUM session. It shows the
 * loader, then on success or failure hides it and finishes the screen, so the user always leaves
 * the screen. Both callbacks null-check the view because the response can arrive after detach.
 */
package com.evrozo.mobileiq.view.security;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;

import app.auth.session.LoginManager;
import app.logging.LogLevel;
import app.logging.Logger;
import app.nav.BasePresenter;
import app.task.ResultException;

public class SecurityPresenterImpl extends BasePresenter<SecurityView> implements SecurityPresenter {

    private Logger logger;
    private LoginManager sessionService;

    public SecurityPresenterImpl(Logger logger, LoginManager sessionService) {
        this.logger = logger;
        this.sessionService = sessionService;
    }

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {
    }

    @Override
    public void logoutCorporate() {
        getView().showLoader();
        // Both outcomes end the screen, and the only difference is the log entry, so a failed
        // logout is not reported to the user.
        sessionService.logout(LoginType.KURUM, new LoginManager.LogoutCallback() {
            @Override
            public void onSuccess() {
                logger.logMessage(LogLevel.INFO, "PORTFOY OTURUM", "CIKIS YAPILDI");
                if(getView() != null) {
                    getView().hideLoader();
                    getView().finishScreen();
                }
            }

            @Override
            public void onError(ResultException error) {
                logger.logMessage(LogLevel.ERROR, getClass().getSimpleName(), "Kurum Logout Başarısız");

                if(getView() != null) {
                    getView().hideLoader();
                    getView().finishScreen();
                }
            }
        });
    }
}
