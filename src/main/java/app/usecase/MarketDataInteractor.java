/*
 * Fetches market data for one security and reports it to the callback as a TaskResult. The string
 * from getValue() is sent to the trading bridge's security list call, and the first contract's
 * market data is returned. Bridge failures are mapped by the ErrorHandler into an error
 * TaskResult, so the callback gets a result in both cases.
 */
package app.usecase;

import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeMarketData;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeSecurityList;

import app.bridge.TradingApi;
import app.logging.Logger;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class MarketDataInteractor extends ValueCell<String, MTXBridgeMarketData> {

    private Logger logger;
    private ErrorHandler errorMapper;

    public MarketDataInteractor(Logger logger, ErrorHandler errorMapper) {
        this.logger = logger;
        this.errorMapper = errorMapper;
    }

    /**
     * The value must be set before execute runs, because getValue() is read when the request is
     * built.
     */
    public void execute(final TaskCallback<MTXBridgeMarketData> callback) {
        TradingApi.getInstance().getSecurityList(this.getValue(), new ResultListener<MTXBridgeSecurityList>() {
            @Override
            public void onSuccess(MTXBridgeSecurityList data) {

                // Null data, an empty contract list, or a first item with no market data all
                // produce an empty MTXBridgeMarketData rather than an error. Callers must
                // therefore check its fields, and only index 0 is used when several contracts come
                // back.
                if (data != null && !data.getContractItem().isEmpty() && data.getContractItem().get(0).getMarketData() != null) {
                    callback.onResult(new TaskResult<>(data.getContractItem().get(0).getMarketData()));
                } else {
                    callback.onResult(new TaskResult<>(new MTXBridgeMarketData()));
                }

            }

            @Override
            public void onError(ServiceException error) {
                callback.onResult(new TaskResult<>(errorMapper.mapError(error)));
            }
        });
    }

}
