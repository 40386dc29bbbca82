/*
 * Binds a bulk order-edit screen and forwards user actions to a PriceListPresenter. The screen is
 * a list of orders with selectable rows plus, in UPDATE mode, price and quantity inputs with
 * checkboxes, step buttons and a picker dialog of price options. Callers set the mode, items,
 * selected item, initial price, fragment manager and host before bindHolder, which attaches this
 * view, initializes the presenter and builds the BulkOrderAdapter. The presenter calls back
 * through PriceListView to fill the inputs, toggle the loader, report errors and lock the screen.
 * Loader and error display go to the PriceListHost, while action alerts go first to the optional
 * ResultHandler.
 */
package app.order.bulkedit;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import app.auth.session.MarketDataRequester;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.format.NumberFormatter;
import h.d.d.d.h.business.LifecycleListener;
import app.order.detail.ui.OrderDetailContainer;
import app.order.model.OrderPayload;
import h.d.d.resourceids.ImageResIds;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import h.d.d.resourceids.StyleResIds;
import h.d.d.resourceids.ViewResIds;
import app.task.ResultException;
import app.trade.order.panel.AlertType;

import java.util.ArrayList;
import java.util.List;

public class PriceListFragment<VH extends BulkOrderViews> extends BaseHolderBinder<VH> implements PriceListView, PickerListener {

    private final PriceListPresenter presenter;
    /**
     * Passed unchanged to BulkOrderAdapter along with productRepository; the fragment itself uses
     * neither.
     */
    private final NumberFormatter priceSettings;
    private final MarketDataRequester productRepository;
    private BulkOrderAdapter adapter;
    private List<OrderPayload> items;
    private OrderEditMode mode;
    private String initialPrice;
    private ResultHandler resultCallback;
    /**
     * Fragment manager the price picker dialog is built on; setFragment must have been called
     * before the select-price control is used.
     */
    private androidx.fragment.app.FragmentManager fragment;
    private PriceListHost host;
    /**
     * One-way flag: lock sets it and nothing here resets it, so submit and onSaveItemsClicked
     * ignore every later call.
     */
    private boolean locked = false;
    private OrderPayload selectedItem;

    public PriceListFragment(VH holder, PriceListPresenter presenter, NumberFormatter priceSettings, MarketDataRequester productRepository) {
        super(holder);
        this.presenter = presenter;
        this.priceSettings = priceSettings;
        this.productRepository = productRepository;
    }

    /**
     * Bound to the price checkbox: enables the price input and marks the price row and input
     * selected to match the checked state.
     */
    private void onQuantityCheckedChanged(CompoundButton button, boolean checked) {
        getHolder().getPriceInput().setEnabled(checked);
        setQuantitySelected(checked);
    }

    /**
     * Bound to the quantity checkbox: enables the quantity input and marks the header layout
     * selected to match the checked state.
     */
    private void onPriceCheckedChanged(CompoundButton button, boolean checked) {
        getHolder().getQuantityInput().setEnabled(checked);
        setPriceSelected(checked);
    }

    /**
     * The title "PriceListDialog" is the key onSubmit and onBindItem compare against, so it must
     * stay in step with both. Options are read from presenter.getOptions() each time the dialog
     * opens.
     */
    private void showPriceListDialog() {
        FragmentBuilder builder = new FragmentBuilder(
                fragment,
                "PriceListDialog",
                presenter.getOptions().toArray(),
                null,
                false,
                StyleResIds.primaryStyle,
                LayoutIds.priceListDialog,
                LayoutIds.priceListDialogItem);

        builder.setPriority(80);
        builder.build().reset();
    }

    /**
     * Steps the price input down by one, but only while the price checkbox is checked;
     * changeQuantity sets the lower limit.
     */
    private void onDecrementClicked(View v) {
        if (getHolder().getPriceCheckBox().isChecked()) {
            changeQuantity(-1);
        }
    }

    /**
     * Steps the price input up by one, but only while the price checkbox is checked.
     */
    private void onIncrementClicked(View v) {
        if (getHolder().getPriceCheckBox().isChecked()) {
            changeQuantity(1);
        }
    }

    /**
     * Does nothing unless the quantity checkbox is checked. With no presenter-selected item it
     * reports an OrderDetailContainer error through the host instead of sending the quantity input
     * text to updatePrice.
     */
    private void onUpdateClicked(View v) {
        if (getHolder().getQuantityCheckBox().isChecked()) {
            if (presenter.hasSelectedItem()) {
                presenter.updatePrice(getHolder().getQuantityInput().getText().toString());
            } else {
                showError(new OrderDetailContainer());
            }
        }
    }

    /**
     * Treats the price input as an integer: empty text counts as 1, and a result of zero or less
     * is dropped, leaving the text unchanged. For example, "3" with -1 becomes "2", "1" with -1
     * stays "1", and empty with +1 becomes "2".
     */
    private void changeQuantity(int delta) {
        String currentQtyStr = getHolder().getPriceInput().getText().toString();
        if (currentQtyStr.isEmpty()) {
            currentQtyStr = "1";
        }
        int currentQty = Integer.parseInt(currentQtyStr);
        int newQty = currentQty + delta;
        if (newQty > 0) {
            getHolder().getPriceInput().clearFocus();
            getHolder().getPriceInput().setText(String.valueOf(newQty));
        }
    }

    /**
     * Same checks as onUpdateClicked, but forwards the quantity input text to presenter.addPrice.
     */
    private void onAddClicked(View v) {
        if (getHolder().getQuantityCheckBox().isChecked()) {
            if (presenter.hasSelectedItem()) {
                presenter.addPrice(getHolder().getQuantityInput().getText().toString());
            } else {
                showError(new OrderDetailContainer());
            }
        }
    }

    private void setQuantitySelected(boolean selected) {
        getHolder().getPriceRowLayout().setSelected(selected);
        getHolder().getPriceInput().setSelected(selected);
    }

    /**
     * Listeners are attached only in UPDATE mode; in other modes these controls get none, and
     * updateButtonVisibility hides the price layout.
     */
    private void bindClickListeners() {
        if (mode == OrderEditMode.UPDATE) {
            getHolder().getStepUpButton().setOnClickListener(v -> onDecrementClicked(v));
            getHolder().getStepDownButton().setOnClickListener(v -> onIncrementClicked(v));
            getHolder().getQuantityUpButton().setOnClickListener(v -> onUpdateClicked(v));
            getHolder().getQuantityDownButton().setOnClickListener(v -> onAddClicked(v));
            getHolder().getLimitInfoLayout().setOnClickListener(v -> onSelectPriceClicked(v));
            getHolder().getPriceCheckBox().setOnCheckedChangeListener((button, checked) -> onQuantityCheckedChanged(button, checked));
            getHolder().getQuantityCheckBox().setOnCheckedChangeListener((button, checked) -> onPriceCheckedChanged(button, checked));
        }
    }

    private void setPriceSelected(boolean selected) {
        getHolder().getHeaderLayout().setSelected(selected);
    }

    /**
     * Opens the price picker only when the quantity checkbox is checked and the presenter has a
     * selected item. With no selected item it takes the same error path as onUpdateClicked, and
     * with the box unchecked it does nothing.
     */
    private void onSelectPriceClicked(View v) {
        if (getHolder().getQuantityCheckBox().isChecked()) {
            if (presenter.hasSelectedItem()) {
                showPriceListDialog();
            } else {
                showError(new OrderDetailContainer());
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.bulkOrderEdit;
    }

    private void updateButtonVisibility() {
        if (mode == OrderEditMode.UPDATE) {
            getHolder().getPriceLayout().setVisibility(View.VISIBLE);
        } else {
            getHolder().getPriceLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here. The view is attached first so that any callbacks the presenter makes
     * from setPriceText or initialize have a view to reach. Initialize must run before the adapter
     * is built, because the adapter takes presenter.getColumns().
     */
    @Override
    public void bindHolder(VH holder) {
        presenter.attachView(this);
        presenter.setPriceText(initialPrice);
        updateButtonVisibility();

        presenter.initialize(mode, items, selectedItem);

        adapter = new BulkOrderAdapter(getContext2(),
                items, mode, presenter.getColumns(), productRepository, priceSettings);
        getHolder().getRecyclerView().setAdapter(adapter);
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a divider between stacked
        // rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext2(), 1);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext2(), ImageResIds.secondary));
        getHolder().getRecyclerView().addItemDecoration(dividerItemDecoration);

        // Must come before the checkbox toggling below; otherwise no listener would be attached
        // yet and the inputs would keep their layout defaults.
        bindClickListeners();

        // Toggling fires the change listeners so both inputs start in a consistent state
        getHolder().getPriceCheckBox().setChecked(true);
        // Checking then unchecking makes the price listener see false even if the box started
        // unchecked, since change listeners fire only on an actual change.
        getHolder().getPriceCheckBox().setChecked(false);
        // End state in UPDATE mode: the price input is disabled and its row deselected, while the
        // quantity input is enabled and the header selected.
        getHolder().getQuantityCheckBox().setChecked(true);
    }

    /**
     * Does nothing while locked. In CANCEL mode it needs only one selected row. Otherwise it needs
     * a checked field, a selected row and non-empty text in each checked field, stopping with a
     * toast at the first failed check, and an unchecked field is sent as null. For example, price
     * checked with "10" and quantity unchecked gives submitOrder(selected, "10", null).
     */
    public void submit() {
        if (!locked) {
            if (mode == OrderEditMode.CANCEL) {
                if (adapter.getSelectedItems().size() == 0) {
                    Toast.makeText(getContext2(), getContext2().getString(StringIds.selectOrderToCancel), Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.cancelItems(adapter.getSelectedItems());
            } else {
                if (!getHolder().getQuantityCheckBox().isChecked() && !getHolder().getPriceCheckBox().isChecked()) {
                    Toast.makeText(getContext2(), getContext2().getString(StringIds.selectFieldToUpdate), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (adapter.getSelectedItems().size() == 0) {
                    Toast.makeText(getContext2(), getContext2().getString(StringIds.selectOrderToUpdate), Toast.LENGTH_SHORT).show();
                    return;
                }
                String priceText = null;
                String qtyText = null;
                if (getHolder().getPriceCheckBox().isChecked()) {
                    priceText = getHolder().getPriceInput().getText().toString();
                    if (priceText.isEmpty()) {
                        Toast.makeText(getContext2(), getContext2().getString(StringIds.priceRequired), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (getHolder().getQuantityCheckBox().isChecked()) {
                    qtyText = getHolder().getQuantityInput().getText().toString();
                    if (qtyText.isEmpty()) {
                        Toast.makeText(getContext2(), getContext2().getString(StringIds.quantityRequired), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                presenter.submitOrder(adapter.getSelectedItems(), priceText, qtyText);
            }
        }
    }

    public void setItems(List<OrderPayload> items) {
        this.items = items;
    }

    public void setResultCallback(ResultHandler resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Valid only after bindHolder has created the adapter.
     */
    public List<OrderPayload> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    /**
     * Writes into the quantity input, the field that onUpdateClicked, onAddClicked and submit read
     * as the quantity text.
     */
    @Override
    public void setPriceText(String price) {
        getHolder().getQuantityInput().setText(price);
    }

    public void setFragment(androidx.fragment.app.FragmentManager fragment) {
        this.fragment = fragment;
    }

    /**
     * Requires setHost to have been called; the missing-selection paths above report through here.
     */
    public void showError(ResultException error) {
        host.showError(error);
    }

    public void onSaveItemsClicked() {
        if (!locked) {
            presenter.saveItems(adapter.getSelectedItems());
        }
    }

    public void setHost(PriceListHost host) {
        this.host = host;
    }

    public void setInitialPrice(String initialPrice) {
        this.initialPrice = initialPrice;
    }

    /**
     * The ResultHandler gets the first chance. Only when none is set, or it returns false, does
     * the fragment show a toast and start the listener itself; BRUT_SWAP shows a fixed localized
     * message instead of the content. When the handler returns true, starting the listener is left
     * to it.
     */
    @Override
    public void showActionError(AlertType type, String content, LifecycleListener listener) {
        if (resultCallback == null || !resultCallback.handleResult(content, type, listener)) {
            String errorMessage = type.equals(AlertType.BRUT_SWAP) ? getContext2().getString(StringIds.brutSwapMessage) : content;
            Toast.makeText(getContext2(), errorMessage, Toast.LENGTH_SHORT).show();
            listener.start();
        }
    }

    @Override
    public void lock() {
        locked = true;
        host.setLocked(true);
        adapter.setCheckboxesDisabled(locked);
        adapter.setItems(items);
    }

    /**
     * Writes into the price input, the field that changeQuantity steps and submit reads as the
     * price text.
     */
    @Override
    public void setQuantityText(String quantity) {
        getHolder().getPriceInput().setText(quantity);
    }

    public void setMode(OrderEditMode mode) {
        this.mode = mode;
    }

    public void setSelectedItem(OrderPayload selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public void showLoader() {
        host.showLoader();
    }

    @Override
    public void hideLoader() {
        host.hideLoader();
    }

    /**
     * Only the price picker's result is handled: its first value goes through setPriceText into
     * the quantity input, so data must hold at least one element.
     */
    @Override
    public void onSubmit(ArrayList<Object> data, FragmentHost dialog) {
        if (dialog.getTitle().equals("PriceListDialog")) {
            setPriceText(data.get(0).toString());
        }
    }

    @Override
    public void onDismissed(FragmentHost dialog) {

    }

    /**
     * Only the BACK action is handled, by refreshing the dialog; all other actions are ignored.
     */
    @Override
    public void onActionClicked(String action, FragmentHost dialog) {
        if (action.equals("BACK")) {
            dialog.refresh();
        }
    }

    /**
     * Every item scores 0, so this listener gives the picker no ranking.
     */
    @Override
    public int matchScore(String matcher, SelectionItem item, FragmentHost dialog) {
        return 0;
    }

    @Override
    public void highlightMatch(View view, SelectionItem item, String matcher, FragmentHost dialog) {

    }

    /**
     * Text color changes only when both host colors are non-zero. Values equal to the presenter's
     * default or alternate value get the highlight color and the rest get the normal color, while
     * the text is set in every case. The cast requires the priceText view to be an MtxTextView.
     */
    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost dialog) {
        if (dialog.getTitle().equals("PriceListDialog")) {
            TextView tickferPriceTextView = (MtxTextView) view.findViewById(ViewResIds.priceText);
            String value = item.getValue(String.class);

            if (host.getHighlightColor() != 0 && host.getNormalColor() != 0) {
                if (value.equals(presenter.getDefaultValue()) || value.equals(presenter.getAlternateValue())) {
                    tickferPriceTextView.setTextColor(host.getHighlightColor());
                } else {
                    tickferPriceTextView.setTextColor(host.getNormalColor());
                }
            }
            tickferPriceTextView.setText(value);
        }
    }

    /**
     * Return true when the alert has been dealt with; false makes showActionError fall back to a
     * toast and start the listener.
     */
    public interface ResultHandler {

        boolean handleResult(String content, AlertType type, LifecycleListener listener);
    }
}
