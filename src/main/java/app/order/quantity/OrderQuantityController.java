/*
 * Android side of the quantity form. It wires listeners on the holder's widgets, forwards taps and
 * typed text to the presenter, and carries out the presenter's view calls: showing rows, setting
 * the field and reporting validation errors. bindHolder must run before showQuantityOptions,
 * because bindHolder builds the dialog host that showQuantityOptions fills. The dialog title
 * QuantityActionsDialog routes both row labelling in onBindItem and the picked option in onSubmit;
 * other dialogs fall through to the base class. Widget calls are mostly guarded by
 * isViewAvailable.
 */
package app.order.quantity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.core.config.DefaultConfig;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.SelectionItem;
import app.nav.ClientIdentity;
import app.order.base.OrderEntryPresenter;
import app.task.ResultException;
import app.trading.codes.Side;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import h.d.d.resourceids.StyleResIds;
import h.d.d.resourceids.ViewResIds;

import java.util.ArrayList;

public class OrderQuantityController<VH extends OrderQuantityViewHolder> extends OrderEntryPresenter<VH> implements
        OrderQuantityView
{
    /**
     * Built in bindHolder and null until then.
     */
    private FragmentHost quantityDialog;
    /**
     * The same object handed to the base constructor, held here through the quantity presenter
     * interface.
     */
    private final OrderQuantityPresenter presenter2;
    /**
     * Copied into the presenter's iseSharesOnly flag only inside bindHolder, so setShowAllShares
     * must be called before binding to take effect.
     */
    private boolean showAllShares = false;

    public OrderQuantityController(VH vh,
                                   ClientIdentity identity,
                                   DefaultConfig config,
                                   OrderQuantityPresenter presenter2)
    {
        super(vh, identity, config, presenter2);
        this.presenter2 = presenter2;
    }

    @Override
    protected int getLayoutResId()
    {
        return LayoutIds.orderQuantityForm;
    }

    protected int getPrimaryStyle()
    {
        return StyleResIds.primaryStyle;
    }

    protected int getSecondaryStyle()
    {
        throw null;
    }

    protected int getTransitionStyle()
    {
        throw null;
    }

    protected int getTransactionTypeDialogExtra()
    {
        throw new AbstractMethodError();
    }

    protected int getAccountDialogExtra()
    {
        throw new AbstractMethodError();
    }

    protected int getTransactionTypeDialogSort()
    {
        throw new AbstractMethodError();
    }

    protected int getAccountDialogSort()
    {
        throw new AbstractMethodError();
    }

    protected int getPriceDialogExtra()
    {
        throw new AbstractMethodError();
    }

    protected int getOrderTimeDialogExtra()
    {
        throw new AbstractMethodError();
    }

    protected int getOrderTypeDialogExtra()
    {
        throw new AbstractMethodError();
    }

    protected int getPriceDialogSort()
    {
        throw new AbstractMethodError();
    }

    protected int getOrderTypeDialogFlags()
    {
        throw new AbstractMethodError();
    }

    protected int getBuyColor()
    {
        throw new AbstractMethodError();
    }

    protected int getSellColor()
    {
        throw new AbstractMethodError();
    }

    protected int getOrderTimeDialogSort()
    {
        throw new AbstractMethodError();
    }

    private void onResetClick(View resetButton)
    {
        // Text still being typed is committed first, so the step starts from the typed value, e.g.
        // typed 40 then plus gives 41.
        if (isViewAvailable(getHolder().getQuantityInput2()) && getHolder().getQuantityInput2().hasFocus()) {
            presenter2.setQuantityText2(getHolder().getQuantityInput2().getText().toString());
        }
        presenter2.incrementQuantity();
    }

    private void onCancelClick(View cancelButton)
    {
        // Same commit-then-step order as onResetClick, ending in decrementQuantity.
        if (isViewAvailable(getHolder().getQuantityInput2()) && getHolder().getQuantityInput2().hasFocus()) {
            presenter2.setQuantityText2(getHolder().getQuantityInput2().getText().toString());
        }
        presenter2.decrementQuantity();
    }

    private void onRefreshClick(View refreshButton)
    {
        // The presenter shows the full/half options only when a symbol is selected.
        presenter2.openQuantityDialog();
    }

    private void onBuyClick(View buyButton)
    {
        // Flips the checkbox; its listener then enables or resets the visible quantity.
        getHolder().getCheckBox().setChecked(!getHolder().getCheckBox().isChecked());
    }

    private void onCheckedChanged(CompoundButton checkBox, boolean isChecked)
    {
        // The checkbox is the single switch: ticking shows the visible row, unticking hides it and
        // clears the stored value and the field.
        if (isChecked) {
            presenter2.enableVisibleQuantity();
        } else {
            presenter2.resetQuantity();
        }
    }

    /**
     * Used when the keyboard is closed other than by the done action;
     * passes the typed quantity to the presenter and clears the focus.
     */
    private void onKeyboardClosed()
    {
        this.applyQuantityInput(false);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.applyQuantityInput(true);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private void applyQuantityInput(boolean hideKeyboard)
    {
        // On the done action, the keyboard is hidden before the text is committed. When the
        // keyboard closed by other means, focus is cleared after committing instead.
        if (hideKeyboard) {
            this.hideKeyboard(getHolder().getQuantityInput2());
        }
        presenter2.setQuantityText2(getHolder().getQuantityInput2().getText().toString());
        if (!hideKeyboard) {
            getHolder().getQuantityInput2().clearFocus();
        }
    }

    @Override
    public void showToggleButton()
    {
        if (isViewAvailable(getHolder().getToggleButton())) {
            getHolder().getToggleButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showQuantityOptions(Integer[] options)
    {
        // Depends on quantityDialog having been built in bindHolder.
        quantityDialog.setSavedArguments(options);
        quantityDialog.reset();
    }

    @Override
    public void onBindItem(final View itemView, final SelectionItem item, final FragmentHost host)
    {
        // Rows of the options dialog are labelled by side and code: Buy gets the buy full/half
        // texts and any other side the sell texts. A code other than the two constants leaves the
        // label untouched.
        if (host.getTitle().equals("QuantityActionsDialog")) {
            MtxTextView actionLabel = (MtxTextView) itemView.findViewById(ViewResIds.quantityActionText);
            if (presenter2.getOrderSide().equals(Side.Buy)) {
                if (item.getValue(Integer.class).equals(IseShareOrderPresenter.FULL_AMOUNT)) {
                    actionLabel.setText(StringIds.buyFullAmount);
                } else if (item.getValue(Integer.class).equals(IseShareOrderPresenter.HALF_AMOUNT)) {
                    actionLabel.setText(StringIds.buyHalfAmount);
                }
            } else {
                if (item.getValue(Integer.class).equals(IseShareOrderPresenter.FULL_AMOUNT)) {
                    actionLabel.setText(StringIds.sellFullAmount);
                } else if (item.getValue(Integer.class).equals(IseShareOrderPresenter.HALF_AMOUNT)) {
                    actionLabel.setText(StringIds.sellHalfAmount);
                }

            }
        } else {
            super.onBindItem(itemView, item, host);
        }
    }

    @Override
    public void bindHolder(VH vh)
    {
        super.bindView(vh);
        // Sets the flag that picks the presenter's symbol loader.
        presenter2.setIseSharesOnly(showAllShares);
        FragmentBuilder qfb = new FragmentBuilder(this.getFragmentManager(), "QuantityActionsDialog",
                null, null,
                false, getPrimaryStyle(),
                getSecondaryStyle(),
                getTransitionStyle());

        qfb.setPriority(80);
        quantityDialog = qfb.build();

        // The toggle button is wired only when the checkbox also exists, since its click just
        // flips the checkbox.
        if ((isViewAvailable(getHolder().getToggleButton()))
                && (isViewAvailable(getHolder().getCheckBox()))) {
            getHolder().getToggleButton().setOnClickListener(buyButton -> {
                this.onBuyClick(buyButton);
            });
        }
        if (isViewAvailable(getHolder().getCheckBox())) {
            getHolder().getCheckBox().setOnCheckedChangeListener((checkBox, isChecked) -> {
                this.onCheckedChanged(checkBox, isChecked);
            });
        }
        // Typed text is committed both when the keyboard closes and on the done action.
        if (isViewAvailable(getHolder().getQuantityInput2())) {
            getHolder().getQuantityInput2().setUiSettingsManager(getUiSettingsManager());
            getHolder().getQuantityInput2().setKeyboardCloseListener(() -> {
                this.onKeyboardClosed();
            });
            getHolder().getQuantityInput2().setOnEditorActionListener((textView, actionId, keyEvent) -> {
                return this.onEditorAction(textView, actionId, keyEvent);
            });
        }
        if (isViewAvailable(getHolder().getIncrementLayout())) {
            getHolder().getIncrementLayout().setOnClickListener(resetButton -> {
                this.onResetClick(resetButton);
            });
        }
        if (isViewAvailable(getHolder().getDecrementLayout())) {
            getHolder().getDecrementLayout().setOnClickListener(cancelButton -> {
                this.onCancelClick(cancelButton);
            });
        }
        if (isViewAvailable(getHolder().getQuantityButton())) {
            getHolder().getQuantityButton().setOnClickListener(refreshButton -> {
                this.onRefreshClick(refreshButton);
            });
        }
        // When the presenter has no title, the label keeps its layout text.
        if (isViewAvailable(getHolder().getTransactionLimitText())) {
            final String limitText = presenter2.getTransactionLimitText();
            if (limitText != null) getHolder().getTransactionLimitText().setText(limitText);
        }
        // After all listeners are set, the presenter may click the bottom row when the tab and
        // side disagree.
        presenter2.refreshSubmitButton();
    }

    public void setShowAllShares(boolean showAllShares)
    {
        this.showAllShares = showAllShares;
    }

    @Override
    public void showVisibleQuantityRow()
    {
        if (isViewAvailable(getHolder().getVisibleQuantityRow())) {
            getHolder().getVisibleQuantityRow().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clickSubmitButton()
    {
        if (isViewAvailable(getHolder().getBottomRow())) {
            // performClick fires the bottom row's click listener as if tapped.
            this.getHolder().getBottomRow().performClick();
        }
    }

    @Override
    public void showPreset(Side side)
    {
        // After the base applies the preset side, the submit check runs again against that side.
        super.showPreset(side);
        presenter2.refreshSubmitButton();
    }

    @Override
    public void hideToggleButton()
    {
        if (isViewAvailable(getHolder().getToggleButton())) {
            getHolder().getToggleButton().setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisibleQuantityEnabled(boolean enabled)
    {
        // Shows or hides the toggle button, then sets the checkbox to match. A changed state fires
        // the checkbox listener, so the presenter enables or resets the visible quantity as well.
        if (enabled) {
            showToggleButton();
        } else {
            hideToggleButton();
        }

        getHolder().getCheckBox().setChecked(enabled);
    }

    @Override
    public void showPrice(ResultException resultException)
    {
        // Without a callback, the result is dropped.
        if (getCallback() != null) {
            getCallback().onDataReceived(resultException);
        }
    }

    @Override
    public void setQuantityText(String text)
    {
        if (isViewAvailable(getHolder().getQuantityInput2())) {
            getHolder().getQuantityInput2().setText(text);
        }
    }

    @Override
    public void showOrderResult(MTXBridgeOrderResponseData responseData, MTXBridgeOrderItem orderItem)
    {
        if (getCallback() != null) {
            getCallback().onOrderResult(responseData, orderItem);
        }
    }

    @Override
    public void showValidationError(OrderError error, String... params)
    {
        // Each error maps to one string resource. The three errors with a placeholder read
        // params[0], which isOrderValid supplies for each of them.
        String message;
        switch (error) {
            case MISSING_SYMBOL:
                message = this.getContext2().getResources().getString(StringIds.missingSymbol);
                break;
            case MISSING_DATE:
                message = this.getContext2().getResources().getString(StringIds.missingDate);
                break;
            case MISSING_ORDER_TIME:
                message = this.getContext2().getResources().getString(StringIds.missingOrderTime);
                break;
            case MISSING_ORDER_TYPE:
                message = this.getContext2().getResources().getString(StringIds.missingOrderType);
                break;
            case MISSING_QUANTITY:
                message = this.getContext2().getResources().getString(StringIds.missingQuantity);
                break;
            case MISSING_PRICE:
                message = this.getContext2().getResources().getString(StringIds.missingPrice);
                break;
            case VISIBLE_QUANTITY_NOT_SETT:
                message = this.getContext2().getResources().getString(StringIds.visibleQuantityNotSet);
                break;
            case MIN_COST_ERROR:
                message = this.getContext2().getResources().getString(StringIds.minCostError, params[0]);
                break;
            case MAX_COST_ERROR:
                message = this.getContext2().getResources().getString(StringIds.maxCostError, params[0]);
                break;
            case VISIBLE_QUANTITY_MIN_RATIO:
                message = this.getContext2().getResources().getString(StringIds.visibleQuantityMinRatio, params[0]);
                break;
            case VISIBLE_QUANTITY_MUST_BE_LESS_THEN_QUANTITY:
                message = this.getContext2().getResources().getString(StringIds.visibleQuantityMustBeLess);
                break;
            case NO_TRANSACTION_TYPE_SELECTED:
                message = this.getContext2().getResources().getString(StringIds.noTransactionTypeSelected);
                break;
            case NO_ACCOUNT_SELECTED:
                message = this.getContext2().getResources().getString(StringIds.noAccountSelected);
                break;
            default:
                message = "";
        }
        // A toast is shown when there is no callback or onTypedMessage returns false.
        if (getCallback() != null) {
            if (!getCallback().onTypedMessage(OrderEntryPresenter.MessageType.WARNING, message)) {
                Toast.makeText(getContext2(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext2(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideVisibleQuantityRow()
    {
        if (isViewAvailable(getHolder().getVisibleQuantityRow())) {
            getHolder().getVisibleQuantityRow().setVisibility(View.GONE);
        }
    }

    @Override
    public void onSubmit(ArrayList<Object> args, FragmentHost host)
    {
        if (host.getTitle().equals("QuantityActionsDialog")) {
            // The chosen option code is the first argument.
            presenter2.applyQuantityPercent((Integer) args.get(0));
        } else {
            super.onSubmit(args, host);
        }
    }

    @Override
    public void showEmpty()
    {
        // After the base clears the form, the field's current text is pushed back so
        // visibleQuantity matches what is displayed.
        super.showEmpty();
        if (isViewAvailable(getHolder().getQuantityInput2())) {
            presenter2.setQuantityText2(getHolder().getQuantityInput2().getText().toString());
        }
    }
}
