/*
 * Sends a risk message request for one account, symbol and market through the trading bridge's
 * report manager. The response item is returned to the callback. The request is a plain holder
 * whose three fields are passed in that order. Bridge errors are mapped by the ErrorHandler into
 * an error TaskResult.
 */
package app.usecase;

import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;

import app.bridge.TradingApi;
import app.logging.Logger;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class RiskMessageInteractor extends ValueCell<RiskMessageInteractor.RiskMessageRequest, RiskMessageResponseItem> {

    private ErrorHandler errorMapper;

    public RiskMessageInteractor(Logger client, ErrorHandler mapper) {
        this.errorMapper = mapper;
    }

    /**
     * getValue() is called once for each field, so a non-null RiskMessageRequest must be set
     * before execute starts.
     */
    public void execute(final TaskCallback<RiskMessageResponseItem> callback) {
        TradingApi.getInstance().getReportManager().sendRiskMessage(
                getValue().accountId, getValue().symbolCode, getValue().marketCode,
                new ResultListener<RiskMessageResponseItem>() {
                    @Override
                    public void onSuccess(RiskMessageResponseItem data) {
                        callback.onResult(new TaskResult<>(data));
                    }

                    @Override
                    public void onError(ServiceException error) {
                        callback.onResult(new TaskResult<>(errorMapper.mapError(error)));
                    }
                }
        );
    }

    /**
     * Public mutable fields with no checks; null values go straight to sendRiskMessage.
     */
    public static class RiskMessageRequest {
        public String accountId;
        public String symbolCode;
        public String marketCode;

        public RiskMessageRequest(String accountId, String symbolCode, String marketCode) {
            this.accountId = accountId;
            this.symbolCode = symbolCode;
            this.marketCode = marketCode;
        }
    }
}
