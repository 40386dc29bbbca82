package app.usecase;

import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import h.d.d.f.b.a.error.ErrorHandler;

import i.c.e_2;

import j.a.a_2;

/**
 * Builds a new UserConfigInteractor on each get, reading every dependency from its provider per
 * call.
 */
public final class UserConfigInteractorFactory implements e_2<UserConfigInteractor> {
    private final a_2<ErrorHandler> errorMapper;
    private final a_2<CompanyLoginManager> companyRepository;
    private final a_2<LoginManager> userConfigRepository;
    private final a_2<ConfigManager> appConfigRepository;

    /**
     * The order matches UserConfigInteractor's constructor. All four types are distinct, so the
     * compiler rejects a misordered call.
     */
    public UserConfigInteractorFactory(
            a_2<ErrorHandler> errorMapper,
            a_2<LoginManager> userConfigRepository,
            a_2<ConfigManager> appConfigRepository,
            a_2<CompanyLoginManager> companyRepository) {
        this.errorMapper = errorMapper;
        this.userConfigRepository = userConfigRepository;
        this.appConfigRepository = appConfigRepository;
        this.companyRepository = companyRepository;
    }

    public static UserConfigInteractorFactory create(a_2<ErrorHandler> errorMapper, a_2<LoginManager> userConfigRepository, a_2<ConfigManager> appConfigRepository, a_2<CompanyLoginManager> companyRepository) {
        return new UserConfigInteractorFactory(errorMapper, userConfigRepository, appConfigRepository, companyRepository);
    }

    /**
     * Each interactor built here also gets SettingApi.getInstance and a new f_2 from its own
     * constructor, which this factory does not supply.
     */
    public static UserConfigInteractor provide(ErrorHandler errorMapper, LoginManager userConfigRepository, ConfigManager appConfigRepository, CompanyLoginManager companyRepository) {
        return new UserConfigInteractor(errorMapper, userConfigRepository, appConfigRepository, companyRepository);
    }

    @Override
    public UserConfigInteractor get() {
        return provide(errorMapper.get(), userConfigRepository.get(), appConfigRepository.get(), companyRepository.get());
    }
}
