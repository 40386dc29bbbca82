/*
 * Base screen binder for a positions list where the user toggles a select mode and sells the
 * checked rows. bindHolder sets up the list with an adapter from createAdapter, wires the select
 * and sell buttons, attaches itself to the presenter and requests positions. The presenter then
 * drives the screen back through the PositionView methods. selectMode is the one piece of UI
 * state, and it decides the select button's label and the sell button's background. Subclasses
 * supply labels, drawables, the adapter and the reactions to entering select mode or selling with
 * nothing checked.
 */
package app.positions;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;

import h.d.d.d.h.business.LifecycleListener;
import h.d.d.resourceids.StringIds;
import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import app.trade.order.panel.AlertType;
import app.trading.codes.MarketSegment;
import app.ui.click.DebouncedClickListener;

import java.util.List;

public abstract class BasePositionFragment<VH extends PositionScreenHolder> extends BaseHolderBinder<VH> implements PositionView {

    private final PositionPresenter presenter;
    /**
     * Must be set before bindHolder, which passes it to loadPositions; reloadPositions sends it
     * again.
     */
    private MarketSegment marketType;
    private final MarketDataRequester symbolProvider;
    private PositionListAdapter adapter;
    private MtxLoaderView loaderView;
    private boolean selectMode = false;
    private final NumberFormatter formatter;
    /**
     * Optional; when null, showRiskDialog falls back to a toast for risk alerts.
     */
    private RiskMessageHandler riskHandler;

    public BasePositionFragment(VH holder, PositionPresenter presenter, MarketDataRequester decimals, NumberFormatter formatter) {
        super(holder);
        this.presenter = presenter;
        this.symbolProvider = decimals;
        this.formatter = formatter;
    }

    public void setMarketType(MarketSegment marketType) {
        this.marketType = marketType;
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    public void setRiskHandler(RiskMessageHandler riskHandler) {
        this.riskHandler = riskHandler;
    }

    /**
     * Called by the presenter after a reload. It leaves select mode and shows the select button
     * again, which hideSellButton made invisible after a sell run.
     */
    @Override
    public void resetSelectionState() {
        selectMode = false;
        getHolder().getSelectButton().setVisibility(View.VISIBLE);
        getHolder().getSelectButton().setText(getSellLabel());
        getHolder().getSellButton().setEnabled(false);
        getHolder().getSellButton().setBackground(getInactiveBackground());
    }

    protected abstract void onSelectionEnabled();

    public void refreshButtons() {
        refreshSellLabel();
        refreshSellBackground();
    }

    @Override
    public void bindHolder(VH holder) {
        holder.getPositionList().setHasFixedSize(true);
        holder.getPositionList().setLayoutManager(new LinearLayoutManager(getContext2()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext2(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getDividerDrawable());
        holder.getPositionList().addItemDecoration(divider);
        // The adapter is created here, so notifyDataChanged and showPositions may only run after
        // binding.
        adapter = createAdapter(symbolProvider, formatter);
        holder.getPositionList().setAdapter(adapter);
        holder.getSellButton().setEnabled(false);
        holder.getSelectButton().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Leaving select mode disables selling and restores the inactive background and
                // sell label. Entering it enables selling and leaves the visual change to the
                // subclass through onSelectionEnabled.
                if (selectMode) {
                    selectMode = false;
                    holder.getSellButton().setEnabled(false);
                    BasePositionFragment.this.refreshSellBackground();
                    BasePositionFragment.this.refreshSellLabel();
                } else {
                    holder.getSellButton().setEnabled(true);
                    selectMode = true;
                    onSelectionEnabled();
                }
            }
        });

        holder.getSellButton().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Rows come back checked by default, because the presenter marks every loaded row
                // selected. An empty selection goes to the subclass instead of the presenter.
                final List<PositionRow> rows = adapter.getSelectedItems();
                if (rows.size() > 0) {
                    presenter.sellPositions(rows);
                } else {
                    onEmptySelection();
                }
            }
        });
        // Attaching before the load makes sure the load's callbacks can reach this view.
        presenter.attachView(this);
        presenter.loadPositions(marketType, false);
    }

    /**
     * Passing true makes the presenter call resetSelectionState once the new list arrives.
     */
    public void reloadPositions() {
        presenter.loadPositions(marketType, true);
    }

    protected abstract void onEmptySelection();

    protected abstract PositionListAdapter createAdapter(MarketDataRequester decimals, NumberFormatter formatter);

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Skipped while no holder is bound.
     */
    public void refreshSellLabel() {
        if (getHolder() != null) {
            getHolder().getSelectButton().setText(selectMode ? getCancelLabel() : getSellLabel());
        }
    }

    @Override
    public void hideSellButton() {
        // INVISIBLE hides the button but keeps its layout space.
        getHolder().getSelectButton().setVisibility(View.INVISIBLE);
        getHolder().getSellButton().setEnabled(false);
        getHolder().getSellButton().setBackground(getInactiveBackground());
    }

    protected abstract String getSellLabel();

    protected abstract String getCancelLabel();

    protected abstract Drawable getActiveBackground();

    @Override
    public void hideLoader() {
        if (loaderView != null) {
            loaderView.hide();
        }
    }

    @Override
    public void showPositions(List<PositionRow> positions) {
        adapter.setRows(positions);
    }

    @Override
    public void showLoader() {
        if (loaderView != null) {
            loaderView.show();
        }
    }

    /**
     * The risk handler gets the first chance. If it is absent or returns false, the message is
     * toasted and start() runs at once, so the sell goes ahead as if accepted. For BRUT_SWAP the
     * presenter passes an empty message, so a string resource is shown instead.
     */
    @Override
    public void showRiskDialog(AlertType alertType, String message, LifecycleListener lifecycleListener) {
        if (riskHandler == null || !riskHandler.handle(message, alertType, lifecycleListener)) {
            String msg = message;
            if (alertType.equals(AlertType.BRUT_SWAP)) {
                msg = getContext2().getString(StringIds.brutSwapWarning);
            }
            Toast.makeText(getContext2(), msg, Toast.LENGTH_SHORT).show();
            lifecycleListener.start();
        }
    }

    public void refreshSellBackground() {
        if (getHolder() != null) {
            getHolder().getSellButton().setBackground(selectMode ? getActiveBackground() : getInactiveBackground());
        }
    }

    protected abstract Drawable getInactiveBackground();

    protected abstract Drawable getDividerDrawable();

    /**
     * Returning true means the handler took the alert; the sell sequence then resumes only when it
     * calls start() or stop() on the listener.
     */
    public interface RiskMessageHandler {
        boolean handle(String message, AlertType alertType, LifecycleListener listener);
    }

}
