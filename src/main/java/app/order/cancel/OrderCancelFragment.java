/*
 * Shows an order's parameters as key-value rows and a cancel button that asks the presenter to
 * send the stored cancel request. Results and errors are passed to an OrderBridgeCallback set by
 * the caller, which must be in place before any response arrives. bindHolder sets up the list and
 * adapter and then attaches to the presenter, and onRecycle detaches it. The loader view is
 * optional and every use checks it for null.
 */
package app.order.cancel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.companies.rows.StringRowAdapter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.order.bridge.OrderBridgeCallback;
import app.order.model.OrderPayload;
import h.d.d.resourceids.LayoutIds;
import app.task.ResultException;
import app.ui.click.DebouncedClickListener;
import app.usecase.SendOrderInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderCancelFragment<VH extends OrderCancelViewHolder> extends BaseHolderBinder<VH> implements OrderCancelView {

    private StringRowAdapter adapter;
    private OrderCancelPresenter presenter;
    private OrderBridgeCallback resultReceiver;
    private SendOrderInteractor.SendOrderRequest selectedReason;
    private Logger logger;
    private MtxLoaderView loaderView;

    public OrderCancelFragment(VH holder, OrderCancelPresenter presenter, Logger logger) {
        super(holder);
        this.presenter = presenter;
        this.logger = logger;
    }

    private SendOrderInteractor.SendOrderRequest getSelectedReason() {
        return selectedReason;
    }

    @Override
    public void bindHolder(VH holder) {
        getHolder().getRecyclerView().setHasFixedSize(true);
        getHolder().getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));
        adapter = new StringRowAdapter<>(getContext2(), LayoutIds.orderParameterRow, null);
        getHolder().getRecyclerView().setAdapter(adapter);
        presenter.attachView(this);
        // Each click logs, then passes whatever request setSelectedReason last stored, possibly
        // null, to the presenter.
        getHolder().getCancelButton().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                logger.logMessage(LogLevel.INFO, "OrderCancel", "click order iptal");
                presenter.cancelOrder(getSelectedReason());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.orderCancel;
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    /**
     * Each params entry becomes a two-element row {key, value}, in the map's iteration order,
     * replacing earlier rows; for example, {"Price":"10"} gives one row ["Price","10"]. Requires
     * bindHolder to have created the adapter.
     */
    public void showParameters(OrderPayload orderPayload) {
        List<String[]> items = new ArrayList<>();
        for (Map.Entry<String, String> entry : orderPayload.getParams().entrySet()) {
            items.add(new String[]{entry.getKey(), entry.getValue()});
        }
        adapter.replaceItems(items);
    }

    public void setSelectedReason(SendOrderInteractor.SendOrderRequest request) {
        this.selectedReason = request;
    }

    public void setResultReceiver(OrderBridgeCallback resultHandler) {
        this.resultReceiver = resultHandler;
    }

    /**
     * Detaching makes the presenter's callbacks see a null view, so a response that arrives after
     * recycling is dropped instead of reaching this fragment.
     */
    @Override
    public void onRecycle() {
        super.onRecycle();
        presenter.detach();
    }

    @Override
    public void showOrderResult(MTXBridgeOrderResponseData result) {
        resultReceiver.onOrderResponse(result);
    }

    @Override
    public void showLoader() {
        if (loaderView != null) {
            loaderView.show();
        }
    }

    @Override
    public void hideLoader() {
        if (loaderView != null) {
            loaderView.hide();
        }
    }

    @Override
    public void showError(ResultException error) {
        resultReceiver.onStatusChanged(error);
    }
}
