/*
 * Logs a user in with a password and an optional one-time code through BridgeLoginService, then
 * finishes the login according to the selected company's type. The selected company is read once,
 * before the service call, and reused in the response handler. Service errors and unexpected
 * exception codes are mapped by the error handler into failed results. Code "0" either hands off
 * to LoginManager2 or checks the stored watch-list portfolio, and code "3000" returns the login
 * data unchanged.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.WatchListPortfolio;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.WatchListPortfolioProperty;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager2;
import app.bridge.login.BridgeLoginService;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class LoginInteraction extends ValueCell<LoginInteraction.LoginRequest, MTXBridgeLoginData> {

    private final LoginManager2 loginHandler;
    private final CompanyLoginManager companyRepository;
    private final ErrorHandler errorMapper;
    private final WatchListPortfolioProperty watchListProperty;

    public LoginInteraction(ErrorHandler errorAdapter,
                            CompanyLoginManager companyLoginRepository,
                            LoginManager2 loginHandler,
                            WatchListPortfolioProperty watchListProperty) {

        this.loginHandler = loginHandler;
        this.companyRepository = companyLoginRepository;
        this.errorMapper = errorAdapter;
        this.watchListProperty = watchListProperty;
    }

    public void login(final TaskCallback<MTXBridgeLoginData> callback) {
        final Company selectedCompany = companyRepository.getSelectedCompany();
        // Type 1 companies send an empty sub-account customer id, and every other type sends the
        // fixed value "MDT:0".
        String subAccountCustomerId = selectedCompany.getType() == 1 ?
                "" :
                "MDT:0";

        // otpCode is null when the request was built with a constructor that takes no code.
        BridgeLoginService.getInstance().loginWithPassword(getValue().username,
                getValue().password, subAccountCustomerId,
                getValue().otpCode, new ResultListener<MTXBridgeLoginData>() {
                    @Override
                    public void onError(ServiceException exception) {
                       ResultException errorResult = errorMapper.mapError(exception);
                        callback.onResult(new TaskResult<>(errorResult));
                    }

                    @Override
                    public void onSuccess(final MTXBridgeLoginData loginData) {
                        // Dispatches on the exception code in the login data. A null code would
                        // throw NullPointerException in this switch.
                        switch (loginData.getExCode()) {
                            case "0":
                                // For type 1 companies, success is reported only after
                                // LoginManager2 finishes its own login with the received data. Its
                                // errors are passed through without mapping.
                                if (selectedCompany.getType() == 1) {
                                    // saveCredentials is read from the cell when the response
                                    // arrives, not when login was called.
                                    loginHandler.login(loginData, getValue().saveCredentials,
                                            new LoginManager2.LoginCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    callback.onResult(new TaskResult<>(loginData));
                                                }

                                                @Override
                                                public void onError(ResultException errorResult) {
                                                    callback.onResult(new TaskResult<>(errorResult));
                                                }
                                            });
                                } else {
                                    // For other company types, the stored watch-list portfolio is
                                    // deleted when it is missing, belongs to another company, or
                                    // belongs to a different customer than the one just logged in.
                                    // The login data is then returned in every case.
                                    WatchListPortfolio currentItem = watchListProperty.getValue();

                                    if ((currentItem == null )
                                            || selectedCompany.getId() != currentItem.getCompanyId()
                                            || !currentItem.getCustomerId().equals(loginData.getCustomerID())) {
                                        watchListProperty.delete();
                                    }

                                    callback.onResult(new TaskResult<>(loginData));
                                }
                                break;

                            case "3000":
                                // Code 3000 returns the login data at once, skipping both the
                                // LoginManager2 hand-off and the watch-list check.
                                callback.onResult(new TaskResult<>(loginData));
                                break;

                            default:
                                // Any other code becomes a LoginError that carries the received
                                // code. It goes through the error handler like a service error.
                                LoginError errorResult = new LoginError("Login Data exCode 3000 " +
                                        "veya 0 olmalı. ExCode: " + loginData.getExCode());
                                callback.onResult(new TaskResult<>(errorMapper.mapError(errorResult)));
                                break;
                        }
                    }
                });
    }

    public static class LoginError extends ResultException {
        public LoginError(String message) {
            super(message);
        }
    }

    /**
     * Credentials for one login attempt. saveCredentials defaults to false and otpCode to null
     * when the chosen constructor omits them.
     */
    public static class LoginRequest {
        private final String username;
        private final String password;
        private final boolean saveCredentials;
        /**
         * Not final, because the OTP constructors set it after delegating to another constructor.
         */
        private String otpCode;

        public LoginRequest(String username, String password, boolean saveCredentials) {
            this.username = username;
            this.password = password;
            this.saveCredentials = saveCredentials;
        }

        public LoginRequest(String username, String password) {
            this(username, password, false);
        }

        public LoginRequest(String username, String password, String otpCode) {
            this(username, password,false);
            this.otpCode = otpCode;
        }

        public LoginRequest(String username, String password, boolean saveCredentials, String otpCode) {
            this(username,password,saveCredentials);
            this.otpCode = otpCode;
        }
    }
}
