/*
 * Refreshes the user rights in the bridge session's login data from the trading API's token list.
 * execute requests the list. On a non-null response with a non-null list, every existing right
 * whose code matches a token is removed and all tokens are appended, so tokens replace rights with
 * the same code and other rights stay. A null response or list yields a TokenListException, and a
 * service error is mapped through the error handler.
 */
package app.usecase;

import app.bridge.BridgeSession;
import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.tokenList.MTXBridgeTokenListResponse;

import java.util.Iterator;

public class TokenListUseCase extends ValueCell<TaskResult.TaskResultBuilder, Boolean> {

    /**
     * Carries the message reported when the token response or its list is null.
     */
    public static class TokenListException extends ResultException {

        public TokenListException(String message) {
            super(message);
        }
    }

    private ErrorHandler errorHandler;

    public TokenListUseCase(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void execute(TaskCallback<Boolean> taskCallback) {

        TradingApi.getInstance().getTokenList(new ResultListener<MTXBridgeTokenListResponse>() {
            @Override
            public void onError(ServiceException exception) {
                taskCallback.onResult(new TaskResult<>(errorHandler.mapError(exception)));
            }

            @Override
            public void onSuccess(MTXBridgeTokenListResponse response) {
                if (response != null && response.getMtxBridgeTokenList() != null) {

                    // Drop rights that the token list replaces
                    for (Iterator<MTXBridgeItem> iterator = BridgeSession.getInstance().getLoginData().getUserRights().iterator(); iterator.hasNext();) {
                        MTXBridgeItem loginDataItem =  iterator.next();
                        for (MTXBridgeItem item : response.getMtxBridgeTokenList()) {
                            if (loginDataItem.getCode().equals(item.getCode())) {
                                iterator.remove();
                                break;
                            }
                        }
                    }

                    // For rights A and B and tokens B and C, the loop leaves A and this appends B
                    // and C, giving A, B, C; the callback then receives true.
                    BridgeSession.getInstance().getLoginData().getUserRights().addAll(response.getMtxBridgeTokenList());
                    taskCallback.onResult(new TaskResult<>(true));
                } else {
                    taskCallback.onResult(new TaskResult<>(new TokenListException("mtxBridgeTokenListResponse null")));
                }

            }
        });

    }
}
