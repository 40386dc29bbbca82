/*
 * Logs a user in against the bridge for the currently selected company. login first copies the
 * parameters into the BridgeSession singleton, then branches on the company's SMS validation flag.
 * With SMS validation, the request is delegated to LoginInteraction with an "S" filter; without
 * it, a login by "MDT:0" filter goes to BridgeLoginService and the stored watch list portfolio may
 * be cleared. Each path reports to the same TaskCallback.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.WatchListPortfolio;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.WatchListPortfolioProperty;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.auth.session.CompanyLoginManager;
import app.bridge.BridgeSession;
import app.bridge.login.BridgeLoginService;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class BridgeLoginInteractor extends ValueCell<BridgeLoginInteractor.LoginParams,MTXBridgeLoginData> {
    private final LoginInteraction loginService;
    private final ErrorHandler errorMapper;
    private final CompanyLoginManager companyRepository;
    private final WatchListPortfolioProperty watchListProperty;

    public BridgeLoginInteractor(
            CompanyLoginManager companyRepository,
            LoginInteraction loginService,
            ErrorHandler errorMapper,
            WatchListPortfolioProperty watchListProperty) {
        this.companyRepository = companyRepository;
        this.errorMapper = errorMapper;
        this.loginService = loginService;
        this.watchListProperty = watchListProperty;
    }

    /**
     * When smsEnabled is set, ",TCKN:1" is appended to either filter, giving "S,TCKN:1" or
     * "MDT:0,TCKN:1".
     */
    private void requestVerification(boolean smsValidationRequired, Company company, TaskCallback<MTXBridgeLoginData> resultListener) {
        if (smsValidationRequired) {
            String loginFilter = "S";
            if (getValue().smsEnabled) {
                loginFilter = String.format("%s,%s", "S", "TCKN:1");
            }
            // The SMS hash is passed on only when both the hash and the SMS text are non-empty;
            // otherwise the request is built without it.
            if (company.getSmsHash().isEmpty() || company.getSmsText().isEmpty()) {
                loginService.setValue(new LoginInteraction.LoginRequest("", loginFilter));
            } else {
                loginService.setValue(new LoginInteraction.LoginRequest("", loginFilter, company.getSmsHash()));
            }
            // The caller's callback goes straight to LoginInteraction, so the watch list check
            // below does not run on this path.
            loginService.login(resultListener);
        } else {
            String mdtFilter = "MDT:0";
            if (getValue().smsEnabled) {
                mdtFilter = String.format("%s,%s", mdtFilter, "TCKN:1");
            }
            BridgeLoginService.getInstance().requestLoginByFilter(new ResultListener<MTXBridgeLoginData>() {
                @Override
                public void onSuccess(MTXBridgeLoginData loginData) {
                    WatchListPortfolio watchListPortfolio = watchListProperty.getValue();
                    // The stored portfolio is kept only when it exists, its company id matches the
                    // selected company and its customer id equals the one just returned; otherwise
                    // it is deleted before the result is delivered.
                    if (watchListPortfolio == null || company.getId() != watchListPortfolio.getCompanyId() || !watchListPortfolio.getCustomerId().equals(loginData.getCustomerID())) {
                        watchListProperty.delete();
                    }
                    resultListener.onResult(new TaskResult<>(loginData));
                }

                @Override
                public void onError(ServiceException e) {
                    // Service errors are converted by the ErrorHandler and delivered as a failed
                    // TaskResult.
                    resultListener.onResult(new TaskResult<>(errorMapper.mapError(e)));
                }
            }, mdtFilter);
        }
    }

    public void login(TaskCallback<MTXBridgeLoginData> resultListener) {
        // getValue() must return non-null LoginParams, and these session writes happen before any
        // network call, so they stay set even if the login fails. The customer name receives
        // loginPassword and the sub account id receives deviceId.
        BridgeSession.getInstance().setUserName(getValue().loginName);
        BridgeSession.getInstance().setCustomerName(getValue().loginPassword);
        BridgeSession.getInstance().setSubAccountId(getValue().deviceId);
        // getSelectedCompany must return a company; a null here would throw before any request is
        // made.
        Company company = companyRepository.getSelectedCompany();
        requestVerification(company.isSmsValidation(), company, resultListener);
    }

    public static class LoginParams {
        private final String deviceId;
        private final String loginName;
        private final String loginPassword;
        private final boolean smsEnabled;

        public LoginParams(String loginName, String loginPassword, String deviceId, boolean smsReadCapability) {
            this.loginName = loginName;
            this.loginPassword = loginPassword;
            this.deviceId = deviceId;
            this.smsEnabled = smsReadCapability;
        }
    }
}
