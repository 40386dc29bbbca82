/*
 * Dagger Factory for UserConfigInteractor. It holds four Providers, fetches a value from each on
 * every get, and passes them in the constructor's order to the static provide method, which
 * creates a new interactor. Each call therefore yields a separate instance, and nothing is cached
 * here.
 */
package app.usecase;

import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserConfigInteractorFactory implements Factory<UserConfigInteractor> {
    private final Provider<ErrorHandler> errorMapper;
    private final Provider<CompanyLoginManager> companyRepository;
    private final Provider<LoginManager> userConfigRepository;
    private final Provider<ConfigManager> appConfigRepository;

    /**
     * The parameter order differs from the field declaration order; create, provide, get and the
     * UserConfigInteractor constructor all follow this order.
     */
    public UserConfigInteractorFactory(
            Provider<ErrorHandler> errorMapper,
            Provider<LoginManager> userConfigRepository,
            Provider<ConfigManager> appConfigRepository,
            Provider<CompanyLoginManager> companyRepository) {
        this.errorMapper = errorMapper;
        this.userConfigRepository = userConfigRepository;
        this.appConfigRepository = appConfigRepository;
        this.companyRepository = companyRepository;
    }

    public static UserConfigInteractorFactory create(Provider<ErrorHandler> errorMapper, Provider<LoginManager> userConfigRepository, Provider<ConfigManager> appConfigRepository, Provider<CompanyLoginManager> companyRepository) {
        return new UserConfigInteractorFactory(errorMapper, userConfigRepository, appConfigRepository, companyRepository);
    }

    /**
     * Each interactor built here also gets SettingApi.getInstance and a new Gson from its own
     * constructor, which this factory does not supply.
     */
    public static UserConfigInteractor provide(ErrorHandler errorMapper, LoginManager userConfigRepository, ConfigManager appConfigRepository, CompanyLoginManager companyRepository) {
        return new UserConfigInteractor(errorMapper, userConfigRepository, appConfigRepository, companyRepository);
    }

    /**
     * Providers are read in constructor order on each call; an exception from any of them stops
     * the build before an interactor exists.
     */
    @Override
    public UserConfigInteractor get() {
        return provide(errorMapper.get(), userConfigRepository.get(), appConfigRepository.get(), companyRepository.get());
    }
}
