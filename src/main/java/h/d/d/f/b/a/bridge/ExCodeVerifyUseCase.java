/*
 * Sends an account id to the bridge's requestVotp call and reports the returned login data, or a
 * mapped error, to one TaskCallback. verify reads the account id from the ExCodeRequest stored in
 * the ValueCell, so the value must be set before the call. When the selected company's back office
 * version is 1, the id is first encrypted with the auth key. A response succeeds only when its
 * exCode equals "3018", and confirmOtp runs before the data is passed on. Any other exCode, a
 * ServiceException or an encryption failure reaches the callback as an errorMapper result.
 */
package h.d.d.f.b.a.bridge;

import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.auth.session.CompanyLoginManager;
import app.auth.session.CredentialStore;
import h.d.d.f.b.a.error.ErrorHandler;
import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.security.GeneralSecurityException;

public class ExCodeVerifyUseCase extends ValueCell<ExCodeVerifyUseCase.ExCodeRequest, MTXBridgeLoginData> {
    private final ErrorHandler errorMapper;
    private final CredentialStore secureStorage;
    private final CompanyLoginManager companyRepository;
    public ExCodeVerifyUseCase(ErrorHandler errorMapper, CredentialStore secureStorage, CompanyLoginManager companyRepository) {
        this.errorMapper = errorMapper;
        this.secureStorage = secureStorage;
        this.companyRepository = companyRepository;
    }

    /**
     * Each path ends in one callback.onResult call. A GeneralSecurityException from encryption is
     * reported here, before any request is sent. Failures after that are reported inside the
     * listener.
     */
    public void verify(TaskCallback<MTXBridgeLoginData> callback) {
        try {
            String accountID = getValue().accountId;

            // Only version 1 encrypts. For any other version the raw id from the request is sent,
            // so an id like "12345" goes out unchanged.
            if (companyRepository.getSelectedCompany().getBackOfficeVersion() == 1) {
                accountID = secureStorage.encryptWithAuthKey(getValue().accountId);
            }

            TradingApi.getInstance().getTokenManager().requestVotp(accountID, new ResultListener<MTXBridgeLoginData>() {
                @Override
                public void onError(ServiceException exception) {
                    callback.onResult(new TaskResult<>(errorMapper.mapError(exception)));
                }

                @Override
                public void onSuccess(MTXBridgeLoginData loginData) {
                    // Only this exact exCode counts as success. A bridge response that arrives
                    // without a ServiceException but with a different code is still turned into a
                    // failure.
                    if(loginData.getExCode().equals("3018")) {
                        // confirmOtp runs before the callback, so the store has already been
                        // updated by the time the caller sees success.
                        secureStorage.confirmOtp();
                        callback.onResult(new TaskResult<>(loginData));
                    } else {
                        // The unexpected code is appended to the message, so the mapped error
                        // keeps the value that the bridge returned.
                        ExCodeException ex = new ExCodeException("Login Data exCode 3018 olmal\u0131. ExCode: " + loginData.getExCode());
                        callback.onResult(new TaskResult<>(errorMapper.mapError(ex)));
                    }
                }
            });
        } catch (GeneralSecurityException e) {
            callback.onResult(new TaskResult<>(errorMapper.mapError(e)));
        }
    }

    /**
     * Holds the single input for verify. The field is private but readable by the enclosing class,
     * and it has no setter.
     */
    public static class ExCodeRequest {
        private final String accountId;
        public ExCodeRequest(String accountId) {
            this.accountId = accountId;
        }
    }

    /**
     * The failure type for an unexpected exCode. It goes through errorMapper like every other
     * error, so callers only receive mapped results.
     */
    public static class ExCodeException extends ResultException {
        public ExCodeException(String message) {
            super(message);
        }
    }
}
