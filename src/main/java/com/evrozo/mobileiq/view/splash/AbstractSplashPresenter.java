/*
 * Drives the shared splash startup. startLoading first obtains a push token if none is stored,
 * then passes the config URL, account id and login type to the ConfigManager and waits for its
 * callbacks. onConfigReady applies the configured timeouts to the network clients and sets the
 * crash-report user id to the client id. It then sends the view either to init completion or to
 * the user agreement. onErrorMessage and onFailure pass config problems to the view, and
 * subclasses supply the URL, account id and login type and implement routeNext.
 */
package com.evrozo.mobileiq.view.splash;

import com.google.firebase.messaging.FirebaseMessaging;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K002;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.Timeout;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.data.property.RootPopUpProperty;
import com.belmenex.dumrul.rest.di.AnalystRetrofitInstanceManager;

import com.google.android.gms.tasks.Task;
import app.storage.StorageLocations;
import app.task.ResultException;
import app.nav.BasePresenter;
import app.nav.ClientIdentity;
import app.di.network.RetrofitProvider;
import app.support.NetworkStateChecker;
import app.auth.session.ConfigManager;
import app.bridge.RetrofitClientFactory;
import app.network.client.RetrofitClient;

public abstract class AbstractSplashPresenter<VC extends SplashView> extends BasePresenter<VC> implements SplashPresenter<VC>, ConfigManager.ConfigListener {

    private final ClientIdentity userIdProvider;

    private final StorageLocations storage;

    private final PushTokenProperty pushToken;
    private final NetworkStateChecker networkStatus;
    /**
     * Set to true in onRootAccepted. SplashPresenterImpl passes in the same property it checks
     * before showing the root warning, so after acceptance routeNext skips the warning.
     */
    private final RootPopUpProperty loggedIn;

    protected ConfigManager configHolder;
    protected SelectedLanguageProperty languageProperty;


    public AbstractSplashPresenter(StorageLocations storage, SelectedLanguageProperty languageProperty, ConfigManager configHolder, PushTokenProperty pushToken, NetworkStateChecker networkStatus, ClientIdentity userIdProvider, RootPopUpProperty loggedIn) {
        this.configHolder = configHolder;
        this.networkStatus = networkStatus;
        this.userIdProvider = userIdProvider;
        this.storage = storage;
        this.pushToken = pushToken;
        this.loggedIn = loggedIn;
        this.languageProperty = languageProperty;
    }

    /**
     * True only when the config has an agreement whose getTr value is non-null and non-empty. Only
     * called from onConfigReady, after the config has loaded.
     */
    private boolean hasAgreementUrl() {
        K002.Agreement agreement = configHolder.getAppConfig().getK002().getAgreement();
        return agreement != null && agreement.getTr() != null && !agreement.getTr().equals("") ;
    }

    protected abstract String getConfigUrl();

    protected abstract LoginType getLoginType();

    protected abstract String getDefaultUsername();

    /**
     * Registers this presenter as listener before the other setters, so any callback raised while
     * they run reaches onConfigReady, onErrorMessage or onFailure.
     */
    private void continueStartup() {
        configHolder.setListener(this);
        configHolder.setConfigUrl(getConfigUrl());
        configHolder.setAccountId(getDefaultUsername());
        configHolder.switchLoginType(getLoginType());
    }

    /**
     * Stores the token only for a successful task with a non-null result. Any exception is
     * swallowed, and continueStartup runs in every case.
     */
    private void onPushTokenFetched(@androidx.annotation.NonNull final Task<String> task) {

        try {
            if (task.isSuccessful() && task.getResult() != null) {
                pushToken.setValue(task.getResult());
            }
        } catch (Exception ex) {
            // Startup continues without a push token.
        }

        continueStartup();
    }

    @Override
    public void startLoading() {
        // An empty stored token triggers an asynchronous Firebase request whose completion
        // listener resumes startup; otherwise startup continues at once. The activity's retry
        // button calls this again.
        if (pushToken.getValue().isEmpty()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onPushTokenFetched);
        } else {
            continueStartup();
        }
    }

    @Override
    public void onRootAccepted() {
        loggedIn.setValue(true);
        getView().startAppInit(languageProperty.getValue());
    }

    protected StorageLocations getStorage() {
        return storage;
    }

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {
    }

    @Override
    public void checkConnection() {
        if (getView() != null) {
            getView().onConnectionChecked(networkStatus.isNetworkAvailable());
        }
    }

    @Override
    public void onErrorMessage(final String errorUrl) {
        getView().showUpdateRequired(errorUrl);
    }

    @Override
    public void onFailure(ResultException error) {
        if (getView() != null) {
            getView().showError(error);
        }
    }

    @Override
    public void onConfigReady() {
        // Each timeout goes to its matching client singleton before the view moves on, so later
        // requests use the configured values.
        Timeout timeout = configHolder.getAppConfig().getTimeout();
        RetrofitClientFactory.INSTANCE.setReadTimeout(timeout.getBridgeTimeout());
        AnalystRetrofitInstanceManager.INSTANCE.setTimeout(timeout.getAnalystTimeout());
        RetrofitClient.INSTANCE.setTimeout(timeout.getCmsTimeout());
        RetrofitProvider.INSTANCE.setTimeout(timeout.getDefaultTimeout());
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(this.userIdProvider.getClientId());
        // Defaults to false when the key is absent. Example: approved false with an agreement URL
        // present opens the agreement, while approved false with no URL completes init.
        boolean approved = storage.getSessionStore().getBoolean("USAGE_AGREEMENT_APPROVED", Boolean.FALSE);

        if (getView() != null) {
            if ((approved) || !hasAgreementUrl()) {
                getView().onInitCompleted();
            } else {
                getView().openAgreement();
            }
        }
    }
}
