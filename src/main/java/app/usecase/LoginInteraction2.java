/*
 * Logs a user in by one of two routes, chosen from the selected company. login first copies the
 * LoginParams held in the cell into the BridgeSession singleton. For companies that need SMS
 * validation, it builds a LoginInteraction.LoginRequest and hands both the request and the
 * callback to LoginInteraction. Otherwise it asks BridgeLoginService to log in with a filter
 * string, and on success runs LoginManager2.login before reporting. setValue must have been given
 * LoginParams and a company must be selected before login is called.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager2;
import app.bridge.BridgeSession;
import app.bridge.login.BridgeLoginService;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import h.d.d.f.b.a.error.ErrorHandler;

public class LoginInteraction2 extends ValueCell<LoginInteraction2.LoginParams, MTXBridgeLoginData> {
    private final LoginManager2 loginManager;
    private final CompanyLoginManager companyLoginManager;
    private final ErrorHandler errorHandler;
    private final LoginInteraction loginInteraction;


    public LoginInteraction2(ErrorHandler errorHandler, CompanyLoginManager companyLoginManager, LoginInteraction loginInteraction, LoginManager2 loginManager) {
        this.loginManager = loginManager;
        this.companyLoginManager = companyLoginManager;
        this.errorHandler = errorHandler;
        this.loginInteraction = loginInteraction;
    }


    public void login(final TaskCallback<MTXBridgeLoginData> callback) {

        // getValue() is read again for every field, so the cell must already hold LoginParams and
        // should keep the same value until login returns.
        BridgeSession.getInstance().setUserName(getValue().username);
        BridgeSession.getInstance().setCustomerName(getValue().customerName);
        BridgeSession.getInstance().setSubAccountId(getValue().accountId);
        BridgeSession.getInstance().setPendingToken(getValue().username);
        BridgeSession.getInstance().setMarketSessionId(getValue().customerName);
        BridgeSession.getInstance().setClientId(getValue().accountId);

        // The company is used without a null check, so a missing selection fails here with a
        // NullPointerException.
        Company company =  companyLoginManager.getSelectedCompany();

        // SMS dogrulamasi isteyen kurumlarda giris LoginInteraction'a devredilir
        if(company.isSmsValidation()){

            // The level is "S" by default and becomes "S,TCKN:1" when withTckn is set, built by
            // joining the two parts with a comma.
            String level = "S";

            if(getValue().withTckn) {
                level = String.format("%s,%s", "S","TCKN:1");
            }


            // The request with the SMS hash is used only when both the hash and the text are
            // non-empty; if either is empty, the shorter request is used. Both getters must return
            // non-null strings.
            if(!company.getSmsHash().isEmpty() &&  !company.getSmsText().isEmpty() ){
                loginInteraction.setValue(new LoginInteraction.LoginRequest("",level,getValue().password,company.getSmsHash()));
            }else {
                loginInteraction.setValue(new LoginInteraction.LoginRequest("",level,getValue().password));
            }

            // From here LoginInteraction owns the callback, and this method does nothing further
            // on this route.
            loginInteraction.login(callback);

        }else {

            // The same withTckn flag as above: an empty filter, or "TCKN:1" when set.
            String tcknfilter = !getValue().withTckn ? "" : "TCKN:1";

            BridgeLoginService.getInstance().requestLoginByFilter(new ResultListener<MTXBridgeLoginData>() {
                @Override
                public void onError(ServiceException exception) {
                    // Bridge service errors go through ErrorHandler.mapError before they reach the
                    // callback.
                    callback.onResult(new TaskResult<MTXBridgeLoginData>(errorHandler.mapError(exception)));
                }

                @Override
                public void onSuccess(final MTXBridgeLoginData data) {
                    // The callback is answered only after LoginManager2 finishes, with the bridge
                    // data on success or its ResultException passed through unmapped.
                    loginManager.login(data, getValue().password, new LoginManager2.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            callback.onResult(new TaskResult(data));
                        }

                        @Override
                        public void onError(ResultException error) {
                            callback.onResult(new TaskResult<>(error));
                        }
                    });
                }
            },tcknfilter);

        }
    }


    /**
     * Input for login. The fields are final and private, and the outer class reads them directly.
     * The last constructor argument is stored as withTckn.
     */
    public static class LoginParams {
        private final String username;
        private final String accountId;
        private final String customerName;
        private final boolean password;
        private final boolean withTckn;

        public LoginParams(String username, String accountId, String customerName, boolean password, boolean filter) {
            this.username = username;
            this.accountId = accountId;
            this.customerName = customerName;
            this.password = password;
            this.withTckn = filter;
        }
    }
}
