/*
 * Company-login (KURUM) variant of the password presenter. It takes the user name from the bridge
 * session. After a successful change, it re-encrypts the new password into the selected company's
 * fingerprint form when that form has remember-me set. Its three collaborators are injected as
 * fields after construction.
 */
package com.evrozo.mobileiq.view.changepassword;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.FingerprintLoginForm;
import com.belmenex.bridgemodule.models.LoginType;

import app.bridge.BridgeSession;
import app.nav.ClientIdentity;
import app.logging.LogLevel;
import app.logging.Logger;
import app.support.AesGcmCipher;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;

import java.security.GeneralSecurityException;

public abstract class BaseChangeCompanyPasswordPresenter extends BasePasswordPresenter {
    CompanyLoginManager loginRepository;

    ClientIdentity keyProvider;

    Logger logger;

    public BaseChangeCompanyPasswordPresenter(LoginManager interactor) {
        super(interactor);
    }

    @Override
    protected LoginType getLoginType() {
        return LoginType.KURUM;
    }

    @Override
    public String getUserName() {
        return BridgeSession.getInstance().getUserName();
    }

    @Override
    public void rememberPassword(String password) {
        try {
            CompanyLoginManager companyInteractor = loginRepository;
            // Reads the form for the currently selected company and saves it back under the same
            // id. If remember-me is off, nothing is written.
            FingerprintLoginForm data = companyInteractor.getFingerprintForm(companyInteractor.getSelectedCompany().getId());
            if (data.isRememberMe()) {
                data.setPassword(AesGcmCipher.encrypt(password, "KEY_PREFIX_PLACEHOLDER" + keyProvider.getClientId()));
                companyInteractor.saveFingerprintForm(companyInteractor.getSelectedCompany().getId(), data);
            }
        } catch (GeneralSecurityException securityException) {
            logger.logWithThrowable(LogLevel.ERROR, "BaseChangeCompanyPasswordPresenter", securityException.getMessage(), securityException);
        }
    }
}
