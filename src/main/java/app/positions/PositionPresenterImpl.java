/*
 * Loads positions for a market segment and sells the selected rows one at a time as a chain of
 * asynchronous calls. sellFrom handles one index: it looks up the symbol and runs a risk check.
 * The check's callbacks then submit the order, ask the view through a risk dialog, or skip to the
 * next row, and submitSell sends the order and moves on however it ends. marketType and
 * selectedSymbol are shared across the chain, so loadPositions must run before any sell, and only
 * one sell run can be in flight. When the index reaches the list size, the view is told the run is
 * over.
 */
package app.positions;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.SwapType;

import h.d.d.d.h.business.LifecycleListener;
import app.task.ResultException;
import app.nav.BasePresenter;
import app.auth.session.BridgeRequestService;
import app.auth.session.MarketDataRequester;
import app.auth.session.OrderManager;
import app.trade.order.panel.AlertType;
import app.trading.codes.MarketSegment;
import app.trading.codes.OrderType2;
import app.trading.codes.ShortSaleType;
import app.trading.codes.Side;
import app.trading.codes.TimeInForce;

import java.util.ArrayList;
import java.util.List;

public class PositionPresenterImpl extends BasePresenter<PositionView> implements PositionPresenter {

    /**
     * Symbol of the row currently being sold. Every sellFrom step overwrites it, and submitSell
     * and OrderCheckCallback.onRejected read it.
     */
    MAKSymbol selectedSymbol;
    private MarketSegment marketType;
    private final BridgeRequestService positionRepository;
    private final OrderManager orderRepository;
    private final MarketDataRequester symbolRepository;

    public PositionPresenterImpl(BridgeRequestService positionRepository, OrderManager orderRepository, MarketDataRequester symbolRepository) {
        this.positionRepository = positionRepository;
        this.orderRepository = orderRepository;
        this.symbolRepository = symbolRepository;
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    /**
     * Each step ends by calling this with index + 1 from a callback. With two rows the calls go
     * sellFrom(0), risk check, submitSell(0), sellFrom(1), risk check, submitSell(1), sellFrom(2),
     * which finishes. An empty list finishes at once.
     */
    final void sellFrom(final int index, final List<PositionRow> rows) {
        if (index == rows.size()) {
            if (getView() != null) {
                getView().hideSellButton();
                getView().hideLoader();
                getView().notifyDataChanged();
                getView().onSellFinished();
            }
            return;
        }
        final PositionRow row = rows.get(index);
        selectedSymbol = symbolRepository.getSymbol(row.getItem().getSymbol());
        // marketType comes from the last loadPositions call and is null before it.
        orderRepository.checkRisk(row.getItem().getSymbol(), marketType.getValue(), Side.Sell.getStringValue(),
            new OrderCheckCallback(this, index, rows));
    }

    final void submitSell(final int index, final List<PositionRow> rows, String riskMessageKey) {
        final MTXBridgeOrderItem orderItem = new MTXBridgeOrderItem();
        final PositionRow row = rows.get(index);
        // An unknown symbol skips the row without sending an order and leaves its description as
        // it was.
        if (selectedSymbol == null) {
            sellFrom(index + 1, rows);
            return;
        }
        if (riskMessageKey != null && !riskMessageKey.isEmpty()) {
            orderItem.setRiskMessageKey(riskMessageKey);
        }
        orderItem.setSide(Side.Sell.getStringValue());
        orderItem.setSymbol(row.getItem().getSymbol());
        // A market sell for the whole available quantity, immediate-or-cancel, with no limit price
        // and no expiry date.
        orderItem.setOrderType(OrderType2.MKT.getCode());
        orderItem.setLimitPrice(0.0);
        orderItem.setOrderQty(row.getItem().getQty_Available());
        orderItem.setTimeInForce(TimeInForce.ImmediateOrCancel.getStringValue());
        orderItem.setTransactionType(ShortSaleType.Normal.getStringValue());
        orderItem.setExpireDate("");
        orderItem.setMarketCode(selectedSymbol.getMarketCode());
        // Only default the key when no accepted risk message key was given
        if (riskMessageKey == null || riskMessageKey.isEmpty()) {
            orderItem.setRiskMessageKey("");
        }
        orderItem.setExchangeId(marketType.getValue());
        // Success and failure both store a description on the row and continue, so one failed
        // order does not stop the rest. The adapter shows these descriptions once the run ends.
        orderRepository.sendOrder(orderItem, new OrderManager.OrderSubmitCallback() {
            @Override
            public void onSuccess(MTXBridgeOrderResponseData data) {
                row.setDescription(data.getResult().getDescription());
                sellFrom(index + 1, rows);
            }

            @Override
            public void onFailure(ResultException error) {
                row.setDescription(error.getMessage());
                sellFrom(index + 1, rows);
            }
        });
    }

    @Override
    public void sellPositions(List<PositionRow> rows) {
        // The view is not null-checked here, so it must be attached.
        getView().showLoader();
        sellFrom(0, rows);
    }

    @Override
    public void loadPositions(MarketSegment marketType, boolean justFetch) {
        getView().showLoader();
        this.marketType = marketType;
        // ISE_Shares asks for SHARE symbols, and every other segment asks for VIOP.
        RequestSymbolType requestSymbolType = marketType == MarketSegment.ISE_Shares ? RequestSymbolType.SHARE : RequestSymbolType.VIOP;
        BridgeRequestService.PositionListCallback callback = new BridgeRequestService.PositionListCallback() {
            @Override
            public void onError(ResultException error) {
                if (getView() != null) {
                    getView().hideLoader();
                }
            }

            @Override
            public void onSuccess(MTXBridgePositionList data) {
                final List<PositionRow> rows = new ArrayList<PositionRow>();
                // If the view has detached, the response is dropped.
                if (getView() != null) {
                    getView().hideLoader();
                    if (justFetch) {
                        getView().resetSelectionState();
                    }
                    // Only items with available quantity above zero become rows, and all of them
                    // are preselected; items with quantities 10, 0 and 3 give two checked rows.
                    for (int i = 0; i < data.getPositionItem().size(); i++) {
                        if (data.getPositionItem().get(i).getQtyAvailable() > 0) {
                            PositionRow row = new PositionRow();
                            row.setSelected(true);
                            row.setItem(data.getPositionItem().get(i));
                            rows.add(row);
                        }
                    }
                    getView().showPositions(rows);
                }
            }
        };
        positionRepository.requestPositionList(marketType, requestSymbolType, "", CacheType.APPPEAR, callback);
    }

    /**
     * Carries the index and rows so the chain can resume at the same position after the risk
     * check.
     */
    class OrderCheckCallback implements OrderManager.RiskCheckCallback {

        final PositionPresenterImpl presenter;
        final int index;
        final List<PositionRow> rows;

        OrderCheckCallback(PositionPresenterImpl presenter, int index, List<PositionRow> rows) {
            this.presenter = presenter;
            this.index = index;
            this.rows = rows;
        }

        @Override
        public void onRejected() {
            // For a symbol whose swap type matches SwapType.BRUT, the user is asked through a
            // BRUT_SWAP dialog. Any other symbol is submitted with an empty key. With no view
            // attached, neither happens and the run stops here.
            if (presenter.selectedSymbol != null && presenter.selectedSymbol.getSwapType() != null && (presenter.selectedSymbol.getSwapType().equals(SwapType.BRUT.getText()))) {
                if (presenter.getView() != null) {
                    presenter.getView().showRiskDialog(AlertType.BRUT_SWAP, "", new BrutSwapCallback(this));
                }
            } else {
                if (presenter.getView() != null) {
                    presenter.getView().hideLoader();
                    presenter.getView().showLoader();
                    presenter.submitSell(index, rows, "");
                }
            }
        }

        @Override
        public void onWarning(RiskMessageResponseItem riskMessageResponse) {
            // A non-empty message needs the user's answer; otherwise the order goes out directly
            // with the response's key.
            if (riskMessageResponse.getRiskMessage() != null && !riskMessageResponse.getRiskMessage().isEmpty()) {
                if (presenter.getView() != null) {
                    presenter.getView().showRiskDialog(AlertType.RISK_MESSAGE, riskMessageResponse.getRiskMessage(), new RiskAcceptCallback(this, riskMessageResponse));
                }
            } else {
                presenter.submitSell(index, rows, riskMessageResponse.getRiskMessageKey());
            }
        }
    }

    /**
     * start() submits the current row with an empty key, and stop() skips it and moves to the
     * next. Neither checks for a null view.
     */
    class BrutSwapCallback implements LifecycleListener {

        final OrderCheckCallback parent;

        BrutSwapCallback(OrderCheckCallback parent) {
            this.parent = parent;
        }

        @Override
        public void start() {
            parent.presenter.getView().hideLoader();
            parent.presenter.getView().showLoader();
            parent.presenter.submitSell(parent.index, parent.rows, "");
        }

        @Override
        public void stop() {
            parent.presenter.getView().hideLoader();
            parent.presenter.sellFrom(parent.index + 1, parent.rows);
        }
    }

    class RiskAcceptCallback implements LifecycleListener {

        final OrderCheckCallback parent;
        final RiskMessageResponseItem item;

        RiskAcceptCallback(OrderCheckCallback parent, RiskMessageResponseItem item) {
            this.parent = parent;
            this.item = item;
        }

        @Override
        public void start() {
            parent.presenter.getView().hideLoader();
            parent.presenter.getView().showLoader();
            // Submits with the key from the warning response, so the accepted warning is set on
            // the order.
            parent.presenter.submitSell(parent.index, parent.rows, item.getRiskMessageKey());
        }

        @Override
        public void stop() {
            // Declining skips only this row; the remaining rows are still processed.
            parent.presenter.getView().hideLoader();
            parent.presenter.sellFrom(parent.index + 1, parent.rows);
        }

    }

}
