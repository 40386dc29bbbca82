/*
 * Declares the screen side of the company login: the calls a presenter makes to show layouts,
 * forms, errors and the loader, and to navigate. CompanyLoginPresenter pairs its login requests
 * with showLoader and their outcomes with hideLoader.
 */
package app.company.login;

import android.graphics.Bitmap;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.FingerprintLoginForm;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.LoginForm;

import app.nav.View2;
import app.task.ResultException;

import javax.crypto.Cipher;

public interface LoginView extends View2 {

    void showLoginComplete();

    void showLoginForm(LoginForm loginForm);

    void showError(ResultException e);

    void showErrorMessage(String errorMessage);

    void showFingerprintPrompt(FingerprintLoginForm loginForm);

    void showBankLoginView();

    void showDefaultLoginView();

    void showInvalidCredentials();

    void openUrl(String url);

    void navigateToHome();

    void showGarantiLoginView();

    void showCaptchaImage(Bitmap bitmap);

    void openWebView(String url, Company.LoginAdditionalButton.Title title);

    void hideLoader();

    void showCompanyInfo(Company company);

    void openCustomerApply();

    void showNetworkError();

    void showLoader();

    void showFingerprintLogin(FingerprintLoginForm fingerprintForm);

    /**
     * Receives a cipher already initialised for encryption with a key that needs user
     * authentication before it can be used.
     */
    void setupFingerprintCipher(Cipher cipher);

}
