package com.evrozo.mobileiq.view.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belmenex.dumrul.DumrulInitializer_Factory;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.DumrulManager_Factory;
import com.belmenex.dumrul.db.Configs;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.UnusedConnectionCache;
import com.belmenex.dumrul.rest.converter.DefaultMAKSymbolModifier_Factory;
import com.belmenex.dumrul.rest.di.AnalystRetrofitInstanceManager;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.Sector;
import com.belmenex.dumrul.rest.services.AkdService_Factory;
import com.belmenex.dumrul.rest.services.DiscoveryService_Factory;
import com.belmenex.dumrul.rest.services.MemberService_Factory;
import com.belmenex.dumrul.rest.services.SectorService_Factory;
import com.belmenex.dumrul.rest.services.SymbolService_Factory;
import com.belmenex.dumrul.rest.services.TopachService_Factory;
import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;
import com.belmenex.dumrul.rest.services.logging.MtxLoggingInterceptorWithoutSymbolList;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.evrozo.mobileiq.common.AppConstants;
import com.evrozo.mobileiq.data.property.DemoLoginProperty;
import com.evrozo.mobileiq.data.property.IntroTourProperty;
import com.evrozo.mobileiq.data.property.WidgetCredentialsProperty;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.settings.DeviceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.auth.session.BannerRotator;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.NotificationRepositoryProvider;
import app.auth.session.Session;
import app.auth.session.SessionLoginManager;
import app.auth.session.SessionTestApp;
import app.interactions.account.EmailInteractionProvider;
import app.interactions.account.LogoutInteractionProvider;
import app.interactions.account.NotificationInteractionProvider;
import app.interactions.account.PasswordInteractionProvider;
import app.interactions.account.SessionInteractionProvider;
import app.storage.StorageLocations;
import app.storage.model.SqliteStorage;
import app.support.AesGcmCipher;
import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import stubs.analyst.AnalystServer;
import stubs.bridge.BridgeServer;
import stubs.config.ConfigServer;

/**
 * Sign in with user name and password on the login screen, remember me ticked: the pool sign-in on
 * the bridge, the market-data login on the analyst service, the credentials kept (password
 * encrypted with the device key) and the banner opened.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class LoginPresenter2Test {

    @BeforeClass
    public static void startStandIns() throws Exception {
        ConfigServer.start();
        BridgeServer.start();
        AnalystServer.start();
    }

    @AfterClass
    public static void stopStandIns() {
        AnalystServer.stop();
        BridgeServer.stop();
        ConfigServer.stop();
    }

    /** DumrulManager as the DI root builds it (analyst Retrofit, symbol database). */
    private static DumrulManager dumrul(SessionTestApp app) {
        SqliteStorage database = new SqliteStorage(app.logger(), app, 3, "BelmeNexIQ.db",
                MAKSymbol.class, Configs.class, Member.class, Exchange.class, Sector.class, Market.class, MarketViop.class);
        database.registerLazyClass(MAKSymbol.class);
        AtomicReference<Object> initializer = new AtomicReference<>();
        DumrulManager manager = DumrulManager_Factory.newInstance(null, (dagger.Lazy) initializer::get, new DumrulDatabaseManager(database, app.logger()),
                app.logger(), DefaultMAKSymbolModifier_Factory.newInstance(), () -> null);
        Retrofit retrofit = AnalystRetrofitInstanceManager.INSTANCE.provideRetrofitClient(
                new MtxLoggingInterceptorWithoutSymbolList(app.logger()), new MtxAnalystAuthInterceptor(manager, app.logger()));
        initializer.set(DumrulInitializer_Factory.newInstance(
                DiscoveryService_Factory.newInstance(retrofit, manager), TopachService_Factory.newInstance(retrofit, manager),
                SymbolService_Factory.newInstance(retrofit, manager), AkdService_Factory.newInstance(retrofit, manager),
                SectorService_Factory.newInstance(retrofit, manager), MemberService_Factory.newInstance(retrofit, manager)));
        return manager;
    }

    @Test
    public void rememberedSignInKeepsTheCredentialsAndOpensTheBanner() throws Exception {
        SessionTestApp app = (SessionTestApp) RuntimeEnvironment.getApplication();
        StorageLocations storage = app.storage();
        ConfigManager config = app.configManager();
        DumrulManager dumrul = dumrul(app);
        CustomerIdProperty customerId = new CustomerIdProperty(storage, config, app.clientIdentity());
        app.sessionLogin = () -> new SessionLoginManager(DoubleCheck.lazy(() -> new BannerRotator(config, customerId)),
                config, dumrul, app.errorHandler(), new MtxMqttConnectionManager(dumrul, null, null, app.logger(), null, new UnusedConnectionCache(app.logger())),
                app.userConfigUseCase(), customerId);
        Session.Listener loaded = new Session.Listener();
        config.setListener(loaded);
        config.setConfigUrl(ConfigServer.configUrl());
        config.setAccountId(AppConstants.sourceId);
        config.switchLoginType(LoginType.HAVUZ);
        Session.await(() -> loaded.done);

        LoginManager loginManager = app.loginManager();
        DeviceManager devices = new DeviceManager(new DemoLoginProperty(storage), new MarketLoginDataProperty(storage),
                NotificationRepositoryProvider.newInstance(SessionInteractionProvider.newInstance(app.errorHandler()),
                        NotificationInteractionProvider.newInstance(app.errorHandler()), EmailInteractionProvider.newInstance(app.errorHandler()),
                        PasswordInteractionProvider.newInstance(app.errorHandler()), LogoutInteractionProvider.newInstance(app.errorHandler()),
                        null, null, null, null, null, null, null, config),
                config, app, app.logger(), loginManager, customerId);
        LoginPresenter2 presenter = new LoginPresenter2(new WidgetCredentialsProperty(storage, app.clientIdentity()),
                new IntroTourProperty(storage), loginManager, storage, devices, app.clientIdentity(), app.logger(),
                config, new DemoLoginProperty(storage), new AnalyticsTracker(app));
        List<String> calls = new CopyOnWriteArrayList<>();
        presenter.attachView((LoginView) Proxy.newProxyInstance(LoginView.class.getClassLoader(), new Class<?>[]{LoginView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));

        presenter.login("demo", "demo123", true, false);
        Session.await(() -> calls.contains("navigateToBanner") || calls.contains("navigateToHome") || calls.contains("showErrorDialog"));

        assertTrue(calls.toString(), calls.contains("navigateToBanner"));
        assertTrue(loginManager.isPoolSessionActive());
        assertTrue(storage.getSessionStore().getBoolean("REMEMBER_ME", false));
        assertFalse(storage.getSessionStore().getBoolean("BIOMETRIC_LOGIN", true));
        assertEquals("demo", storage.getSessionStore().getString("USERNAME", ""));
        String kept = storage.getSessionStore().getString("ENCRYPTED_PASSWORD", "");
        assertEquals("demo123", AesGcmCipher.decrypt(kept, "ENCRYPTION_KEY_PREFIX" + app.clientIdentity().getClientId()));
    }
}
