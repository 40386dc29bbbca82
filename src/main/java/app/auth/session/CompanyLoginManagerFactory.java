/*
 * Dagger factory for CompanyLoginManager that holds one provider per constructor argument: the
 * config manager, the logo use case, and the properties holding the selected company id, the login
 * forms and the fingerprint forms. get() asks each provider once and passes the results on in
 * constructor order, so every call yields a separate manager.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.company.CompanyProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.FingerprintLoginFormProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.LoginFormProperty;

import app.usecase.CompanyLogoInteraction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyLoginManagerFactory implements Factory<CompanyLoginManager> {
    private final Provider<ConfigManager> configStoreProvider;
    /**
     * Supplies the use case the manager sets up with a logo request before each execute, for both
     * the login logo and the standard logo.
     */
    private final Provider<CompanyLogoInteraction> requestQueueProvider;
    /**
     * Supplies the property where the manager stores the selected company id and from which
     * getSelectedCompany resolves the company.
     */
    private final Provider<CompanyProperty> companyProvider;
    private final Provider<LoginFormProperty> loginFormProvider;
    private final Provider<FingerprintLoginFormProperty> fingerprintFormProvider;

    public CompanyLoginManagerFactory(Provider<ConfigManager> configStoreProvider, Provider<CompanyLogoInteraction> requestQueueProvider, Provider<CompanyProperty> companyProvider, Provider<LoginFormProperty> loginFormProvider, Provider<FingerprintLoginFormProperty> fingerprintFormProvider) {
        this.configStoreProvider = configStoreProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.companyProvider = companyProvider;
        this.loginFormProvider = loginFormProvider;
        this.fingerprintFormProvider = fingerprintFormProvider;
    }

    public static CompanyLoginManagerFactory create(Provider<ConfigManager> configStoreProvider, Provider<CompanyLogoInteraction> requestQueueProvider, Provider<CompanyProperty> companyProvider, Provider<LoginFormProperty> loginFormProvider, Provider<FingerprintLoginFormProperty> fingerprintFormProvider) {
        return new CompanyLoginManagerFactory(configStoreProvider, requestQueueProvider, companyProvider, loginFormProvider, fingerprintFormProvider);
    }

    /**
     * Arguments are passed positionally, in the same order as CompanyLoginManager's constructor.
     */
    public static CompanyLoginManager newInstance(ConfigManager configManager, CompanyLogoInteraction logoDownloader, CompanyProperty selectedCompanyProperty, LoginFormProperty loginFormProperty, FingerprintLoginFormProperty fingerprintLoginFormProperty) {
        return new CompanyLoginManager(configManager, logoDownloader, selectedCompanyProperty, loginFormProperty, fingerprintLoginFormProperty);
    }

    @Override 
    public CompanyLoginManager get() {
        return newInstance(configStoreProvider.get(), requestQueueProvider.get(), companyProvider.get(), loginFormProvider.get(), fingerprintFormProvider.get());
    }
}
