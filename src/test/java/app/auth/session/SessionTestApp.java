/*
 * Builds the application objects the session tests need and hands out each one as a lazily created
 * singleton. Every factory method goes through single, keyed by a class, so objects ask each other
 * for their dependencies and all share one instance per key. The BaseApplication slots are filled
 * from the same pool or with fixed values. loginManager assembles the full AppStateProvider,
 * passing null for the parts the tested calls never reach.
 */
package app.auth.session;

import android.content.Context;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.DetailCongfigProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.company.CompanyProperty;
import com.evrozo.mobileiq.network.tagging.RetrofitRequestTagger;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CompanyLogoVersionProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerUserNameProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.EverLoggedInProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.IngAuthenticationIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.IngAuthenticationKeyProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.IngNonSecureTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.OtpConfirmedProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.WatchListPortfolioProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.FingerprintLoginFormProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.LoginFormProperty;
import app.cache.interactor.CompanyLogoPipeline;
import app.settings.push.PushSettingLoaderFactory;
import app.usecase.*;
import h.d.d.f.b.a.bridge.*;
import h.d.d.f.b.a.errorwrap.ErrorAwareUseCaseFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import app.cache.interactor.AppConfigPipeline;
import app.cache.interactor.AppDetailConfigPipeline;
import app.data.remote.FileDataSourceImpl;
import app.di.network.NetworkModule;
import app.di.network.RetrofitFactory;
import app.di.network.SharedPreferencesFactory;
import app.logging.CompositeLogger;
import app.logging.Logger;
import app.nav.BaseActivity;
import app.nav.BaseApplication;
import app.nav.ClientIdentity;
import app.nav.ClientIdentityFactory;
import app.nav.HostActivity;
import app.storage.FileStore;
import app.storage.FileStorageFactory;
import app.storage.InMemoryCache;
import app.storage.InMemoryStore;
import app.storage.KeyValueStore;
import app.storage.MemoryCache;
import app.storage.SharedPreferencesStore;
import app.storage.StorageLocations;
import dagger.internal.DoubleCheck;
import h.d.d.d.h.logging.android.LogcatTarget;
import h.d.d.f.b.a.error.ErrorHandler;

/**
 * Until MatriksIqApplication compiles: the platform slots of BaseApplication and the session
 * objects, wired the way the DI root (com.evrozo.mobileiq.di.AppComponentImpl) wires them.
 */
public class SessionTestApp extends BaseApplication {

    /**
     * Holds one instance per key class. The keys are chosen so that no two methods share a key,
     * which is why the four KeyValueStore-like slots each use their own concrete class.
     */
    private final Map<Class<?>, Object> singles = new HashMap<>();
    private final NetworkModule networkModule = new NetworkModule();

    /** The market-data login of the pool sign-in (left out unless a test sets it before loginManager()). */
    public Supplier<SessionLoginManager> sessionLogin = () -> null;

    /**
     * Uses get-then-put rather than computeIfAbsent, so make.get() may itself call single for
     * other types while building. A null result is not stored, and the factory would then run
     * again on the next call. There is no synchronisation: calls are expected from one thread.
     */
    @SuppressWarnings("unchecked")
    <T> T single(Class<T> type, Supplier<T> make) {
        Object o = singles.get(type);
        if (o == null) {
            o = make.get();
            singles.put(type, o);
        }
        return (T) o;
    }

    public Logger logger() {
        // Logger output goes to the Android log through a LogcatTarget inside a CompositeLogger.
        return single(Logger.class, () -> new CompositeLogger(new LogcatTarget()));
    }

    public StorageLocations storage() {
        return single(StorageLocations.class, StorageLocations::new);
    }

    FileStore fileStorage() {
        // The logger is passed as a lazy DoubleCheck, so creating the file store does not force
        // the logger into existence first.
        return single(FileStore.class, () -> FileStorageFactory.createStorage(getFilesDir(), getExternalFilesDir(null), DoubleCheck.lazy(this::logger)));
    }

    public ClientIdentity clientIdentity() {
        return single(ClientIdentity.class, () -> ClientIdentityFactory.newInstance(this, storage(), fileStorage()));
    }

    public ErrorHandler errorHandler() {
        return single(ErrorHandler.class, () -> new ErrorHandler(this, logger()));
    }

    FileDataSourceImpl fileDataSource() {
        return single(FileDataSourceImpl.class, () -> new FileDataSourceImpl(RetrofitFactory.proxyProvideRetrofit(networkModule, new RetrofitRequestTagger(logger()))));
    }

    AppConfigLoader appConfigLoader() {
        // Two separate DetailCongfigProperty objects are created over the same storage: one for
        // the detail-config pipeline and one for the loader itself. Both pipelines download
        // through the single FileDataSourceImpl.
        return single(AppConfigLoader.class, () -> new AppConfigLoader(logger(), new AppConfigPipeline(fileDataSource()),
                clientIdentity(), new CompanyProperty(storage()), new PushTokenProperty(storage()), errorHandler(),
                new AppDetailConfigPipeline(fileDataSource(), new DetailCongfigProperty(storage()), logger(), getVersionCode()),
                new DetailCongfigProperty(storage()), getVersionCode()));
    }

    public ConfigManager configManager() {
        // The version code here is the fixed 17 from getVersionCode.
        return single(ConfigManager.class, () -> new ConfigManager(storage(), appConfigLoader(), getVersionCode()));
    }

    public CompanyLoginManager companyLoginManager() {
        // Draws on configManager() and wires the logo pipeline with theme and logo-version
        // properties that all read the same storage.
        return single(CompanyLoginManager.class, () -> new CompanyLoginManager(configManager(),
                new CompanyLogoInteraction(new CompanyLogoPipeline(fileDataSource(), configManager(), storage(), new ThemeProperty(storage()),
                        new CompanyLogoVersionProperty(storage()), logger()), errorHandler()),
                new CompanyProperty(storage()), new LoginFormProperty(storage()), new FingerprintLoginFormProperty(storage())));
    }

    CredentialStore credentialStore() {
        // Needs companyLoginManager, so requesting the credential store also builds that manager
        // and, through it, the config manager.
        return single(CredentialStore.class, () -> new CredentialStore(new IngAuthenticationIdProperty(storage()),
                new IngAuthenticationKeyProperty(storage()), new IngNonSecureTokenProperty(storage()),
                new OtpConfirmedProperty(storage()), companyLoginManager()));
    }

    public UserConfigUseCase userConfigUseCase() {
        // The LoginManager is passed lazily. loginManager() in turn asks for userConfigUseCase(),
        // and an eager call here would recurse, because neither object is in singles until its
        // factory returns.
        return single(UserConfigUseCase.class, () -> new UserConfigUseCase(errorHandler(), configManager(), DoubleCheck.lazy(this::loginManager),
                PushSettingLoaderFactory.newInstance(errorHandler())));
    }

    UserConfigInteractor userConfigInteractor() {
        // Unlike userConfigUseCase, this takes loginManager() directly. That works because
        // LoginManager's own factory never asks for this interactor.
        return single(UserConfigInteractor.class, () -> new UserConfigInteractor(errorHandler(), loginManager(), configManager(), companyLoginManager()));
    }

    /**
     * LoginManager as the DI root builds it (AppStateProvider.newInstance); the pieces that come from
     * the market-data side (analyst manager, MQTT, banners, the market login manager) are left out
     * (null): the sign-in, sign-out and user-config calls do not reach them.
     */
    public LoginManager loginManager() {
        // sessionLogin is read only once, when the LoginManager is first built. Setting it after
        // the first loginManager() call has no effect.
        return single(LoginManager.class, () -> {
            WatchListPortfolioProperty watchLists = new WatchListPortfolioProperty(storage());
            // This one LoginInteraction is shared by BridgeLoginInteractor, the AppStateProvider
            // argument and LoginInteraction2. Its third argument, like the other nulls below, is
            // left empty.
            LoginInteraction loginInteraction = new LoginInteraction(errorHandler(), companyLoginManager(), null, watchLists);
            return AppStateProvider.newInstance(
                    new ServiceUrlLoginInteraction(configManager(), errorHandler(), sessionLogin.get()),
                    new BridgeLoginInteraction(configManager(), errorHandler(), null),
                    userConfigUseCase(),
                    new TradingAccessInteraction(logger(), errorHandler()),
                    new BridgeLoginInteractor(companyLoginManager(), loginInteraction, errorHandler(), watchLists),
                    null,
                    loginInteraction,
                    configManager(),
                    new LoginInteraction2(errorHandler(), companyLoginManager(), loginInteraction, null),
                    new UserResultInteractor(errorHandler()),
                    new BaseResponseInteraction(errorHandler()),
                    new StringBaseResponseInteraction(errorHandler()),
                    new CountryOrCityListInteraction(logger(), errorHandler()),
                    new CountryOrCityInteraction(errorHandler()),
                    clientIdentity(),
                    new AccountDescriptionInteraction(errorHandler()),
                    new PortfolioTimeoutManager(logger(), configManager(), DoubleCheck.lazy(this::loginManager)),
                    companyLoginManager(),
                    new EverLoggedInProperty(storage()),
                    logger(),
                    ErrorAwareUseCaseFactory.newInstance(errorHandler()),
                    null,
                    new PreRegisterUseCase(errorHandler(), credentialStore(), companyLoginManager()),
                    new NonSecureLoginUseCase(errorHandler(), credentialStore()),
                    new LoginUseCase(errorHandler(), credentialStore(), new BridgeLoginUseCase(errorHandler()), companyLoginManager(),
                            new MarketLoginDataProperty(storage()), null, new CustomerUserNameProperty(storage(), configManager(), clientIdentity())),
                    new BridgeRequestUseCase(errorHandler()),
                    new ExCodeVerifyUseCase(errorHandler(), credentialStore(), companyLoginManager()),
                    new UserInfoUseCase(errorHandler()),
                    credentialStore(),
                    new BridgeConfigUseCase(errorHandler(), companyLoginManager()),
                    provideThemeConfig(),
                    storage());
        });
    }

    @Override
    protected int provideResourceId() {
        // The resource id slot is filled with the version code, and the base URL slot below with
        // the version name string.
        return getVersionCode();
    }

    @Override
    protected String provideBaseUrl() {
        return getVersionName();
    }

    @Override
    protected int getVersionCode() {
        // Both ConfigManager and the detail-config pipeline receive this value.
        return 17; // AppModule.getDefaultLimit, the version code the DI root hands out
    }

    @Override
    protected String getVersionName() {
        return "1.0.6";
    }

    @Override
    protected Class<? extends HostActivity> provideHomeActivityClass() {
        // No home activity class is given, so the tests can start no screen through this slot. The
        // host activity slot below is the same.
        return null;
    }

    @Override
    protected FileStore provideNavigator() {
        // The navigator slot gets the same FileStore instance that fileStorage() hands to the rest
        // of the app.
        return fileStorage();
    }

    @Override
    protected KeyValueStore provideSessionManager() {
        // The session-manager slot gets an InMemoryStore, so whatever it stores lives only as long
        // as this application object.
        return single(InMemoryStore.class, () -> new InMemoryStore(logger()));
    }

    @Override
    protected InMemoryCache provideThemeConfig() {
        return single(InMemoryCache.class, () -> new InMemoryCache(logger()));
    }

    @Override
    protected KeyValueStore provideDataSource() {
        return single(MemoryCache.class, () -> new MemoryCache(logger()));
    }

    @Override
    protected Class<? extends BaseActivity> provideHostActivityClass() {
        return null;
    }

    @Override
    protected KeyValueStore provideAnalyticsSource() {
        // The SharedPreferences come from NetworkModule's provider for this application context.
        return single(SharedPreferencesStore.class, () -> new SharedPreferencesStore(SharedPreferencesFactory.proxyProvideSharedPreferences(networkModule, this)));
    }

    @Override
    protected ClientIdentity provideFormatSettings() {
        return clientIdentity();
    }
}
