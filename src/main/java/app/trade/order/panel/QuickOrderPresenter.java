/*
 * Binds the quick-order panel, where an OrderAdapter lists the rows inside the panel's
 * RecyclerView. It acts as the QuickOrderView that the interactor calls back, and as the
 * OrderPanelListener for actions on the rows. Quote updates are moved to the main thread and
 * dropped while the list is scrolling. When scrolling stops, the symbols of the visible rows are
 * sent to the interactor for subscription. Row actions become side and price choices for the
 * interactor. Validation messages, risk prompts and order JSON are offered to an optional
 * QuickOrderListener first, with a Toast as the fallback for messages and prompts. bindHolder must
 * run before any callback that uses the adapter.
 */
package app.trade.order.panel;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.format.NumberFormatter;
import app.logging.LogLevel;
import app.logging.Logger;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import app.trading.codes.MarketSegment;
import app.trading.codes.Side;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuickOrderPresenter<VH extends QuickOrderPanel, AVH extends OrderRowHolder> extends BaseHolderBinder<VH> implements QuickOrderView, OrderPanelListener {

    /**
     * Created in bindHolder; setSymbols is the only method here that checks it for null.
     */
    private OrderAdapter<AVH> adapter;
    /**
     * True while the list is idle. While it is false, quote updates are discarded rather than
     * queued, so a row shows fresh values only after the next quote that arrives once scrolling
     * has stopped.
     */
    private boolean scrollIdle = true;
    /**
     * Bound to the main looper, so quote callbacks from any thread touch the adapter on the UI
     * thread.
     */
    private Handler mainHandler;
    private QuickOrderListener listener;
    private NumberFormatter numberFormatter;
    private Logger logger;
    private QuickOrderInteractor interactor;
    /**
     * Optional; showLoader and hideLoader do nothing until setLoaderView supplies it.
     */
    private MtxLoaderView loaderView;

    public QuickOrderPresenter(VH holder, NumberFormatter numberFormatter, Logger loggerService, QuickOrderInteractor quickOrderInteractor) {
        super(holder);
        this.numberFormatter = numberFormatter;
        logger = loggerService;
        interactor = quickOrderInteractor;
        mainHandler = new Handler(Looper.getMainLooper());

    }


    private void pushQuote(String symbol, Double bid, Double ask, Double close, Double last, Double lastQty) {
        if(scrollIdle) {
            adapter.updateRowValues(symbol, bid, ask, close, last, lastQty);
        }
    }

    /**
     * Reads the first and last visible positions from the LinearLayoutManager that bindHolder
     * installs. Either one is -1 when no row is visible, and then nothing is reported. For
     * example, first 3 and last 6 send the codes of rows 3, 4, 5 and 6.
     */
    private void reportVisibleSymbols() {
        int firstVisible = ((LinearLayoutManager)((QuickOrderPanel)getHolder()).getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisible = ((LinearLayoutManager)((QuickOrderPanel)getHolder()).getRecyclerView().getLayoutManager()).findLastVisibleItemPosition();
        if (firstVisible > -1 && lastVisible > -1) {
            ArrayList<String> visibleSymbols = new ArrayList<>();
            while (firstVisible <= lastVisible) {
                visibleSymbols.add(adapter.getItem(firstVisible).getSymbolCode());
                firstVisible++;
            }
            interactor.setVisibleSymbols(visibleSymbols);
        }
    }

    @Override
    public void onQuoteUpdated(String symbol, Double bid, Double ask, Double close, Double last, Double lastQty) {
        // Arguments are passed on in the same order; the adapter update itself happens on the main
        // thread via pushQuote.
        mainHandler.post(() -> pushQuote(symbol, bid, ask, close, last, lastQty));
    }

    @Override
    public void showError(OrderError error) {
        showValidationError(error);
    }

    @Override
    public void showSymbolValue(String symbolCode, String value) {
        // Receives a position quantity from the interactor, keyed by the cleaned symbol code.
        adapter.setSymbolInfo(symbolCode, value);
    }

    @Override
    public Double calculatePriceStep(MAKSymbol symbol, Double lastPrice, boolean isIncrement) {
        return interactor.getTickSize(symbol, lastPrice, isIncrement);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.quickOrderFragment;
    }

    @Override
    public void onPositionsLoaded() {
        adapter.refreshRows();
    }

    @Override
    public void showValidationError(OrderError error) {
        final MessageLevel level = MessageLevel.WARNING;
        String message = "";

        switch (error) {
            case EMPTY_OR_ZERO_PRICE:
                message = getContext2().getResources().getString(StringIds.emptyOrZeroPrice);
                break;
            case EMPTY_OR_ZERO_QUANTITY:
                message = getContext2().getResources().getString(StringIds.emptyOrZeroQuantity);
                break;
            case PRICE_ERROR:
                message = getContext2().getResources().getString(StringIds.priceError);
                break;
            case ORDER_ITEM_NULL:
                message = getContext2().getResources().getString(StringIds.orderItemNull);
                break;
        }

        if(listener == null || !listener.onValidationMessage(level, message)) {
            Toast.makeText(getContext2(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestSymbolData(String symbolCode) {
        interactor.requestPositionUpdate(symbolCode);
    }

    @Override
    public void bindHolder(VH holder) {
        adapter = new OrderAdapter<>(holder.getView().getContext(), this, numberFormatter);
        ((QuickOrderPanel)getHolder()).getRecyclerView().setLayoutManager(new LinearLayoutManager(holder.getView().getContext()));
        ((QuickOrderPanel)getHolder()).getRecyclerView().setAdapter(adapter);
        ((QuickOrderPanel)getHolder()).getRecyclerView().setItemAnimator(null);
        // The adapter keeps a reference to the list, presumably to reach row views through
        // getViewHolder.
        adapter.setRecyclerView(((QuickOrderPanel)getHolder()).getRecyclerView());
        ((QuickOrderPanel)getHolder()).getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0: scrolling has stopped
                if (newState == 0) {
                    // Visible symbols are reported before quote pushes resume, so the new
                    // subscription is in place first.
                    QuickOrderPresenter.this.reportVisibleSymbols();
                    scrollIdle = true;
                } else {
                    // Any non-idle state suspends quote pushes to the adapter.
                    scrollIdle = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        interactor.attachView(this);

    }

    public void placeOrderJson(String orderJson) {
        interactor.placeOrderJson(orderJson);
    }

    @Override
    public void requestExchangeValue(MarketSegment marketSegment) {
        interactor.refreshPrice(marketSegment);
    }


    @Override
    public void onAttach() {
        // Runs before the base attach; it pauses the subscriber and unsubscribes the remembered
        // symbols.
        interactor.refreshPositions();
        super.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Passing null makes the interactor unpause and re-subscribe its remembered symbol list.
        interactor.setVisibleSymbols(null);
    }

    public void onFragmentAttached(FragmentManager fragment) {

    }


    public void setLoaderView(MtxLoaderView loadView) {
        loaderView = loadView;
    }

    /**
     * Only tradeable symbols reach the adapter. The visible-symbol report is posted to the list so
     * it runs after the new rows are laid out and the visible positions match them.
     */
    public void setSymbols(List<String> symbolCodes) {
        if (adapter != null) {
            adapter.setSymbols(interactor.resolveSymbols(symbolCodes));
        }
        ((QuickOrderPanel)getHolder()).getRecyclerView().post(() -> QuickOrderPresenter.this.reportVisibleSymbols());
    }

    @Override
    public void updateLastPrice(MarketSegment segment, Double value) {
        adapter.setExchangeValue(segment, value);
    }

    @Override
    public void onRiskCheck(String message, AlertType alertType, ConfirmCallback callback) {
        if(listener == null || !listener.onRiskConfirm(message, alertType, callback)) {
            switch (alertType) {
                case RISK_MESSAGE:
                    Toast.makeText(getContext2(), message, Toast.LENGTH_SHORT).show();
                    callback.onProceed();
                    break;
                case BRUT_SWAP:
                    Toast.makeText(getContext2(), StringIds.brutSwapWarning, Toast.LENGTH_SHORT).show();
                    callback.onProceed();
                    break;
            }
        }
    }

    @Override
    public void setTradingEnabled(boolean isEnabled) {
        adapter.setShowExtraInfo(isEnabled);
    }

    public void setListener(QuickOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public void hideLoader() {
        if(loaderView != null) {
            loaderView.hide();
        }
    }

    @Override
    public void showOrderConfirmation(String order) {
        if(listener != null) {
            listener.onConfirmOrder(order);
        }
    }

    @Override
    public void onOrderAction(OrderAction action, OrderRequest orderRequest) {
        switch (action) {
            case Buy:
                logger.logMessage(
                        LogLevel.INFO,
                        EventBus.TAG,
                        "HIZLI AL SAT ALIS BUTONUNA BASILDI - YON ALIS, SEMBOL:" + orderRequest.getSymbolCode() + ", ADET:" + orderRequest.getQuantity() + ", FIYAT:" + orderRequest.getBuyPrice());
                interactor.placeOrder(Side.Buy, orderRequest.getSymbol(), orderRequest.getBuyPrice(), orderRequest.getQuantity());
                break;
            case Sell:
                logger.logMessage(
                        LogLevel.INFO,
                        EventBus.TAG,
                        "HIZLI AL SAT SATIS BUTONUNA BASILDI - YON SATIS , SEMBOL:" + orderRequest.getSymbolCode() + ", ADET:" + orderRequest.getQuantity() + ", FIYAT:" + orderRequest.getSellPrice());
                interactor.placeOrder(Side.Sell, orderRequest.getSymbol(), orderRequest.getSellPrice(), orderRequest.getQuantity());
                break;
            case PassiveBuy:
                logger.logMessage(
                        LogLevel.INFO,
                        EventBus.TAG,
                        "HIZLI AL SAT PASIF ALIS BUTONUNA BASILDI - YON ALIS, SEMBOL:" + orderRequest.getSymbolCode() + ", ADET:" + orderRequest.getQuantity() + ", FIYAT:" + orderRequest.getSellPrice());
                interactor.placeOrder(Side.Buy, orderRequest.getSymbol(), orderRequest.getSellPrice(), orderRequest.getQuantity());
                break;
            case PassiveSell:
                logger.logMessage(
                        LogLevel.INFO,
                        EventBus.TAG,
                        "HIZLI AL SAT PASIF SATIS BUTONUNA BASILDI - YON SATIS, SEMBOL:" + orderRequest.getSymbolCode() + ", ADET:" + orderRequest.getQuantity() + ", FIYAT:" + orderRequest.getBuyPrice());
                interactor.placeOrder(Side.Sell, orderRequest.getSymbol(), orderRequest.getBuyPrice(), orderRequest.getQuantity());
                break;
            case Manuel: {
                // Any side other than Buy is logged as SATIS.
                String sidePrefix = orderRequest.getSide().equals(Side.Buy) ? "ALIS" : "SATIS";
                logger.logMessage(
                        LogLevel.INFO,
                        EventBus.TAG,
                        "HIZLI AL SAT MANUEL EMIR BUTONUNA BASILDI - YON " + sidePrefix + ", SEMBOL:" + orderRequest.getSymbolCode() + ", ADET:" + orderRequest.getQuantity() + ", FIYAT:" + orderRequest.getManualPrice());
                interactor.placeOrder(orderRequest.getSide(), orderRequest.getSymbol(), orderRequest.getManualPrice(), orderRequest.getQuantity());
                break;
            }
        }
    }

    @Override
    public String getSharesLabel() {
        return interactor.getTransactionLimitTitle();
    }

    @Override
    public OrderRowHolder getViewHolder(int position) {
        return (OrderRowHolder) ((QuickOrderPanel)getHolder()).getRecyclerView().findViewHolderForAdapterPosition(position);
    }

    @Override
    public void showLoader() {
        if(loaderView != null) {
            loaderView.show();
        }
    }

    @Override
    public void submitOrder(String message) {
        if(listener != null) {
            listener.onSubmitOrder(message);
        }
    }

    public void reloadPositions() {
        interactor.loadPositions();
    }

    /**
     * The boolean methods return true when the listener has handled the message or prompt itself.
     */
    public interface QuickOrderListener {
        boolean onValidationMessage(MessageLevel level, String message);

        boolean onRiskConfirm(String message, AlertType alertType, ConfirmCallback callback);

        void onConfirmOrder(String message);

        void onSubmitOrder(String message);

    }

    /**
     * showValidationError is the only place here that uses a level, and it always passes WARNING.
     */
    public enum MessageLevel {
        INFO,
        WARNING,
        ERROR
    }

}
