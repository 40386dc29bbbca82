/*
 * Declares the two trading reads exposed through the interface: the collateral summary as an
 * ordered code-to-pair map, and the order list wrapped in an OrderListInteractionResponse. Both
 * are delivered asynchronously to an AsyncCallback.
 */
package app.data.remote;

import com.evrozo.mobile.mtxbussinessinteractions.data.OrderListInteractionResponse;

import app.usecase.OrderListInteraction;
import app.usecase.PortfolioSummaryUseCase;
import net.soltevik.AsyncCallback;
import net.soltevik.Repository;

import java.util.LinkedHashMap;

public interface TradingRepository extends Repository {
    void getCollateralList(PortfolioSummaryUseCase.PortfolioSummaryRequest request, AsyncCallback<LinkedHashMap<String,String[]>> callback);

    void getOrderList(OrderListInteraction.OrderListRequest item, AsyncCallback<OrderListInteractionResponse> callback);
}
