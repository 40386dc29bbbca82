package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.DetailCongfigProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.company.CompanyProperty;

import app.cache.interactor.AppConfigPipeline;
import app.cache.interactor.AppDetailConfigPipeline;
import app.logging.Logger;
import app.nav.ClientIdentity;
import h.d.d.f.b.a.error.ErrorHandler;

import i.c.e_2;

import j.a.a_2;

/**
 * Creates a new SessionViewModel on each get, pulling every dependency from its provider at that
 * moment.
 */
public final class LoginSessionFactory implements e_2<SessionViewModel> {
    private final a_2<Logger> apiClient;
    private final a_2<CompanyProperty> companyProperty;
    private final a_2<ClientIdentity> clientInfo;
    private final a_2<DetailCongfigProperty> detailConfigProperty;
    private final a_2<ErrorHandler> errorMapper;
    private final a_2<PushTokenProperty> pushTokenProperty;
    private final a_2<AppDetailConfigPipeline> sessionManager;
    private final a_2<AppConfigPipeline> sessionStore;
    private final a_2<Integer> retryCount;

    /**
     * The parameter order here differs from the field declaration order. create, provide, get and
     * the SessionViewModel call all follow this order, so a reorder must change all of them
     * together.
     */
    public LoginSessionFactory(
            a_2<Logger> apiClient,
            a_2<AppConfigPipeline> sessionStore,
            a_2<ClientIdentity> clientInfo,
            a_2<CompanyProperty> companyProperty,
            a_2<PushTokenProperty> pushTokenProperty,
            a_2<ErrorHandler> errorMapper,
            a_2<AppDetailConfigPipeline> sessionManager,
            a_2<DetailCongfigProperty> detailConfigProperty,
            a_2<Integer> retryCount) {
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

    public static LoginSessionFactory create(a_2<Logger> apiClient, a_2<AppConfigPipeline> sessionStore, a_2<ClientIdentity> clientInfo, a_2<CompanyProperty> companyProperty, a_2<PushTokenProperty> pushTokenProperty, a_2<ErrorHandler> errorMapper, a_2<AppDetailConfigPipeline> sessionManager, a_2<DetailCongfigProperty> detailConfigProperty, a_2<Integer> retryCount) {
        return new LoginSessionFactory(apiClient, sessionStore, clientInfo, companyProperty, pushTokenProperty, errorMapper, sessionManager, detailConfigProperty, retryCount);
    }

    /**
     * retryCount is an int here, so get unboxes the provider's Integer, and a null value would
     * throw NullPointerException.
     */
    public static SessionViewModel provide(Logger apiClient, AppConfigPipeline sessionStore, ClientIdentity clientInfo, CompanyProperty companyProperty, PushTokenProperty pushTokenProperty, ErrorHandler errorMapper, AppDetailConfigPipeline sessionManager, DetailCongfigProperty detailConfigProperty, int retryCount) {
        return new SessionViewModel(apiClient, sessionStore, clientInfo, companyProperty, pushTokenProperty, errorMapper, sessionManager, detailConfigProperty, retryCount);
    }

    @Override
    public SessionViewModel get() {
        // Every argument type is distinct, so the compiler rejects a misordered call.
        return provide(apiClient.get(), sessionStore.get(), clientInfo.get(), companyProperty.get(), pushTokenProperty.get(), errorMapper.get(), sessionManager.get(), detailConfigProperty.get(), retryCount.get());
    }
}
