package app.auth.session;

import android.content.Context;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.DetailCongfigProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.company.CompanyProperty;
import com.evrozo.mobileiq.network.tagging.RetrofitRequestTagger;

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
import app.usecase.AppConfigLoader;
import dagger.internal.DoubleCheck;
import h.d.d.d.h.logging.android.LogcatTarget;
import h.d.d.f.b.a.error.ErrorHandler;

/**
 * Until MatriksIqApplication compiles: the platform slots of BaseApplication and the session
 * objects, wired the way the DI root (com.evrozo.mobileiq.di.AppComponentImpl) wires them.
 */
public class SessionTestApp extends BaseApplication {

    private final Map<Class<?>, Object> singles = new HashMap<>();
    private final NetworkModule networkModule = new NetworkModule();

    @SuppressWarnings("unchecked")
    <T> T single(Class<T> type, Supplier<T> make) {
        Object o = singles.get(type);
        if (o == null) {
            o = make.get();
            singles.put(type, o);
        }
        return (T) o;
    }

    Logger logger() {
        return single(Logger.class, () -> new CompositeLogger(new LogcatTarget()));
    }

    StorageLocations storage() {
        return single(StorageLocations.class, StorageLocations::new);
    }

    FileStore fileStorage() {
        return single(FileStore.class, () -> FileStorageFactory.createStorage(getFilesDir(), getExternalFilesDir(null), DoubleCheck.lazy(this::logger)));
    }

    ClientIdentity clientIdentity() {
        return single(ClientIdentity.class, () -> ClientIdentityFactory.newInstance(this, storage(), fileStorage()));
    }

    ErrorHandler errorHandler() {
        return single(ErrorHandler.class, () -> new ErrorHandler(this, logger()));
    }

    FileDataSourceImpl fileDataSource() {
        return single(FileDataSourceImpl.class, () -> new FileDataSourceImpl(RetrofitFactory.proxyProvideRetrofit(networkModule, new RetrofitRequestTagger(logger()))));
    }

    AppConfigLoader appConfigLoader() {
        return single(AppConfigLoader.class, () -> new AppConfigLoader(logger(), new AppConfigPipeline(fileDataSource()),
                clientIdentity(), new CompanyProperty(storage()), new PushTokenProperty(storage()), errorHandler(),
                new AppDetailConfigPipeline(fileDataSource(), new DetailCongfigProperty(storage()), logger(), getVersionCode()),
                new DetailCongfigProperty(storage()), getVersionCode()));
    }

    ConfigManager configManager() {
        return single(ConfigManager.class, () -> new ConfigManager(storage(), appConfigLoader(), getVersionCode()));
    }

    @Override
    protected int provideResourceId() {
        return getVersionCode();
    }

    @Override
    protected String provideBaseUrl() {
        return getVersionName();
    }

    @Override
    protected int getVersionCode() {
        return 17; // AppModule.getDefaultLimit, the version code the DI root hands out
    }

    @Override
    protected String getVersionName() {
        return "1.0.6";
    }

    @Override
    protected Class<? extends HostActivity> provideHomeActivityClass() {
        return null;
    }

    @Override
    protected FileStore provideNavigator() {
        return fileStorage();
    }

    @Override
    protected KeyValueStore provideSessionManager() {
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
        return single(SharedPreferencesStore.class, () -> new SharedPreferencesStore(SharedPreferencesFactory.proxyProvideSharedPreferences(networkModule, this)));
    }

    @Override
    protected ClientIdentity provideFormatSettings() {
        return clientIdentity();
    }
}
