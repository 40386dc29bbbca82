/*
 * Drives the login, logout and session state of a trading client and answers license queries. Each
 * public login method loads a request into a use case or interaction with setValue, then starts it
 * with a lambda that hands the TaskResult to a private handler. On success the handler sets
 * configState, sessionActive or poolSessionActive, starts the timeout manager and launches the
 * token refresh thread before calling back. Logout undoes this per login type. License checks read
 * login data from the BridgeSession singleton, using the main login data when the login type is
 * HAVUZ. User config is cached in a field and persisted as JSON in secure storage.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.EverLoggedInProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.UserConfig;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeAccountItem;
import com.belmenex.bridgemodule.data.models.newuser.UserResult;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.bridgemodule.models.response.licensemodel.LicenseList;
import com.belmenex.dumrul.DumrulManager;

import app.bridge.BridgeSession;
import app.bridge.TradingApi;
import app.logging.LogLevel;
import app.logging.Logger;
import app.nav.ClientIdentity;
import app.network.json.GsonConverter;
import app.request.ResultListener;
import app.service.ServiceException;
import app.storage.InMemoryCache;
import app.storage.StorageLocations;
import app.task.ResultException;
import app.task.TaskResult;
import app.trading.codes.LicenseType;
import app.trading.codes.MarketSegment;
import app.usecase.AccountDescriptionInteraction;
import app.usecase.BaseResponseInteraction;
import app.usecase.BridgeLoginInteraction;
import app.usecase.BridgeLoginInteractor;
import app.usecase.CountryOrCityInteraction;
import app.usecase.CountryOrCityListInteraction;
import app.usecase.LoginInteraction;
import app.usecase.LoginInteraction2;
import app.usecase.ManagerBootstrapInteraction;
import app.usecase.ServiceUrlLoginInteraction;
import app.usecase.StringBaseResponseInteraction;
import app.usecase.TradingAccessInteraction;
import app.usecase.UserConfigUseCase;
import app.usecase.UserResultInteractor;
import h.d.d.f.b.a.errorwrap.ErrorAwareUseCase;
import h.d.d.f.b.a.bridge.BridgeConfigUseCase;
import h.d.d.f.b.a.bridge.BridgeRequestUseCase;
import h.d.d.f.b.a.bridge.ExCodeVerifyUseCase;
import h.d.d.f.b.a.bridge.LoginUseCase;
import h.d.d.f.b.a.bridge.NonSecureLoginUseCase;
import h.d.d.f.b.a.bridge.PreRegisterUseCase;
import h.d.d.f.b.a.bridge.UserInfoUseCase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LoginManager {
    private final BridgeLoginInteraction bridgeLoginInteraction;
    private final Logger logger;
    private final ConfigManager loginTypeHolder;
    private final CompanyLoginManager companyHolder;
    private final ServiceUrlLoginInteraction serviceUrlLoginInteraction;
    private final BridgeLoginInteractor bridgeLoginInteractor;
    private final LoginInteraction loginInteraction;
    private final TradingAccessInteraction tradingAccessInteraction;
    private final ClientIdentity clientIdentity;
    private final LoginInteraction2 loginInteraction2;
    private final AccountDescriptionInteraction accountDescriptionInteraction;
    private final PortfolioTimeoutManager sessionManager;
    private final EverLoggedInProperty everLoggedIn;
    private final PreRegisterUseCase preRegisterUseCase;
    private final NonSecureLoginUseCase nonSecureLoginUseCase;
    private final LoginUseCase loginUseCase;
    private final BridgeRequestUseCase bridgeRequestUseCase;
    private final ExCodeVerifyUseCase exCodeVerifyUseCase;
    private final UserInfoUseCase userInfoUseCase;
    private final CredentialStore credentialStore;
    private final InMemoryCache inMemoryCache;
    private final StorageLocations secureStorage;
    private UserConfig userConfig;
    /**
     * Starts CONFIG_NOT_READY and becomes CONFIG_READY after several completed login paths; no
     * shown code sets it back.
     */
    private ConfigState configState = ConfigState.CONFIG_NOT_READY;
    /**
     * Controls the refresher loop; setting it false lets runSessionRefresher exit after its
     * current sleep and refresh round.
     */
    private boolean sessionActive = false;
    /**
     * Tracks the single refresher thread; starting a new one interrupts the previous one, and
     * stopSessionRefresher interrupts and drops it.
     */
    private Thread refreshThread;
    private boolean poolSessionActive = false;
    /**
     * Insertion order of this map fixes the order in which refreshSession walks the segments by
     * index.
     */
    private LinkedHashMap<MarketSegment, String> sessionTokens;

    public LoginManager(
            ServiceUrlLoginInteraction serviceUrlLoginInteraction,
            BridgeLoginInteraction bridgeLoginInteraction,
            UserConfigUseCase userConfigUseCase,
            TradingAccessInteraction tradingAccessInteraction,
            BridgeLoginInteractor bridgeLoginInteractor,
            ManagerBootstrapInteraction managerBootstrapInteraction,
            LoginInteraction loginInteraction,
            ConfigManager loginTypeHolder,
            LoginInteraction2 loginInteraction2,
            UserResultInteractor userResultInteractor,
            BaseResponseInteraction baseResponseInteraction,
            StringBaseResponseInteraction stringBaseResponseInteraction,
            CountryOrCityListInteraction countryOrCityListInteraction,
            CountryOrCityInteraction countryOrCityInteraction,
            ClientIdentity clientIdentity,
            AccountDescriptionInteraction accountDescriptionInteraction,
            PortfolioTimeoutManager sessionManager,
            CompanyLoginManager companyHolder,
            EverLoggedInProperty everLoggedIn,
            Logger logger,
            ErrorAwareUseCase errorAwareUseCase,
            DumrulManager dumrulManager,
            PreRegisterUseCase preRegisterUseCase,
            NonSecureLoginUseCase nonSecureLoginUseCase,
            LoginUseCase loginUseCase,
            BridgeRequestUseCase bridgeRequestUseCase,
            ExCodeVerifyUseCase exCodeVerifyUseCase,
            UserInfoUseCase userInfoUseCase,
            CredentialStore credentialStore,
            BridgeConfigUseCase bridgeConfigUseCase,
            InMemoryCache inMemoryCache,
            StorageLocations secureStorage
    ) {
        this.bridgeLoginInteraction = bridgeLoginInteraction;
        this.logger = logger;
        this.loginTypeHolder = loginTypeHolder;
        this.companyHolder = companyHolder;
        this.serviceUrlLoginInteraction = serviceUrlLoginInteraction;
        this.bridgeLoginInteractor = bridgeLoginInteractor;
        this.loginInteraction = loginInteraction;
        this.tradingAccessInteraction = tradingAccessInteraction;
        this.clientIdentity = clientIdentity;
        this.loginInteraction2 = loginInteraction2;
        this.accountDescriptionInteraction = accountDescriptionInteraction;
        this.sessionManager = sessionManager;
        this.everLoggedIn = everLoggedIn;
        this.preRegisterUseCase = preRegisterUseCase;
        this.nonSecureLoginUseCase = nonSecureLoginUseCase;
        this.loginUseCase = loginUseCase;
        this.bridgeRequestUseCase = bridgeRequestUseCase;
        this.exCodeVerifyUseCase = exCodeVerifyUseCase;
        this.userInfoUseCase = userInfoUseCase;
        this.credentialStore = credentialStore;
        this.inMemoryCache = inMemoryCache;
        this.secureStorage = secureStorage;
    }

    /**
     * PIN login, used when OTP is confirmed and the stored auth id matches. Success goes through
     * handleLoginStepResult, which completes the session.
     */
    private void startPinLogin(String userName, String password, boolean keepSession, boolean approvalRequired, ConfirmCallback callback) {
        loginUseCase.setValue(new LoginUseCase.LoginRequest(userName, password, keepSession, approvalRequired));
        loginUseCase.login(task -> handleLoginStepResult(callback, task));
    }

    /**
     * Pre-registration only: success calls onSuccess, not onLoggedIn, and leaves every session
     * flag untouched, so the caller must continue the flow.
     */
    private void startLogin(String userName, String password, boolean keepSession, ConfirmCallback callback) {
        preRegisterUseCase.setValue(new PreRegisterUseCase.PreRegisterRequest(userName, password, keepSession));
        preRegisterUseCase.preRegister(task -> {
            if (task.isSuccess()) {
                callback.onSuccess();
            } else {
                callback.onError(task.getError());
            }
        });
    }

    /**
     * Result of loginWithOtp: exCode "3000" asks the caller for another step, and any other
     * success finishes the login.
     */
    private void handleLoginResult(LoginStepCallback callback, TaskResult task) {
        if (task.isSuccess()) {
            // exCode "3000" means another verification step is needed before the session is usable
            if (((MTXBridgeLoginData) task.getValue()).getExCode().equals("3000")) {
                callback.onStepRequired();
            } else {
                // startSessionRefresher reads the selected company and sessionActive, so
                // sessionActive must be true before it runs or the new thread's loop would not
                // start.
                configState = ConfigState.CONFIG_READY;
                sessionManager.start();
                sessionActive = true;
                everLoggedIn.setValue(true);
                startSessionRefresher();
                callback.onLoggedIn();
            }
        } else {
            // Clearing the flag on failure makes any running refresher loop end at its next check.
            sessionActive = false;
            callback.onError(task.getError());
        }
    }

    /**
     * With a null callback nothing happens at all, not even the session state changes.
     */
    private void handleSmsCodeResult(ActionCallback callback, TaskResult task) {
        if (callback != null) {
            if (task.isSuccess()) {
                configState = ConfigState.CONFIG_READY;
                sessionManager.start();
                sessionActive = true;
                everLoggedIn.setValue(true);
                startSessionRefresher();
                callback.onSuccess();
            } else {
                callback.onError(task.getError());
            }
        }
    }

    /**
     * Pool login success sets poolSessionActive and configState but neither starts sessionManager
     * nor the refresher, unlike the other login paths.
     */
    private void handlePoolResult(StepCallback callback, TaskResult task) {
        if (task.isSuccess()) {
            poolSessionActive = true;
            everLoggedIn.setValue(true);
            configState = ConfigState.CONFIG_READY;
            callback.onSuccess();
        } else {
            callback.onError(task.getError());
        }
    }

    /**
     * Same outcome as handlePoolResult, used for the service-URL login path.
     */
    private void handlePoolVerifyResult(StepCallback callback, TaskResult task) {
        if (task.isSuccess()) {
            poolSessionActive = true;
            everLoggedIn.setValue(true);
            configState = ConfigState.CONFIG_READY;
            callback.onSuccess();
        } else {
            callback.onError(task.getError());
        }
    }

    /**
     * After the non-secure login of back-office version 1 succeeds, pre-registration follows; a
     * failure is reported and stops the flow.
     */
    private void continueLoginAfterCheck(String userName, String password, boolean keepSession, ConfirmCallback callback, TaskResult task) {
        if (task.isSuccess()) {
            startLogin(userName, password, keepSession, callback);
        } else {
            callback.onError(task.getError());
        }
    }

    /**
     * Like handleLoginResult but for bridge login. It leaves configState unchanged and does
     * nothing when callback is null.
     */
    private void handleTwoFactorResult(TwoFactorCallback callback, TaskResult task) {
        if (callback != null) {
            if (task.isSuccess()) {
                if (((MTXBridgeLoginData) task.getValue()).getExCode().equals("3000")) {
                    callback.onCodeRequired();
                } else {
                    sessionManager.start();
                    everLoggedIn.setValue(true);
                    sessionActive = true;
                    startSessionRefresher();
                    callback.onSuccess();
                }
            } else {
                callback.onError(task.getError());
            }
        }
    }

    /**
     * Finishes the PIN login: marks config ready, starts the timeout manager and refresher, and
     * records that the user has logged in.
     */
    private void handleLoginStepResult(ConfirmCallback callback, TaskResult task) {
        if (task.isSuccess()) {
            configState = ConfigState.CONFIG_READY;
            sessionManager.start();
            sessionActive = true;
            everLoggedIn.setValue(true);
            startSessionRefresher();
            callback.onLoggedIn();
        } else {
            callback.onError(task.getError());
        }
    }

    private void finishLogout(LoginType loginType, LogoutCallback callback, TaskResult task) {
        // Cleanup runs whether or not the logout request succeeded; only the callback differs.
        // Login types other than HAVUZ and KURUM leave both session flags as they were.
        stopSessionRefresher();
        inMemoryCache.clear();
        if (loginType.equals(LoginType.HAVUZ)) {
            poolSessionActive = false;
        } else if (loginType.equals(LoginType.KURUM)) {
            sessionActive = false;
            sessionManager.stop();
        }
        if (task.isSuccess()) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onError(task.getError());
        }
    }

    private void runSessionRefresher(Company company) {
        try {
            TradingApi tradingApi = TradingApi.getInstance();
            while (sessionActive) {
                // The period is in seconds, e.g. 300 becomes a 300000 ms sleep. An interrupt
                // during the sleep throws InterruptedException, which is caught and logged, ending
                // the thread; that is how stopSessionRefresher and a restart stop it.
                Thread.sleep((long) (company.getTokenRefreshPeriod() * 1000));
                refreshSession(0, tradingApi);
            }
        } catch (Exception unused) {
            logger.logMessage(LogLevel.INFO, "SessionRefresher", "Session refresher thread stop unexpectedly");
        }
    }

    // Refreshes the tokens one after another; the next one starts only when the previous one succeeded.
    private void refreshSession(int index, TradingApi tradingApi) {
        // Ends the chain once every segment has been refreshed; with two entries, indices 0 and 1
        // are refreshed and index 2 returns.
        if (index == sessionTokens.size()) {
            return;
        }
        // Picks the key at this index in insertion order, so shares come before futures when both
        // are present.
        Object market = sessionTokens.keySet().toArray()[index];
        // A cancelOrders call for the segment's account is what each refresh sends.
        tradingApi.cancelOrders((MarketSegment) market, sessionTokens.get(market), new ResultListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                logger.logMessage(LogLevel.INFO, "SessionRefresher", "Session refreshed");
                refreshSession(index + 1, tradingApi);
            }

            @Override
            public void onError(ServiceException serviceException) {
                // A failure stops the chain for this round; the next loop iteration starts again
                // from index 0.
                logger.logMessage(LogLevel.INFO, "SessionRefresher", "Session refresh failed");
            }
        });
    }

    private void startSessionRefresher() {
        Company company = companyHolder.getSelectedCompany();
        // The map is rebuilt on every call. When there is no company or the period is not
        // positive, it stays empty and no new thread starts.
        sessionTokens = new LinkedHashMap<>();
        if (company != null && company.getTokenRefreshPeriod() > 0) {
            BridgeSession bridgeSession = BridgeSession.getInstance();
            MarketSegment marketSegment = MarketSegment.ISE_Shares;
            String sharesAccount = bridgeSession.resolveExchangeAccount(marketSegment.getValue());
            // With the Viop flag, each segment is added only if its account is not "0". Otherwise
            // shares is used, or futures in its place when shares is "0"; that futures account is
            // added without checking for "0".
            if (company.isTokenRefreshViop()) {
                if (!sharesAccount.equals("0")) {
                    sessionTokens.put(marketSegment, sharesAccount);
                }
                String futuresAccount = BridgeSession.getInstance().resolveExchangeAccount(MarketSegment.ISE_Futures.getValue());
                if (!futuresAccount.equals("0")) {
                    sessionTokens.put(MarketSegment.ISE_Futures, futuresAccount);
                }
            } else {
                sessionTokens.put(marketSegment, sharesAccount);
                if (sharesAccount.equals("0")) {
                    sessionTokens.remove(marketSegment);
                    sessionTokens.put(MarketSegment.ISE_Futures, BridgeSession.getInstance().resolveExchangeAccount(MarketSegment.ISE_Futures.getValue()));
                }
            }
            // Interrupts any earlier refresher first, so only one thread loops against the shared
            // sessionTokens.
            Thread thread = refreshThread;
            if (thread != null) {
                thread.interrupt();
            }
            refreshThread = new Thread(() -> runSessionRefresher(company));
            refreshThread.start();
        }
    }


    private void stopSessionRefresher() {
        Thread thread = refreshThread;
        if (thread != null) {
            thread.interrupt();
            refreshThread = null;
        }
    }

    /**
     * True only for an open VD2 license.
     */
    public boolean hasVd2License() {
        return hasAnyLicense(LicenseType.VD2);
    }

    public boolean hasVdLicense() {
        return hasAnyLicense(LicenseType.VD2, LicenseType.VD1P, LicenseType.VD1, LicenseType.KD1);
    }

    /**
     * Same result as hasVdLicense.
     */
    public boolean hasTradingLicense() {
        return hasVdLicense();
    }

    public void loginWithDefault(String userId, String password, StepCallback callback) {
        // Fixed key "0" for the default service-URL login.
        startAuthenticatedLogin("0", userId, password, callback);
    }

    public void startAuthenticatedLogin(String key, String username, String password, StepCallback callback) {
        ServiceUrlLoginInteraction.ServiceUrlLoginParams params = new ServiceUrlLoginInteraction.ServiceUrlLoginParams(username, password, key);
        // A null callback skips the request entirely, so no login is sent.
        if (callback != null) {
            serviceUrlLoginInteraction.setValue(params);
            serviceUrlLoginInteraction.loginWithServiceUrl(task -> handlePoolVerifyResult(callback, task));
        }
    }

    public void loginWithStoredCredentials(String username, String password, boolean keepSession, boolean approvalRequired, ConfirmCallback callback) {
        // The PIN path needs both a confirmed OTP and a stored auth id for this user name.
        // Otherwise stored credentials are cleared so the stale id and key are not reused.
        if (credentialStore.isOtpConfirmed() && credentialStore.isAuthIdMatching(username)) {
            startPinLogin(username, password, keepSession, approvalRequired, callback);
        } else {
            credentialStore.clearCredentials();
            // Back-office version 1 runs the non-secure login before pre-registration; other
            // versions pre-register directly.
            if (companyHolder.getSelectedCompany().getBackOfficeVersion() == 1) {
                nonSecureLoginUseCase.login(task -> continueLoginAfterCheck(username, password, keepSession, callback, task));
            } else {
                startLogin(username, password, keepSession, callback);
            }
        }
    }

    public void fetchUserResult(UserResultCallback callback) {
        // Passes the fetched user info straight to the callback.
        userInfoUseCase.fetchUserInfo(task -> {
            if (task.isSuccess()) {
                callback.onSuccess(task.getValue());
            } else {
                callback.onError(task.getError());
            }
        });
    }

    public void requestOtp(String exCode, ActionCallback callback) {
        // Sends the given exCode for verification; the session state is not touched.
        exCodeVerifyUseCase.setValue(new ExCodeVerifyUseCase.ExCodeRequest(exCode));
        exCodeVerifyUseCase.verify(task -> {
            if (task.isSuccess()) {
                callback.onSuccess();
            } else {
                callback.onError(task.getError());
            }
        });
    }

    public void startBridgeLogin(String username, String password, String exCode, boolean smsReadCapability, TwoFactorCallback callback) {
        // Bridge login that may answer with exCode "3000", in which case handleTwoFactorResult
        // calls onCodeRequired.
        bridgeLoginInteractor.setValue(new BridgeLoginInteractor.LoginParams(username, password, exCode, smsReadCapability));
        bridgeLoginInteractor.login(task -> handleTwoFactorResult(callback, task));
    }

    public boolean isPoolSessionActive() {
        return poolSessionActive;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public void verifyPin(PinCallback callback) {
        // Session state is not changed on success; only the callback is told.
        bridgeRequestUseCase.fetchBaseResponse(task -> {
            if (task.isSuccess()) {
                callback.onSuccess();
            } else {
                callback.onError(task.getError());
            }
        });
    }

    public void loginWithBridgeType(String id, String password, com.belmenex.bridgemodule.models.LoginType loginType, LoginCallback callback) {
        // On success the callback receives the string value produced by the interaction.
        accountDescriptionInteraction.setValue(new AccountDescriptionInteraction.AccountDescriptionParams(id, password, loginType));
        accountDescriptionInteraction.fetchDescription(task -> {
            if (task.isSuccess()) {
                callback.onSuccess(task.getValue());
            } else {
                callback.onError(task.getError());
            }
        });
    }

    public void loginWithOtp(String username, String password, String customerNo, boolean rememberMe, boolean withTckn, LoginStepCallback callback) {
        // Note the parameter order: customerNo comes before password in LoginParams.
        loginInteraction2.setValue(new LoginInteraction2.LoginParams(username, customerNo, password, rememberMe, withTckn));
        loginInteraction2.login(task -> handleLoginResult(callback, task));
    }

    public void sendSmsCode(String username, boolean saveCredentials, ActionCallback callback) {
        // Sent with an empty password; success completes the session through handleSmsCodeResult.
        loginInteraction.setValue(new LoginInteraction.LoginRequest(username, "", saveCredentials));
        loginInteraction.login(task -> handleSmsCodeResult(callback, task));
    }

    public void activateDevice(StepCallback callback) {
        // The client id from clientIdentity identifies the device; a null callback skips the
        // request.
        BridgeLoginInteraction.LoginParams params = new BridgeLoginInteraction.LoginParams(clientIdentity.getClientId());
        if (callback != null) {
            bridgeLoginInteraction.setValue(params);
            bridgeLoginInteraction.requestLogin(task -> handlePoolResult(callback, task));
        }
    }

    public List<MTXBridgeAccountItem> getAccountItems2() {
        // Returns an empty list when there is no login data.
        if (BridgeSession.getInstance().getLoginData() != null) {
            return BridgeSession.getInstance().getLoginData().getAccountItems();
        }
        return new ArrayList<>();
    }

    public List<String> getAccountList2() {
        // Unlike getAccountItems2, returns null when there is no login data, so callers must
        // check.
        if (BridgeSession.getInstance().getLoginData() != null) {
            return BridgeSession.getInstance().getLoginData().getAccountList();
        }
        return null;
    }

    public List<LicenseList> getLicenseList() {
        MTXBridgeLoginData mTXBridgeLoginData;
        // HAVUZ reads the main login data; other types read the regular login data. Missing data
        // or a missing list gives an empty list.
        if (loginTypeHolder.getLoginType() == LoginType.HAVUZ) {
            mTXBridgeLoginData = BridgeSession.getInstance().getMainLoginData();
        } else {
            mTXBridgeLoginData = BridgeSession.getInstance().getLoginData();
        }
        return (mTXBridgeLoginData == null || mTXBridgeLoginData.getLicenseList() == null) ? new ArrayList<>() : mTXBridgeLoginData.getLicenseList();
    }

    public String getCustomerId() {
        // Returns the BridgeSession pending token.
        return BridgeSession.getInstance().getPendingToken();
    }

    public String getDeviceId() {
        // Returns the account id set by saveSessionKey.
        return BridgeSession.getInstance().getAccountId();
    }

    public void logout(LoginType loginType, LogoutCallback callback) {
        // finishLogout runs after the server call completes, whatever the outcome.
        tradingAccessInteraction.setValue(new TradingAccessInteraction.LoginTypeRequest(loginType));
        tradingAccessInteraction.execute(task -> finishLogout(loginType, callback, task));
    }

    public ConfigState getConfigState() {
        return configState;
    }

    public UserConfig loadUserConfig() {
        try {
            // Loaded lazily once. A read failure leaves the field null, so the next call tries the
            // file again.
            if (userConfig == null) {
                userConfig = secureStorage.getFileStorage().readObject(UserConfig.class, new GsonConverter(), secureStorage.getDocumentsFolderName(), "UserConfig", "json");
            }
        } catch (Exception unused) {
            userConfig = null;
        }
        return userConfig;
    }

    public void requestSecondaryVerification(SecondaryVerificationCallback callback) {
        // Sends an empty user name with "S"; state is unchanged and a null callback is ignored.
        loginInteraction.setValue(new LoginInteraction.LoginRequest("", "S"));
        loginInteraction.login(task -> {
            if (callback != null) {
                if (task.isSuccess()) {
                    callback.onSuccess();
                } else {
                    callback.onError(task.getError());
                }
            }
        });
    }

    public boolean hasEquityLicense() {
        // True if any open license matches one of the listed equity and derivative types.
        return hasAnyLicense(LicenseType.ME, LicenseType.IMKBEX, LicenseType.PD2, LicenseType.PD2P, LicenseType.PD1, LicenseType.PD1P, LicenseType.VD2, LicenseType.VD1, LicenseType.VD1P, LicenseType.KD1);
    }

    public void saveUserConfig(UserConfig userConfig) {
        // The cache is updated before writing, so loadUserConfig returns this object without
        // rereading the file.
        this.userConfig = userConfig;
        secureStorage.getFileStorage().write(userConfig, new GsonConverter(), secureStorage.getDocumentsFolderName(), "UserConfig", "json");
    }

    public boolean hasIndexLicense() {
        // True for IMKBEX or KD1 licenses, or when the app config's K001 flags an index license;
        // each null check guards the next call.
        return hasAnyLicense(LicenseType.IMKBEX) || hasLicense(LicenseType.KD1) || (loginTypeHolder.getAppConfig() != null && loginTypeHolder.getAppConfig().getK001() != null && loginTypeHolder.getAppConfig().getK001().isIndexLicense());
    }

    public void setSessionActive(boolean active) {
        // Setting false also stops the timeout manager and ends the refresher loop; setting true
        // starts neither.
        sessionActive = active;
        if (!active) {
            sessionManager.stop();
        }
    }

    public boolean hasLicense(LicenseType licenseType) {
        // Single-type form of hasAnyLicense.
        return hasAnyLicense(licenseType);
    }

    public void saveSessionKey(String accountId) {
        // Stores the argument as the BridgeSession account id, which getDeviceId returns.
        BridgeSession.getInstance().setAccountId(accountId);
    }

    /**
     * Returns true at the first OPEN license whose id equals any requested type's id, skipping
     * licenses with a null id. For example, an open VD1 entry makes hasVdLicense true; no login
     * data gives false.
     */
    public boolean hasAnyLicense(LicenseType... licenseTypeArr) {
        MTXBridgeLoginData mTXBridgeLoginData;
        if (loginTypeHolder.getLoginType() == LoginType.HAVUZ) {
            mTXBridgeLoginData = BridgeSession.getInstance().getMainLoginData();
        } else {
            mTXBridgeLoginData = BridgeSession.getInstance().getLoginData();
        }
        if (mTXBridgeLoginData != null) {
            for (LicenseList licenseList : mTXBridgeLoginData.getLicenseList()) {
                if (licenseList.getStatus() == LicenseList.LicenseStatusType.OPEN && licenseList.getLicenseID() != null) {
                    for (LicenseType licenseType : licenseTypeArr) {
                        if (licenseType.getLicenseId() == licenseList.getLicenseID().intValue()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean hasPrimeLicense() {
        return hasLicense(LicenseType.PRIME);
    }

    /**
     * Same data selection as hasAnyLicense, matching the AKD or AKDE ids through Integer equals.
     */
    public boolean hasAkdLicense() {
        MTXBridgeLoginData mTXBridgeLoginData;
        if (loginTypeHolder.getLoginType() == LoginType.HAVUZ) {
            mTXBridgeLoginData = BridgeSession.getInstance().getMainLoginData();
        } else {
            mTXBridgeLoginData = BridgeSession.getInstance().getLoginData();
        }
        if (mTXBridgeLoginData != null) {
            for (LicenseList licenseList : mTXBridgeLoginData.getLicenseList()) {
                if (licenseList.getStatus() == LicenseList.LicenseStatusType.OPEN && licenseList.getLicenseID() != null) {
                    if (licenseList.getLicenseID().equals(LicenseType.AKD.getLicenseId()) || licenseList.getLicenseID().equals(LicenseType.AKDE.getLicenseId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean hasPd2OrPd1Pool() {
        // Pool form of PD: PD2, PD2P or PD1P.
        return hasAnyLicense(LicenseType.PD2, LicenseType.PD2P, LicenseType.PD1P);
    }

    public boolean hasPd2License() {
        // True for PD2 or PD2P.
        return hasAnyLicense(LicenseType.PD2, LicenseType.PD2P);
    }

    public boolean hasEquityOrDerivLicense() {
        // True for PD1 and PD2 variants or KD1.
        return hasAnyLicense(LicenseType.PD2, LicenseType.PD2P, LicenseType.PD1P, LicenseType.PD1, LicenseType.KD1);
    }

    public boolean hasDerivativesLicense() {
        // Same result as hasEquityOrDerivLicense.
        return hasEquityOrDerivLicense();
    }

    public boolean hasVakdLicense() {
        // True only for an open VAKD license.
        return hasAnyLicense(LicenseType.VAKD);
    }

    public boolean hasVdPoolLicense() {
        // True for VD2 or VD1P.
        return hasAnyLicense(LicenseType.VD2, LicenseType.VD1P);
    }

    public interface ActionCallback {
        void onError(ResultException resultException);

        void onSuccess();
    }

    /**
     * onSuccess follows pre-registration and onLoggedIn follows a completed PIN login; both reach
     * the same caller.
     */
    public interface ConfirmCallback {
        void onError(ResultException resultException);

        void onLoggedIn();

        void onSuccess();
    }

    public interface LoginCallback {
        void onError(ResultException resultException);

        void onSuccess(String str);
    }

    /**
     * onStepRequired is called when loginWithOtp answers with exCode "3000".
     */
    public interface LoginStepCallback {
        void onError(ResultException resultException);

        void onLoggedIn();

        void onStepRequired();
    }

    public interface LogoutCallback {
        void onError(ResultException resultException);

        void onSuccess();
    }

    public interface PinCallback {
        void onError(ResultException resultException);

        void onSuccess();
    }

    public interface SecondaryVerificationCallback {
        void onError(ResultException resultException);

        void onSuccess();
    }

    public interface StepCallback {
        void onError(ResultException resultException);

        void onSuccess();
    }

    /**
     * onCodeRequired is called when bridge login answers with exCode "3000".
     */
    public interface TwoFactorCallback {
        void onCodeRequired();

        void onError(ResultException resultException);

        void onSuccess();
    }

    public interface UserResultCallback {
        void onError(ResultException resultException);

        void onSuccess(UserResult userResult);
    }

    /**
     * CONFIG_READY is set after a completed login; getConfigState exposes it to callers.
     */
    public enum ConfigState {
        CONFIG_READY,
        CONFIG_NOT_READY
    }
}
