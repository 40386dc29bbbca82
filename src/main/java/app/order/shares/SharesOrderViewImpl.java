package app.order.shares;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import app.core.config.DefaultConfig;
import app.order.view.OrderViewPresenter;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;

/**
 * Shares order form view. It wires the visible-quantity stepper buttons and text input to the
 * presenter and shows validation errors.
 */
public class SharesOrderViewImpl<VH extends SharesOrderViewHolder> extends OrderViewPresenter<VH> implements  SharesOrderView {
    private SharesOrderPresenter                             presenter;


    public SharesOrderViewImpl(VH holder, DefaultConfig config, SharesOrderPresenter presenter) {
        super(holder, config, presenter);

        this.presenter = presenter;
    }

    /**
     * Sends the raw input text to the presenter when the keyboard closes. The presenter parses it
     * and writes the formatted value back.
     */
    private void submitQuantityFromInput() {
        presenter.setQuantity(getHolder().getQuantityInput3().getText().toString());
    }


    /**
     * Bound to the decrease button. The presenter keeps the quantity from going below zero.
     */
    private void onCancelClicked(View view) {
        presenter.decreaseQuantity();
    }

    private void onSideClicked(View view) {
        presenter.increaseQuantity();
    }


    /**
     * Commits the typed quantity only when the input loses focus, not on every keystroke.
     */
    private void onQuantityFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            presenter.setQuantity(getHolder().getQuantityInput3().getText().toString());
        }
    }

    /**
     * Returns false so the event is not consumed and the widget's default Done action still runs
     * after the quantity is committed.
     */
    private boolean onQuantityEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            presenter.setQuantity(getHolder().getQuantityInput3().getText().toString());
        }

        return false;
    }


    protected int getMatchColor() {
        throw  new AbstractMethodError() ;
    }

    protected int getMismatchColor() {
        throw  new AbstractMethodError() ;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.shares_order;
    }

    @Override
    public void showError(SharesOrderError sharesOrderError, String... args) {
        String error = "";
        switch (sharesOrderError) {
            case ORDER_TIME_ERROR:
                error = this.getContext().getResources().getString(StringIds.order_time_error);

                break;
            case ORDER_TYPE_ERROR:
                error = this.getContext().getResources().getString(StringIds.order_type_error);

                break;
            case MISSING_DATE:
                error = this.getContext().getResources().getString(StringIds.missing_date);
                break;
            case MISSING_QUANTITY:
                error = this.getContext().getResources().getString(StringIds.missing_quantity);
                break;
            case MIN_COST_ERROR:
                error = this.getContext().getResources().getString(StringIds.min_cost_error, args[0]);
                break;
            case MAX_COST_ERROR:
                error = this.getContext().getResources().getString(StringIds.max_cost_error, args[0]);
                break;
            case MISSING_PRICE:
                error = this.getContext().getResources().getString(StringIds.missing_price);
                break;
            case VISIBLE_QUANTITY_NOT_SETT:
                error = this.getContext().getResources().getString(StringIds.visible_quantity_not_set);
                break;
            case VISIBLE_QUANTITY_MIN_RATIO:
                error = this.getContext().getResources().getString(StringIds.visible_quantity_min_ratio, args[0]);
                break;
            case VISIBLE_QUANTITY_MUST_BE_LESS_THEN_QUANTITY:
                error = this.getContext().getResources().getString(StringIds.visible_quantity_must_be_less_than_quantity);
                break;

            default:break;
        }

        // The listener gets the message first. If there is no listener, or it returns false, a
        // short Toast is shown instead.
        if (getListener() != null) {
            if (!getListener().showMessage(MessageType.WARNING, error )) {
                Toast.makeText(getContext2(), error, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getContext2(), error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void clearFields() {
        super.clearFields();

        // If the input had focus, clearing it fires the focus listener, which sends the current
        // text to the presenter.
        if (hasView(getHolder().getQuantityInput3())) {
            getHolder().getQuantityInput3().clearFocus();
        }
    }

    @Override
    public void setQuantity(String quantity) {
        // Holder views stay null when the layout lacks them (see SharesOrderViewHolder.onViewSet),
        // hence the hasView checks around every use.
        if (hasView(getHolder().getQuantityInput3())) {
            getHolder().getQuantityInput3().setText(quantity);
        }
    }

    /**
     * The quantity is sent on keyboard close, on focus loss and on IME Done, so one edit can reach
     * the presenter more than once.
     */
    public void bindHolder(VH holder) {
        super.bindHolder(holder);


        if (hasView(getHolder().getDecreaseButton())) {
            getHolder().getDecreaseButton().setOnClickListener((view) -> {
                this.onCancelClicked(view);
            });
        }

        if (hasView(getHolder().getIncreaseButton())) {
            getHolder().getIncreaseButton().setOnClickListener((view) -> {
                this.onSideClicked(view);
            });
        }

        if (hasView(getHolder().getQuantityInput3())) {
            getHolder().getQuantityInput3().setUiSettingsManager(getUiSettings());
            getHolder().getQuantityInput3().setKeyboardCloseListener(() -> submitQuantityFromInput());
            getHolder().getQuantityInput3().setOnFocusChangeListener((view, hasFocus) -> {
                onQuantityFocusChanged(view, hasFocus);
            });
            getHolder().getQuantityInput3().setOnEditorActionListener((textView, action, event) -> {
                return onQuantityEditorAction(textView, action, event);
            });
        }

    }

    @Override
    public void hideVisibleQuantityRow() {
        if (hasView(getHolder().getVisibleQuantityRow())) {
            getHolder().getVisibleQuantityRow().setVisibility(View.GONE);
        }
    }

    @Override
    public void showVisibleQuantityRow() {
        if (hasView(getHolder().getVisibleQuantityRow())) {
            getHolder().getVisibleQuantityRow().setVisibility(View.VISIBLE);
        }
    }
}
