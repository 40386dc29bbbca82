/*
 * Type for an order-list lookup that takes an OrderListRequest and yields an
 * OrderListInteractionResponse. The nested request carries a cache type and derives its cache key
 * from one market segment.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderListInteractionResponse;

import app.bridge.BridgeSession;
import app.cache.interactor.OrderListPipeline;
import app.task.ValueCell;
import app.trading.codes.MarketSegment;
import h.d.d.f.b.a.error.ErrorHandler;

public class OrderListInteraction extends ValueCell<OrderListInteraction.OrderListRequest, OrderListInteractionResponse> {

    public OrderListInteraction(ErrorHandler mapper, OrderListPipeline pipeline) {

    }

    public static class OrderListRequest {
        private CacheType cacheType;

        public CacheType getCacheType() {
            return cacheType;
        }

        /**
         * The key joins the fixed prefix, the ISE_Shares segment value and the account value
         * BridgeSession returns for it. Different accounts therefore get different keys, and
         * cacheType plays no part.
         */
        public String getCacheKey() {
            MarketSegment segment = MarketSegment.ISE_Shares;
            return "OrderList40DaysInteraction" + segment.getValue() + BridgeSession.getInstance().getExchangeAccountValue(segment.getValue());
        }
    }
}
