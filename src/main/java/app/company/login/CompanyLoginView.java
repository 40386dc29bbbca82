/*
 * Declares the presenter side of the company login screen, bound to LoginView through Presenter;
 * CompanyLoginPresenter implements it. Its methods cover choosing a login layout, the web, native,
 * credential and fingerprint logins, saving forms and the extra buttons.
 */
package app.company.login;

import android.webkit.ConsoleMessage;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.FingerprintLoginForm;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.LoginForm;

import app.nav.Presenter;

import java.util.Map;

public interface CompanyLoginView extends Presenter<LoginView> {
    void showNativeLogin(Company company);

    void showFingerprintLogin(int item_id);

    void startNativeLogin(Company company);

    String getCompanyName();

    void selectCompany(int pos);

    void setRememberMe(boolean checked);

    /**
     * The company's login type decides how the console message is read, and some types read
     * nothing from it.
     */
    void parseLoginFromConsole(Company selectedCompany, ConsoleMessage consoleMessage);

    void returnToMainLogin();

    /**
     * values is read by the keys UserName and Password.
     */
    void loginWithCredentials(Company selectedCompany, Map<String, String> values, boolean loginWithCustomerNo);

    void requestNewUser();

    void showLoginTypeView(int loginType);

    void saveLoginForm(int loginType, LoginForm loginForm);

    void checkFingerprintLogin(int selectedFor);

    /**
     * values is read by the keys UserName, Password and CustomerNo.
     */
    void loginWithFields(Company selectedCompany, Map<String, String> values);

    void sendVerificationCode(String string);

    void onDestroy();

    void createFingerprintKey();

    void saveFingerprintForm(int selectedCompany, FingerprintLoginForm fingerprintForm);

    void handleAdditionalButton(Company.LoginAdditionalButton loginAdditionalButton);

    void removeCompany(int position);
}
