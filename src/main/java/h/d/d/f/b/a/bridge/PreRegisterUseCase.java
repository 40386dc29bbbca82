/*
 * Runs the timestamped pre-registration login and stores the activation data it returns.
 * preRegister encrypts the user name and password with encryptValue, not encryptWithAuthKey. It
 * puts the user name (encrypted for back office version 1) and the encrypted password into
 * BridgeSession, then calls requestTimestampedLogin. On success, items with code "DPT" save the
 * ActivationId under the plain user name, save the ActivationKey, and pass the SessionToken to
 * resetState. The sub-account id is then set from the customer id, decrypted for version 1. The
 * PreRegisterRequest must be set on the cell first.
 */
package h.d.d.f.b.a.bridge;

import android.util.Log;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.auth.session.CompanyLoginManager;
import app.auth.session.CredentialStore;
import h.d.d.f.b.a.error.ErrorHandler;
import app.bridge.BridgeSession;
import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.security.GeneralSecurityException;
import java.util.Iterator;

public class PreRegisterUseCase extends ValueCell<PreRegisterUseCase.PreRegisterRequest, MTXBridgeLoginData> {

    private final ErrorHandler errorMapper;
    private final CredentialStore secureStorage;
    private final CompanyLoginManager companyRepository;
    public PreRegisterUseCase(ErrorHandler errorMapper,
                              CredentialStore secureStorage,
                              CompanyLoginManager companyRepository) {
        this.errorMapper = errorMapper;
        this.secureStorage = secureStorage;
        this.companyRepository = companyRepository;
    }
    /**
     * An encryption failure before the request ends in a mapped error, and nothing is sent.
     */
    public void preRegister(TaskCallback<MTXBridgeLoginData> callback) {
        try {
            // Uses encryptValue, unlike LoginUseCase, which encrypts credentials with
            // encryptWithAuthKey.
            String encryptedUserName = secureStorage.encryptValue(getValue().userName);



            String encryptedPassword = secureStorage.encryptValue(getValue().password);



            // Only back office version 1 uses the encrypted user name
            Company selectedCompany = companyRepository.getSelectedCompany();


            // Version 1 puts the encrypted user name into the session. Any other version uses the
            // plain name from the request.
            if (selectedCompany.getBackOfficeVersion() == 1) {
                BridgeSession.getInstance().setUserName(encryptedUserName);
            } else {
                BridgeSession.getInstance().setUserName(getValue().userName);
            }

            // The encrypted password is stored as the customer name for every back office version.
            BridgeSession.getInstance().setCustomerName(encryptedPassword);
            // The first argument is true only for an 11-character user name: "12345678901" gives
            // true. No credentials are passed in this call.
            TradingApi.getInstance().getTokenManager().requestTimestampedLogin(getValue().userName.length() == 11,
                    getValue().keepSession, new ResultListener<MTXBridgeLoginData>() {
                        @Override
                        public void onError(ServiceException exception) {
                            callback.onResult(new TaskResult<>(errorMapper.mapError(exception)));
                        }

                        @Override
                        public void onSuccess(MTXBridgeLoginData loginData) {
                            try {
                                // This loop runs before the customer id decryption below, so any
                                // ActivationKey in this response is already saved when
                                // decryptWithAuthKey runs.
                                for (Iterator<MTXBridgeItem> item = loginData.getUserRights().iterator(); item.hasNext(); ) {
                                    MTXBridgeItem mtxBridgeItem = item.next();
                                    if (mtxBridgeItem.getCode().equals("DPT")) {

                                        // Keys other than these three are ignored. When a key
                                        // repeats, later items overwrite what earlier ones saved.
                                        if (mtxBridgeItem.getKey().equals("ActivationId")) {
                                            // The activation id is stored under the plain request
                                            // user name, not the encrypted one.
                                            secureStorage.saveAuthId(getValue().userName, mtxBridgeItem.getValue());
                                        } else if (mtxBridgeItem.getKey().equals("ActivationKey")) {
                                            secureStorage.saveAuthKey(mtxBridgeItem.getValue());
                                        } else if (mtxBridgeItem.getKey().equals("SessionToken")) {
                                            secureStorage.resetState(mtxBridgeItem.getValue());
                                        }
                                    }
                                }

                                // The selected company is read again at response time rather than
                                // reusing the earlier value.
                                if(companyRepository.getSelectedCompany().getBackOfficeVersion() == 1) {
                                    BridgeSession.getInstance().setSubAccountId(secureStorage.decryptWithAuthKey(loginData.getCustomerID()));
                                } else {
                                    BridgeSession.getInstance().setSubAccountId(loginData.getCustomerID());
                                }

                                callback.onResult(new TaskResult<>(loginData));
                            } catch (GeneralSecurityException ex) {
                                Log.e("AcmePreRegister", ex.getMessage(), ex);
                                callback.onResult(new TaskResult<>(errorMapper.mapError(ex)));
                            }
                        }
                    });
        } catch (GeneralSecurityException e) {
            callback.onResult(new TaskResult<>(errorMapper.mapError(e)));
        }
    }

    /**
     * Holds the credentials and the keepSession flag for preRegister. Unlike LoginRequest, it has
     * no approval flag.
     */
    public static class PreRegisterRequest {
        private final String userName;
        private final String password;
        private final boolean keepSession;

        public PreRegisterRequest(String userName, String password, boolean keepSession) {
            this.userName = userName;
            this.password = password;
            this.keepSession = keepSession;
        }
    }
}
