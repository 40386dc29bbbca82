package app.auth.session;

import android.graphics.Bitmap;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.GetCompanyLogoRequest;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.company.CompanyProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.FingerprintLoginForm;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.FingerprintLoginFormProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.LoginForm;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.LoginFormProperty;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;

import app.bridge.BridgeSession;
import app.task.ResultException;
import app.task.TaskResult;
import app.usecase.CompanyLogoInteraction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Tracks the companies from app config, the currently selected company,
 * and per-company login forms, and applies the resulting bridge configuration.
 */
public class CompanyLoginManager {
    private final ConfigManager configStore;
    private final CompanyLogoInteraction logoRequester;
    private final CompanyProperty selectedCompany;
    private final LoginFormProperty loginForms;
    private final FingerprintLoginFormProperty fingerprintForms;

    public CompanyLoginManager(ConfigManager configStore,
                               CompanyLogoInteraction logoRequester,
                               CompanyProperty selectedCompany,
                               LoginFormProperty loginForms,
                               FingerprintLoginFormProperty fingerprintForms) {
        this.configStore = configStore;
        this.logoRequester = logoRequester;
        this.selectedCompany = selectedCompany;
        this.loginForms = loginForms;
        this.fingerprintForms = fingerprintForms;
    }

    /**
     * Returns the loaded app configuration, or {@code null} if not yet available.
     */
    private AppConfig getAppConfig() {
        return configStore.getAppConfig();
    }

    /**
     * On failure this falls back to the plain company logo, whose own failure goes to onError, so
     * there is at most one retry. A null callback skips the fallback request as well.
     */
    private void notifyLogo(LogoListener callback, String company, TaskResult task) {
        if (callback != null) {
            if (task.isSuccess()) {
                callback.onLogoLoaded(company, (Bitmap) task.getValue());
            }
            else {
                loadLogo(company, callback);
            }
        }
    }

    /**
     * Persists the chosen company id and applies its bridge configuration.
     */
    public void selectCompany(int companyId, CompanySelectionListener callback) {
        // The id is persisted before the company is applied, so getSelectedCompany inside the
        // callback already resolves to it.
        selectedCompany.setValue(companyId);
        applyCompany(findCompany(companyId), callback);
    }

    /**
     * Removes a fingerprint login form for the given company.
     */
    public void removeFingerprintForm(int companyId) {
        HashMap<Integer, FingerprintLoginForm> forms = fingerprintForms.getValue();
        // The property is rewritten only when a form was actually removed.
        if (forms.containsKey(companyId)) {
            forms.remove(companyId);
            fingerprintForms.setValue(forms);
        }
    }

    /**
     * Removes the login form for the given company.
     */
    public void removeLoginForm(int companyId) {
        HashMap<Integer, LoginForm> forms = loginForms.getValue();
        if (forms.containsKey(companyId)) {
            forms.remove(companyId);
            loginForms.setValue(forms);
        }
    }

    /**
     * Clears the selected company, all login forms, and the bridge configuration.
     */
    public void clearSelection() {
        // Fingerprint forms are kept; only the selection and the login forms are cleared. The
        // bridge configuration is cleared only if the app config is loaded.
        selectedCompany.delete();
        loginForms.delete();
        AppConfig appConfig = getAppConfig();
        if (appConfig != null) {
            appConfig.setSelectedCompanyConfiguration(null);
            configStore.saveAppConfig(appConfig);
        }
    }

    /**
     * Looks up a company by its numeric id in the loaded app configuration.
     */
    public Company findCompany(int companyId) {
        // The first company with a matching id wins. The result is null when none matches,
        // including when no config is loaded.
        for (Company company : getCompanies()) {
            if (company.getId() == companyId) {
                return company;
            }
        }
        return null;
    }

    /**
     * Returns the list of companies declared in the app configuration, or an empty list.
     */
    public List<Company> getCompanies() {
        AppConfig appConfig = getAppConfig();
        ArrayList<Company> companies = new ArrayList<>();
        // A new list is returned on every call, so callers can change it without touching the
        // config array. The list holds the same Company objects. It is empty when the config or
        // its array is missing or empty.
        if (appConfig == null || appConfig.getK011() == null || appConfig.getK011() == null
                || appConfig.getK011().length <= 0) {
            return companies;
        }
        companies.addAll(Arrays.asList(appConfig.getK011()));
        return companies;
    }

    /**
     * Fetches the login-screen logo for a company and notifies the listener,
     * falling back to the standard logo on failure.
     */
    public void loadLoginLogo(String company, LogoListener callback) {
        // The login variant is requested under the name with "Login" in front, e.g. "X" becomes
        // "LoginX". The requester is shared, so the request must be set before execute.
        logoRequester.setValue(new GetCompanyLogoRequest("Login" + company));
        logoRequester.execute((task) -> {
            notifyLogo(callback, company, task);
        });
    }

    /**
     * Fetches the standard company logo and dispatches the result to the listener.
     */
    public void loadLogo(String company, LogoListener callback) {
        logoRequester.setValue(new GetCompanyLogoRequest(company));
        logoRequester.execute((task) -> {
            if (callback != null) {
                if (task.isSuccess()) {
                    callback.onLogoLoaded(company, task.getValue());
                }
                else {
                    callback.onError(task.getError());
                }
            }
        });
    }

    /**
     * Returns the saved fingerprint form for a company, or an empty one when none exists.
     */
    public FingerprintLoginForm getFingerprintForm(int companyId) {
        HashMap<Integer, FingerprintLoginForm> forms = fingerprintForms.getValue();
        // A missing entry yields a new empty form that is not stored; the caller must save it to
        // keep it.
        return forms != null && forms.containsKey(companyId) ? forms.get(companyId) : new FingerprintLoginForm();
    }

    /**
     * Returns the saved login form for a company, or an empty one when none exists.
     */
    public LoginForm getLoginForm(int companyId) {
        HashMap<Integer, LoginForm> forms = loginForms.getValue();
        // As with fingerprint forms, a fallback form is not stored.
        return forms != null && forms.containsKey(companyId) ? forms.get(companyId) : new LoginForm();
    }

    /**
     * Returns the currently selected company, or {@code null} if it isn't in the configuration.
     */
    public Company getSelectedCompany() {
        // Null when the stored id matches no company in the current config.
        return findCompany(selectedCompany.getValue());
    }

    /**
     * Returns the current bridge configuration, or {@code null} if no app config is loaded.
     */
    public MTXBridgeConfiguration getBridgeConfiguration() {
        AppConfig appConfig = getAppConfig();
        return appConfig != null ? appConfig.getSelectedCompanyConfiguration() : null;
    }

    /**
     * Sets the bridge server, applies the bridge configuration to the app config and bridge session,
     * and notifies the listener.
     */
    public void applyCompany(Company company, CompanySelectionListener callback) {
        // The company's bridge server goes to the session before the configuration is built and
        // loaded.
        BridgeSession.getInstance().setPendingMessage(company.getBridgeServer());
        AppConfig appConfig = getAppConfig();
        MTXBridgeConfiguration config = new MTXBridgeConfiguration();
        config.setDisplayText("");
        config.setExchangeList(company.getMtxBridgeExchangeList());
        // Requires a loaded app config; the company must also be non-null.
        appConfig.setSelectedCompanyConfiguration(config);
        BridgeSession.getInstance().loadConfiguration(config);
        // Saved after the session has loaded it. The listener receives the same config object.
        configStore.saveAppConfig(appConfig);
        if (callback != null) {
            callback.onCompanySelected(config);
        }
    }

    /**
     * Stores a fingerprint login form under the given company id.
     */
    public void saveFingerprintForm(int companyId, FingerprintLoginForm formDto) {
        HashMap<Integer, FingerprintLoginForm> forms = fingerprintForms.getValue();
        // put replaces any form already stored for this company id.
        forms.put(companyId, formDto);
        fingerprintForms.setValue(forms);
    }

    /**
     * Stores a login form under the given company id.
     */
    public void saveLoginForm(int companyId, LoginForm formDto) {
        HashMap<Integer, LoginForm> forms = loginForms.getValue();
        // Replaces any existing form for this id, then writes the whole map back.
        forms.put(companyId, formDto);
        loginForms.setValue(forms);
    }

    public interface CompanySelectionListener {
        void onCompanySelected(MTXBridgeConfiguration config);
    }

    public interface LogoListener {
        void onError(ResultException error);

        void onLogoLoaded(String companyName, Bitmap logo);
    }
}
