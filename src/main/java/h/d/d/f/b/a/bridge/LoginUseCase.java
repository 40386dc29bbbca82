/*
 * Logs a user in through the bridge in two stages and fills the shared BridgeSession singleton
 * with the result. login derives a TOTP code from the stored auth key, encrypts it together with
 * the credentials, primes the session and calls requestTcknVerification. On success, saveLoginData
 * decrypts ids (back office version 1) and copies them into the session. The user rights are then
 * scanned for a session token, risk pop-up settings and a user id. A second call,
 * bridgeLoginUseCase.fetchLogin, follows. AccountCheckCallback checks its accounts, merges its
 * session key and hands the data to LoginManager2 before the caller gets data, a
 * RiskApproveException or an error.
 */
package h.d.d.f.b.a.bridge;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerUserNameProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeAccountItem;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.auth.session.CompanyLoginManager;
import app.auth.session.CredentialStore;
import app.auth.session.LoginManager2;
import h.d.d.f.b.a.error.ErrorHandler;
import app.bridge.BridgeSession;
import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.support.TotpGenerator;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import app.trading.codes.MarketSegment;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Logs in through the bridge and stores the returned login data in the session.
 * Errors are mapped to ResultException results by the ErrorHandler.
 */
public class LoginUseCase extends ValueCell<LoginUseCase.LoginRequest, MTXBridgeLoginData> {

    private final ErrorHandler errorMapper;
    private final CredentialStore secureStorage;
    /**
     * Runs the second login stage. Its cell value is overwritten with Params(true) on every
     * successful first stage.
     */
    private final BridgeLoginUseCase bridgeLoginUseCase;
    private final CompanyLoginManager companyRepository;
    private final MarketLoginDataProperty loginDataProperty;
    /**
     * Receives the merged login data and the request's approvalRequired flag in
     * AccountCheckCallback. Its callback decides the final result.
     */
    private final LoginManager2 approvalManager;
    /**
     * A stored user name. When it is non-empty and differs from the request's user name, the
     * session's sub-account and client ids are reset.
     */
    private final CustomerUserNameProperty customerUserNameProperty;

    /**
     * Built in the constructor rather than injected, so each LoginUseCase has its own generator.
     */
    private final TotpGenerator totpGenerator;
    public LoginUseCase(ErrorHandler errorMapper,
                        CredentialStore secureStorage,
                        BridgeLoginUseCase bridgeLoginUseCase,
                        CompanyLoginManager companyRepository, MarketLoginDataProperty loginDataProperty, LoginManager2 approvalManager, CustomerUserNameProperty customerUserNameProperty) {
        this.errorMapper = errorMapper;
        this.secureStorage = secureStorage;
        this.companyRepository = companyRepository;
        this.approvalManager = approvalManager;
        this.bridgeLoginUseCase = bridgeLoginUseCase;
        this.loginDataProperty = loginDataProperty;
        this.customerUserNameProperty = customerUserNameProperty;
        this.totpGenerator = new TotpGenerator();
    }

    /**
     * Mutates loginData in place and copies it into BridgeSession. For back office version 1,
     * every account list entry, the default account, the customer id, each item's account id, and
     * any ISE_Shares or ISE_Futures exchange entry is decrypted with the auth key. A
     * GeneralSecurityException can stop this part way, after the user name and pending token have
     * already been set.
     */
    private void saveLoginData(MTXBridgeLoginData loginData) throws GeneralSecurityException {
        // Replaces the encrypted version-1 name that login may have set with the plain request
        // name. A non-empty UserId right in the response can still overwrite it afterwards.
        BridgeSession.getInstance().setUserName(getValue().userName);
        BridgeSession.getInstance().setPendingToken(getValue().userName);

        // Decrypt account IDs when the back office version is 1
        Company selectedCompany = companyRepository.getSelectedCompany();
        // Entries are replaced by index, so the list must be mutable. The same list is later
        // passed to setPositions, which therefore receives the decrypted ids.
        for (int i = 0; i < loginData.getAccountList().size(); i++) {
            if (selectedCompany.getBackOfficeVersion() == 1) {
                loginData.getAccountList().set(i, secureStorage.decryptWithAuthKey(loginData.getAccountList().get(i)));
            } else {
                // Other back office versions keep the plain value
                loginData.getAccountList().set(i, loginData.getAccountList().get(i));
            }
        }

        if (selectedCompany.getBackOfficeVersion() == 1) {
            loginData.setDefaultAccount(secureStorage.decryptWithAuthKey(loginData.getDefaultAccount()));
            loginData.setCustomerID(secureStorage.decryptWithAuthKey(loginData.getCustomerID()));
        } else {
            // Other back office versions keep the plain value
            loginData.setDefaultAccount(loginData.getDefaultAccount());
            loginData.setCustomerID(loginData.getCustomerID());
        }

        for (MTXBridgeAccountItem item : loginData.getAccountItems()) {
            if (selectedCompany.getBackOfficeVersion() == 1) {
                item.setAccountID(secureStorage.decryptWithAuthKey(item.getAccountID()));
            } else {
                // Other back office versions keep the plain value
                item.setAccountID(item.getAccountID());
            }

            // Only the two ISE segment entries are rewritten. Any other exchange keys stay as
            // received, and a missing segment (null) is skipped, so no null value is put back.
            Map<String, String> exchangeAccountMap = item.getExchangeAccountID();
            String istShares = exchangeAccountMap.get(MarketSegment.ISE_Shares.getValue());
            String vadFutures = exchangeAccountMap.get(MarketSegment.ISE_Futures.getValue());

            if (istShares != null) {
                if (selectedCompany.getBackOfficeVersion() == 1) {
                    exchangeAccountMap.put(MarketSegment.ISE_Shares.getValue(), secureStorage.decryptWithAuthKey(istShares));
                } else {
                    // Other back office versions keep the plain value
                    exchangeAccountMap.put(MarketSegment.ISE_Shares.getValue(), istShares);
                }
            }
            if (vadFutures != null) {
                if (selectedCompany.getBackOfficeVersion() == 1) {
                    exchangeAccountMap.put(MarketSegment.ISE_Futures.getValue(), secureStorage.decryptWithAuthKey(vadFutures));
                } else {
                    // Other back office versions keep the plain value
                    exchangeAccountMap.put(MarketSegment.ISE_Futures.getValue(), vadFutures);
                }
            }
        }

        // These setters run after all decryption, so for version 1 the session receives plain ids
        // rather than the received ciphertext.
        BridgeSession.getInstance().setSessionKey(loginData.getResult().getSessionKey());
        BridgeSession.getInstance().setSubAccountId(loginData.getCustomerID());
        BridgeSession.getInstance().setLoginData(loginData);
        BridgeSession.getInstance().setAccountId(loginData.getDefaultAccount());
        BridgeSession.getInstance().setPositions(loginData.getAccountList());
        BridgeSession.getInstance().setOrderTypes(loginData.getUserRights());
        BridgeSession.getInstance().setAccountItems(loginData.getAccountItems());

        // Each account id is tested against both segments, so one id can land in both lists or in
        // neither. The shares list goes to setOrders and the futures list to setAccounts.
        ArrayList<String> vadefutures = new ArrayList<>();
        ArrayList<String> istShares = new ArrayList<>();

        for (String accountID : loginData.getAccountList()) {
            if(BridgeSession.getInstance().isAccountForExchange(MarketSegment.ISE_Futures, accountID)) {
                vadefutures.add(accountID);
            }

            if(BridgeSession.getInstance().isAccountForExchange(MarketSegment.ISE_Shares, accountID)) {
                istShares.add(accountID);
            }
        }

        BridgeSession.getInstance().setOrders(istShares);
        BridgeSession.getInstance().setAccounts(vadefutures);
        // Every successful save sets this flag to true, whatever the response contains.
        BridgeSession.getInstance().setDemo(true);
    }

    /**
     * Logs in with the request's credentials.
     * The password, user name and one-time code are encrypted before they are sent to the bridge.
     */
    public void login(TaskCallback<MTXBridgeLoginData> callback) {
        try {
            // The TOTP code comes from the decrypted auth key and is then encrypted itself. Any
            // GeneralSecurityException up to the request ends in a mapped error, and nothing is
            // sent.
            String encAuthKey = secureStorage.getDecryptedAuthKey();
            String totpCode = totpGenerator.generate(encAuthKey);

            totpCode = secureStorage.encryptWithAuthKey(totpCode);
            // Despite the variable names, both values hold encryptWithAuthKey output.
            String decryptedPassword = secureStorage.encryptWithAuthKey(getValue().password);
            String decryptedUserName = secureStorage.encryptWithAuthKey(getValue().userName);

            // Only back office version 1 uses the encrypted user name
            Company selectedCompany = companyRepository.getSelectedCompany();
            // Version 1 puts the encrypted user name into the session. Other versions use the
            // plain name from the request.
            if (selectedCompany.getBackOfficeVersion() == 1) {
                BridgeSession.getInstance().setUserName(decryptedUserName);
                BridgeSession.getInstance().setPendingToken(decryptedUserName);
            } else {
                BridgeSession.getInstance().setUserName(getValue().userName);
                BridgeSession.getInstance().setPendingToken(getValue().userName);
            }

            String login = customerUserNameProperty.getValue();

            // A stored name that differs from the request's name clears the sub-account and client
            // ids to "0". An empty stored name leaves them as they are. AccountCheckCallback later
            // sets both to the customer id.
            if (!login.isEmpty() && !getValue().userName.equals(login)) {
                BridgeSession.getInstance().setSubAccountId("0");
                BridgeSession.getInstance().setClientId("0");
            }

            // Both session fields receive the encrypted password for every back office version.
            BridgeSession.getInstance().setCustomerName(decryptedPassword);
            BridgeSession.getInstance().setMarketSessionId(decryptedPassword);

            // The first argument is true only for an 11-character user name: "12345678901" gives
            // true and "1234567890" gives false. The user name and password are not passed here,
            // only the flags and the encrypted TOTP code.
            TradingApi.getInstance().getTokenManager().requestTcknVerification(getValue().userName.length() == 11,
                    getValue().keepSession,
                    totpCode,
                    new ResultListener<MTXBridgeLoginData>() {
                @Override
                public void onError(ServiceException exception) {
                    callback.onResult(new TaskResult<>(errorMapper.mapError(exception)));
                }

                @Override
                public void onSuccess(MTXBridgeLoginData loginData) {
                    try {
                        // saveLoginData runs before the property is set, so the property holds the
                        // decrypted data. Any exception in this block, including one from the
                        // rights loop, is mapped by the catch below.
                        saveLoginData(loginData);
                        loginDataProperty.setValue(loginData);

                        boolean showRiskApprovePopup = false;
                        String riskApprovePopupText = null;

                        for (Iterator<MTXBridgeItem> i = loginData.getUserRights().iterator(); i.hasNext(); ) {
                            MTXBridgeItem item = i.next();

                            // When the session token right appears several times, resetState runs
                            // for each occurrence in list order.
                            if(item.getCode().equals("DPT") &&
                                    "SessionToken".equals(item.getKey())) {
                                secureStorage.resetState(item.getValue());
                            }

                            if(item.getCode().equals("RMP")) {
                                if("ShowRiskApprovePopUp".equals(item.getKey())) {
                                    // parseBoolean yields true only for "true" in any letter case.
                                    // Any other text, or null, leaves the pop-up off.
                                    showRiskApprovePopup = Boolean.parseBoolean(item.getValue());
                                } else if ("RiskApprovePopUpText".equals(item.getKey())) {
                                    riskApprovePopupText = item.getValue();
                                }
                            }

                            if (item.getCode().equals("UserId")) {

                                // A null or empty UserId is skipped, so the session keeps the
                                // plain request user name set by saveLoginData.
                                if (item.getValue() == null || item.getValue().isEmpty()) {
                                    continue;
                                }

                                // The selected company is read again here, at response time. For
                                // version 1 the same value is decrypted twice, once for each
                                // setter.
                                if(companyRepository.getSelectedCompany().getBackOfficeVersion() == 1) {
                                    BridgeSession.getInstance().setUserName(secureStorage.decryptWithAuthKey(item.getValue()));
                                    BridgeSession.getInstance().setPendingToken(secureStorage.decryptWithAuthKey(item.getValue()));
                                } else {
                                    BridgeSession.getInstance().setUserName(item.getValue());
                                    BridgeSession.getInstance().setPendingToken(item.getValue());
                                }
                            }
                        }

                        // The shared second-stage use case reads its value when fetchLogin runs,
                        // so it must be set first. The callback carries the first-stage data and
                        // the flags collected above.
                        BridgeLoginUseCase.Params fetchLoginDataParams = new BridgeLoginUseCase.Params(true);
                        bridgeLoginUseCase.setValue(fetchLoginDataParams);
                        bridgeLoginUseCase.fetchLogin(new AccountCheckCallback(
                                callback,
                                loginData,
                                showRiskApprovePopup,
                                getValue().approvalRequired,
                                riskApprovePopupText,
                                approvalManager));
                    } catch (Exception e) {
                        callback.onResult(new TaskResult<>(errorMapper.mapError(e)));
                    }
                }
            });
        } catch (GeneralSecurityException e) {
            callback.onResult(new TaskResult<>(errorMapper.mapError(e)));
        }
    }
    /**
     * Completes the login with the second-stage result. It takes only the session key from that
     * result and keeps the first-stage loginData as the data reported to the caller.
     */
    private static class AccountCheckCallback implements TaskCallback<MTXBridgeLoginData> {

        private final TaskCallback<MTXBridgeLoginData> callback;
        private final MTXBridgeLoginData loginData;
        private final boolean showRiskPopup;
        private final boolean forceApproval;
        private final String riskText;

        private final LoginManager2 approvalManager;

        public AccountCheckCallback(TaskCallback<MTXBridgeLoginData> callback,
                                    MTXBridgeLoginData loginData,
                                    boolean showRiskPopup, boolean forceApproval, String riskText, LoginManager2 approvalManager) {
            this.callback = callback;
            this.loginData = loginData;
            this.showRiskPopup = showRiskPopup;
            this.forceApproval = forceApproval;
            this.riskText = riskText;
            this.approvalManager = approvalManager;
        }

        @Override
        public void onResult(TaskResult<MTXBridgeLoginData> result) {
            if(result.isSuccess()) {
                // An empty second-stage account list ends the login with NoAccountException, and
                // the approval manager is never called. The session keeps the values written in
                // the first stage.
                if (result.getValue().getAccountList().isEmpty()) {
                    callback.onResult(new TaskResult<>(new NoAccountException("Kullaniciya ait hesap bulunamadi.")));
                } else {

                    // Only the in-object session key is updated. The key stored in BridgeSession
                    // by saveLoginData is not changed in this method.
                    loginData.getResult().setSessionKey(result.getValue().getResult().getSessionKey());

                    // Overrides any earlier "0" reset with the customer id, which was already
                    // decrypted for version 1.
                    BridgeSession.getInstance().setSubAccountId(loginData.getCustomerID());
                    BridgeSession.getInstance().setClientId(loginData.getCustomerID());

                    approvalManager.login(loginData, forceApproval, new LoginManager2.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            // A successful approval with the risk pop-up enabled is reported as a
                            // RiskApproveException carrying the pop-up text. That text is null
                            // when no RiskApprovePopUpText right arrived.
                            if (showRiskPopup) {
                                callback.onResult(new TaskResult<>(new RiskApproveException(riskText)));
                            } else {
                                callback.onResult(new TaskResult<>(loginData));
                            }
                        }

                        @Override
                        public void onError(ResultException exception) {
                            callback.onResult(new TaskResult<>(exception));
                        }
                    });
                }
            } else {
                // The error is already a ResultException from the second stage, so it is forwarded
                // without mapping.
                callback.onResult(new TaskResult<>(result.getError()));
            }
        }
    }
    /**
     * Credentials and options of a login request.
     */
    public static class LoginRequest {
        private final String userName;
        private final String password;
        private final boolean keepSession;

        /**
         * Not final, but set only in the constructor. It is forwarded to LoginManager2 as
         * forceApproval.
         */
        private boolean approvalRequired;

        public LoginRequest(String userName, String password, boolean keepSession, boolean approvalRequired) {
            this.userName = userName;
            this.password = password;
            this.keepSession = keepSession;
            this.approvalRequired = approvalRequired;
        }
    }
    /**
     * Reported when the second stage returns an empty account list.
     */
    public static class NoAccountException extends ResultException {
        public NoAccountException(String message) {
            super(message);
        }
    }
    /**
     * Reported only after approval succeeds while the risk pop-up flag is set. The pop-up text
     * becomes the exception message.
     */
    public static class RiskApproveException extends ResultException {
        public RiskApproveException(String message) {
            super(message);
        }
    }
}
