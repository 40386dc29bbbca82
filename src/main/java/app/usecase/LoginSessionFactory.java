/*
 * Dagger Factory for AppConfigLoader. Nine Providers are held, and each get asks every one of them
 * for a value and passes the results to the static provide method, which calls the AppConfigLoader
 * constructor. create builds the factory, provide builds a loader from plain values, and get
 * connects the two. The argument order must match the constructor of AppConfigLoader, because
 * several parameters would still compile if swapped only where their types coincide.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.DetailCongfigProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.company.CompanyProperty;

import app.cache.interactor.AppConfigPipeline;
import app.cache.interactor.AppDetailConfigPipeline;
import app.logging.Logger;
import app.nav.ClientIdentity;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new AppConfigLoader on each get, pulling every dependency from its provider at that
 * moment.
 */
public final class LoginSessionFactory implements Factory<AppConfigLoader> {
    private final Provider<Logger> apiClient;
    private final Provider<CompanyProperty> companyProperty;
    private final Provider<ClientIdentity> clientInfo;
    private final Provider<DetailCongfigProperty> detailConfigProperty;
    private final Provider<ErrorHandler> errorMapper;
    private final Provider<PushTokenProperty> pushTokenProperty;
    private final Provider<AppDetailConfigPipeline> sessionManager;
    private final Provider<AppConfigPipeline> sessionStore;
    /**
     * Supplies a boxed Integer that is unboxed to int when passed to provide, so a null from this
     * provider throws at that point.
     */
    private final Provider<Integer> retryCount;

    /**
     * The parameter order here differs from the field declaration order. create, provide, get and
     * the AppConfigLoader call all follow this order, so a reorder must change all of them
     * together.
     */
    public LoginSessionFactory(
            Provider<Logger> apiClient,
            Provider<AppConfigPipeline> sessionStore,
            Provider<ClientIdentity> clientInfo,
            Provider<CompanyProperty> companyProperty,
            Provider<PushTokenProperty> pushTokenProperty,
            Provider<ErrorHandler> errorMapper,
            Provider<AppDetailConfigPipeline> sessionManager,
            Provider<DetailCongfigProperty> detailConfigProperty,
            Provider<Integer> retryCount) {
        this.apiClient = apiClient;
        this.sessionStore = sessionStore;
        this.clientInfo = clientInfo;
        this.companyProperty = companyProperty;
        this.pushTokenProperty = pushTokenProperty;
        this.errorMapper = errorMapper;
        this.sessionManager = sessionManager;
        this.detailConfigProperty = detailConfigProperty;
        this.retryCount = retryCount;
    }

    /**
     * Static entry point that only forwards to the constructor, in the same parameter order.
     */
    public static LoginSessionFactory create(Provider<Logger> apiClient, Provider<AppConfigPipeline> sessionStore, Provider<ClientIdentity> clientInfo, Provider<CompanyProperty> companyProperty, Provider<PushTokenProperty> pushTokenProperty, Provider<ErrorHandler> errorMapper, Provider<AppDetailConfigPipeline> sessionManager, Provider<DetailCongfigProperty> detailConfigProperty, Provider<Integer> retryCount) {
        return new LoginSessionFactory(apiClient, sessionStore, clientInfo, companyProperty, pushTokenProperty, errorMapper, sessionManager, detailConfigProperty, retryCount);
    }

    /**
     * Takes plain values, so a caller can build a loader without any Provider; retryCount is a
     * primitive int here.
     */
    public static AppConfigLoader provide(Logger apiClient, AppConfigPipeline sessionStore, ClientIdentity clientInfo, CompanyProperty companyProperty, PushTokenProperty pushTokenProperty, ErrorHandler errorMapper, AppDetailConfigPipeline sessionManager, DetailCongfigProperty detailConfigProperty, int retryCount) {
        return new AppConfigLoader(apiClient, sessionStore, clientInfo, companyProperty, pushTokenProperty, errorMapper, sessionManager, detailConfigProperty, retryCount);
    }

    /**
     * Providers are read in the constructor's order, and an exception from any of them aborts the
     * build before a loader is created.
     */
    @Override
    public AppConfigLoader get() {
        return provide(apiClient.get(), sessionStore.get(), clientInfo.get(), companyProperty.get(), pushTokenProperty.get(), errorMapper.get(), sessionManager.get(), detailConfigProperty.get(), retryCount.get());
    }
}
