/*
 * Builds the app's object graph by hand and hands it out. A Builder takes the Application. Each
 * binding method then returns one instance from a class-keyed map, building it and its
 * dependencies through nested calls to other binding methods on first use. Dagger Lazy wrappers
 * defer the edges that would otherwise re-enter a binding still under construction. Feature views
 * and presenters get their members through small injector lambdas returned by the overridden
 * component methods. Activities, fragments and services get theirs through two maps of injector
 * factories, keyed by class and by class name, held in the one RetainedStore that
 * inject(MatriksIqApplication) hands to the application.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.cms.CmsFragment;
import com.evrozo.mobileiq.view.cms.CmsFragmentInjector;
import com.evrozo.mobileiq.view.cms.CmsPresenterImpl;
import com.evrozo.mobileiq.view.sso.SSOActivity;
import com.evrozo.mobileiq.view.sso.SSOActivityInjector;
import com.evrozo.mobileiq.view.sso.SSOPresenterImp;
import h.d.d.f.b.b.pipeline.PipelineFactory;
import app.sso.check.UtcDateClient;
import app.sso.check.SsoCheckClient;
import com.belmenex.cmsuilibrary.ui.ContentViewModel;
import com.belmenex.cmsuilibrary.ui.ContentViewModel_Factory;
import app.content.service.ContentServiceFactory;
import app.content.service.AnalysisService;
import com.evrozo.mobileiq.view.symboldetail.formation.list.FormationListComponent;
import com.evrozo.mobileiq.view.symboldetail.formation.detail.FormationAnalysisDetailComponent;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.filter.MoneyIncomesFilterComponent;
import com.evrozo.mobile.mtxformationanalysis.view.list.FormationPresenterFields;
import com.evrozo.mobile.mtxformationanalysis.view.detail.FormationAnalysisDetailBinder;
import com.evrozo.prime.view.moneyincomes.filter.MoneyIncomesFilterInjector;
import h.d.d.formationfilter.FormationFilterStorage;
import h.d.d.serviceurls.ServiceUrls;
import android.app.Application;
import android.content.Context;

import com.belmenex.dumrul.DumrulInitializer_Factory;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.DumrulManager_Factory;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.UnusedConnectionCache;
import com.belmenex.dumrul.mqtt.data.SymbolUpdateHandler;
import com.belmenex.dumrul.rest.converter.DefaultMAKSymbolModifier_Factory;
import com.belmenex.dumrul.rest.converter.MAKSymbolModifier;
import com.belmenex.dumrul.rest.di.AnalystNetModule;
import com.belmenex.dumrul.rest.di.AnalystNetModule_ProvideRetrofitFactory;
import com.belmenex.dumrul.rest.services.AkdService_Factory;
import com.belmenex.dumrul.rest.services.DiscoveryService_Factory;
import com.belmenex.dumrul.rest.services.MemberService_Factory;
import com.belmenex.dumrul.rest.services.SectorService_Factory;
import com.belmenex.dumrul.rest.services.SymbolService_Factory;
import com.belmenex.dumrul.rest.services.TopachService_Factory;
import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;
import com.belmenex.dumrul.rest.services.logging.MtxLoggingInterceptorWithoutSymbolList;
import com.belmenex.dumrul.symbol.SymbolCacheManager;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CompanyLogoVersionProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerUserNameProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.DetailCongfigProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.EverLoggedInProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.IngAuthenticationIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.IngAuthenticationKeyProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.IngNonSecureTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.OtpConfirmedProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.WatchListPortfolioProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.company.CompanyProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.FingerprintLoginFormProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.LoginFormProperty;
import com.evrozo.mobileiq.data.property.DemoLoginProperty;
import com.evrozo.mobileiq.data.property.ExchangeTypeProperty;
import com.evrozo.mobileiq.data.property.FontScaleProperty;
import com.evrozo.mobileiq.data.property.RootPopUpProperty;
import com.evrozo.mobileiq.infrastructure.app.BaseActivity;
import com.evrozo.mobileiq.infrastructure.app.BaseActivityInjector;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseApplicationSetters;
import com.evrozo.mobileiq.infrastructure.app.DatabaseUpgradeListener;
import com.evrozo.mobileiq.infrastructure.app.MatriksIqApplication;
import com.evrozo.mobileiq.login.LoginRunner;
import com.evrozo.mobileiq.network.tagging.BridgeRequestTagger;
import com.evrozo.mobileiq.network.tagging.RetrofitRequestTagger;
import app.auth.session.MarketDataRequester;
import app.auth.session.PopupMessageQueue;
import app.auth.session.SymbolTradeChecker;
import app.auth.session.WatchlistRepository;
import app.cache.interactor.SymbolCodePipeline;
import app.storage.Database;
import app.usecase.SettingsSaveUseCase;
import app.usecase.DatabaseQueryInteractor;
import app.usecase.DatabaseSummaryInteractor;
import app.usecase.ExchangeSymbolNameListInteraction;
import app.usecase.ExchangeSymbolsInteraction;
import app.usecase.SecurityListInteraction;
import app.usecase.SymbolListInteraction;
import app.usecase.SymbolNameListInteraction;
import app.usecase.SymbolNameListInteractor;
import app.usecase.SymbolTypeInteraction;
import app.usecase.SymbolsByUnderlyingInteraction;
import app.usecase.UnderlyingListInteractor;
import app.usecase.UnderlyingSymbolInteraction;
import app.usecase.UnderlyingSymbolNameListInteractor;
import app.usecase.SymbolCodeFromTextInteraction;
import app.usecase.SymbolListLoader;
import app.usecase.LoaderProvider;
import app.usecase.UnderlyingListUseCase;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PrivateMessageProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedWatchListProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.symbolNameList.SymbolNameListProperty;
import com.evrozo.mobileiq.data.property.NotificationIntentProperty;
import com.evrozo.mobileiq.marketdata.MarketDataPresenter;
import com.evrozo.mobileiq.settings.SpeechRecognitionChecker;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.view.introducing.IntroducingFragment;
import com.evrozo.mobileiq.view.introducing.IntroducingFragmentInjector;
import com.evrozo.mobileiq.view.introducing.StartIntroducingTourFragment;
import com.evrozo.mobileiq.view.main.MainActivity;
import com.evrozo.mobileiq.view.login.CompanySelectionFragment;
import com.evrozo.mobileiq.view.login.CompanySelectionSetters;
import com.evrozo.mobileiq.view.login.LoginEntryFragment;
import com.evrozo.mobileiq.view.login.LoginEntrySetters;
import app.companies.list.CompanyListFragment;
import app.companies.list.CompanyListHolderFactory;
import app.companies.list.CompanyListPresenterFactory;
import com.evrozo.mobileiq.view.market.controller.MarketCategoryFragment;
import com.evrozo.mobileiq.view.market.controller.MarketCategoryFragmentInjector;
import app.market.category.view.CategoryHolderFactory;
import app.market.loader.MarketCategoryLoader;
import app.market.presenter.MarketCategoryPresenter;
import app.market.presenter.MarketCategoryPresenterFactory;
import com.evrozo.mobileiq.view.menu.MenuBaseFragment;
import com.evrozo.mobileiq.view.menu.MenuFragmentInjector;
import com.evrozo.mobileiq.view.warrantmenu.WarrantMenuFragment;
import com.evrozo.mobileiq.view.warrantmenu.WarrantMenuFragmentInjector;
import com.evrozo.mobileiq.view.warrantmenu.WarrantMenuPresenterImpl;
import com.evrozo.mobileiq.data.TmiTypeProperty;
import com.evrozo.mobileiq.data.property.TmiPasswordRequestProperty;
import com.evrozo.mobileiq.data.property.TmiServerProperty;
import com.evrozo.mobileiq.ui.Navigator;
import app.menu.sort.MenuFinder;
import app.menu.sort.MenuFinderFactory;
import app.usecase.TokenListUseCase;
import menu.ui.MenuFragment;
import menu.ui.MenuFragmentBaseFactory;
import menu.ui.MenuPresenterFactory;
import com.evrozo.mobileiq.view.security.SecurityChildActivity;
import com.evrozo.mobileiq.view.security.SecurityInjector;
import com.evrozo.mobileiq.view.security.SecurityPresenterImpl;
import com.evrozo.mobileiq.view.mypage.MyPageFieldInjector;
import com.evrozo.mobileiq.view.mypage.MyPageFragment;
import com.evrozo.mobileiq.view.mypage.MyPageFragment2;
import com.evrozo.mobileiq.view.mypage.MyPageFieldInjector2;
import com.evrozo.mobileiq.view.mypage.MyPagePresenter;
import com.evrozo.mobileiq.view.news.economic.EconomicCalendarFragment;
import com.evrozo.mobileiq.view.news2.NewsFragment;
import com.evrozo.mobileiq.view.news2.NewsFragmentInjector;
import com.evrozo.mobileiq.view.news2.NewsPresenterImpl;
import com.evrozo.mobileiq.view.tips.TipManager;
import com.evrozo.mobileiq.data.property.SymbolListDataTypeProperty;
import com.evrozo.mobileiq.view.news2.NewsTabFragment;
import com.evrozo.mobileiq.view.trademenu.TradeMenuActivity;
import com.evrozo.mobileiq.view.trademenu.SecureTradeMenuFragment;
import com.evrozo.mobileiq.view.trademenu.TradeMenuFragmentInjector;
import com.evrozo.mobileiq.view.trademenu.TradeMenuPresenterFactory;
import com.evrozo.mobileiq.view.main.MainActivityBinder;
import com.evrozo.mobileiq.view.main.MainActivityInjector;
import com.evrozo.mobileiq.view.main.MainLogoutPresenter;
import com.belmenex.swapanalysislibrary.ui.company.CompanySwapAnalysisView_MembersInjector;
import com.belmenex.swapanalysislibrary.ui.stock.StockSwapAnalysisView_MembersInjector;
import com.belmenex.swapanalysislibrary.ui.stockDetail.StockSwapAnalysisDetailViewMembersInjector;
import com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailSummaryInjector;
import com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailViewInjector;
import com.evrozo.mobile.datatable.ui.DataTableViewMembersInjector;
import com.evrozo.mobile.datatable.ui.rankMessage.RankMessageViewInjector;
import com.evrozo.mobile.depthlibrary.ui.DepthRealizedViewMembersInjector;
import com.evrozo.mobile.depthlibrary.ui.DepthRealizedViewModelFactory;
import com.evrozo.mobile.depthlibrary.ui.DepthViewModelFactory;
import com.belmenex.dumrul.rest.services.DepthTradeService_Factory;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.EverLoggedInProperty;
import com.evrozo.mobile.newslibrary.ui.NewsSearchViewMembersInjector;
import com.evrozo.mobile.newslibrary.ui.NewsCache;
import com.evrozo.mobile.newslibrary.ui.NewsDetailViewModel;
import com.evrozo.mobile.newslibrary.ui.NewsViewModel;
import com.belmenex.dumrul.rest.services.NewsService;
import com.belmenex.dumrul.rest.services.NewsService_Factory;
import com.evrozo.mobile.framework.ui.CustomView;
import app.companycard.CompanyCardInteraction;
import app.dividend.interaction.DividendInteraction;
import app.feature.pricedistribution.PriceDistributionInteractor;
import app.format.LocaleFormatterProvider;
import app.income.cache.MoneyIncomesCache;
import app.interactions.prime.GetPrimeDashboardInteraction;
import app.wealth.usecase.GetWealthUseCase;
import com.belmenex.dumrul.rest.services.CompanyCardService_Factory;
import com.belmenex.dumrul.rest.services.DividendService;
import com.belmenex.dumrul.rest.services.DividendService_Factory;
import com.belmenex.dumrul.rest.services.MoneyIncomesAnalysisService_Factory;
import com.belmenex.dumrul.rest.services.PriceDistrubitionService_Factory;
import com.belmenex.dumrul.rest.services.PrimeDashboardService_Factory;
import com.belmenex.dumrul.rest.services.WealthService;
import com.belmenex.dumrul.rest.services.WealthService_Factory;
import h.d.d.f.b.a.income.MoneyIncomesInteraction;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.MoneyIncomesComponent;
import com.evrozo.mobileiq.view.prime.PrimeContract;
import com.evrozo.mobileiq.view.returncomparison.businessImp.RCBusinessComponent;
import com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp.CapitalIncreaseContract;
import com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardComponent;
import com.evrozo.mobileiq.view.symboldetail.stageAnalysis.FragmentInjector;
import com.evrozo.mobile.framework.ui.CustomViewUtils;
import app.symbol.detail.viewmodel.SymbolDetailViewModelFactory;
import app.news.ui.NewsRepository;
import com.solrera.mtx_alarm.ui.newsAlarm.view.AddNewsAlarmViewInjector;
import com.solrera.mtx_alarm.ui.newsAlarm.view.NewsAlarmListViewInjector;
import com.solrera.mtx_alarm.ui.priceAlarm.view.AddPriceAlarmViewInjector;
import com.solrera.mtx_alarm.ui.priceAlarm.view.PriceAlarmListViewInjector;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.settings.DeviceManager;
import com.evrozo.mobileiq.settings.UnhandledEventsManager;
import com.evrozo.mobileiq.data.property.IntroTourProperty;
import com.evrozo.mobileiq.data.property.WidgetCredentialsProperty;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragmentSetters;
import com.evrozo.mobileiq.view.ChildActivity;
import com.evrozo.mobileiq.view.ChildActivityInjector;
import com.evrozo.mobileiq.view.agreement.UserAgreementFragment;
import com.evrozo.mobileiq.view.agreement.UserAgreementFragmentBinder;
import com.evrozo.mobileiq.view.agreement.UserAgreementPresenterImpl;
import com.evrozo.mobileiq.view.banner.BannerActivity;
import com.evrozo.mobileiq.view.banner.BannerActivityInjector;
import com.evrozo.mobileiq.view.language.LanguageSelectionFragment;
import com.evrozo.mobileiq.view.language.LanguageSelectionFragmentInjector;
import com.evrozo.mobileiq.view.language.LanguageSelectionPresenterImp;
import com.evrozo.mobileiq.view.login2.LoginFragment;
import com.evrozo.mobileiq.view.login2.LoginInjector;
import com.evrozo.mobileiq.view.login2.LoginPresenter2;
import app.cache.interactor.UserAgreementPipeline;
import app.usecase.UserAgreementInteractor;
import app.nav.ActivityAccessor;
import app.nav.FragmentAccessor;
import com.evrozo.mobileiq.view.splash.BaseSplashActivityHelper;
import com.evrozo.mobileiq.view.splash.SplashActivity;
import com.evrozo.mobileiq.view.splash.SplashActivityHelper;
import com.evrozo.mobileiq.view.splash.SplashPresenterImpl;

import java.util.HashMap;
import java.util.Map;

import app.auth.session.AppStateProvider;
import app.auth.session.BannerRotator;
import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.CredentialStore;
import app.auth.session.LoginManager;
import app.auth.session.LoginManager2;
import app.auth.session.NotificationRepository;
import app.auth.session.NotificationRepositoryProvider;
import app.auth.session.PortfolioTimeoutManager;
import app.auth.session.SessionLoginManager;
import app.auth.session.UserSettings;
import app.cache.interactor.AppConfigPipeline;
import app.cache.interactor.AppDetailConfigPipeline;
import app.cache.interactor.CompanyLogoPipeline;
import app.data.remote.FileDataSourceImpl;
import app.di.network.ConnectivityManagerFactory;
import app.di.network.ContextFactory;
import app.di.network.NetworkModule;
import app.di.network.RetrofitFactory;
import app.di.network.SharedPreferencesFactory;
import app.di.network.RetainedStore;
import app.format.NumberFormatter;
import app.interactions.account.AddressInteractionProvider;
import app.interactions.account.ContactInteractionProvider;
import app.interactions.account.CustomerInfoInteractionProvider;
import app.interactions.account.DeviceInteractionProvider;
import app.interactions.account.EmailInteractionProvider;
import app.interactions.account.LogoutInteractionProvider;
import app.interactions.account.NotificationInteractionProvider;
import app.interactions.account.PasswordInteractionProvider;
import app.interactions.account.RegisterPushTokenFactory;
import app.interactions.account.RemoveFromWatchlistFactory;
import app.interactions.account.SessionInteractionProvider;
import app.interactions.account.UpdateWatchlistFactory;
import app.logging.Logger;
import app.login.token.MarketTokenRefresher;
import app.nav.ApplicationAccessor;
import app.nav.ClientIdentity;
import app.nav.ClientIdentityFactory;
import app.settings.push.PushSettingLoaderFactory;
import app.settings.push.PushSettingSaverFactory;
import app.storage.FileStore;
import app.storage.FileStorageFactory;
import app.storage.InMemoryCache;
import app.storage.InMemoryStore;
import app.storage.KeyValueStore;
import app.storage.MemoryCache;
import app.storage.SharedPreferencesStore;
import app.storage.StorageLocations;
import app.support.LoggerFactory;
import app.support.NetworkStateChecker;
import app.usecase.AccountDescriptionInteraction;
import app.usecase.AppConfigLoader;
import app.usecase.BaseResponseInteraction;
import app.usecase.BridgeLoginInteraction;
import app.usecase.BridgeLoginInteractor;
import app.usecase.CompanyLogoInteraction;
import app.usecase.CountryOrCityInteraction;
import app.usecase.CountryOrCityListInteraction;
import app.usecase.LoginInteraction;
import app.usecase.LoginInteraction2;
import app.usecase.ManagerBootstrapInteraction;
import app.usecase.ServiceUrlLoginInteraction;
import app.usecase.StringBaseResponseInteraction;
import app.usecase.TradingAccessInteraction;
import app.usecase.UserConfigInteractor;
import app.usecase.UserConfigUseCase;
import app.usecase.UserResultInteractor;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import h.d.d.d.h.logging.android.FileLogTargetFactory;
import h.d.d.d.h.logging.android.LogcatTargetFactory;
import h.d.d.f.b.a.bridge.BridgeConfigUseCase;
import h.d.d.f.b.a.bridge.BridgeLoginUseCase;
import h.d.d.f.b.a.bridge.BridgeRequestUseCase;
import h.d.d.f.b.a.bridge.ExCodeVerifyUseCase;
import h.d.d.f.b.a.bridge.LoginUseCase;
import h.d.d.f.b.a.bridge.NonSecureLoginUseCase;
import h.d.d.f.b.a.bridge.PreRegisterUseCase;
import h.d.d.f.b.a.bridge.UserInfoUseCase;
import h.d.d.f.b.a.error.ErrorHandler;
import h.d.d.f.b.a.errorwrap.ErrorAwareUseCaseFactory;
import h.d.e.push.AnalystPushListener;
import h.d.e.push.PushNotificationManager;
import javax.inject.Provider;

/**
 * The application's object graph, with the bindings of the modules (KeyProvider/AppModule,
 * NetworkModule, AnalystNetModule) and the *Factory classes of the tree. Every binding is one
 * instance per application, made on first use. The activities and fragments get their members
 * through the dispatching injector handed to the Application (ApplicationAccessor), keyed by class.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * The only way to obtain a component, since the constructor is private; each call returns a
     * fresh Builder, so two builds give two independent graphs with separate singleton maps.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the single required input, the Application, before the graph exists; nothing about
     * the graph is configurable beyond it.
     */
    private static final class Builder implements AppComponent.Builder {
        private Application application;

        @Override
        public AppComponent.Builder application(Application application) {
            // Stored as given, null included, and a later call overwrites an earlier one; the
            // check for a missing application is deferred to build().
            this.application = application;
            return this;
        }

        @Override
        public AppComponent build() {
            // Fails at build time so that no binding, starting with context(), is ever asked to
            // build from a null application long after startup.
            if (application == null) throw new IllegalStateException("application not set");
            return new AppComponentImpl(application);
        }
    }

    /**
     * Kept for context(), the only binding that reads it; every other binding reaches the platform
     * through context().
     */
    private final Application application;
    /**
     * Module object that several bindings call for the files directories, the database, the MQTT
     * protocol, the logger assembly and the int returned by versionCode(); one instance lives as
     * long as the component.
     */
    private final KeyProvider appModule = new KeyProvider();
    /**
     * Module whose proxy factories provide the Context, shared preferences, the connectivity
     * manager and the main Retrofit instance.
     */
    private final NetworkModule networkModule = new NetworkModule();
    private final AnalystNetModule analystNetModule = new AnalystNetModule();
    /**
     * Backing store of single(): one entry per key class. The key is chosen by each binding and
     * need not equal its return type; for example, the three KeyValueStore bindings use three
     * different keys, so they get three distinct instances. Two bindings share an instance only
     * when they pass the same key.
     */
    private final Map<Class<?>, Object> singletons = new HashMap<>();

    /**
     * Private so that instances come only from Builder.build(), which has already checked the
     * application.
     */
    private AppComponentImpl(Application application) {
        this.application = application;
    }

    /**
     * Deferred constructor that single() runs on a cache miss; viewModel() also calls one on every
     * create, so there it builds per request rather than once.
     */
    private interface Maker<T> {
        T make();
    }

    @SuppressWarnings("unchecked")
    private <T> T single(Class<T> key, Maker<T> maker) {
        Object o = singletons.get(key);
        if (o == null) {
            // The maker may call other binding methods, and their single() calls complete and
            // store their own entries before this put, so dependencies are cached before
            // dependents. A maker that reaches its own binding again before returning finds no
            // entry and starts over, recursing without end; the lazy() edges elsewhere exist to
            // keep such loops open.
            o = maker.make();
            // A maker that returned null would store null, and the next get would miss again and
            // rebuild; every maker here returns a constructed object.
            singletons.put(key, o);
        }
        // Unchecked cast: it holds only because each call site passes a key whose type matches the
        // object its maker returns.
        return (T) o;
    }

    private <T> dagger.Lazy<T> lazy(Provider<T> provider) {
        // Wraps a binding method in dagger's DoubleCheck, so the provider runs on the first get()
        // and that result is reused. Because the providers here are themselves single()-backed,
        // get() returns the map's instance; the gain is that the call is deferred until after
        // construction.
        return DoubleCheck.lazy(provider);
    }

    // ---- platform ----

    Context context() {
        // The Context comes from NetworkModule's proxy over the stored Application and is cached
        // like any other binding, so every consumer gets the same object.
        return single(Context.class, () -> ContextFactory.proxyProvideContext(networkModule, application));
    }

    int versionCode() {
        // Not cached: every call goes to KeyProvider.getDefaultLimit() again. ConfigManager,
        // AppConfigLoader and AppDetailConfigPipeline each take the int at construction.
        return appModule.getDefaultLimit();
    }

    StorageLocations storage() {
        // Built with no dependencies; most properties, caches and interactors below are
        // constructed over this one instance.
        return single(StorageLocations.class, StorageLocations::new);
    }

    FileStore fileStorage() {
        // Takes the logger lazily because logger() builds clientIdentity(), which builds this file
        // store. With an eager logger() here, the trace would run logger() miss, then
        // clientIdentity() miss, then fileStorage() miss, then logger() miss again, and recurse.
        return single(FileStore.class, () -> FileStorageFactory.createStorage(
                appModule.provideFilesDir(context()), appModule.provideExternalFilesDir(context()), lazy(this::logger)));
    }

    ClientIdentity clientIdentity() {
        // Built from the context, storage and file store; many properties, services, formatters
        // and presenters below take it.
        return single(ClientIdentity.class, () -> ClientIdentityFactory.newInstance(context(), storage(), fileStorage()));
    }

    Logger logger() {
        // Assembled from a logcat target and a file target. The file target's key comes from
        // KeyProviderFactory over clientIdentity(). Arguments evaluate left to right, so
        // clientIdentity(), and with it fileStorage(), is already cached before the LoggerFactory
        // suppliers for fileStorage and storage are created.
        return single(Logger.class, () -> appModule.provideCache(LogcatTargetFactory.provideInstance(),
                FileLogTargetFactory.provide(KeyProviderFactory.provideKey(appModule, clientIdentity()), appModule.getDefaultSize(),
                        appModule.provideFilesDir(context()), fileStorage(), storage(), LoggerFactory.create(this::fileStorage, this::storage).get())));
    }

    KeyValueStore sessionStore() {
        // Keyed by the concrete SharedPreferencesStore class while returning the KeyValueStore
        // interface; the preferences come from NetworkModule's proxy over context().
        return single(SharedPreferencesStore.class, () -> new SharedPreferencesStore(SharedPreferencesFactory.proxyProvideSharedPreferences(networkModule, context())));
    }

    KeyValueStore memoryStore() {
        // Separate key from sessionStore() and userSettingsStore(), so this is a different
        // KeyValueStore instance; built over the logger, which must already be buildable.
        return single(InMemoryStore.class, () -> new InMemoryStore(logger()));
    }

    KeyValueStore userSettingsStore() {
        // Third KeyValueStore binding, keyed by MemoryCache.class, so it does not share an
        // instance with the other two.
        return single(MemoryCache.class, () -> new MemoryCache(logger()));
    }

    InMemoryCache ttlCache() {
        // One InMemoryCache for the graph. The same object is set on the application, passed to
        // LoginManager and used by OrderManager.
        return single(InMemoryCache.class, () -> new InMemoryCache(logger()));
    }

    ErrorHandler errorHandler() {
        // Single error handler over context and logger; almost every interaction and use case
        // below receives this same instance.
        return single(ErrorHandler.class, () -> new ErrorHandler(context(), logger()));
    }

    NetworkStateChecker networkStateChecker() {
        // Wraps the connectivity manager from NetworkModule. Each activity's ConnectivityReceiver
        // is built over this one checker.
        return single(NetworkStateChecker.class, () -> new NetworkStateChecker(ConnectivityManagerFactory.proxyProvideConnectivityManager(networkModule, context()), logger()));
    }

    retrofit2.Retrofit retrofit() {
        // Main Retrofit, tagged by a RetrofitRequestTagger. It owns the map's Retrofit.class key,
        // which is why the analyst Retrofit is cached in a field instead.
        return single(retrofit2.Retrofit.class, () -> RetrofitFactory.proxyProvideRetrofit(networkModule, new RetrofitRequestTagger(logger())));
    }

    FileDataSourceImpl fileDataSource() {
        // File data source on the main Retrofit. It is shared by the config pipelines, the company
        // logo pipeline, the user agreement pipeline, the symbol code pipeline and the two SSO
        // clients.
        return single(FileDataSourceImpl.class, () -> new FileDataSourceImpl(retrofit()));
    }

    /** One parser: the host parses a tapped notification into it, the activity reads its message id back. */
    h.d.e.push.NotificationBundleParser notificationBundleParser() {
        // Shared by the push manager, the push messaging services and the notification activity,
        // which receives it under two setters.
        return single(h.d.e.push.NotificationBundleParser.class, h.d.e.push.NotificationBundleParser_Factory::newInstance);
    }

    PushNotificationManager pushNotificationManager() {
        return single(PushNotificationManager.class, () -> {
            // Constructed with context only; logger and parser are set afterwards through the
            // members injector.
            PushNotificationManager manager = new PushNotificationManager(context());
            h.d.e.push.PushNotificationManager_MembersInjector.injectLogger(manager, logger());
            h.d.e.push.PushNotificationManager_MembersInjector.injectParser(manager, notificationBundleParser());
            // Both setters run before the maker returns, so the manager is stored fully injected
            // and no reader of the map sees it half set.
            return manager;
        });
    }

    // ---- properties ----

    SelectedLanguageProperty languageProperty() {
        // Selected-language property over storage; the most widely shared property, passed to the
        // application, activities, news, alarms, menus and formatters.
        return single(SelectedLanguageProperty.class, () -> new SelectedLanguageProperty(storage()));
    }

    ThemeProperty themeProperty() {
        // Theme property shared by the application, the company logo pipeline, the general
        // settings presenter and the chart screens.
        return single(ThemeProperty.class, () -> new ThemeProperty(storage()));
    }

    PushTokenProperty pushTokenProperty() {
        // Push token property shared by AppConfigLoader, the notification repository's token
        // registration, the push services, the log-send presenter and the splash presenter.
        return single(PushTokenProperty.class, () -> new PushTokenProperty(storage()));
    }

    MarketLoginDataProperty marketLoginDataProperty() {
        // Market login data, read by LoginManager2, the token refresher, MarketDataPresenter's
        // logout path and DeviceManager.
        return single(MarketLoginDataProperty.class, () -> new MarketLoginDataProperty(storage()));
    }

    CustomerIdProperty customerIdProperty() {
        // Needs configManager() and clientIdentity() as well as storage, so the first call also
        // builds the whole config chain, AppConfigLoader included.
        return single(CustomerIdProperty.class, () -> new CustomerIdProperty(storage(), configManager(), clientIdentity()));
    }

    CustomerUserNameProperty customerUserNameProperty() {
        // Same dependencies as the customer id property; LoginManager2 and the login use case
        // share this instance.
        return single(CustomerUserNameProperty.class, () -> new CustomerUserNameProperty(storage(), configManager(), clientIdentity()));
    }

    WatchListPortfolioProperty watchListPortfolioProperty() {
        // Portfolio watchlist property, shared by the login interactions, WatchlistRepository and
        // the portfolio presenter.
        return single(WatchListPortfolioProperty.class, () -> new WatchListPortfolioProperty(storage()));
    }

    CompanyProperty companyProperty() {
        // Company property; the first call here comes through AppConfigLoader or
        // CompanyLoginManager, which share it.
        return single(CompanyProperty.class, () -> new CompanyProperty(storage()));
    }

    DemoLoginProperty demoLoginProperty() {
        // Demo login property read by DeviceManager, MainLogoutPresenter, the login presenter, the
        // splash presenter and log-send.
        return single(DemoLoginProperty.class, () -> new DemoLoginProperty(storage()));
    }

    // ---- config ----

    ConfigManager configManager() {
        // Building ConfigManager also builds AppConfigLoader and everything behind it (file data
        // source, main Retrofit, company and push token properties, error handler). versionCode()
        // is read once here and kept.
        return single(ConfigManager.class, () -> new ConfigManager(storage(), appConfigLoader(), versionCode()));
    }

    AppConfigLoader appConfigLoader() {
        // The detail config property is passed both to AppDetailConfigPipeline and to the loader.
        // Since it comes from single(), both hold the same instance. The two pipelines are made
        // once, inside this maker.
        return single(AppConfigLoader.class, () -> new AppConfigLoader(logger(), new AppConfigPipeline(fileDataSource()),
                clientIdentity(), companyProperty(), pushTokenProperty(), errorHandler(),
                new AppDetailConfigPipeline(fileDataSource(), detailConfigProperty(), logger(), versionCode()),
                detailConfigProperty(), versionCode()));
    }

    DetailCongfigProperty detailConfigProperty() {
        // Property for the detail config; the misspelt class name is used as it stands.
        return single(DetailCongfigProperty.class, () -> new DetailCongfigProperty(storage()));
    }

    // ---- market data (analyst, MQTT) ----

    DumrulDatabaseManager dumrulDatabaseManager() {
        // Wraps the app database and the logger; the market-data interactors, symbol cache, MQTT
        // handler and several presenters query through this one manager.
        return single(DumrulDatabaseManager.class, () -> new DumrulDatabaseManager(database(), logger()));
    }

    Database database() {
        // The database is opened through the module with a fresh DatabaseUpgradeListener. Because
        // of the cache, the listener is created only on the first call.
        return single(Database.class, () -> appModule.provideDatabase(context(), logger(), new DatabaseUpgradeListener()));
    }

    MarketDataRequester marketDataRequester() {
        return single(MarketDataRequester.class, () -> {
            // One database manager serves every interactor below.
            DumrulDatabaseManager db = dumrulDatabaseManager();
            // The same SymbolNameListInteractor is handed to UnderlyingListInteractor, to
            // MarketDataRequester itself and to UnderlyingListUseCase; every other interactor gets
            // its own instance over the shared database manager.
            SymbolNameListInteractor names = new SymbolNameListInteractor(db);
            // The exchange interactions call companyLoginManager(), so building this requester
            // also builds the company login chain and, with it, ConfigManager.
            return new MarketDataRequester(new DatabaseQueryInteractor(db),
                    new UnderlyingListInteractor(names, storage(), symbolCacheManager()), new UnderlyingSymbolNameListInteractor(db),
                    names, new SecurityListInteraction(logger(), errorHandler()), symbolCacheManager(), new SymbolListInteraction(db),
                    new SymbolTypeInteraction(db), new SymbolNameListInteraction(db), new SymbolsByUnderlyingInteraction(db),
                    new UnderlyingSymbolInteraction(db), LoaderProvider.newInstance(logger(), new SymbolNameListProperty(storage()), errorHandler()),
                    new ExchangeSymbolsInteraction(db, companyLoginManager()), new ExchangeSymbolNameListInteraction(db, companyLoginManager()),
                    new SymbolListLoader(db), new UnderlyingListUseCase(names, storage(), symbolCacheManager()), new DatabaseSummaryInteractor(db));
        });
    }

    SymbolTradeChecker symbolTradeChecker() {
        // Combines the market data requester with the company login manager; data tables,
        // portfolio and order screens share it.
        return single(SymbolTradeChecker.class, () -> new SymbolTradeChecker(marketDataRequester(), companyLoginManager()));
    }

    WatchlistRepository watchlistRepository() {
        // Calls loginManager() eagerly, so the first watchlist access builds the full login graph.
        // The SettingsSaveUseCase is created once here and lives inside the repository.
        return single(WatchlistRepository.class, () -> new WatchlistRepository(configManager(), loginManager(),
                new SettingsSaveUseCase(loginManager(), errorHandler(), configManager(), companyLoginManager()),
                marketDataRequester(), new SelectedWatchListProperty(storage()), watchListPortfolioProperty()));
    }

    MarketDataPresenter marketDataPresenter() {
        // Pulls in dumrulManager() and mqttManager(), so the MQTT and analyst stacks exist once
        // MainActivity's logout presenter is injected.
        return single(MarketDataPresenter.class, () -> new MarketDataPresenter(configManager(), loginManager(), dumrulManager(),
                mqttManager(), watchlistRepository(), customerIdProperty(), clientIdentity()));
    }

    MAKSymbolModifier symbolModifier() {
        // One symbol modifier shared by the dumrul manager and the MQTT symbol update handler.
        return single(MAKSymbolModifier.class, DefaultMAKSymbolModifier_Factory::newInstance);
    }

    DumrulManager dumrulManager() {
        // The initializer is behind a DoubleCheck, so its service providers, which call
        // analystRetrofit() and dumrulManager(), run only after this manager is stored.
        // MarketTokenRefresher gets loginManager lazily because loginManager() passes
        // dumrulManager() into ManagerBootstrapInteraction; an eager call here would re-enter this
        // maker before its entry exists. configManager and companyLoginManager are deferred the
        // same way.
        return single(DumrulManager.class, () -> DumrulManager_Factory.newInstance(storage(), DoubleCheck.lazy(dumrulInitializer()),
                dumrulDatabaseManager(), logger(), symbolModifier(),
                new MarketTokenRefresher(marketLoginDataProperty(), logger(), lazy(this::loginManager), lazy(this::configManager),
                        lazy(this::companyLoginManager))));
    }

    /**
     * Cached in a field instead of the map because the map's retrofit2.Retrofit key already
     * belongs to retrofit(); storing it there would make both bindings return the same object.
     */
    private retrofit2.Retrofit analystRetrofit;

    retrofit2.Retrofit analystRetrofit() {
        // Built on first call. The auth interceptor needs dumrulManager(), so this must not be
        // reached from inside dumrulManager()'s own maker; only the initializer's deferred
        // providers and later callers reach it.
        if (analystRetrofit == null) {
            analystRetrofit = AnalystNetModule_ProvideRetrofitFactory.provideRetrofit(analystNetModule,
                    new MtxLoggingInterceptorWithoutSymbolList(logger()), new MtxAnalystAuthInterceptor(dumrulManager(), logger()));
        }
        return analystRetrofit;
    }

    // The initializer class is package-private in dumrul; its public factory makes one on first use.
    DumrulInitializer_Factory dumrulInitializer() {
        // Each of the six suppliers builds a new service over the one analyst Retrofit and the
        // dumrul manager when the factory asks for it; none of them runs while this method
        // executes.
        return single(DumrulInitializer_Factory.class, () -> DumrulInitializer_Factory.create(
                () -> DiscoveryService_Factory.newInstance(analystRetrofit(), dumrulManager()),
                () -> TopachService_Factory.newInstance(analystRetrofit(), dumrulManager()),
                () -> SymbolService_Factory.newInstance(analystRetrofit(), dumrulManager()),
                () -> AkdService_Factory.newInstance(analystRetrofit(), dumrulManager()),
                () -> SectorService_Factory.newInstance(analystRetrofit(), dumrulManager()),
                () -> MemberService_Factory.newInstance(analystRetrofit(), dumrulManager())));
    }

    SymbolCacheManager symbolCacheManager() {
        // Symbol cache over the dumrul database manager; MQTT, symbol detail, depth, alarms,
        // warrants and market lists all share it.
        return single(SymbolCacheManager.class, () -> new SymbolCacheManager(dumrulDatabaseManager(), logger()));
    }

    MtxMqttConnectionManager mqttManager() {
        // The SymbolUpdateHandler gets its own NumberFormatter over clientIdentity() rather than
        // the numberFormatter() singleton. symbolCacheManager() is passed twice and resolves to
        // one instance, so the handler and the manager read the same cache.
        return single(MtxMqttConnectionManager.class, () -> new MtxMqttConnectionManager(dumrulManager(),
                new SymbolUpdateHandler(symbolCacheManager(), logger(), new NumberFormatter(clientIdentity()), dumrulDatabaseManager(), symbolModifier()),
                symbolCacheManager(), logger(), appModule.provideMqttProtocol(), new UnusedConnectionCache(logger())));
    }

    app.auth.session.MarketDataSubscriber marketDataSubscriber() {
        // Built through MqttSessionFactory over the MQTT manager with a MarketDataInteractor
        // created once here; order entry, depth and bulk order screens share it.
        return single(app.auth.session.MarketDataSubscriber.class, () -> app.auth.session.MqttSessionFactory.newInstance(mqttManager(),
                new app.usecase.MarketDataInteractor(logger(), errorHandler())));
    }

    com.belmenex.dumrul.rest.services.WarrantService warrantService() {
        // One warrant service on the analyst Retrofit; the warrant calculator list and result
        // screens share it.
        return single(com.belmenex.dumrul.rest.services.WarrantService.class, () ->
                com.belmenex.dumrul.rest.services.WarrantService_Factory.newInstance(analystRetrofit(), dumrulManager()));
    }

    // ---- trading (broker orders, positions, reports) ----

    app.data.remote.TradingRepositoryImpl tradingRepository() {
        // Trading repository over client identity, market data requester and number formatter;
        // every position, portfolio and order interactor below reads through it.
        return single(app.data.remote.TradingRepositoryImpl.class, () -> new app.data.remote.TradingRepositoryImpl(clientIdentity(),
                marketDataRequester(), numberFormatter()));
    }

    app.auth.session.BridgeRequestService bridgeRequestService() {
        return single(app.auth.session.BridgeRequestService.class, () -> {
            // One PositionListInteractor is shared by PortfolioListUseCase and
            // TotalPortfolioPositionsInteraction, so both read the same position list source.
            app.cache.interactor.PositionListInteractor positions = new app.cache.interactor.PositionListInteractor(tradingRepository(), storage(),
                    companyLoginManager());
            // The portfolio summary interactor is built separately over the same trading
            // repository, company login manager and storage.
            return app.auth.session.BridgeRequestServiceFactory.newInstance(new app.usecase.PortfolioSummaryUseCase(errorHandler(),
                            new app.cache.interactor.PortfolioSummaryInteractor(tradingRepository(), companyLoginManager(), storage())),
                    new app.usecase.PortfolioListUseCase(errorHandler(), positions), new app.usecase.ReportsInteraction(logger(), errorHandler()),
                    new app.usecase.TotalPortfolioPositionsInteraction(companyLoginManager(), positions, logger()));
        });
    }

    app.auth.session.ViopAfterHoursChecker viopAfterHoursChecker() {
        // Combines config, company login and market data; the order confirmation and quantity bar
        // controllers take this shared checker.
        return single(app.auth.session.ViopAfterHoursChecker.class, () -> new app.auth.session.ViopAfterHoursChecker(configManager(),
                companyLoginManager(), marketDataRequester()));
    }

    app.menu.sort.ColumnSortListManager columnSortListManager() {
        // Column sort state shared by the order list, park order and portfolio presenters; a
        // LocaleFormatterProvider formatter is passed in at build time.
        return single(app.menu.sort.ColumnSortListManager.class, () -> app.menu.sort.ColumnSortListManagerFactory.newInstance(companyLoginManager(),
                numberFormatter(), LocaleFormatterProvider.createFormatter(), logger()));
    }

    app.auth.session.OrderManager orderManager() {
        return single(app.auth.session.OrderManager.class, () -> {
            // One OrderListInteractor is shared by OrderListInteraction2 and
            // OrderListInteractionStub; OrderListInteraction instead reads through its own
            // OrderListPipeline.
            app.cache.interactor.OrderListInteractor orders = new app.cache.interactor.OrderListInteractor(tradingRepository(), storage(),
                    companyLoginManager());
            // Built through SessionViewModelFactory. It eagerly pulls bridgeRequestService(),
            // loginManager(), viopAfterHoursChecker() and ttlCache(), so the first order screen
            // builds the trading and login graphs together.
            return app.auth.session.SessionViewModelFactory.newInstance(companyLoginManager(), bridgeRequestService(),
                    new app.usecase.OrderListInteraction(errorHandler(), new app.cache.interactor.OrderListPipeline(tradingRepository(),
                            companyLoginManager(), storage())),
                    new app.usecase.OrderListInteraction2(orders, errorHandler()), new app.usecase.PlaceOrderInteractor(errorHandler()),
                    new app.usecase.SendOrderInteractor(logger(), errorHandler()), new app.usecase.OrderPlaceInteraction(errorHandler()),
                    new app.usecase.RiskMessageInteractor(logger(), errorHandler()), numberFormatter(), LocaleFormatterProvider.createFormatter(),
                    new com.evrozo.mobile.mtxbussinessinteractions.data.properties.PriceListSizeLimitProperty(storage()),
                    new app.usecase.OrderListInteractionStub(orders, errorHandler()), ttlCache(), new app.auth.session.OrderListMatcher(marketDataRequester()),
                    configManager(), loginManager(), languageProperty(), marketDataRequester(), viopAfterHoursChecker(), logger());
        });
    }

    /**
     * Chart module instance used both for the shared executor and for the file helper given to the
     * chart API config loader.
     */
    private final app.chart.di.ChartModule chartModule = new app.chart.di.ChartModule();

    java.util.concurrent.ExecutorService chartExecutor() {
        // Keyed by ExecutorService.class, so this is the graph's only executor binding;
        // ApiConfigLoader and NdChartPresenterImpl receive the same executor.
        return single(java.util.concurrent.ExecutorService.class, () -> app.chart.di.ExecutorServiceFactory.provideExecutorService(chartModule));
    }

    // ---- sign-in and session ----

    BannerRotator bannerRotator() {
        // Built over ConfigManager and the customer id property. SessionLoginManager,
        // LoginManager2 and ManagerBootstrapInteraction take it lazily, while the main and banner
        // activities get it directly.
        return single(BannerRotator.class, () -> new BannerRotator(configManager(), customerIdProperty()));
    }

    UserConfigUseCase userConfigUseCase() {
        // Takes loginManager lazily because loginManager() passes userConfigUseCase() into several
        // of its arguments; an eager call would re-enter loginManager()'s maker.
        return single(UserConfigUseCase.class, () -> new UserConfigUseCase(errorHandler(), configManager(), lazy(this::loginManager),
                PushSettingLoaderFactory.newInstance(errorHandler())));
    }

    CompanyLoginManager companyLoginManager() {
        // The logo interaction and pipeline are built inside this maker; the login form and
        // fingerprint form properties are new objects held only by this manager.
        return single(CompanyLoginManager.class, () -> new CompanyLoginManager(configManager(),
                new CompanyLogoInteraction(new CompanyLogoPipeline(fileDataSource(), configManager(), storage(), themeProperty(),
                        new CompanyLogoVersionProperty(storage()), logger()), errorHandler()),
                companyProperty(), new LoginFormProperty(storage()), new FingerprintLoginFormProperty(storage())));
    }

    CredentialStore credentialStore() {
        // The four credential properties are constructed here and held only by this store;
        // building it also builds the company login manager.
        return single(CredentialStore.class, () -> new CredentialStore(new IngAuthenticationIdProperty(storage()),
                new IngAuthenticationKeyProperty(storage()), new IngNonSecureTokenProperty(storage()),
                new OtpConfirmedProperty(storage()), companyLoginManager()));
    }

    SessionLoginManager sessionLoginManager() {
        // Banner rotator deferred; dumrulManager() and mqttManager() are built eagerly, so this
        // pulls in the analyst and MQTT stacks.
        return single(SessionLoginManager.class, () -> new SessionLoginManager(lazy(this::bannerRotator), configManager(),
                dumrulManager(), errorHandler(), mqttManager(), userConfigUseCase(), customerIdProperty()));
    }

    LoginManager2 loginManager2() {
        // Shares dumrul, MQTT, user config and customer properties with SessionLoginManager, but
        // is its own singleton under its own key.
        return single(LoginManager2.class, () -> new LoginManager2(marketLoginDataProperty(), lazy(this::bannerRotator),
                customerIdProperty(), configManager(), dumrulManager(), errorHandler(), logger(), mqttManager(),
                userConfigUseCase(), customerUserNameProperty()));
    }

    LoginInteraction loginInteraction() {
        // One LoginInteraction. loginManager() passes it directly and also wraps it in
        // BridgeLoginInteractor and LoginInteraction2, so all three paths drive the same object.
        return single(LoginInteraction.class, () -> new LoginInteraction(errorHandler(), companyLoginManager(), loginManager2(),
                watchListPortfolioProperty()));
    }

    PortfolioTimeoutManager portfolioTimeoutManager() {
        // Takes loginManager lazily because loginManager() passes this manager in; the lazy edge
        // keeps construction from looping.
        return single(PortfolioTimeoutManager.class, () -> new PortfolioTimeoutManager(logger(), configManager(), lazy(this::loginManager)));
    }

    LoginManager loginManager() {
        // Every argument is evaluated before the maker returns and the result is stored, so any
        // binding reached from here must not call loginManager() eagerly. userConfigUseCase(),
        // portfolioTimeoutManager() and MarketTokenRefresher therefore hold it lazily. Most use
        // cases here are created only for this manager and are reachable only through it.
        return single(LoginManager.class, () -> AppStateProvider.newInstance(
                new ServiceUrlLoginInteraction(configManager(), errorHandler(), sessionLoginManager()),
                new BridgeLoginInteraction(configManager(), errorHandler(), sessionLoginManager()),
                userConfigUseCase(),
                new TradingAccessInteraction(logger(), errorHandler()),
                new BridgeLoginInteractor(companyLoginManager(), loginInteraction(), errorHandler(), watchListPortfolioProperty()),
                new ManagerBootstrapInteraction(lazy(this::bannerRotator), dumrulManager(), configManager(), errorHandler(), logger(),
                        marketLoginDataProperty(), mqttManager(), customerIdProperty(), userConfigUseCase(), clientIdentity()),
                loginInteraction(),
                configManager(),
                new LoginInteraction2(errorHandler(), companyLoginManager(), loginInteraction(), loginManager2()),
                new UserResultInteractor(errorHandler()),
                new BaseResponseInteraction(errorHandler()),
                new StringBaseResponseInteraction(errorHandler()),
                new CountryOrCityListInteraction(logger(), errorHandler()),
                new CountryOrCityInteraction(errorHandler()),
                clientIdentity(),
                new AccountDescriptionInteraction(errorHandler()),
                portfolioTimeoutManager(),
                companyLoginManager(),
                new EverLoggedInProperty(storage()),
                logger(),
                ErrorAwareUseCaseFactory.newInstance(errorHandler()),
                dumrulManager(),
                new PreRegisterUseCase(errorHandler(), credentialStore(), companyLoginManager()),
                new NonSecureLoginUseCase(errorHandler(), credentialStore()),
                new LoginUseCase(errorHandler(), credentialStore(), new BridgeLoginUseCase(errorHandler()), companyLoginManager(),
                        marketLoginDataProperty(), loginManager2(), customerUserNameProperty()),
                new BridgeRequestUseCase(errorHandler()),
                new ExCodeVerifyUseCase(errorHandler(), credentialStore(), companyLoginManager()),
                new UserInfoUseCase(errorHandler()),
                credentialStore(),
                new BridgeConfigUseCase(errorHandler(), companyLoginManager()),
                ttlCache(),
                storage()));
    }

    UserSettings userSettings() {
        // Calls loginManager() twice, once for the settings and once inside the
        // UserConfigInteractor; both return the cached instance.
        return single(UserSettings.class, () -> new UserSettings(configManager(), loginManager(),
                new UserConfigInteractor(errorHandler(), loginManager(), configManager(), companyLoginManager()),
                PushSettingSaverFactory.newInstance(errorHandler())));
    }

    NotificationRepository notificationRepository() {
        return single(NotificationRepository.class, () -> {
            // A single ContentService2 built over the CMS-tagged Retrofit client; all seven
            // account factories that take a content service below receive this same object.
            app.content.service.ContentService2 cms = new app.content.service.ContentService2(app.network.client.RetrofitClient.INSTANCE.getRetrofit(new com.evrozo.mobileiq.network.tagging.CmsRequestTagger(logger())));
            // The five interaction providers that need only the error handler come first; the rest
            // also use the dumrul manager and client identity for their requests.
            return NotificationRepositoryProvider.newInstance(
                    SessionInteractionProvider.newInstance(errorHandler()),
                    NotificationInteractionProvider.newInstance(errorHandler()),
                    EmailInteractionProvider.newInstance(errorHandler()),
                    PasswordInteractionProvider.newInstance(errorHandler()),
                    LogoutInteractionProvider.newInstance(errorHandler()),
                    RegisterPushTokenFactory.newInstance(cms, dumrulManager(), clientIdentity(), pushTokenProperty(), languageProperty()),
                    CustomerInfoInteractionProvider.newInstance(cms, dumrulManager(), clientIdentity()),
                    AddressInteractionProvider.newInstance(cms, dumrulManager(), clientIdentity()),
                    UpdateWatchlistFactory.newInstance(cms, dumrulManager(), clientIdentity()),
                    ContactInteractionProvider.newInstance(cms, dumrulManager(), clientIdentity()),
                    RemoveFromWatchlistFactory.newInstance(cms, dumrulManager(), clientIdentity()),
                    DeviceInteractionProvider.newInstance(cms, dumrulManager(), clientIdentity()),
                    configManager());
        });
    }

    DeviceManager deviceManager() {
        // Pulls in notificationRepository() and loginManager(), so the first device manager access
        // builds both the CMS account stack and the login graph.
        return single(DeviceManager.class, () -> new DeviceManager(demoLoginProperty(), marketLoginDataProperty(),
                notificationRepository(), configManager(), context(), logger(), loginManager(), customerIdProperty()));
    }

    UpdateChecker updateChecker() {
        // Company login and config only; many screens take this instance as navigator, popup
        // helper, dialog source or login checker.
        return single(UpdateChecker.class, () -> new UpdateChecker(companyLoginManager(), configManager()));
    }

    PopupMessageQueue popupMessageQueue() {
        // The PrivateMessageProperty is constructed here and held only by this queue; MainActivity
        // and the company login fragment share the queue.
        return single(PopupMessageQueue.class, () -> new PopupMessageQueue(configManager(), companyLoginManager(),
                languageProperty(), new PrivateMessageProperty(storage())));
    }

    UnhandledEventsManager unhandledEventsManager() {
        // The same instance goes to the application, MainActivity, MyPageFragment2 and
        // SecurityChildActivity, so state it keeps is seen by all four.
        return single(UnhandledEventsManager.class, () -> new UnhandledEventsManager(loginManager(), logger()));
    }

    // ---- feature view injection (DataTableController) ----

    NumberFormatter numberFormatter() {
        // The shared number formatter. The MQTT symbol update handler makes its own instead, so
        // settings held here do not reach that one.
        return single(NumberFormatter.class, () -> new NumberFormatter(clientIdentity()));
    }

    NewsService newsService() {
        // News service on the analyst Retrofit; list, detail and search view models all share it.
        return single(NewsService.class, () -> NewsService_Factory.newInstance(analystRetrofit(), dumrulManager()));
    }

    /** A custom view gets its view model from this factory (CustomView reads it when attached). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T extends CustomView> ViewInjector<T> viewModel(Maker<? extends androidx.lifecycle.ViewModel> maker) {
        // Each inject() call sets a new Factory on the view. Its create() ignores modelClass and
        // returns maker.make(), so any class requested gets the maker's model, cast unchecked.
        // Most makers here construct a new view model each time, while anything they take from
        // single() stays shared.
        return v -> CustomViewUtils.setFactory(v, new androidx.lifecycle.ViewModelProvider.Factory() {
            @Override
            public <M extends androidx.lifecycle.ViewModel> M create(Class<M> modelClass) {
                // A request for a class the maker does not produce is not caught here; the
                // mismatch surfaces as a ClassCastException where the caller uses the result.
                return (M) maker.make();
            }
        });
    }

    private <T extends CustomView> ViewInjector<T> newsViewModel() {
        // A new NewsViewModel per create, while its NewsCache is kept once in the map under
        // NewsCache.class and shared across every news view.
        return viewModel(() -> new NewsViewModel(newsService(), mqttManager(), languageProperty(), logger(),
                single(NewsCache.class, () -> new NewsCache(logger())), configManager()));
    }

    @Override
    public InjectorBuilder<com.evrozo.mobile.newslibrary.ui.NewsView> newsViewBuilder() {
        // The news view builder, factory, symbol-related holder and language helper below all
        // return this same method reference, so each hands out the news view model injector.
        return this::newsViewModel;
    }

    @Override
    public InjectorFactory<com.evrozo.mobile.newslibrary.ui.NewsView> getNewsFactories() {
        // Same injector as newsViewBuilder(); each call returns a fresh lambda over the shared
        // bindings.
        return this::newsViewModel;
    }

    @Override
    public InjectorHolder<com.evrozo.mobile.newslibrary.ui.NewsView> getSymbolRelatedNewsComponent() {
        // Symbol-related news uses the same view model wiring as the main news view.
        return this::newsViewModel;
    }

    @Override
    public LanguageHelper getLanguageHelper() {
        // The language helper is satisfied by the news view model injector as well; nothing else
        // is set here.
        return this::newsViewModel;
    }

    @Override
    public InjectorHolder<com.evrozo.mobile.newslibrary.ui.NewsDetailView> getNewsDetailComponent() {
        // Each create builds a new NewsRepository over the shared news service, so detail views
        // share no repository state.
        return () -> viewModel(() -> new NewsDetailViewModel(new NewsRepository(newsService())));
    }

    @Override
    public SymbolDetailProvider getSymbolDetailProvider() {
        // Delegates to getFactories(), so a view reached through this provider gets the same
        // symbol detail wiring.
        return () -> getFactories().create();
    }

    // ---- feature presenters (their library bases' public fields) ----

    @Override
    public CompanyCardComponent build() {
        // A new anonymous component per call. Its inject methods read the bindings at injection
        // time, so the presenter gets whatever the map holds then.
        return new CompanyCardComponent() {
            @Override
            public void inject(com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardPresenter p) {
                p.numberFormatter = numberFormatter();
                p.symbolManager = marketDataRequester();
                p.loginManager = loginManager();
                // A new CompanyCardInteraction and company card service per injected presenter,
                // both on the analyst Retrofit.
                p.companyCardInteraction = new CompanyCardInteraction(logger(), CompanyCardService_Factory.newInstance(analystRetrofit(), dumrulManager()));
                p.logger = logger();
            }

            @Override
            public void inject(com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterPresenter p) {
                // Fields are set through the formation analysis library's static setters. The
                // filter storage, AnalysisService and ServiceUrls are new per presenter, not the
                // analysisService() singleton.
                com.evrozo.mobile.mtxformationanalysis.view.filter.FilterFieldSetter.setDataProvider(p, configManager());
                com.evrozo.mobile.mtxformationanalysis.view.filter.FilterFieldSetter.setSessionBroker(p, new h.d.d.formationfilter.FormationFilterStorage(storage()));
                com.evrozo.mobile.mtxformationanalysis.view.filter.FilterFieldSetter.setFormationService(p, new app.content.service.AnalysisService(retrofit()));
                com.evrozo.mobile.mtxformationanalysis.view.filter.FilterFieldSetter.setSettingsStore(p, new h.d.d.serviceurls.ServiceUrls(configManager()));
                com.evrozo.mobile.mtxformationanalysis.view.filter.FilterFieldSetter.setChartProvider(p, numberFormatter());
            }
        };
    }

    @Override
    public com.evrozo.mobileiq.view.symboldetail.formation.list.FormationListComponent.Provider formationListComponentProvider() {
        // Provider of an injector: each outer call returns a lambda that, per presenter, sets its
        // fields through FormationPresenterFields with fresh filter storage, service and URLs.
        return () -> p -> {
            com.evrozo.mobile.mtxformationanalysis.view.list.FormationPresenterFields.setConfigState(p, configManager());
            com.evrozo.mobile.mtxformationanalysis.view.list.FormationPresenterFields.setFilterSource(p, new h.d.d.formationfilter.FormationFilterStorage(storage()));
            com.evrozo.mobile.mtxformationanalysis.view.list.FormationPresenterFields.setApi(p, new app.content.service.AnalysisService(retrofit()));
            com.evrozo.mobile.mtxformationanalysis.view.list.FormationPresenterFields.setRequestParams(p, new h.d.d.serviceurls.ServiceUrls(configManager()));
            com.evrozo.mobile.mtxformationanalysis.view.list.FormationPresenterFields.setLanguageProperty(p, languageProperty());
            // The presenter's license slot receives the LoginManager.
            com.evrozo.mobile.mtxformationanalysis.view.list.FormationPresenterFields.setLicense(p, loginManager());
        };
    }

    @Override
    public FragmentInjector.InjectorProvider getInjectorProvider() {
        return () -> p -> {
            // A new PriceDistributionInteractor over a new price distribution service per injected
            // presenter.
            p.mlaInteraction = new PriceDistributionInteractor(PriceDistrubitionService_Factory.newInstance(analystRetrofit(), dumrulManager()));
            p.numberFormatHelper = numberFormatter();
            p.symbolManager = marketDataRequester();
        };
    }

    @Override
    public CapitalIncreaseContract.CapitalIncreaseContractProvider getContractProvider() {
        return () -> p -> {
            // One DividendService per injection, assigned directly and also wrapped by the
            // DividendInteraction, so both fields use the same service.
            DividendService service = DividendService_Factory.newInstance(analystRetrofit(), dumrulManager());
            p.dividendService = service;
            p.dividendInteraction = new DividendInteraction(logger(), service);
        };
    }

    @Override
    public MoneyIncomesComponent.MoneyIncomesComponentFactory moneyIncomesComponentFactory() {
        return () -> p -> {
            // Sets every business field of the money incomes presenter. The date formatter,
            // interaction, cache property and session hours interaction are made per injection;
            // the managers are singletons.
            p.dumrulManager = dumrulManager();
            p.dateFormatHelper = LocaleFormatterProvider.createFormatter();
            p.numberFormatHelper = numberFormatter();
            p.logger = logger();
            p.userManager = loginManager();
            p.databaseManager = dumrulDatabaseManager();
            // The money incomes interaction gets its own analysis service on the analyst Retrofit
            // for each injected presenter.
            p.moneyIncomesInteraction = new MoneyIncomesInteraction(MoneyIncomesAnalysisService_Factory.newInstance(analystRetrofit(), dumrulManager()), logger());
            p.moneyIncomesCacheProperty = new MoneyIncomesCache(storage());
            // The session hours interaction wraps a SessionHoursService built here per injection.
            p.sessionHoursInteraction = new app.usecase.SessionHoursInteraction(com.belmenex.dumrul.rest.services.SessionHoursService_Factory.newInstance(analystRetrofit(), dumrulManager()));
        };
    }

    @Override
    public RCBusinessComponent.ComponentBuilder rcBusinessComponentBuilder() {
        return () -> p -> {
            // The same WealthService instance backs both the service field and GetWealthUseCase.
            WealthService service = WealthService_Factory.newInstance(analystRetrofit(), dumrulManager());
            p.wealthService = service;
            p.wealthInteraction = new GetWealthUseCase(service);
        };
    }

    @Override
    public PrimeContract.ViewProvider getPresenterComponent() {
        return () -> p -> {
            // The prime dashboard presenter gets the shared requester, login manager, formatter
            // and MQTT manager, plus a dashboard interaction built per injection.
            p.symbolManager = marketDataRequester();
            p.userManager = loginManager();
            p.numberFormatHelper = numberFormatter();
            p.primeDashboardInteraction = new GetPrimeDashboardInteraction(logger(), PrimeDashboardService_Factory.newInstance(analystRetrofit(), dumrulManager()));
            p.mqttConnectionManager = mqttManager();
        };
    }

    @Override
    public com.evrozo.mobileiq.view.prime.event.PrimeEventComponent.Builder primeEventComponentBuilder() {
        return () -> p -> {
            // Prime event fields are set through the prime library's injector. The sync service,
            // local store and date formatter slots receive LoginManager, the market data requester
            // and the number formatter.
            com.evrozo.prime.view.primeevent.PrimeEventPresenterInjector.setSyncService(p, loginManager());
            com.evrozo.prime.view.primeevent.PrimeEventPresenterInjector.setMqttManager(p, mqttManager());
            com.evrozo.prime.view.primeevent.PrimeEventPresenterInjector.setLocalStore(p, marketDataRequester());
            com.evrozo.prime.view.primeevent.PrimeEventPresenterInjector.setDateFormatter(p, numberFormatter());
            // A new GetPrimeEventsInteraction and PrimeEventService per injected presenter.
            com.evrozo.prime.view.primeevent.PrimeEventPresenterInjector.setRemoteSource(p, new app.interactions.prime.GetPrimeEventsInteraction(logger(),
                    com.belmenex.dumrul.rest.services.PrimeEventService_Factory.newInstance(analystRetrofit(), dumrulManager())));
        };
    }

    @Override
    public ViewComponent getViewComponent() {
        // A new anonymous ViewComponent per call; depthRealizedViewComponentBuilder() also goes
        // through here.
        return new ViewComponent() {
            @Override
            public ViewInjector<com.evrozo.mobileiq.view.symboldetail.akd.AkdBusinessPresenterProvider> getAkdComponent() {
                return p -> {
                    // The AKD presenter's fields are set directly. The AKD data source and date
                    // formatter are created per injection; the managers come from the map.
                    p.logger = logger();
                    p.akdInteraction = new app.akd.data.AkdDataSource(AkdService_Factory.newInstance(analystRetrofit(), dumrulManager()));
                    p.dateFormatHelper = LocaleFormatterProvider.createFormatter();
                    p.numberFormatHelper = numberFormatter();
                    p.userManager = loginManager();
                    p.symbolManager = marketDataRequester();
                    p.dumrulDatabaseManager = dumrulDatabaseManager();
                };
            }

            @Override
            public ViewInjector<com.evrozo.mobile.depthlibrary.ui.DepthRealizedView> getDepthComponent() {
                return v -> {
                    // Installs the view model factory first, then sets the symbol store; each
                    // create on that factory makes a new depth-realized view model with its own
                    // DepthTradeService.
                    AppComponentImpl.this.<com.evrozo.mobile.depthlibrary.ui.DepthRealizedView>viewModel(() -> DepthRealizedViewModelFactory.newInstance(
                            DepthTradeService_Factory.newInstance(analystRetrofit(), dumrulManager()), marketDataRequester(), mqttManager(),
                            dumrulDatabaseManager(), loginManager(), numberFormatter(), logger())).inject(v);
                    DepthRealizedViewMembersInjector.injectSymbolStore(v, marketDataRequester());
                };
            }

            @Override
            public com.evrozo.mobileiq.view.news.economic.EconomicCalendarContract getContract() {
                return p -> {
                    // Each economic calendar presenter gets a new date formatter, calendar cache
                    // and a repository built by a new CalendarModule with its own logging
                    // interceptor.
                    p.mecDateManager = new app.calendar.mapping.DateFormatter(languageProperty());
                    p.cacheProperty = new app.calendar.cache.CalendarCache(storage());
                    p.mecDataServicePipeline = new app.mec.history.MecDateRangeFetcher(new app.calendar.di.CalendarModule().provideCalendarRepository(
                            new MtxLoggingInterceptorWithoutSymbolList(logger()), configManager(), logger(), languageProperty()));
                };
            }

            @Override
            public ViewInjector<com.evrozo.mobile.datatable.ui.DataTableView> getDataTableComponent() {
                return v -> {
                    // The data source and symbol source fields are set before the view model
                    // factory, from the shared requester and trade checker.
                    DataTableViewMembersInjector.injectDataSource(v, marketDataRequester());
                    DataTableViewMembersInjector.injectSymbolSource(v, symbolTradeChecker());
                    DataTableViewMembersInjector.injectColorProvider(v, numberFormatter());
                    // Each create builds a new SymbolSubscriptionViewModel over the shared MQTT
                    // and symbol cache managers.
                    AppComponentImpl.this.<com.evrozo.mobile.datatable.ui.DataTableView>viewModel(() ->
                            new com.evrozo.mobile.datatable.ui.SymbolSubscriptionViewModel(mqttManager(), symbolCacheManager())).inject(v);
                };
            }

            @Override
            public ViewInjector<com.belmenex.cmsuilibrary.ui.CmsUiDetailView> getCmsComponent() {
                // CMS detail views get a PdfViewModel from its generated factory method, once per
                // create.
                return viewModel(com.belmenex.cmsuilibrary.ui.PdfViewModel_Factory::newInstance);
            }
        };
    }

    /** CMS list views: ContentViewModel over the app's ContentService on the CMS Retrofit client. */
    @Override
    public UiComponent uiComponent() {
        // A new ContentViewModel_Factory is made per uiComponent() call. Its get() runs per
        // create, and each run asks the supplier for a content service on the CMS-tagged Retrofit
        // client.
        return () -> viewModel(com.belmenex.cmsuilibrary.ui.ContentViewModel_Factory.create(
                () -> app.content.service.ContentServiceFactory.newInstance(app.network.client.RetrofitClient.INSTANCE.getRetrofit(
                        new com.evrozo.mobileiq.network.tagging.CmsRequestTagger(logger()))))::get);
    }

    @Override
    public InjectorBuilder<com.evrozo.mobile.depthlibrary.ui.DepthView> depthViewComponentBuilder() {
        return () -> v -> {
            // Depth view model per create over the shared requester, MQTT, login and formatter;
            // the depth view's own members are set after the factory.
            AppComponentImpl.this.<com.evrozo.mobile.depthlibrary.ui.DepthView>viewModel(() -> DepthViewModelFactory.newInstance(
                    marketDataRequester(), mqttManager(), loginManager(), numberFormatter())).inject(v);
            DepthRealizedViewMembersInjector.injectDepthView(v, numberFormatter(), marketDataRequester());
        };
    }

    @Override
    public InjectorBuilder<com.evrozo.mobile.depthlibrary.ui.DepthRealizedView> depthRealizedViewComponentBuilder() {
        // Routes through a new ViewComponent, so DepthRealizedView gets exactly the wiring of
        // getDepthComponent().
        return () -> getViewComponent().getDepthComponent();
    }

    AnalysisService analysisService() {
        // Singleton AnalysisService used only by the formation detail binder; the filter and list
        // presenters build their own.
        return single(AnalysisService.class, () -> new AnalysisService(retrofit()));
    }

    @Override
    public FormationAnalysisDetailComponent.ComponentProvider formationAnalysisDetailProvider() {
        return () -> p -> {
            // Detail presenter fields are set through FormationAnalysisDetailBinder; ServiceUrls
            // is new per injection, while config, formatter and analysis service are shared.
            FormationAnalysisDetailBinder.setConfigProvider(p, configManager());
            FormationAnalysisDetailBinder.setDateFormatter(p, LocaleFormatterProvider.createFormatter());
            FormationAnalysisDetailBinder.setFormationHelper(p, analysisService());
            FormationAnalysisDetailBinder.setChartUrlProvider(p, new ServiceUrls(configManager()));
            FormationAnalysisDetailBinder.setNumberFormatter(p, numberFormatter());
        };
    }

    @Override
    public com.evrozo.mobileiq.view.currencyconverter.CurrencyConverterComponent.ComponentProvider getComponentProvider() {
        return () -> p -> {
            // A new CurrencyModule and repository per injection; the same repository backs both
            // the name and list presenters, so they read one source.
            app.network.currency.CurrencyServiceRepository repository = new app.di.currency.CurrencyModule().provideRepository(
                    new MtxLoggingInterceptorWithoutSymbolList(logger()), configManager(), logger());
            p.currencyManager = app.di.presenter.CurrencyPresenterFactory.createPresenter(logger(),
                    new app.presenter.currency.CurrencyNamePresenter(repository), new app.presenter.currency.CurrencyListPresenter(repository));
            p.logger = logger();
            p.appManager = configManager();
        };
    }

    @Override
    public com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContract.ContractProvider symbolSelectionContractProvider() {
        // Symbol selection presenters need only the dumrul database manager.
        return () -> p -> com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionInjector.setDatabaseManager(p, dumrulDatabaseManager());
    }

    @Override
    public MoneyIncomesFilterComponent.Builder moneyIncomesFilterComponentBuilder() {
        return () -> p -> {
            // Each filter presenter gets a new MoneyIncomesCache over storage. The router slot
            // receives the logger.
            MoneyIncomesFilterInjector.injectCacheProperty(p, new MoneyIncomesCache(storage()));
            MoneyIncomesFilterInjector.injectDateFormatHelper(p, LocaleFormatterProvider.createFormatter());
            MoneyIncomesFilterInjector.injectRouter(p, logger());
            MoneyIncomesFilterInjector.injectUserManager(p, loginManager());
        };
    }

    @Override
    public SymbolViewComponent viewComponent() {
        // A new SymbolViewComponent per call, offering the summary and rank-message injectors.
        return new SymbolViewComponent() {
            @Override
            public ViewInjector<com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailSummaryView> summaryViewComponent() {
                return v -> {
                    // The summary view receives the same logger, cache, formatter and language as
                    // the full symbol detail view, but no client identity.
                    SymbolDetailSummaryInjector.setLogger(v, logger());
                    SymbolDetailSummaryInjector.setSymbolCacheManager(v, symbolCacheManager());
                    SymbolDetailSummaryInjector.setNumberFormatter(v, numberFormatter());
                    SymbolDetailSummaryInjector.setLanguageProperty(v, languageProperty());
                    // Shares the symbol detail view model wiring with getFactories().
                    symbolDetailViewModel().inject(v);
                };
            }

            @Override
            public ViewInjector<com.evrozo.mobile.datatable.ui.rankMessage.DataTableWithRankMessageView> rankMessageInjector() {
                return v -> {
                    RankMessageViewInjector.injectSymbolProvider(v, marketDataRequester());
                    // Each create builds a new rank-message view model over the shared MQTT
                    // manager.
                    AppComponentImpl.this.<com.evrozo.mobile.datatable.ui.rankMessage.DataTableWithRankMessageView>viewModel(() ->
                            com.evrozo.mobile.datatable.ui.rankMessage.RankMessageViewModelFactory.newInstance(mqttManager())).inject(v);
                };
            }
        };
    }

    @Override
    public InjectorFactory<com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailView> getFactories() {
        return () -> v -> {
            // The logger, identity, cache, formatter and language are set before the view model
            // factory is installed.
            SymbolDetailViewInjector.setLogger(v, logger());
            SymbolDetailViewInjector.setClientIdentity(v, clientIdentity());
            SymbolDetailViewInjector.setSymbolCacheManager(v, symbolCacheManager());
            SymbolDetailViewInjector.setNumberFormatter(v, numberFormatter());
            SymbolDetailViewInjector.setLanguageProperty(v, languageProperty());
            symbolDetailViewModel().inject(v);
        };
    }

    private <T extends CustomView> ViewInjector<T> symbolDetailViewModel() {
        // The factory holds suppliers for the cache, MQTT and database managers; its get() runs
        // per create, yielding a new view model over the shared managers.
        return viewModel(SymbolDetailViewModelFactory.create(this::symbolCacheManager, this::mqttManager,
                this::dumrulDatabaseManager)::get);
    }

    app.alarm.repository.PriceAlarmRepository priceAlarmRepository() {
        // Price alarm repository singleton; the price alarm list and add-price-alarm view models
        // share it, so both see one repository.
        return single(app.alarm.repository.PriceAlarmRepository.class, () -> app.alarm.repository.PriceAlarmRepositoryFactory.newInstance(
                com.belmenex.dumrul.rest.services.PriceAlarmService_Factory.newInstance(analystRetrofit(), dumrulManager(), numberFormatter(), symbolCacheManager()),
                languageProperty()));
    }

    app.alarm.repository.NewsAlarmRepository newsAlarmRepository() {
        // News alarm repository singleton shared by the news alarm list and add-news-alarm view
        // models.
        return single(app.alarm.repository.NewsAlarmRepository.class, () -> app.alarm.repository.NewsAlarmRepositoryFactory.newInstance(
                com.belmenex.dumrul.rest.services.NewsAlarmService_Factory.newInstance(analystRetrofit(), dumrulManager(), numberFormatter(), symbolCacheManager()),
                languageProperty()));
    }

    @Override
    public ScreenComponent getScreenComponent() {
        return () -> v -> {
            // The price alarm list view's alarm repository slot receives the market data
            // requester; its view model is built over the price alarm repository singleton.
            PriceAlarmListViewInjector.injectAlarmRepository(v, marketDataRequester());
            this.<com.solrera.mtx_alarm.ui.priceAlarm.view.PriceAlarmListView>viewModel(
                    () -> alarm.viewmodel.AlarmViewModelFactory.newInstance(priceAlarmRepository())).inject(v);
        };
    }

    @Override
    public InjectorBuilder<com.solrera.mtx_alarm.ui.newsAlarm.view.NewsAlarmListView> newsAlarmListBuilder() {
        return () -> v -> {
            // Same pattern for news alarms: the requester is set as the view's repository, and the
            // view model comes from the news alarm repository.
            NewsAlarmListViewInjector.injectRepository(v, marketDataRequester());
            this.<com.solrera.mtx_alarm.ui.newsAlarm.view.NewsAlarmListView>viewModel(
                    () -> app.alarm.viewmodel.AlarmListViewModelFactory.newInstance(newsAlarmRepository())).inject(v);
        };
    }

    @Override
    public InjectorBuilder<com.solrera.mtx_alarm.ui.priceAlarm.view.AddPriceAlarmView> addPriceAlarmBuilder() {
        return () -> v -> {
            AddPriceAlarmViewInjector.injectConfigManager(v, configManager());
            // A new EverLoggedInProperty over storage per view; it is a separate object from the
            // one inside LoginManager.
            AddPriceAlarmViewInjector.injectLoggedInProperty(v, new EverLoggedInProperty(storage()));
            AddPriceAlarmViewInjector.injectPriceFormatter(v, numberFormatter());
            AddPriceAlarmViewInjector.injectSymbolProvider(v, marketDataRequester());
            AddPriceAlarmViewInjector.injectMarketPermissions(v, loginManager());
            // SymbolSubscriptionViewModelFactory is created inside the maker, so each create
            // builds a new factory and view model over the shared repository, requester and MQTT
            // manager.
            this.<com.solrera.mtx_alarm.ui.priceAlarm.view.AddPriceAlarmView>viewModel(
                    () -> alarm.viewmodel.SymbolSubscriptionViewModelFactory.create(this::priceAlarmRepository, this::marketDataRequester, this::mqttManager).get()).inject(v);
        };
    }

    @Override
    public InjectorBuilder<com.solrera.mtx_alarm.ui.newsAlarm.view.AddNewsAlarmView> addNewsAlarmBuilder() {
        return () -> v -> {
            // Add-news-alarm gets config, the symbol requester and LoginManager as rule validator
            // before its view model factory.
            AddNewsAlarmViewInjector.injectSessionData(v, configManager());
            AddNewsAlarmViewInjector.injectSymbolRepository(v, marketDataRequester());
            AddNewsAlarmViewInjector.injectRuleValidator(v, loginManager());
            this.<com.solrera.mtx_alarm.ui.newsAlarm.view.AddNewsAlarmView>viewModel(
                    () -> app.alarm.viewmodel.AddNewsAlarmViewModelFactory.newInstance(newsAlarmRepository())).inject(v);
        };
    }

    @Override
    public InjectorBuilder<com.evrozo.mobile.newslibrary.ui.NewsSearchView> newsSearchViewBuilder() {
        return () -> v -> {
            NewsSearchViewMembersInjector.injectLogger(v, logger());
            // NewsMetaCache is kept once in the map under its own class, so every search view
            // shares it even though each create builds a new categories view model and
            // NewsRepository.
            this.<com.evrozo.mobile.newslibrary.ui.NewsSearchView>viewModel(() -> new com.evrozo.mobile.newslibrary.ui.NewsCategoriesViewModel(
                    new NewsRepository(newsService()), configManager(), languageProperty(),
                    single(app.news.ui.NewsMetaCache.class, () -> new app.news.ui.NewsMetaCache(storage())))).inject(v);
        };
    }

    @Override
    public StockSwapAnalysisComponent stockSwapAnalysisComponent() {
        return () -> v -> {
            // The number formatter is set on the stock swap view before its view model factory.
            StockSwapAnalysisView_MembersInjector.injectView(v, numberFormatter());
            // The stock swap view model is built over the shared swap repository and the dumrul
            // database manager.
            viewModel(() -> com.belmenex.swapanalysislibrary.ui.stock.StockSwapViewModel_Factory.newInstance(swapRepository(),
                    dumrulDatabaseManager())).inject(v);
        };
    }

    private app.market.ui.SwapRepository swapRepository() {
        // One swap repository backs both the stock and company swap views; it wraps a swap service
        // and a holidays service, both on the analyst Retrofit.
        return single(app.market.ui.SwapRepository.class, () -> app.market.ui.SwapRepositoryFactory.newInstance(
                com.belmenex.dumrul.rest.services.SwapService_Factory.newInstance(analystRetrofit(), dumrulManager()),
                com.belmenex.dumrul.rest.services.HolidaysService_Factory.newInstance(analystRetrofit(), dumrulManager())));
    }

    @Override
    public StockSwapAnalysisDetailComponent stockSwapAnalysisDetailComponent() {
        return () -> v -> {
            StockSwapAnalysisDetailViewMembersInjector.injectNumberFormatter(v, numberFormatter());
            // Detail view models come from their library factory method, one per create, with no
            // graph dependencies.
            viewModel(com.belmenex.swapanalysislibrary.ui.stockDetail.StockSwapAnalysisDetailViewModelFactory::createViewModel).inject(v);
        };
    }

    @Override
    public InjectorHolder<com.belmenex.swapanalysislibrary.ui.company.CompanySwapAnalysisView> getCompanySwapComponent() {
        return () -> v -> {
            CompanySwapAnalysisView_MembersInjector.injectView(v, numberFormatter());
            // The company swap view model reads the same swap repository as the stock view.
            viewModel(() -> com.belmenex.swapanalysislibrary.ui.company.CompanySwapViewModel_Factory.newInstance(swapRepository())).inject(v);
        };
    }

    // ---- the application ----

    @Override
    public void inject(MatriksIqApplication app) {
        // The stores first: StorageLocations reads them back from the application while the logger is built.
        BaseApplicationSetters.setSessionStore(app, sessionStore());
        // The memory, user settings and TTL stores follow the session store, ahead of the logger.
        BaseApplicationSetters.setMemoryStore(app, memoryStore());
        BaseApplicationSetters.setUserSettingsStore(app, userSettingsStore());
        BaseApplicationSetters.setTtlCache(app, ttlCache());
        BaseApplicationSetters.setFileStore(app, fileStorage());
        // The logger is requested only after all four stores are set; by then, building it reuses
        // the cached file store and storage from the previous call.
        BaseApplicationSetters.setLogger(app, logger());
        BaseApplicationSetters.setClientIdentity(app, clientIdentity());
        BaseApplicationSetters.setLanguageProperty(app, languageProperty());
        BaseApplicationSetters.setThemeProperty(app, themeProperty());
        BaseApplicationSetters.setFontScaleProperty(app, new FontScaleProperty(storage()));
        BaseApplicationSetters.setRequestTagger(app, new BridgeRequestTagger(logger()));
        // One PushNotificationManager is set as the notification config and also wrapped by the
        // AnalystPushListener, so both share its state.
        BaseApplicationSetters.setNotificationConfig(app, pushNotificationManager());
        BaseApplicationSetters.setAnalystPushListener(app, new AnalystPushListener(logger(), pushNotificationManager()));
        BaseApplicationSetters.setUnhandledEventsManager(app, unhandledEventsManager());
        // Building the retained store here also builds both injector maps, so later screens only
        // look entries up.
        ApplicationAccessor.setRetainedStore(app, retainedStore());
    }

    // ---- activities and fragments ----

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        // Called once, from retainedStore()'s maker. Each value is a provider returning a new
        // factory whose instance argument is ignored. The injector it returns calls binding
        // methods when a screen is injected, not when the map is built.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> m = new HashMap<>();
        // The casts to the Builder and Subcomponent types choose which functional interface each
        // lambda implements; the injector itself is a method reference.
        m.put(SplashActivity.class, () -> (SplashActivityInjector.Builder) instance -> (SplashActivityInjector) this::injectSplash);
        m.put(LanguageSelectionFragment.class, () -> (LanguageSelectionFragmentSubcomponent.Builder) instance ->
                (LanguageSelectionFragmentSubcomponent) this::injectLanguage);
        m.put(UserAgreementFragment.class, () -> (UserAgreementFragmentInjector.Builder) instance ->
                (UserAgreementFragmentInjector) this::injectAgreement);
        m.put(LoginFragment.class, () -> (Login2FragmentSubcomponent.Builder) instance -> (Login2FragmentSubcomponent) this::injectLogin2);
        m.put(BannerActivity.class, () -> (BannerActivitySubcomponent.Builder) instance -> (BannerActivitySubcomponent) this::injectBanner);
        m.put(MainActivity.class, () -> (MainActivitySubcomponent.Builder) instance -> (MainActivitySubcomponent) this::injectMain);
        m.put(IntroducingFragment.class, () -> (IntroducingFragmentSubcomponent.Builder) instance ->
                (IntroducingFragmentSubcomponent) this::injectIntroducing);
        // The intro tour start screen is dispatched to injectIntroducing, so it receives the same
        // intro tour property wiring.
        m.put(StartIntroducingTourFragment.class, () -> (StartIntroducingTourFragmentInjector.Builder) instance ->
                (StartIntroducingTourFragmentInjector) this::injectIntroducing);
        m.put(MyPageFragment.class, () -> (MyPageFragmentSubcomponent.Builder) instance -> (MyPageFragmentSubcomponent) this::injectMyPage);
        m.put(NewsTabFragment.class, () -> (NewsTabFragmentInjector.Builder) instance -> (NewsTabFragmentInjector) this::injectChildFragment);
        // The trade menu activity gets only the retained store, through FragmentAccessor; no base
        // activity members are set.
        m.put(TradeMenuActivity.class, () -> (TradeMenuActivityInjector.Builder) instance ->
                (TradeMenuActivityInjector) f -> FragmentAccessor.setRetainedStore(f, retainedStore()));
        m.put(SecurityChildActivity.class, () -> (SecurityChildActivityInjector.Builder) instance ->
                (SecurityChildActivityInjector) this::injectSecurityChildActivity);
        // The warrant menu and secure trade menu both run injectMenuBase first through their own
        // injectors.
        m.put(WarrantMenuFragment.class, () -> (AndroidInjector.Factory<WarrantMenuFragment>) instance -> this::injectWarrantMenu);
        m.put(SecureTradeMenuFragment.class, () -> (AndroidInjector.Factory<SecureTradeMenuFragment>) instance -> this::injectTradeMenu);
        m.put(MarketCategoryFragment.class, () -> (MarketCategoryFragmentSubcomponent.Builder) instance ->
                (MarketCategoryFragmentSubcomponent) this::injectMarketCategory);
        m.put(MyPageFragment2.class, () -> (MyPageFragment2Subcomponent.Builder) instance -> (MyPageFragment2Subcomponent) this::injectMyPage2);
        // The settings page gets base child fragment members, then a new
        // SymbolListDataTypeProperty over storage.
        m.put(com.evrozo.mobileiq.view.settings.MyPageSettingsFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.settings.MyPageSettingsFragment>) instance -> f -> {
            injectChildFragment(f);
            f.setPageStateProperty(new SymbolListDataTypeProperty(storage()));
        });
        m.put(NewsFragment.class, () -> (AndroidInjector.Factory<NewsFragment>) instance -> f -> {
            injectChildFragment(f);
            NewsFragmentInjector.injectPresenter(f, new NewsPresenterImpl(configManager()));
        });
        m.put(EconomicCalendarFragment.class, () -> (AndroidInjector.Factory<EconomicCalendarFragment>) instance -> this::injectChildFragment);
        // Login entry gets only the retained store and the company selector; injectChildFragment
        // is not called, so no logger or error reporter is set.
        m.put(LoginEntryFragment.class, () -> (AndroidInjector.Factory<LoginEntryFragment>) instance -> f -> {
            FragmentAccessor.setRetainedStore(f, retainedStore());
            LoginEntrySetters.setCompanySelector(f, companyLoginManager());
        });
        m.put(CompanySelectionFragment.class, () -> (AndroidInjector.Factory<CompanySelectionFragment>) instance -> f -> {
            injectChildFragment(f);
            // The update checker is set as the company list navigator; the list presenter is built
            // over the company login manager.
            CompanySelectionSetters.setCompanyListNavigator(f, updateChecker());
            CompanySelectionSetters.setCompanyListPresenter(f, new CompanyListFragment<>(CompanyListHolderFactory.create(),
                    CompanyListPresenterFactory.newInstance(companyLoginManager())));
        });
        m.put(com.evrozo.mobileiq.view.login.LoginFragment.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.login.LoginFragment>) instance -> this::injectCompanyLogin);
        m.put(com.evrozo.mobileiq.view.logsend.LogSendMailFragment.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.logsend.LogSendMailFragment>) instance -> f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.logsend.LogSendFragmentInjector.injectSettings(f, demoLoginProperty());
            com.evrozo.mobileiq.view.logsend.LogSendFragmentInjector.injectLoginProperty(f, marketLoginDataProperty());
            com.evrozo.mobileiq.view.logsend.LogSendFragmentInjector.injectSession(f, loginManager());
            // The log-send presenter gets a new UserInformationStorage and a formatter created per
            // injection.
            com.evrozo.mobileiq.view.logsend.LogSendFragmentInjector.injectPresenter(f, new app.logsend.RegistrationFormFragment<>(new app.logsend.LogSendView(),
                    app.logsend.LogSendPresenter_Factory.newInstance(pushTokenProperty(), configManager(), storage(), clientIdentity(), logger(),
                            new app.registration.storage.UserInformationStorage(storage()), LocaleFormatterProvider.createFormatter())));
        });
        m.put(com.evrozo.mobileiq.view.license.LicenseUpdateFragment.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.license.LicenseUpdateFragment>) instance -> f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.license.LicenseUpdateInjector.injectLicenseManager(f, configManager());
            // The license adapter's presenter is built over the LoginManager.
            com.evrozo.mobileiq.view.license.LicenseFragmentInjector.injectAdapter(f, new app.license.ui.LicenseListFragment<>(
                    app.license.ui.LicenseListViewHolderFactory.create(), app.license.ui.LicensePresenterFactory.createPresenter(loginManager()),
                    LocaleFormatterProvider.createFormatter(), configManager()));
        });
        m.put(com.evrozo.mobileiq.view.about.AboutFragment.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.about.AboutFragment>) instance -> f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.about.AboutFragmentInjector.injectPresenter(f,
                    com.evrozo.mobileiq.view.about.AboutPresenterFactory.create(languageProperty(), configManager()));
        });
        m.put(com.evrozo.mobileiq.view.bes.BesFundsFragment.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.bes.BesFundsFragment>) instance -> f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.bes.BesFundsFragmentBinder.setDataManager(f, configManager());
        });
        // The same CmsFragment class is put again further down with an identical injection;
        // HashMap.put keeps only the last value for a key, so that later entry is the one
        // dispatched.
        m.put(com.evrozo.mobileiq.view.cms.CmsFragment.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.cms.CmsFragment>) instance -> f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.cms.CmsFragmentInjector.injectPresenter(f,
                    new com.evrozo.mobileiq.view.cms.CmsPresenterImpl(menuFinder(), configManager()));
        });
        m.put(com.evrozo.mobileiq.view.cmsdetail.CmsDetailFragment.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.cmsdetail.CmsDetailFragment>) instance -> f -> {
            injectChildFragment(f);
            // Each detail fragment gets a new content service on the CMS-tagged Retrofit client.
            com.evrozo.mobileiq.view.cmsdetail.CmsDetailInjector.setPresenter(f, new com.evrozo.mobileiq.view.cmsdetail.CmsDetailPresenterImpl(
                    app.content.service.ContentServiceFactory.newInstance(app.network.client.RetrofitClient.INSTANCE.getRetrofit(
                            new com.evrozo.mobileiq.network.tagging.CmsRequestTagger(logger()))), logger(), configManager()));
        });
        m.put(com.evrozo.mobileiq.view.settings.PushNotificationSettingsFragment.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.settings.PushNotificationSettingsFragment>) instance -> f -> {
            injectChildFragment(f);
            // The push notification settings presenter combines LoginManager with the shared user
            // settings.
            com.evrozo.mobileiq.view.settings.PushNotificationSettingsFragmentInjector.setPresenter(f,
                    new com.evrozo.mobileiq.view.settings.PushNotificationPresenterImp(loginManager(), userSettings()));
        });
        m.put(com.evrozo.mobileiq.view.changepassword.CompanyPasswordFragment.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.changepassword.CompanyPasswordFragment>) instance -> f -> {
            injectChildFragment(f);
            // The presenter is built and fully member-injected before it is handed to the
            // fragment, so the fragment never sees it half set.
            com.evrozo.mobileiq.view.changepassword.CompanyPasswordPresenter p =
                    com.evrozo.mobileiq.view.changepassword.CompanyPasswordPresenter_Factory.newCompanyPasswordPresenter(loginManager());
            com.evrozo.mobileiq.view.changepassword.BaseChangeCompanyPasswordPresenter_MembersInjector.injectLoginRepository(p, companyLoginManager());
            com.evrozo.mobileiq.view.changepassword.BaseChangeCompanyPasswordPresenter_MembersInjector.injectLogger(p, logger());
            com.evrozo.mobileiq.view.changepassword.BaseChangeCompanyPasswordPresenter_MembersInjector.injectKeyProvider(p, clientIdentity());
            com.evrozo.mobileiq.view.changepassword.AbstractChangeCompanyPasswordFragment_MembersInjector.injectPresenter(f, p);
        });
        m.put(com.evrozo.mobileiq.view.changepassword.ChangePasswordFragment.class, () ->
                (ChangePasswordFragmentSubcomponent.Builder) instance -> (ChangePasswordFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // The pool variant has its own presenter members: logger, storage as preference store,
            // and identity as key provider.
            com.evrozo.mobileiq.view.changepassword.PoolChangePasswordPresenter p =
                    com.evrozo.mobileiq.view.changepassword.PoolChangePasswordPresenter_Factory.newPoolChangePasswordPresenter(loginManager());
            com.evrozo.mobileiq.view.changepassword.PoolChangePasswordPresenter_MembersInjector.injectLogger(p, logger());
            com.evrozo.mobileiq.view.changepassword.PoolChangePasswordPresenter_MembersInjector.injectPreferenceStore(p, storage());
            com.evrozo.mobileiq.view.changepassword.PoolChangePasswordPresenter_MembersInjector.injectKeyProvider(p, clientIdentity());
            com.evrozo.mobileiq.view.changepassword.AbstractChangeCompanyPasswordFragment_MembersInjector.injectPresenter(f, p);
        });
        m.put(com.evrozo.mobileiq.view.verification.SmsVerificationFragment.class, () ->
                (SmsVerificationFragmentInjector.Builder) instance -> (SmsVerificationFragmentInjector) f -> {
            injectChildFragment(f);
            // A new AnalyticsTracker per fragment; the SMS validation presenter uses both the
            // company login manager and the LoginManager.
            com.evrozo.mobileiq.view.verification.SmsVerificationSetters.setTracker(f, new AnalyticsTracker(context()));
            com.evrozo.mobileiq.view.verification.SmsVerificationSetters.setPresenter(f, new com.evrozo.mobileiq.view.verification.CompanyLoginPresenter(
                    new app.company.login.CompanySmsAuthenticationViewHolder(),
                    new app.company.login.SmsValidationPresenter(companyLoginManager(), loginManager()), logger()));
        });
        m.put(com.evrozo.mobileiq.view.contact.ContactFragment.class, () ->
                (ContactFragmentSubcomponent.Builder) instance -> (ContactFragmentSubcomponent) this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.settings.OrderQuantityBarFragment.class, () ->
                (OrderQuantityBarFragmentSubcomponent.Builder) instance -> (OrderQuantityBarFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // A new OrderQuantitytBarProperty per settings fragment, separate from the ones built
            // for order screens.
            com.evrozo.mobileiq.view.settings.OrderQuantityBarBinder.injectPresenter(f, new com.evrozo.mobileiq.view.settings.OrderQuantityBarPresenterImpl(
                    userSettings(), new com.evrozo.mobile.mtxbussinessinteractions.data.properties.OrderQuantitytBarProperty(storage()), numberFormatter()));
        });
        m.put(com.evrozo.mobileiq.view.settings.notification.NotificationSettingsFragment.class, () ->
                (NotificationSettingsFragmentInjector.Builder) instance -> (NotificationSettingsFragmentInjector) f -> {
            injectChildFragment(f);
            // The notification settings list presenter is built over the shared notification
            // repository.
            com.evrozo.mobileiq.view.settings.notification.NotificationSettingsBinder.injectPresenter(f,
                    new com.evrozo.mobileiq.view.settings.notification.NotificationSettingsPresenter(
                            new com.evrozo.mobileiq.view.settings.notification.NotificationSettingsViewIds(),
                            app.moneyflow.list.ListPresenterFactory.create(notificationRepository())));
        });
        // screens with no members of their own beyond the base fragment/activity
        m.put(com.evrozo.mobileiq.view.alarm.AddNewsAlarmFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.alarm.AddNewsAlarmFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.alarm.AddPriceAlarmFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.alarm.AddPriceAlarmFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.alarm.AlarmTabsFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.alarm.AlarmTabsFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.currencyconverter.CurrencyConverterFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.currencyconverter.CurrencyConverterFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.incomes.MoneyIncomesFilterFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.incomes.MoneyIncomesFilterFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.market.controller.MarketSymbolTabsFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.market.controller.MarketSymbolTabsFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.market.controller.RaisingFallingTabsFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.market.controller.RaisingFallingTabsFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.markets.MarketsControllerFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.markets.MarketsControllerFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.news.NewsDetailFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.news.NewsDetailFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.orderlist.OrderListFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.orderlist.OrderListFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.prime.PrimeDashboardFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.prime.PrimeDashboardFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.prime.PrimeMainFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.prime.PrimeMainFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.settings.SettingsScreenProvider.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.settings.SettingsScreenProvider>) instance -> f -> {
            injectChildFragment(f);
            f.setPresenter(new com.evrozo.mobileiq.view.settings.GeneralSettingsPresenterImpl(themeProperty(), languageProperty(),
                    new SymbolListDataTypeProperty(storage()), userSettings()));
        });
        m.put(com.evrozo.mobileiq.view.swapanalysis.SwapAnalysisFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.swapanalysis.SwapAnalysisFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.swapanalysis.detail.SwapAnalysisSymbolDetailFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.swapanalysis.detail.SwapAnalysisSymbolDetailFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.swapanalysis2.SwapAnalysisSymbolFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.swapanalysis2.SwapAnalysisSymbolFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.symboldetail.akd.RotationInfoDialogFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.symboldetail.akd.RotationInfoDialogFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.symboldetail.formation.detail.FormationAnalysisContainerFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.symboldetail.formation.detail.FormationAnalysisContainerFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisContainerFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisContainerFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterContainerFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterContainerFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.symboldetail.stageAnalysis.SymbolLevelAnalysisFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.symboldetail.stageAnalysis.SymbolLevelAnalysisFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.warrantraising.WarrantRaisingFallingFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.warrantraising.WarrantRaisingFallingFragment>) instance -> this::injectChildFragment);
        // The plain and secure web view containers both dispatch to injectWebViewContainer.
        m.put(com.evrozo.mobileiq.view.webview.WebViewContainerFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.webview.WebViewContainerFragment>) instance -> this::injectWebViewContainer);
        m.put(com.evrozo.mobileiq.view.webview.SecureWebViewContainerFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.webview.SecureWebViewContainerFragment>) instance -> this::injectWebViewContainer);
        m.put(com.evrozo.mobileiq.view.webview.WebViewFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.webview.WebViewFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.webview.SecureWebViewFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.webview.SecureWebViewFragment>) instance -> this::injectChildFragment);
        m.put(com.evrozo.mobileiq.view.yieldtable.YieldTableFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.yieldtable.YieldTableFragment>) instance -> this::injectChildFragment);
        // Order and position screens in this group get only the retained store, through
        // injectStackFragment.
        m.put(com.evrozo.mobileiq.view.order.OrderArgsFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.order.OrderArgsFragment>) instance -> this::injectStackFragment);
        m.put(com.evrozo.mobileiq.view.order.OrderCancelHostFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.order.OrderCancelHostFragment>) instance -> this::injectStackFragment);
        m.put(com.evrozo.mobileiq.view.order.OrderEntryFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.order.OrderEntryFragment>) instance -> this::injectStackFragment);
        m.put(com.evrozo.mobileiq.view.portfoliosummary.PositionListScreen.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.portfoliosummary.PositionListScreen>) instance -> this::injectStackFragment);
        m.put(com.evrozo.mobileiq.view.order.edit.StockOrderEditScreen.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.order.edit.StockOrderEditScreen>) instance -> this::injectStackFragment);
        m.put(com.evrozo.mobileiq.view.order.edit.ViopOrderEditScreen.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.order.edit.ViopOrderEditScreen>) instance -> this::injectStackFragment);
        m.put(com.evrozo.mobileiq.view.orderlist.OrderListDetailScreen.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.orderlist.OrderListDetailScreen>) instance -> this::injectStackFragment);
        m.put(com.evrozo.mobileiq.view.parkorder.ParkOrderListActivity.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.parkorder.ParkOrderListActivity>) instance -> this::injectStackFragment);
        m.put(app.core.fragment.SelectionDialog.class, () -> (SelectionDialogInjector.Builder) instance ->
                (SelectionDialogInjector) this::injectStackFragment);
        // Both landscape activities take the child activity path: base activity members plus the
        // account data.
        m.put(com.evrozo.mobileiq.view.LandscapeChildActivity.class, () -> (LandscapeChildActivitySubcomponent.Builder) instance -> (LandscapeChildActivitySubcomponent) this::injectChildActivity);
        m.put(com.evrozo.mobileiq.view.RefreshLandscapeChildActivity.class, () -> (RefreshLandscapeChildActivitySubcomponent.Builder) instance -> (RefreshLandscapeChildActivitySubcomponent) this::injectChildActivity);
        // business fragments: the shared presenter cache (BusinessFragment keeps its presenter there across recreation)
        m.put(com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardBusinessFragmentImp.class, () ->
                (CompanyCardBusinessFragmentImpSubcomponent.Builder) instance -> (CompanyCardBusinessFragmentImpSubcomponent) f -> {
            // Shared presenter cache and retained store first, then the company card fields.
            injectBusinessFragment(f);
            com.evrozo.companycard.view.CompanyCardFragmentInjector.setSymbolManager(f, marketDataRequester());
            com.evrozo.companycard.view.CompanyCardFragmentInjector.setNumberFormatHelper(f, numberFormatter());
        });
        m.put(com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp.MCIBusinessFragmentImp.class, () ->
                (MCIBusinessFragmentInjector.Builder) instance -> (MCIBusinessFragmentInjector) f -> {
            injectBusinessFragment(f);
            com.belmenex.mtxcapitalincreaselibrary.view.NumberFormatHelperInjector.injectNumberFormatHelper(f, numberFormatter());
        });
        m.put(com.evrozo.mobileiq.view.symboldetail.formation.detail.FormationAnalysisDetailBusinessFragmentImp.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.symboldetail.formation.detail.FormationAnalysisDetailBusinessFragmentImp>) instance -> this::injectBusinessFragment);
        m.put(com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterBusinessFragmentImp.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterBusinessFragmentImp>) instance -> this::injectBusinessFragment);
        m.put(com.evrozo.mobileiq.view.symboldetail.akd.AkdBusinessFragmentImp.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.symboldetail.akd.AkdBusinessFragmentImp>) instance -> f -> {
            injectBusinessFragment(f);
            com.evrozo.mobileiq.view.symboldetail.akd.AkdBusinessFragmentInjector.inject(f, numberFormatter());
        });
        m.put(com.evrozo.mobileiq.view.returncomparison.businessImp.RCBusinessFragmentImp.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.returncomparison.businessImp.RCBusinessFragmentImp>) instance -> this::injectBusinessFragment);
        m.put(com.evrozo.mobileiq.view.symbolselect.SymbolSelectionBusinessFragmentImp.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.symbolselect.SymbolSelectionBusinessFragmentImp>) instance -> this::injectBusinessFragment);
        m.put(com.evrozo.mobileiq.view.prime.PrimeBusinessFragmentImp.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.prime.PrimeBusinessFragmentImp>) instance -> this::injectBusinessFragment);
        m.put(com.evrozo.mobileiq.view.news.economic.MECBusinessFragmentImp.class, () ->
                (MECBusinessFragmentImpSubcomponent.Builder) instance -> (MECBusinessFragmentImpSubcomponent) f -> {
            injectBusinessFragment(f);
            // The MEC business fragment gets a locale formatter, a new DateFormatter over the
            // language property, and the language property itself.
            com.evrozo.mobileiq.view.news.economic.MECBusinessFragmentInjector.setNumberFormatHelper(f, LocaleFormatterProvider.createFormatter());
            com.evrozo.mobileiq.view.news.economic.MECBusinessFragmentInjector.setItemProvider(f, new app.calendar.mapping.DateFormatter(languageProperty()));
            com.evrozo.mobileiq.view.news.economic.MECBusinessFragmentInjector.setLanguageProperty(f, languageProperty());
        });
        m.put(com.evrozo.mobileiq.view.currencyconverter.MCCBusinessFragmentImp.class, () -> (MCCBusinessFragmentInjector.Builder) instance -> (MCCBusinessFragmentInjector) f -> {
            injectBusinessFragment(f);
            com.evrozo.mobileiq.view.currencyconverter.MCCBusinessFragmentInjector.injectDataSource(f, numberFormatter());
        });
        m.put(com.evrozo.mobileiq.view.symboldetail.stageAnalysis.MLABusinessFragmentImp.class, () ->
                (MLABusinessFragmentInjector.Builder) instance -> (MLABusinessFragmentInjector) f -> {
            injectBusinessFragment(f);
            com.evrozo.mobileiq.view.symboldetail.stageAnalysis.MLABusinessFragmentImpInjector.setDataSource(f, numberFormatter());
        });
        m.put(com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisBusinessFragmentImp.class, () ->
                (FormationAnalysisBusinessFragmentImpSubcomponent.Builder) instance -> (FormationAnalysisBusinessFragmentImpSubcomponent) f -> {
            injectBusinessFragment(f);
            com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisFieldInjector.setLogger(f, logger());
            com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisFieldInjector.setDataProvider(f, numberFormatter());
            com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisFieldInjector.setAnalysisData(f, LocaleFormatterProvider.createFormatter());
        });
        m.put(com.evrozo.mobileiq.view.alarm.NewsAlarmListFragment.class, () -> (NewsAlarmListFragmentSubcomponent.Builder) instance -> (NewsAlarmListFragmentSubcomponent) f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.alarm.NewsAlarmListInjector.injectSymbolRepository(f, marketDataRequester());
        });
        m.put(com.evrozo.mobileiq.view.alarm.PriceAlarmListFragment.class, () -> (PriceAlarmListFragmentSubcomponent.Builder) instance -> (PriceAlarmListFragmentSubcomponent) f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.alarm.PriceAlarmFieldInjector.setPriceFormatter(f, numberFormatter());
            com.evrozo.mobileiq.view.alarm.PriceAlarmFieldInjector.setLanguageProperty(f, languageProperty());
            com.evrozo.mobileiq.view.alarm.PriceAlarmFieldInjector.setSymbolRepository(f, marketDataRequester());
        });
        m.put(com.evrozo.mobileiq.view.incomes.MoneyIncomesFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.incomes.MoneyIncomesFragment>) instance -> f -> {
            injectChildFragment(f);
            // A new LandscapeDialogProperty over storage per fragment; the AKD detail and depth
            // screens create their own the same way.
            com.evrozo.mobileiq.view.incomes.MoneyIncomesFragmentInjector.injectState(f, new com.evrozo.mobileiq.data.property.LandscapeDialogProperty(storage()));
        });
        m.put(com.evrozo.mobileiq.view.symboldetail.akd.AkdSymbolDetailFragment.class, () -> (AkdSubcomponent.Builder) instance -> (AkdSubcomponent) f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.symboldetail.akd.AkdSymbolDetailFragmentInjector.inject(f, new com.evrozo.mobileiq.data.property.LandscapeDialogProperty(storage()));
        });
        m.put(com.evrozo.mobileiq.view.news.SymbolRelatedNewsFragment.class, () -> (SymbolRelatedNewsFragmentInjector.Builder) instance -> (SymbolRelatedNewsFragmentInjector) f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.news.SymbolRelatedNewsInjector.injectRepository(f, configManager());
        });
        m.put(com.evrozo.mobileiq.view.tips.TipDialogFragment.class, () -> (TipDialogFragmentSubcomponent.Builder) instance -> (TipDialogFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // A new TipManager per dialog; the order and My Page screens build separate
            // TipManagers over the same storage.
            com.evrozo.mobileiq.view.tips.TipDialogInjector.injectTipManager(f, new TipManager(storage()));
        });
        m.put(com.evrozo.mobileiq.view.raisingfallingvolume.RaisingFallingVolumeFragment.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.raisingfallingvolume.RaisingFallingVolumeFragment>) instance -> f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.raisingfallingvolume.RaisingFallingVolumeFragmentInjector.setDataProvider(f, numberFormatter());
            com.evrozo.mobileiq.view.raisingfallingvolume.RaisingFallingVolumeFragmentInjector.setSymbolRepository(f, marketDataRequester());
            // menuFinder() fills the action menu title provider, and LoginManager the permissions
            // slot.
            com.evrozo.mobileiq.view.raisingfallingvolume.RaisingFallingVolumeFragmentInjector.setActionMenuTitleProvider(f, menuFinder());
            com.evrozo.mobileiq.view.raisingfallingvolume.RaisingFallingVolumeFragmentInjector.setPermissions(f, loginManager());
        });
        m.put(com.evrozo.mobileiq.view.order.OrderHostFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.order.OrderHostFragment>) instance -> f -> {
            // Stack fragment base: only the retained store, then the menu and symbol providers,
            // which receive the company login manager and the menu finder.
            injectStackFragment(f);
            com.evrozo.mobileiq.view.order.OrderHostInjector.setMenuProvider(f, companyLoginManager());
            com.evrozo.mobileiq.view.order.OrderHostInjector.setSymbolProvider(f, menuFinder());
        });
        m.put(com.evrozo.mobileiq.view.notification.IQNotificationActivity.class, () ->
                (IQNotificationActivitySubcomponent.Builder) instance -> (IQNotificationActivitySubcomponent) a -> {
            // This activity sets its own retained store and connectivity receiver instead of
            // calling injectBaseActivity, so none of the base activity's other members are set.
            ActivityAccessor.setRetainedStore(a, retainedStore());
            ActivityAccessor.setNetworkReceiver(a, new net.ixrino.ConnectivityReceiver(networkStateChecker(), logger()));
            // The same parser instance is set on the notification adapter and, below, as the
            // notification store.
            notification.list.NotificationAdapterInjector.setParser(a, notificationBundleParser());
            com.evrozo.mobileiq.view.notification.NotificationActivityInjector.injectSession(a, configManager());
            com.evrozo.mobileiq.view.notification.NotificationActivityInjector.injectNotificationStore(a, notificationBundleParser());
            com.evrozo.mobileiq.view.notification.NotificationActivityInjector.injectIntentExtrasHolder(a, new NotificationIntentProperty(storage()));
            com.evrozo.mobileiq.view.notification.NotificationActivityInjector.injectDeviceManager(a, deviceManager());
            com.evrozo.mobileiq.view.notification.NotificationActivityInjector.injectLoginManager(a, loginManager());
            com.evrozo.mobileiq.view.notification.NotificationActivityInjector.injectUpdateChecker(a, updateChecker());
        });
        m.put(notification.push.PushMessagingService.class, () ->
                (AndroidInjector.Factory<notification.push.PushMessagingService>) instance -> this::injectPushService);
        m.put(com.evrozo.mobileiq.service.push.IQMessagingService.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.service.push.IQMessagingService>) instance -> sv -> {
            // The IQ service first gets the base push members, then the device manager as push
            // handler.
            injectPushService(sv);
            com.evrozo.mobileiq.service.push.IQMessagingServiceInjector.setPushHandler(sv, deviceManager());
        });
        m.put(com.evrozo.mobileiq.view.balanceanalysis.BalanceAnalysisFragment.class, () ->
                (BalanceAnalysisFragmentSubcomponent.Builder) instance -> (BalanceAnalysisFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // One BalanceService per fragment is shared by the items, parameters and categories
            // use cases.
            com.belmenex.dumrul.rest.services.BalanceService balance = com.belmenex.dumrul.rest.services.BalanceService_Factory.newInstance(analystRetrofit(), dumrulManager());
            com.evrozo.mobileiq.view.balanceanalysis.BalanceAnalysisFragmentInjector.injectPresenter(f, com.evrozo.mobileiq.view.balanceanalysis.BalanceAnalysisPresenterFactory.create());
            com.evrozo.mobileiq.view.balanceanalysis.BalanceAnalysisFragmentInjector.injectBalanceView(f, new com.evrozo.mobileiq.view.balanceanalysis.balanceview.BalanceViewPresenter(
                    com.evrozo.mobileiq.view.balanceanalysis.balanceview.BalanceViewIdsFactory.create(), new app.balance.ui.BalanceParametersPresenterImpl(
                    new h.d.d.f.b.a.balance.BalanceItemsUseCase(balance), new h.d.d.f.b.a.balance.BalanceParametersUseCase(balance, errorHandler()),
                    new h.d.d.f.b.a.balance.BalanceCategoriesUseCase(balance), LocaleFormatterProvider.createFormatter()), numberFormatter()));
        });
        m.put(com.evrozo.mobileiq.view.pivot.PivotAnalysisFragment.class, () -> (PivotAnalysisFragmentInjector.Builder) instance -> (PivotAnalysisFragmentInjector) f -> {
            injectChildFragment(f);
            // A new PivotLoader per fragment over the requester, a new PivotService and the error
            // handler.
            com.evrozo.mobileiq.view.pivot.PivotFragmentInjector.injectPresenter(f, new com.evrozo.mobileiq.view.pivot.PivotAnalysisPresenter(new com.evrozo.mobileiq.view.pivot.PivotViewIds(),
                    new pivot.ui.PivotPresenterImpl(new app.usecase.PivotLoader(marketDataRequester(),
                            com.belmenex.dumrul.rest.services.PivotService_Factory.newInstance(analystRetrofit(), dumrulManager()), errorHandler()),
                            marketDataRequester(), numberFormatter(), mqttManager())));
        });
        m.put(com.evrozo.mobileiq.view.warrant.WarrantCalculatorFragment.class, () -> (WarrantCalculatorFragmentInjector.Builder) instance -> (WarrantCalculatorFragmentInjector) f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.warrant.WarrantCalculatorFragmentInjector.setPresenter(f, menuFinder());
            // The dialog is built, then given its logger and symbol cache, and only then attached
            // to the fragment.
            com.evrozo.mobileiq.view.warrant.WarrantSymbolListDialog dialog = new com.evrozo.mobileiq.view.warrant.WarrantSymbolListDialog(
                    new app.warrant.calculator.WarrantCalculatorPresenterImpl(new app.warrant.repository.WarrantSymbolRepository(warrantService()),
                            new app.warrant.repository.MakSymbolRepository(dumrulDatabaseManager()), symbolCacheManager()),
                    new app.warrant.calculator.OptionCalculatorViewHolder());
            app.warrant.calculator.OptionCalculatorInjector.setLogger(dialog, logger());
            app.warrant.calculator.OptionCalculatorInjector.setSymbolCache(dialog, symbolCacheManager());
            com.evrozo.mobileiq.view.warrant.WarrantCalculatorFragmentInjector.setListDialog(f, dialog);
        });
        m.put(com.evrozo.mobileiq.view.warrant.WarrantCalculatorResultFragment.class, () ->
                (WarrantCalculatorResultFragmentInjector.Builder) instance -> (WarrantCalculatorResultFragmentInjector) f -> {
            injectChildFragment(f);
            // The calculator repository wraps the shared warrant service, so list and result
            // screens query one service.
            com.evrozo.mobileiq.view.warrant.WarrantCalculatorResultFragmentInjector.setSnackDialog(f, new com.evrozo.mobileiq.view.warrant.WarrantCalcSnackDialog(
                    warrant.calculator.ui.CalculatorPresenterFactory.newInstance(
                            app.warrant.repository.WarrantCalculatorRepositoryFactory.newInstance(warrantService()), symbolCacheManager()),
                    new warrant.calculator.ui.CalculatorViewHolder()));
        });
        m.put(com.evrozo.mobileiq.view.swapanalysis.company.CompanySwapAnalysisFragment.class, () ->
                (CompanySwapAnalysisFragmentSubcomponent.Builder) instance -> (CompanySwapAnalysisFragmentSubcomponent) f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.swapanalysis.company.CompanySwapAnalysisInjector.injectPresenter(f,
                    new com.evrozo.mobileiq.view.swapanalysis.company.CompanySwapAnalysisPresenterImpl(dumrulDatabaseManager()));
        });
        m.put(com.evrozo.mobileiq.view.symboltwitter.SymbolTwitterFragment.class, () -> (SymbolTwitterFragmentInjector.Builder) instance -> (SymbolTwitterFragmentInjector) f -> {
            injectChildFragment(f);
            // TweetServiceProvider.provide is called separately for the presenter and for the
            // image cache, both over the main Retrofit.
            com.evrozo.mobileiq.view.symboltwitter.SymbolTwitterBinder.bindPresenter(f, new com.evrozo.mobileiq.view.symboltwitter.SymbolTwitterPresenter(new com.evrozo.mobileiq.view.symboltwitter.SymbolTwitterView(),
                    new twitter.ui.SymbolTweetPresenterImpl(twitter.api.TweetServiceProvider.provide(retrofit()),
                            new image.cache.ImageCache(twitter.api.TweetServiceProvider.provide(retrofit()), storage()), logger(), configManager()),
                    LocaleFormatterProvider.createFormatter()));
        });
        m.put(com.evrozo.mobileiq.view.symboldetail.general.SymbolGeneralFragment.class, () ->
                (GeneralSymbolDetailSubcomponent.Builder) instance -> (GeneralSymbolDetailSubcomponent) f -> {
            injectChildFragment(f);
            // The general symbol presenter gets a new BarService plus the shared config, market,
            // formatter, language and MQTT bindings.
            com.evrozo.mobileiq.view.symboldetail.general.SymbolGeneralFragmentInjector.injectPresenter(f, new com.evrozo.mobileiq.view.symboldetail.general.SymbolGeneralPresenterImpl(
                    com.belmenex.dumrul.rest.services.BarService_Factory.newInstance(analystRetrofit(), dumrulManager()), configManager(),
                    marketDataRequester(), numberFormatter(), LocaleFormatterProvider.createFormatter(), languageProperty(), mqttManager()));
            com.evrozo.mobileiq.view.symboldetail.general.SymbolGeneralFragmentInjector.injectLanguageProperty(f, languageProperty());
        });
        m.put(com.evrozo.mobileiq.view.symboldetail.detail.SymbolDetailFragment.class, () -> (SymbolDetailSubcomponent.Builder) instance -> (SymbolDetailSubcomponent) f -> {
            injectChildFragment(f);
            // The detail presenter needs only config and logger; the language property is set on
            // the fragment separately.
            com.evrozo.mobileiq.view.symboldetail.detail.SymbolDetailFragmentInjector.setPresenter(f, new com.evrozo.mobileiq.view.symboldetail.detail.SymbolDetailPresenter(configManager(), logger()));
            com.evrozo.mobileiq.view.symboldetail.detail.SymbolDetailFragmentInjector.setLanguageProperty(f, languageProperty());
        });
        m.put(com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs.class, () ->
                (BusinessSymbolDetailTabsSubcomponent.Builder) instance -> (BusinessSymbolDetailTabsSubcomponent) f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailInjector.setSymbolPageTypeProperty(f, new com.evrozo.mobileiq.data.property.SymbolPageTypeProperty(storage()));
            com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailInjector.setSymbolRepository(f, marketDataRequester());
            // The tab presenter depends on a wide set of shared managers, so the first symbol
            // detail screen builds most of the market, login and trading graph.
            com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailInjector.setPresenter(f, com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailPresenterFactory.create(dumrulDatabaseManager(),
                    loginManager(), marketDataSubscriber(), configManager(), numberFormatter(), watchlistRepository(), updateChecker(), userSettings(),
                    symbolTradeChecker(), companyLoginManager()));
            com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailInjector.setMarketPermissions(f, loginManager());
            com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailInjector.setUpdateChecker(f, updateChecker());
        });
        m.put(com.evrozo.mobileiq.view.market.MarketSelectFragment.class, () -> (MarketSelectFragmentSubcomponent.Builder) instance -> (MarketSelectFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // A new ExchangeTypeProperty per presenter over storage.
            com.evrozo.mobileiq.view.market.MarketSelectFragmentInjector.injectPresenter(f, new com.evrozo.mobileiq.view.market.MarketSelectPresenterImpl(new ExchangeTypeProperty(storage())));
        });
        m.put(com.evrozo.mobileiq.view.market.controller.MarketListFragment.class, () -> (MarketListFragmentSubcomponent.Builder) instance -> (MarketListFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // The watchlist presenter combines repository, login, cache, requester, a new list
            // data type property and the update checker; the checker also serves as popup helper.
            com.evrozo.mobileiq.view.market.controller.PresenterFieldInjector.injectPresenter(f, new com.evrozo.mobileiq.view.market.controller.WatchlistPresenter(watchlistRepository(),
                    loginManager(), symbolCacheManager(), marketDataRequester(), new SymbolListDataTypeProperty(storage()), updateChecker()));
            com.evrozo.mobileiq.view.market.controller.PresenterFieldInjector.injectPopupHelper(f, updateChecker());
        });
        m.put(com.evrozo.mobileiq.view.mypagesort.MyPageSortFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.mypagesort.MyPageSortFragment>) instance -> f -> {
            injectChildFragment(f);
            // MyPageSortPresenterImpl takes no dependencies; the data store and app settings slots
            // receive the requester and the client identity.
            com.evrozo.mobileiq.view.mypagesort.MyPageSortFragmentInjector.injectPresenter(f, new com.evrozo.mobileiq.view.mypagesort.MyPageSortPresenterImpl());
            com.evrozo.mobileiq.view.mypagesort.MyPageSortFragmentInjector.injectDataStore(f, marketDataRequester());
            com.evrozo.mobileiq.view.mypagesort.MyPageSortFragmentInjector.injectAppSettings(f, clientIdentity());
        });
        m.put(com.evrozo.mobileiq.view.depthbooklet.DepthBookletFragment.class, () -> (DepthBookletFragmentInjector.Builder) instance -> (DepthBookletFragmentInjector) f -> {
            injectChildFragment(f);
            // The booklet presenter gets a screen holder, an adapter typed by its view holder
            // class, and an MQTT data source over the shared managers.
            com.evrozo.mobileiq.view.depthbooklet.DepthBookletFragmentInjector.injectBookletPresenter(f, new com.evrozo.mobile.depthlibrary.booklet.BookletPresenter<>(
                    new com.evrozo.mobile.depthlibrary.booklet.BookletScreenHolder(), new com.evrozo.mobile.depthlibrary.booklet.BookletAdapter<>(
                    com.evrozo.mobile.depthlibrary.booklet.BookletAdapterViewHolder.class, numberFormatter()),
                    new com.evrozo.mobile.depthlibrary.booklet.BookletMqttDataSource(mqttManager(), loginManager(), marketDataRequester())));
            com.evrozo.mobileiq.view.depthbooklet.DepthBookletFragmentInjector.injectPresenter(f, new com.evrozo.mobileiq.view.depthbooklet.DepthBookletPresenterImpl(symbolCacheManager(), loginManager(), updateChecker()));
            com.evrozo.mobileiq.view.depthbooklet.DepthBookletFragmentInjector.injectNavigator(f, updateChecker());
        });
        m.put(com.evrozo.mobileiq.view.notification.list.NotificationListFragment.class, () ->
                (NotificationListFragmentInjector.Builder) instance -> (NotificationListFragmentInjector) f -> {
            injectChildFragment(f);
            // The presenter is built before the login type is set, and the type is then fixed for
            // its lifetime.
            notification.list.NotificationListPresenterImpl presenter = notification.list.NotificationListPresenterFactory.create(notificationRepository(), logger());
            // The config's login type is read once at injection. HAVUZ maps to the bridge HAVUZ,
            // and any other value, null included, maps to KURUM; a later change in config does not
            // reach this presenter.
            presenter.setLoginType(configManager().getLoginType() == com.evrozo.mobile.mtxbussinessinteractions.data.LoginType.HAVUZ
                    ? com.belmenex.bridgemodule.models.LoginType.HAVUZ : com.belmenex.bridgemodule.models.LoginType.KURUM);
            com.evrozo.mobileiq.view.notification.list.NotificationListFragment.injectPresenter(f, presenter);
        });
        m.put(com.evrozo.mobileiq.view.notification2.NotificationCenterFragment.class, () ->
                (NotificationCenterFragmentInjector.Builder) instance -> (NotificationCenterFragmentInjector) f -> {
            injectChildFragment(f);
            // The message list presenter is built over the shared notification repository.
            com.evrozo.mobileiq.view.notification2.NotificationCenterInjector.injectPresenter(f, new com.evrozo.mobileiq.view.notification2.NotificationCenterPresenter(
                    com.evrozo.mobileiq.view.notification2.NotificationCenterIdsFactory.create(), new app.message.list.MessageListPresenter(notificationRepository())));
        });
        // trading screens (orders, positions, reports)
        m.put(com.evrozo.mobileiq.view.collectiveorder.CollectiveOrderFragment.class, () ->
                (CollectiveOrderFragmentSubcomponent.Builder) instance -> (CollectiveOrderFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // The bulk order presenter combines the order manager, formatter, subscriber and
            // company login; the same formatter and requester also go to the price list fragment.
            com.evrozo.mobileiq.view.collectiveorder.CollectiveOrderFragmentSetter.setPresenter(f, new app.order.bulkedit.PriceListFragment<>(
                    app.order.bulkedit.BulkOrderViewsFactory.newViews(), new app.order.bulkedit.BulkOrderPresenter(orderManager(), numberFormatter(),
                    marketDataSubscriber(), companyLoginManager()), numberFormatter(), marketDataRequester()));
        });
        m.put(com.evrozo.mobileiq.view.order.OrderCancelFragment.class, () -> (OrderCancelFragmentSubcomponent.Builder) instance -> (OrderCancelFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // The cancel presenter wraps the shared order manager.
            com.evrozo.mobileiq.view.order.OrderCancelInjector.setPresenter(f, new app.order.cancel.OrderCancelFragment<>(
                    app.order.cancel.OrderCancelViewHolderFactory.createViewHolder(), new app.order.cancel.OrderCancelPresenterImpl(orderManager()), logger()));
        });
        m.put(com.evrozo.mobileiq.view.order.OrderConfirmFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.order.OrderConfirmFragment>) instance -> f -> {
            injectChildFragment(f);
            // The confirm screen's presenter is the VIOP after-hours presenter over the shared
            // checker, order manager, requester and formatters.
            com.evrozo.mobileiq.view.order.OrderConfirmInjector.setPresenter(f, new com.evrozo.mobileiq.view.viopafterhours.ViopAfterHoursPresenter(new com.evrozo.mobileiq.view.viopafterhours.ViopAfterHoursView(),
                    new com.evrozo.mobileiq.view.viopafterhours.ViopAfterHoursOrderPresenter(viopAfterHoursChecker(), orderManager(), marketDataRequester(), numberFormatter(),
                            LocaleFormatterProvider.createFormatter()), logger()));
            // A new AnalyticsTracker per fragment as its event tracker.
            com.evrozo.mobileiq.view.order.OrderConfirmInjector.setEventTracker(f, new AnalyticsTracker(context()));
        });
        m.put(com.evrozo.mobileiq.view.order.StockOrderFragment.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.order.StockOrderFragment>) instance -> this::injectStockOrder);
        m.put(com.evrozo.mobileiq.view.order.OrderEntryActivity.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.order.OrderEntryActivity>) instance -> this::injectStockOrder);
        m.put(com.evrozo.mobileiq.view.order.ViopOrderFragment.class, () -> (ViopOrderFragmentInjector.Builder) instance -> (ViopOrderFragmentInjector) f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.order.ViopOrderInjector.setCompanyLoginManager(f, companyLoginManager());
            com.evrozo.mobileiq.view.order.ViopOrderInjector.setAnalytics(f, new AnalyticsTracker(context()));
            com.evrozo.mobileiq.view.order.ViopOrderInjector.setOrderManager(f, orderManager());
            // A new OrderEntryPresenterImpl with its own OrderInteraction per fragment.
            com.evrozo.mobileiq.view.order.ViopOrderInjector.setController(f, new com.evrozo.mobileiq.view.order.OrderEntryPresenterImpl(new app.usecase.OrderInteraction(errorHandler())));
            com.evrozo.mobileiq.view.order.ViopOrderInjector.setMenuFinder(f, menuFinder());
            com.evrozo.mobileiq.view.order.ViopOrderInjector.setLoginManager(f, loginManager());
            // The presenter slot receives a SearchPickerDialog whose quantity bar controller pulls
            // most of the trading graph, including a new OrderQuantitytBarProperty.
            com.evrozo.mobileiq.view.order.ViopOrderInjector.setPresenter(f, new com.evrozo.mobileiq.view.order.settings.SearchPickerDialog(
                    new com.evrozo.mobileiq.view.order.settings.ViopAfterHoursSessionView(), clientIdentity(), app.core.config.ConfigProvider.create(),
                    new com.evrozo.mobileiq.view.order.settings.OrderQuantityBarController(viopAfterHoursChecker(), logger(), dumrulDatabaseManager(), userSettings(),
                            companyLoginManager(), bridgeRequestService(), loginManager(), orderManager(), marketDataRequester(), marketDataSubscriber(),
                            new com.evrozo.mobile.mtxbussinessinteractions.data.properties.OrderQuantitytBarProperty(storage()),
                            LocaleFormatterProvider.createFormatter(), numberFormatter())));
        });
        m.put(com.evrozo.mobileiq.view.order.OrderDetailFragment.class, () -> (OrderDetailFragmentSubcomponent.Builder) instance -> (OrderDetailFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // The order page presenter depends only on the company login manager.
            com.evrozo.mobileiq.view.order.OrderFields.setPresenter(f, new app.order.pages.OrderPageFragment<>(app.order.pages.OrderPageViewHolderFactory.newInstance(),
                    app.order.pages.OrderPagePresenterFactory.newInstance(companyLoginManager())));
            com.evrozo.mobileiq.view.order.OrderFields.setDataSource(f, numberFormatter());
            // The callback slot is a separate OrderCancelPresenterImpl over the formatter and
            // company login.
            com.evrozo.mobileiq.view.order.OrderFields.setCallback(f, new com.evrozo.mobileiq.view.order.OrderCancelPresenterImpl(numberFormatter(), companyLoginManager()));
        });
        m.put(com.evrozo.mobileiq.view.order.edit.StockOrderEditFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.order.edit.StockOrderEditFragment>) instance -> f -> {
            injectChildFragment(f);
            // The event bus slot receives a new AnalyticsTracker.
            com.evrozo.mobileiq.view.order.edit.StockOrderEditInjector.setEventBus(f, new AnalyticsTracker(context()));
            // The quick depth controller shares login, settings, subscriber, requester and order
            // manager with the rest of the trading screens.
            com.evrozo.mobileiq.view.order.edit.StockOrderEditInjector.setPresenter(f, new com.evrozo.mobileiq.view.depth.quick.QuickDepthPresenter(new com.evrozo.mobileiq.view.depth.quick.QuickDepthHolder(),
                    app.core.config.ConfigProvider.create(), new com.evrozo.mobileiq.view.depth.quick.QuickDepthController(loginManager(), userSettings(), marketDataSubscriber(),
                    marketDataRequester(), orderManager(), LocaleFormatterProvider.createFormatter(), numberFormatter())));
            com.evrozo.mobileiq.view.order.edit.StockOrderEditInjector.setSessionState(f, loginManager());
        });
        m.put(com.evrozo.mobileiq.view.order.edit.ViopOrderEditFragment.class, () -> (ViopOrderEditFragmentInjector.Builder) instance -> (ViopOrderEditFragmentInjector) f -> {
            injectChildFragment(f);
            // The VIOP edit screen mirrors the stock edit screen, with the compact depth presenter
            // and controller.
            com.evrozo.mobileiq.view.order.edit.ViopOrderEditInjector.setEventBus(f, new AnalyticsTracker(context()));
            com.evrozo.mobileiq.view.order.edit.ViopOrderEditInjector.setPresenter(f, new com.evrozo.mobileiq.view.depth.compact.CompactDepthPresenter(new com.evrozo.mobileiq.view.depth.compact.CompactDepthHolder(),
                    app.core.config.ConfigProvider.create(), new com.evrozo.mobileiq.view.depth.compact.CompactDepthController(loginManager(), userSettings(), marketDataSubscriber(),
                    marketDataRequester(), orderManager(), LocaleFormatterProvider.createFormatter(), numberFormatter())));
        });
        m.put(com.evrozo.mobileiq.view.orderlist2.OrderListFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.orderlist2.OrderListFragment>) instance -> f -> {
            injectChildFragment(f);
            // One row formatter is shared by the list fragment wrapper and its presenter, so both
            // format rows the same way.
            app.order.list.OrderItemFormatter rows = app.order.list.OrderItemFormatterFactory.newInstance(marketDataRequester(), numberFormatter(), LocaleFormatterProvider.createFormatter(), logger());
            com.evrozo.mobileiq.view.orderlist2.OrderListFragmentBinder.setOrderService(f, new app.order.list.OrderListFragment<>(rows, new app.order.list.OrderListPresenterImpl(
                    orderManager(), marketDataRequester(), companyLoginManager(), loginManager(), rows, columnSortListManager(), userSettings()),
                    new app.order.list.OrderListViewHolder()));
            // The order controller is a menu presenter over formatter, company login, settings and
            // LoginManager.
            com.evrozo.mobileiq.view.orderlist2.OrderListFragmentBinder.setOrderController(f, new com.evrozo.mobileiq.view.order.OrderMenuPresenterImpl(numberFormatter(), companyLoginManager(),
                    userSettings(), loginManager(), LocaleFormatterProvider.createFormatter()));
            com.evrozo.mobileiq.view.orderlist2.OrderListFragmentBinder.setMenuRepository(f, menuFinder());
        });
        m.put(com.evrozo.mobileiq.view.parkorder.ParkOrderListFragment.class, () -> (ParkOrderListFragmentInjector.Builder) instance -> (ParkOrderListFragmentInjector) f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.parkorder.ParkOrderListFragmentMembersInjector.injectEventTracker(f, new AnalyticsTracker(context()));
            // The list view's ParkOrderPresenter gets its own item list and order interactions and
            // the shared sort manager.
            com.evrozo.mobileiq.view.parkorder.ParkOrderListFragmentMembersInjector.injectListView(f, new com.evrozo.mobileiq.view.parkorder.ParkOrderListView(new com.evrozo.mobileiq.view.parkorder.ParkOrderColumnsLayout(),
                    new app.order.ui.ParkOrderPresenter(new app.usecase.OrderItemListInteraction(errorHandler()), new app.usecase.OrderInteraction(errorHandler()),
                            userSettings(), orderManager(), companyLoginManager(), marketDataRequester(), columnSortListManager()),
                    marketDataRequester(), numberFormatter(), LocaleFormatterProvider.createFormatter(), languageProperty()));
            com.evrozo.mobileiq.view.parkorder.ParkOrderListPresenterImpl presenter =
                    new com.evrozo.mobileiq.view.parkorder.ParkOrderListPresenterImpl(menuFinder(), userSettings());
            // The repository is set on the presenter before it goes to the fragment.
            com.evrozo.mobileiq.view.parkorder.ParkOrderListPresenterMembersInjector.injectRepository(presenter, marketDataRequester());
            com.evrozo.mobileiq.view.parkorder.ParkOrderListFragmentMembersInjector.injectPresenter(f, presenter);
        });
        m.put(com.evrozo.mobileiq.view.portfoliosummary.PortfolioDetailFragment.class, () ->
                (PortfolioDetailFragmentSubcomponent.Builder) instance -> (PortfolioDetailFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // The list presenter is a new OrderLoaderFragment with its own presenter; the detail
            // presenter uses the requester, trade checker and logger.
            com.evrozo.mobileiq.view.portfoliosummary.PortfolioDetailInjector.setListPresenter(f, new app.order.loader.OrderLoaderFragment<>(
                    app.order.loader.OrderLoaderViewHolderFactory.newInstance(), new app.order.loader.OrderLoaderPresenterImpl()));
            com.evrozo.mobileiq.view.portfoliosummary.PortfolioDetailInjector.setDetailPresenter(f, new com.evrozo.mobileiq.view.portfoliosummary.PortfolioDetailPresenterImpl(marketDataRequester(),
                    symbolTradeChecker(), logger()));
        });
        m.put(com.evrozo.mobileiq.view.futures.RefreshFragment.class, () -> (RefreshFragmentSubcomponent.Builder) instance -> (RefreshFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // Refresh screens get their own order loader adapter, and a presenter over the bridge
            // request service and menu finder.
            com.evrozo.mobileiq.view.futures.RefreshFragmentInjector.injectAdapter(f, new app.order.loader.OrderLoaderFragment<>(
                    app.order.loader.OrderLoaderViewHolderFactory.newInstance(), new app.order.loader.OrderLoaderPresenterImpl()));
            com.evrozo.mobileiq.view.futures.RefreshFragmentInjector.injectPresenter(f, new com.evrozo.mobileiq.view.futures.RefreshPresenterImpl(bridgeRequestService(), menuFinder()));
        });
        m.put(com.evrozo.mobileiq.view.portfoliosummary.PortfolioSummaryFragment.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.portfoliosummary.PortfolioSummaryFragment>) instance -> f -> {
            injectChildFragment(f);
            // The report list presenter reads through the shared bridge request service.
            com.evrozo.mobileiq.view.portfoliosummary.PortfolioSummaryInjector.injectPresenter(f, new app.report.list.ReportListFragment<>(
                    app.report.list.ReportListHolder_Factory.newInstance(), new app.report.list.ReportListPresenterImpl(bridgeRequestService())));
            // The view model slot receives the user settings, and the formatter slot the menu
            // finder.
            com.evrozo.mobileiq.view.portfoliosummary.PortfolioSummaryInjector.injectViewModel(f, userSettings());
            com.evrozo.mobileiq.view.portfoliosummary.PortfolioSummaryInjector.injectFormatter(f, menuFinder());
        });
        m.put(com.evrozo.mobileiq.view.portfoliosummary.PositionListFragment.class, () ->
                (PositionListFragmentSubcomponent.Builder) instance -> (PositionListFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // The portfolio presenter inside the adapter uses the shared column sort manager and
            // watchlist portfolio property.
            com.evrozo.mobileiq.view.portfoliosummary.PositionListInjector.setListPresenter(f, new app.portfolio.ui.PositionListAdapter<>(new app.portfolio.ui.PortfolioViewHolder(),
                    languageProperty(), new app.portfolio.ui.PortfolioPresenter(bridgeRequestService(), companyLoginManager(), loginManager(), userSettings(),
                    marketDataRequester(), numberFormatter(), columnSortListManager(), watchListPortfolioProperty()),
                    numberFormatter(), marketDataRequester(), symbolTradeChecker()));
            // A second, position-level presenter over the requester and logger.
            com.evrozo.mobileiq.view.portfoliosummary.PositionListInjector.setPresenter(f, new com.evrozo.mobileiq.view.portfoliosummary.PortfolioPositionPresenter(marketDataRequester(), logger()));
            com.evrozo.mobileiq.view.portfoliosummary.PositionListInjector.setLanguageProperty(f, languageProperty());
        });
        m.put(com.evrozo.mobileiq.view.report.MenuReportFragment.class, () -> (MenuReportFragmentInjector.Builder) instance -> (MenuReportFragmentInjector) f -> {
            injectChildFragment(f);
            // The report filter presenter gets an account statement interaction created per
            // injection.
            com.evrozo.mobileiq.view.report.MenuReportFragmentBinder.setPresenter(f, app.report.filter.ReportFilterFragment_Factory.newInstance(
                    app.report.filter.ReportFilterHolder_Factory.newInstance(), new app.report.filter.ReportFilterPresenterImpl(LocaleFormatterProvider.createFormatter(), configManager(),
                    bridgeRequestService(), app.usecase.AccountStatementInteractionFactory.newInstance(errorHandler()), clientIdentity())));
            com.evrozo.mobileiq.view.report.MenuReportFragmentBinder.setTitleProvider(f, new com.evrozo.mobileiq.view.report.ReportTitleProviderImpl(menuFinder()));
        });
        m.put(com.evrozo.mobileiq.view.emptyportfolio.EmptyPortfolioContainerFragment.class, () ->
                (EmptyPortfolioContainerFragmentSubcomponent.Builder) instance -> (EmptyPortfolioContainerFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // The empty-portfolio view's position presenter reads the bridge request service and
            // the order manager.
            com.evrozo.mobileiq.view.emptyportfolio.EmptyPortfolioInjector.setView(f, new com.evrozo.mobileiq.view.emptyportfolio.EmptyPortfolioFragment(new com.evrozo.mobileiq.view.emptyportfolio.EmptyPortfolioIds(),
                    new app.positions.PositionPresenterImpl(bridgeRequestService(), orderManager(), marketDataRequester()), marketDataRequester(), numberFormatter()));
            com.evrozo.mobileiq.view.emptyportfolio.EmptyPortfolioInjector.setModel(f, menuFinder());
        });
        m.put(com.evrozo.mobileiq.view.depth.DepthFragment.class, () -> (DepthFragmentSubcomponent.Builder) instance -> (DepthFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // All four depth members go in one setMembers call: a new landscape property, a new
            // depth presenter, the user settings and the update checker.
            f.setMembers(new com.evrozo.mobileiq.data.property.LandscapeDialogProperty(storage()),
                    new com.evrozo.mobileiq.view.depth.DepthPresenterImpl(loginManager(), symbolCacheManager(), companyLoginManager(), updateChecker()),
                    userSettings(), updateChecker());
        });
        m.put(com.evrozo.mobileiq.view.capitalincrease.CapitalIncreaseFragment.class, () -> (AndroidInjector.Factory<com.evrozo.mobileiq.view.capitalincrease.CapitalIncreaseFragment>) instance -> f -> {
            injectChildFragment(f);
            // CapitalIncreasePresenterImpl has no dependencies; a new one is made per fragment.
            f.setPresenter(new com.evrozo.mobileiq.view.capitalincrease.CapitalIncreasePresenterImpl());
        });
        m.put(com.evrozo.mobileiq.view.mypage.watchlist.MyPageFragment.class, () ->
                (WatchlistMyPageFragmentSubcomponent.Builder) instance -> (WatchlistMyPageFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // The quick buy/sell presenter shares the watchlist repository with My Page but uses
            // its own SelectedWatchListProperty object.
            com.evrozo.mobileiq.view.mypage.watchlist.WatchlistFragmentInjector.setPresenter(f, new com.evrozo.mobileiq.view.mypage.watchlist.QuickBuySellPresenter(watchlistRepository(),
                    new SelectedWatchListProperty(storage()), menuFinder(), logger()));
            // The quick order interactor pulls the login, trading and market subscription
            // bindings.
            com.evrozo.mobileiq.view.mypage.watchlist.WatchlistFragmentInjector.setListPresenter(f, new app.trade.order.panel.QuickOrderPresenter<>(
                    new app.trade.order.panel.QuickOrderPanel(), numberFormatter(), logger(), new app.trade.order.panel.QuickOrderInteractorImpl(
                    companyLoginManager(), languageProperty(), logger(), bridgeRequestService(), loginManager(), orderManager(), marketDataSubscriber(),
                    marketDataRequester(), numberFormatter(), symbolTradeChecker())));
            com.evrozo.mobileiq.view.mypage.watchlist.WatchlistFragmentInjector.setLoginChecker(f, updateChecker());
        });
        m.put(com.evrozo.mobileiq.view.chart.ChartFragment.class, () -> (ChartFragmentInjector.Builder) instance -> (ChartFragmentInjector) f -> {
            injectChildFragment(f);
            com.evrozo.mobileiq.view.chart.ChartFragmentInjector.injectThemeProperty(f, themeProperty());
            // The chart view's presenter is built over the dumrul manager only.
            com.evrozo.mobileiq.view.chart.ChartFragmentInjector.injectChartView(f, new com.belmenex.mtxcharts.view.ChartFragment<>(
                    com.belmenex.mtxcharts.view.ChartViewHolderFactory.newInstance(), com.belmenex.mtxcharts.view.ChartPresenterFactory.newInstance(dumrulManager()), logger()));
        });
        m.put(com.evrozo.mobileiq.view.ndchart.NdChartFragment.class, () -> (NdChartFragmentInjector.Builder) instance -> (NdChartFragmentInjector) f -> {
            injectChildFragment(f);
            // The ND chart presenter shares chartExecutor() with its ApiConfigLoader. Both chart
            // settings objects take loginManager lazily through lazy(), deferring it until first
            // use.
            com.evrozo.mobileiq.view.ndchart.NdChartFragmentInjector.injectChartPresenter(f, new com.evrozo.mobileiq.view.ndchart.NdChartPresenterImpl(new com.evrozo.mobileiq.view.ndchart.NdChartContainer(),
                    new com.belmenex.mtxcharts.view.chart.NDChartPresenter(com.belmenex.dumrul.rest.services.BarService_Factory.newInstance(analystRetrofit(),
                            dumrulManager()), logger(), mqttManager(), marketDataRequester(), new app.auth.session.ChartSettingsLoader(
                            new app.usecase.ChartSettingsInteraction(configManager(), lazy(this::loginManager), errorHandler(), dumrulDatabaseManager(), storage()),
                            new app.usecase.ChartSettingsSaver(configManager(), lazy(this::loginManager), storage(), marketDataRequester(), errorHandler(),
                                    companyLoginManager()), storage()),
                            new app.chart.config2.ApiConfigLoader(chartExecutor(), app.chart.di.FileHelperFactory.provideFileHelper(chartModule, context()))),
                    chartExecutor(), logger()));
            com.evrozo.mobileiq.view.ndchart.NdChartFragmentInjector.injectThemeProperty(f, themeProperty());
        });
        m.put(com.evrozo.mobileiq.view.symbolchart.SymbolChartFragment.class, () -> (SymbolChartFragmentSubcomponent.Builder) instance -> (SymbolChartFragmentSubcomponent) f -> {
            injectChildFragment(f);
            // The symbol chart presenter gets a new BarService per fragment, plus the shared
            // config, market, formatters, language, MQTT and settings bindings.
            com.evrozo.mobileiq.view.symbolchart.SymbolChartPresenterInjector.injectPresenter(f, new com.evrozo.mobileiq.view.symbolchart.SymbolChartPresenterImpl(
                    com.belmenex.dumrul.rest.services.BarService_Factory.newInstance(analystRetrofit(), dumrulManager()), configManager(), marketDataRequester(),
                    numberFormatter(), LocaleFormatterProvider.createFormatter(), languageProperty(), mqttManager(), userSettings()));
        });
        // The child activity entry, using the same injector as the landscape variants.
        m.put(ChildActivity.class, () -> (ChildActivitySubcomponent.Builder) instance -> (ChildActivitySubcomponent) this::injectChildActivity);
        // Replaces the earlier entry under the same class key; it sets the same members, with a
        // new CmsPresenterImpl per fragment.
        m.put(CmsFragment.class, () -> (CmsFragmentSubcomponent.Builder) instance -> (CmsFragmentSubcomponent) f -> {
            injectChildFragment(f);
            CmsFragmentInjector.injectPresenter(f, new CmsPresenterImpl(menuFinder(), configManager()));
        });
        m.put(SSOActivity.class, () -> (SSOActivitySubcomponent.Builder) instance -> (SSOActivitySubcomponent) a -> {
            injectBaseActivity(a);
            // The SSO presenter gets a pipeline over company login, date and SSO check clients on
            // the file data source, a formatter and the logger, plus LoginManager.
            SSOActivityInjector.inject(a, new SSOPresenterImp(PipelineFactory.newPipeline(companyLoginManager(),
                    new UtcDateClient(fileDataSource()), new SsoCheckClient(fileDataSource()), LocaleFormatterProvider.createFormatter(), logger()),
                    loginManager()));
        });
        // Money flow and Prime business fragments whose members their bases read: class-keyed, so they take
        // precedence over the string-keyed entries below.
        m.put(com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.MoneyIncomesBusinessFragmentImp.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.MoneyIncomesBusinessFragmentImp>) instance -> f -> {
            // Base business injection through the shared presenter cache, then the number
            // formatter through the money incomes binder.
            injectBusinessFragment(f);
            com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.MoneyIncomesImpBinder.bindDialog(f, numberFormatter());
        });
        m.put(com.evrozo.mobileiq.view.prime.event.PrimeEventBusinessFragmentImpl.class, () ->
                (AndroidInjector.Factory<com.evrozo.mobileiq.view.prime.event.PrimeEventBusinessFragmentImpl>) instance -> f -> {
            // The prime event business fragment also gets a locale date formatter after the base
            // injection.
            injectBusinessFragment(f);
            com.evrozo.prime.view.primeevent.PrimeEventFragmentInjector.setDateFormatHelper(f, LocaleFormatterProvider.createFormatter());
        });
        // The map holds every class-keyed entry, with each later put overriding an earlier one for
        // the same class.
        return m;
    }

    /**
     * Screens keyed by class name (DispatchingAndroidInjector's string keys); a class-keyed entry above for the same
     * screen takes precedence.
     */
    private Map<String, Provider<AndroidInjector.Factory<?>>> kotlinInjectorFactories() {
        // String-keyed entries, for screens matched by class name.
        Map<String, Provider<AndroidInjector.Factory<?>>> m = new HashMap<>();
        m.put("com.evrozo.mobileiq.view.prime.event.PrimeEventContainerFragment", () ->
                (AndroidInjector.Factory<BaseChildFragment>) instance -> this::injectChildFragment);
        // These entries do only the base business injection. The class-keyed entries for the same
        // two fragments also set their extra members.
        m.put("com.evrozo.mobileiq.view.prime.event.PrimeEventBusinessFragmentImpl", () ->
                (AndroidInjector.Factory<h.d.d.d.h.business.BusinessFragment<?, ?, ?, ?, ?>>) instance -> this::injectBusinessFragment);
        m.put("com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.MoneyIncomesBusinessFragmentImp", () ->
                (AndroidInjector.Factory<h.d.d.d.h.business.BusinessFragment<?, ?, ?, ?, ?>>) instance -> this::injectBusinessFragment);
        m.put("com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.filter.MoneyIncomesFilterBusinessFragmentImp", () ->
                (AndroidInjector.Factory<h.d.d.d.h.business.BusinessFragment<?, ?, ?, ?, ?>>) instance -> this::injectBusinessFragment);
        // Returned once, to retainedStore(), together with the class-keyed map.
        return m;
    }

    private RetainedStore<Object> retainedStore() {
        // Both factory maps and an empty HashMap are built on the first call; every activity and
        // fragment injector, and the application, receive this one store.
        return single(RetainedStore.class, () -> new RetainedStore<>(injectorFactories(), kotlinInjectorFactories(), new HashMap<>()));
    }

    private void injectStockOrder(com.evrozo.mobileiq.view.order.StockOrderFragment f) {
        // Child fragment base members first; the stock order screen then gets config, a new
        // tracker, a new entry controller and a quantity dialog.
        injectChildFragment(f);
        com.evrozo.mobileiq.view.order.StockOrderInjector.setAppConfig(f, configManager());
        com.evrozo.mobileiq.view.order.StockOrderInjector.setAnalytics(f, new AnalyticsTracker(context()));
        com.evrozo.mobileiq.view.order.StockOrderInjector.setController(f, new com.evrozo.mobileiq.view.order.OrderEntryPresenterImpl(new app.usecase.OrderInteraction(errorHandler())));
        // The quantity bar default pulls the trading graph and its own OrderQuantitytBarProperty,
        // like the VIOP order screen's controller.
        com.evrozo.mobileiq.view.order.StockOrderInjector.setPresenter(f, new com.evrozo.mobileiq.view.quantity.base.OrderQuantityDialog(
                new com.evrozo.mobileiq.view.quantity.base.OrderQuantityBarViewDefault(), clientIdentity(), app.core.config.ConfigProvider.create(),
                new com.evrozo.mobileiq.view.quantity.base.OrderQuantityBarDefault(viopAfterHoursChecker(), logger(), userSettings(), companyLoginManager(),
                        bridgeRequestService(), loginManager(), orderManager(), marketDataRequester(), marketDataSubscriber(),
                        new com.evrozo.mobile.mtxbussinessinteractions.data.properties.OrderQuantitytBarProperty(storage()),
                        LocaleFormatterProvider.createFormatter(), numberFormatter())));
        // A new TipManager as the onboarding helper; then the menu finder and LoginManager.
        com.evrozo.mobileiq.view.order.StockOrderInjector.setOnboardingHelper(f, new TipManager(storage()));
        com.evrozo.mobileiq.view.order.StockOrderInjector.setMenuFinder(f, menuFinder());
        com.evrozo.mobileiq.view.order.StockOrderInjector.setLoginManager(f, loginManager());
    }

    private void injectWebViewContainer(com.evrozo.mobileiq.view.webview.WebViewContainerFragment f) {
        // Builds the web view presenter chain per fragment: a PDF remote source on the main
        // Retrofit, a repository over storage, a loader and a PDF presenter.
        injectChildFragment(f);
        com.evrozo.mobileiq.view.webview.WebViewContainerFragmentInjector.injectPresenter(f, new com.evrozo.mobileiq.view.webview.WebViewPresenter(
                new com.evrozo.mobileiq.view.webview.WebViewConfig(),
                new com.evrozo.mobile.uiframework.widgets.webpdf.PdfPresenterImpl(new app.pdf.loader.PdfLoader(
                        new app.pdf.repository.PdfRepositoryImpl(new app.pdf.remote.PdfRemoteSourceImpl(retrofit()), storage()))),
                logger()));
    }

    /**
     * Base for most fragments. Every injector that calls it sets the retained store, the shared
     * logger and a new AnalyticsTracker as error reporter before the screen-specific members.
     */
    private void injectChildFragment(BaseChildFragment f) {
        FragmentAccessor.setRetainedStore(f, retainedStore());
        BaseChildFragmentSetters.setLogger(f, logger());
        BaseChildFragmentSetters.setErrorReporter(f, new AnalyticsTracker(context()));
    }

    private void injectStackFragment(app.nav.BaseFragment f) {
        // Stack screens and dialogs get only the retained store, with no logger or error reporter.
        FragmentAccessor.setRetainedStore(f, retainedStore());
    }

    /**
     * Held in a field rather than the map: one presenter cache for all business fragments, created
     * on first use.
     */
    private Object presenterCache;

    private void injectBusinessFragment(h.d.d.d.h.business.BusinessFragment<?, ?, ?, ?, ?> f) {
        // Business fragments get the retained store but not the child fragment's logger and error
        // reporter.
        FragmentAccessor.setRetainedStore(f, retainedStore());
        // Created from the logger on the first business fragment and reused afterwards, so
        // presenters kept in it survive a fragment being recreated.
        if (presenterCache == null) presenterCache = h.d.d.d.h.business.PresenterCacheFactory.provide(logger());
        h.d.d.d.h.business.BusinessFragmentInjector.inject(f, presenterCache);
    }

    private void injectPushService(notification.push.PushMessagingService sv) {
        // The same parser and PushNotificationManager as the application and the notification
        // activity, plus the shared push token property.
        notification.push.PushServiceInjector.setParser(sv, notificationBundleParser());
        notification.push.PushServiceInjector.setNotifier(sv, pushNotificationManager());
        notification.push.PushServiceInjector.setTokenProperty(sv, pushTokenProperty());
    }

    private void injectLanguage(LanguageSelectionFragment f) {
        injectChildFragment(f);
        // The language presenter wraps the shared language property.
        LanguageSelectionFragmentInjector.injectPresenter(f, new LanguageSelectionPresenterImp(languageProperty()));
    }

    private void injectAgreement(UserAgreementFragment f) {
        injectChildFragment(f);
        // The config manager fills the fragment's presenter slot; the agreement presenter gets its
        // own interactor and pipeline over the file data source.
        UserAgreementFragmentBinder.injectPresenter(f, configManager());
        UserAgreementFragmentBinder.injectAgreementPresenter(f, new UserAgreementPresenterImpl(
                new UserAgreementInteractor(new UserAgreementPipeline(fileDataSource(), configManager(), storage(), logger()), errorHandler()),
                storage(), languageProperty()));
    }

    private void injectLogin2(LoginFragment f) {
        injectChildFragment(f);
        LoginInjector.injectLogger(f, logger());
        // The login presenter gets a new widget credentials property, intro tour property and
        // tracker, plus the shared login, device and config managers.
        LoginInjector.injectPresenter(f, new LoginPresenter2(new WidgetCredentialsProperty(storage(), clientIdentity()),
                new IntroTourProperty(storage()), loginManager(), storage(), deviceManager(), clientIdentity(), logger(),
                configManager(), demoLoginProperty(), new AnalyticsTracker(context())));
    }

    private void injectMyPage(MyPageFragment f) {
        injectChildFragment(f);
        // My Page's data state slot receives the user settings.
        MyPageFieldInjector.injectDataState(f, userSettings());
    }

    MenuFinder menuFinder() {
        // A menu finder singleton over language, company login and config; many menu, order and
        // report screens share it.
        return single(MenuFinder.class, () -> MenuFinderFactory.newInstance(languageProperty(), companyLoginManager(), configManager()));
    }

    private void injectMenuBase(MenuBaseFragment f) {
        // Shared by the warrant and trade menus: child fragment members, a new tracker and
        // navigator, a menu adapter over LoginManager and the menu finder, then resolver and
        // dialogs.
        injectChildFragment(f);
        MenuFragmentInjector.setAnalytics(f, new AnalyticsTracker(context()));
        MenuFragmentInjector.setNavigator(f, new Navigator(context()));
        MenuFragmentInjector.setAdapter(f, new MenuFragment<>(MenuFragmentBaseFactory.create(),
                MenuPresenterFactory.newInstance(loginManager(), menuFinder())));
        MenuFragmentInjector.setResolver(f, menuFinder());
        MenuFragmentInjector.setDialogs(f, updateChecker());
    }

    private void injectWarrantMenu(WarrantMenuFragment f) {
        injectMenuBase(f);
        WarrantMenuFragmentInjector.injectFactory(f, menuFinder());
        // After the base menu members, the warrant presenter gets the three TMI properties, each
        // new over storage, and a new TokenListUseCase.
        WarrantMenuFragmentInjector.injectPresenter(f, new WarrantMenuPresenterImpl(marketDataRequester(), menuFinder(),
                companyLoginManager(), loginManager(), updateChecker(), new TokenListUseCase(errorHandler()), configManager(),
                new TmiPasswordRequestProperty(storage()), new TmiServerProperty(storage()), new TmiTypeProperty(storage()), logger()));
    }

    private void injectTradeMenu(SecureTradeMenuFragment f) {
        injectMenuBase(f);
        // The update checker fills the trade navigator slot before the trade menu presenter is
        // created through its factory.
        com.evrozo.mobileiq.view.trademenu.SecureTradeMenuFragmentInjector.injectTradeNavigator(f, updateChecker());
        TradeMenuFragmentInjector.injectPresenter(f, TradeMenuPresenterFactory.create(logger(), marketDataRequester(), companyLoginManager(),
                loginManager(), configManager(), new TmiTypeProperty(storage()), menuFinder(), new TmiServerProperty(storage()),
                new TmiPasswordRequestProperty(storage()), updateChecker(), new TokenListUseCase(errorHandler())));
    }

    private void injectMarketCategory(MarketCategoryFragment f) {
        injectChildFragment(f);
        MarketCategoryFragmentInjector.setLanguageProperty(f, languageProperty());
        // The category presenter loads through a new SymbolService on the analyst Retrofit and the
        // shared dumrul manager.
        MarketCategoryFragmentInjector.setPresenter(f, new MarketCategoryPresenter<>(CategoryHolderFactory.create(), languageProperty(),
                MarketCategoryPresenterFactory.newInstance(logger(),
                        new MarketCategoryLoader(SymbolService_Factory.newInstance(analystRetrofit(), dumrulManager())), dumrulManager())));
    }

    private void injectMyPage2(MyPageFragment2 f) {
        injectChildFragment(f);
        // The feature flags slot receives the unhandled events manager, and the UI helper slot the
        // update checker.
        MyPageFieldInjector2.setFeatureFlags(f, unhandledEventsManager());
        MyPageFieldInjector2.setUiHelper(f, updateChecker());
        // The My Page presenter uses new SelectedWatchListProperty, SymbolListDataTypeProperty,
        // TipManager and ExchangeTypeProperty objects over the shared storage.
        MyPageFieldInjector2.setPresenter(f, new MyPagePresenter(watchlistRepository(), new SelectedWatchListProperty(storage()), logger(),
                loginManager(), symbolCacheManager(), new SymbolListDataTypeProperty(storage()), configManager(),
                new TipManager(storage()), companyLoginManager(), updateChecker(), new ExchangeTypeProperty(storage())));
    }

    private void injectCompanyLogin(com.evrozo.mobileiq.view.login.LoginFragment f) {
        injectChildFragment(f);
        com.evrozo.mobileiq.view.login.LoginFragmentSetters.setCustomerIdProperty(f, customerIdProperty());
        com.evrozo.mobileiq.view.login.LoginFragmentSetters.setTracker(f, new AnalyticsTracker(context()));
        // The popup message queue fills the login flow slot.
        com.evrozo.mobileiq.view.login.LoginFragmentSetters.setLoginFlow(f, popupMessageQueue());
        com.evrozo.mobileiq.view.login.LoginFragmentSetters.setLanguageProperty(f, languageProperty());
        // The login manager slot receives the DeviceManager, not LoginManager.
        com.evrozo.mobileiq.view.login.LoginFragmentSetters.setLoginManager(f, deviceManager());
        // The company login presenter combines company login, LoginManager, logger and credential
        // store.
        com.evrozo.mobileiq.view.login.LoginPresenterSetters.setLoginPresenter(f, new app.company.login.LoginPresenter<>(
                new app.company.login.CompanyLoginAgreementViewHolder(), languageProperty(),
                app.company.login.CompanyLoginPresenterFactory.newInstance(companyLoginManager(), loginManager(), logger(), credentialStore()),
                clientIdentity()));
    }

    private void injectIntroducing(IntroducingFragment f) {
        injectChildFragment(f);
        // A new IntroTourProperty over storage per fragment.
        IntroducingFragmentInjector.injectIntroTourProperty(f, new IntroTourProperty(storage()));
    }

    private void injectMain(MainActivity a) {
        // Base activity members first, then the banner, speech, pending notification, popup,
        // settings and unhandled events members.
        injectBaseActivity(a);
        MainActivityInjector.setBannerRepository(a, bannerRotator());
        MainActivityInjector.setBannerTracker(a, new AnalyticsTracker(context()));
        MainActivityInjector.setSpeechAvailability(a, new SpeechRecognitionChecker(logger()));
        MainActivityInjector.setPendingNotification(a, new NotificationIntentProperty(storage()));
        MainActivityInjector.setPopupMessageQueue(a, popupMessageQueue());
        MainActivityInjector.setUserSettings(a, userSettings());
        MainActivityInjector.setUnhandledEventsManager(a, unhandledEventsManager());
        MainActivityBinder.setUpdateChecker(a, updateChecker());
        // The logout presenter touches the database, MQTT, market data presenter and login state,
        // so injecting MainActivity builds most of the graph.
        MainActivityBinder.setPresenter(a, new MainLogoutPresenter(marketDataPresenter(), database(), loginManager(), storage(), logger(),
                languageProperty(), demoLoginProperty(), userSettings(), new SymbolCodeFromTextInteraction(
                new SymbolCodePipeline(fileDataSource(), storage(), configManager()), errorHandler()),
                marketDataRequester(), configManager(), updateChecker(), marketLoginDataProperty(), mqttManager(), symbolTradeChecker()));
    }

    private void injectSecurityChildActivity(SecurityChildActivity a) {
        // The child activity members come first, then the security presenter, the session timer
        // (the unhandled events manager) and the portfolio session (LoginManager).
        injectChildActivity(a);
        SecurityInjector.setPresenter(a, new SecurityPresenterImpl(logger(), loginManager()));
        SecurityInjector.setSessionTimer(a, unhandledEventsManager());
        SecurityInjector.setPortfolioSession(a, loginManager());
    }

    private void injectChildActivity(ChildActivity a) {
        injectBaseActivity(a);
        // The account data slot receives LoginManager.
        ChildActivityInjector.setAccountData(a, loginManager());
    }

    private void injectBanner(BannerActivity a) {
        injectBaseActivity(a);
        // The banner activity shares the banner rotator with MainActivity and gets its own
        // tracker.
        BannerActivityInjector.injectBannerProvider(a, bannerRotator());
        BannerActivityInjector.injectBannerTracker(a, new AnalyticsTracker(context()));
    }

    private void injectBaseActivity(BaseActivity a) {
        // Base for most activities. Retained store and connectivity receiver first, with a new
        // receiver per activity over the shared network checker.
        ActivityAccessor.setRetainedStore(a, retainedStore());
        ActivityAccessor.setNetworkReceiver(a, new net.ixrino.ConnectivityReceiver(networkStateChecker(), logger()));
        BaseActivityInjector.injectLogger(a, logger());
        BaseActivityInjector.injectDumrulManager(a, dumrulManager());
        // A new LoginRunner per activity over the shared LoginManager.
        BaseActivityInjector.injectPortfolioManager(a, new LoginRunner(loginManager(), logger()));
        BaseActivityInjector.injectDatabaseManager(a, dumrulDatabaseManager());
        BaseActivityInjector.injectConfigManager(a, configManager());
        BaseActivityInjector.injectMqttManager(a, mqttManager());
        BaseActivityInjector.injectSessionStatusProperty(a, new ExchangeTypeProperty(storage()));
        // The app state manager slot receives the PushNotificationManager, and the session status
        // slot a new ExchangeTypeProperty.
        BaseActivityInjector.injectAppStateManager(a, pushNotificationManager());
        BaseActivityInjector.injectLanguageProperty(a, languageProperty());
        BaseActivityInjector.injectSecuritySettings(a, userSettings());
        BaseActivityInjector.injectSessionSettings(a, loginManager());
    }

    private void injectSplash(SplashActivity a) {
        // Base activity members, then the splash helper's logger.
        injectBaseActivity(a);
        BaseSplashActivityHelper.setLogger(a, logger());
        // The splash presenter gets new root popup and exchange type properties and a new tracker,
        // alongside shared login, device and network bindings.
        SplashActivityHelper.setPresenter(a, new SplashPresenterImpl(storage(), languageProperty(), configManager(),
                pushTokenProperty(), logger(), clientIdentity(), demoLoginProperty(), loginManager(), networkStateChecker(),
                new RootPopUpProperty(storage()), new ExchangeTypeProperty(storage()), deviceManager(),
                new AnalyticsTracker(context())));
    }
}
