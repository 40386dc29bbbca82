/*
 * Binds each OrderRequest row of an order panel. Labels show the request's sell and buy prices,
 * formatted to the symbol's fraction digits. Inputs edit the quantity and the manual price, and
 * taps on buttons and layouts either change the request in place or forward an OrderAction to the
 * OrderPanelListener. updateRowValues pushes market prices straight into the matching row's holder
 * and can briefly flash the changed labels. Symbol info texts and exchange values are cached in
 * maps filled by setSymbolInfo and setExchangeValue. setRecyclerView must be called before
 * refreshRows, those setters or an animated update, because each of them dereferences that field.
 */
package app.trade.order.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.format.NumberFormatter;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import app.trading.codes.MarketSegment;
import app.trading.codes.Side;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Generic over the holder type, but createViewHolder always builds a plain OrderRowHolder and
 * casts it to VH.
 */
public class OrderAdapter<VH extends OrderRowHolder> extends BaseAdapter<OrderRequest, VH> {

    /**
     * Largest gap applyPriceInput allows between a typed price and the nearest whole multiple of
     * the tick size before it rejects the price.
     */
    private final Double priceTolerance = 1e-12;

    // Helpers
    private OrderPanelListener listener;
    /**
     * Used for every displayed number and for parsing typed text. Prices use the symbol's fraction
     * digits; quantities and exchange values use zero digits.
     */
    private NumberFormatter formatter;

    /**
     * Amount each tap adds or removes in onQuantityIncrement and onQuantityDecrement. Nothing
     * shown changes it, so each tap moves the quantity by 1.
     */
    private int quantityStep = 1;

    /**
     * Cleared when the price input is clicked and set again when the price is committed, so
     * updateRowValues does not flash labels while a price is being edited.
     */
    private boolean animateChanges = true;

    /**
     * Keyed by symbol code. A missing key makes the bind ask the listener for data and show "0"
     * for now; refreshRows empties the map.
     */
    private HashMap<String, String> symbolInfoTexts;
    /**
     * Keyed by market segment. The bind stores 0.0 on a miss, so the listener is asked once per
     * segment until setExchangeValue overwrites the placeholder.
     */
    private HashMap<MarketSegment, Double> exchangeValues;
    private RecyclerView recyclerView;
    /**
     * Controls whether the last and ask labels are shown; changed only through setShowExtraInfo,
     * which rebinds every row.
     */
    private boolean showExtraInfo = false;

    public OrderAdapter(Context context, OrderPanelListener listener, NumberFormatter formatter) {
        super(context);

        this.formatter = formatter;
        this.listener = listener;

        exchangeValues = new HashMap<>();
        symbolInfoTexts = new HashMap<>();
    }

    @Override
    public int getLayoutResId(int index) {
        return LayoutIds.orderPanelRow;
    }

    @Override
    public VH createViewHolder(View view) {
        return (VH) new OrderRowHolder(view);
    }

    /**
     * Clearing the info cache makes the following rebind request fresh symbol data for each row
     * shown with extra info. The notify is posted to the RecyclerView's queue instead of running
     * inline.
     */
    public void refreshRows() {
        symbolInfoTexts.clear();
        recyclerView.post(this::notifyDataSetChanged);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final OrderRequest orderRequest = getItem(position);

        // Every view is optional: each block runs only when isViewPresent accepts the holder's
        // view, so a row layout may leave any of them out.
        if (isViewPresent(holder.getRiskLabel())) {
            holder.getRiskLabel().setText(orderRequest.getSide().getDisplayName());
            // Tapping the label flips the request's side in place; any side other than Buy becomes
            // Buy. The side also decides which fallback price updateRowValues uses when it gets a
            // manual price of 0.
            holder.getRiskLabel().setOnClickListener(v -> {
                orderRequest.setSide(orderRequest.getSide() == Side.Buy ? Side.Sell : Side.Buy);

                holder.getRiskLabel().setText(orderRequest.getSide().getDisplayName());
            });
        }

        if (isViewPresent(holder.getSymbolLabel()))
            holder.getSymbolLabel().setText(orderRequest.getSymbolCode());

        // The quantity label and the bid label both show the sell price, while the price label and
        // the total label show the buy price; each falls back to 0 when the price is unset.
        // updateRowValues writes the same pairs.
        if (isViewPresent(holder.getQuantityLabel())) {
            if (orderRequest.getSellPrice() != null)
                holder.getQuantityLabel().setText(formatter.formatFixed(orderRequest.getSellPrice(), orderRequest.getSymbol().getFraction() ));
            else
                holder.getQuantityLabel().setText(formatter.formatFixed(0, orderRequest.getSymbol().getFraction() ));
        }

        if (isViewPresent(holder.getPriceLabel())) {
            if (orderRequest.getBuyPrice() != null)
                holder.getPriceLabel().setText(formatter.formatFixed(orderRequest.getBuyPrice(), orderRequest.getSymbol().getFraction() ));
            else
                holder.getPriceLabel().setText(formatter.formatFixed(0, orderRequest.getSymbol().getFraction() ));
        }

        if (isViewPresent(holder.getTotalLabel())) {
            if (orderRequest.getBuyPrice() != null)
                holder.getTotalLabel().setText(formatter.formatFixed(orderRequest.getBuyPrice(), orderRequest.getSymbol().getFraction() ));
            else
                holder.getTotalLabel().setText(formatter.formatFixed(0, orderRequest.getSymbol().getFraction() ));
        }

        if (isViewPresent(holder.getBidLabel())) {
            if (orderRequest.getSellPrice() != null)
                holder.getBidLabel().setText(formatter.formatFixed(orderRequest.getSellPrice(), orderRequest.getSymbol().getFraction() ));
            else
                holder.getBidLabel().setText(formatter.formatFixed(0, orderRequest.getSymbol().getFraction() ));
        }

        if (isViewPresent(holder.getQuantityInput())) {
            // The watcher of the holder's previous binding (kept as the field's tag) goes first, so
            // a recycled row writes neither the rebound nor a typed quantity into another request.
            if (holder.getQuantityInput().getTag() instanceof TextWatcher)
                holder.getQuantityInput().removeTextChangedListener((TextWatcher) holder.getQuantityInput().getTag());
            // The text is set after the old watcher is removed and before the new one is added, so
            // rebinding does not parse the formatted value back into the request.
            holder.getQuantityInput().setText(formatter.formatFixed(orderRequest.getQuantity(), 0));
            holder.getQuantityInput().setSelection(holder.getQuantityInput().getText().length());
            // Parses the typed text with zero fraction digits and 0.0 as the fallback. Empty text
            // leaves the stored quantity unchanged, so clearing the field keeps the old value
            // until resetPriceText writes it back.
            TextWatcher quantityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0)
                        orderRequest.setQuantity(formatter.parseDouble(editable.toString(), 0, 0.0));
                }
            };
            holder.getQuantityInput().addTextChangedListener(quantityWatcher);
            // The watcher is kept as the field's tag so the next bind of this holder can find and
            // remove it.
            holder.getQuantityInput().setTag(quantityWatcher);
            // On Done, onPriceEditorAction reformats the stored quantity into the field; closing
            // the keyboard does the same through resetPriceText.
            holder.getQuantityInput().setOnEditorActionListener((textView, i, keyEvent) -> onPriceEditorAction(holder, orderRequest, textView, i, keyEvent));
            holder.getQuantityInput().setKeyboardCloseListener(() -> {
                resetPriceText(holder, orderRequest);
            });
            holder.getQuantityInput().setSelection(holder.getQuantityInput().getText().length());
        }

        if (isViewPresent(holder.getPriceInput())) {

            // No watcher is attached to the price field, so a typed price reaches the request only
            // through commitQuantity, on Done or when the keyboard closes.
            holder.getPriceInput().setText(formatter.formatFixed(orderRequest.getManualPrice(), orderRequest.getSymbol().getFraction() ));
            holder.getPriceInput().setOnEditorActionListener((textView, i, keyEvent) -> onQuantityEditorAction(orderRequest, holder, textView, i, keyEvent));
            // A click on the price field switches off the change flashes until the price is
            // committed.
            holder.getPriceInput().setOnClickListener(v -> onQuantityFocus(v));
            holder.getPriceInput().setKeyboardCloseListener(() -> commitQuantity(orderRequest, holder));
            holder.getPriceInput().setSelection(holder.getPriceInput().getText().length());
        }

        // The passive sell layout raises the quantity and the passive buy layout lowers it, as
        // these handlers are wired.
        if(isViewPresent(holder.getPassiveSellLayout()))
            holder.getPassiveSellLayout().setOnClickListener(view -> onQuantityIncrement(orderRequest, holder, view));

        if (isViewPresent(holder.getPassiveBuyLayout()))
            holder.getPassiveBuyLayout().setOnClickListener(view -> onQuantityDecrement(orderRequest, holder, view));

        // The four order buttons and the manual button touch nothing in the row; each only hands
        // its OrderAction and the request to the listener.
        if (isViewPresent(holder.getSellButton()))
            holder.getSellButton().setOnClickListener(view -> onSellClick(orderRequest, view));

        if (isViewPresent(holder.getBuyButton()))
            holder.getBuyButton().setOnClickListener(view -> onBuyClick(orderRequest, view));

        if (isViewPresent(holder.getPassiveBuyButton()))
            holder.getPassiveBuyButton().setOnClickListener(view -> onPassiveBuyClick(orderRequest, view));

        if (isViewPresent(holder.getPassiveSellButton())) {
            holder.getPassiveSellButton().setOnClickListener(view -> onPassiveSellClick(orderRequest, view));
        }

        if (isViewPresent(holder.getManualButton())) {
            holder.getManualButton().setOnClickListener(v -> onManualClick(orderRequest, v));
        }

        // The buy layout steps the manual price up and the sell layout steps it down, within the
        // bounds checked in onPriceIncrement and onPriceDecrement.
        if (isViewPresent(holder.getBuyLayout())) {
            holder.getBuyLayout().setOnClickListener(view -> onPriceIncrement(orderRequest, holder, view));
        }

        if (isViewPresent(holder.getSellLayout())) {
            holder.getSellLayout().setOnClickListener(view -> onPriceDecrement(orderRequest, holder, view));
        }

        if (isViewPresent(holder.getLastLabel())) {
            if (showExtraInfo) {
                holder.getLastLabel().setVisibility(View.VISIBLE);
                if (symbolInfoTexts.containsKey(orderRequest.getSymbolCode())) {
                    holder.getLastLabel().setText(String.format("%s: %s", holder.itemView.getContext().getString(StringIds.symbolInfoTitle), symbolInfoTexts.get(orderRequest.getSymbolCode())));
                }
                else {
                    // This request repeats on every bind until setSymbolInfo stores a text for
                    // this code.
                    listener.requestSymbolData(orderRequest.getSymbolCode());
                    holder.getLastLabel().setText(String.format("%s: %s", holder.itemView.getContext().getString(StringIds.symbolInfoTitle), "0"));
                }
            } else {
                holder.getLastLabel().setVisibility(View.GONE);
            }
        }

        if (isViewPresent(holder.getAskLabel())) {
            if (showExtraInfo) {
                    holder.getAskLabel().setVisibility(View.VISIBLE);
                    // The segment is looked up from the symbol's exchange id turned into a string.
                    MarketSegment segment = MarketSegment.fromValue(String.valueOf(orderRequest.getSymbol().getExchangeId()));

                    if (!exchangeValues.containsKey(segment)) {
                        if (listener != null)
                            listener.requestExchangeValue(segment);

                        exchangeValues.put(segment, 0.0);
                    }

                    // For the ISE_Shares segment the listener's shares label is used when it is
                    // not null. Otherwise a string resource is chosen by comparing the exchange id
                    // string with the ISE_Shares value. The value shows the 0.0 placeholder until
                    // setExchangeValue supplies a real one.
                    holder.getAskLabel().setText(String.format(Locale.getDefault(), "%s: %s",
                            segment.equals(MarketSegment.ISE_Shares) && listener.getSharesLabel() != null ?
                                    listener.getSharesLabel() :
                                    holder.itemView.getContext().getResources().getString(String.valueOf(orderRequest.getSymbol().getExchangeId()).equals(MarketSegment.ISE_Shares.getValue()) ? StringIds.sharesMarketTitle : StringIds.otherMarketTitle),
                            formatter.formatFixed(exchangeValues.get(segment), 0))
                    );
            } else {
                holder.getAskLabel().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Protected hook for subclasses; by default any non-null view counts as present.
     */
    protected boolean isViewPresent(Object view) {
        return view != null;
    }

    /**
     * Returning false leaves the editor's default Done handling in place after the quantity text
     * has been restored.
     */
    private boolean onPriceEditorAction(OrderRowHolder holder, OrderRequest orderRequest, TextView view, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            holder.getQuantityInput().setText(formatter.formatFixed(orderRequest.getQuantity(), 0));
        }
        return false;
    }

    /**
     * Rebinds every row at once so the last and ask labels appear or hide.
     */
    public void setShowExtraInfo(boolean showExtraInfo) {
        this.showExtraInfo = showExtraInfo;
        notifyDataSetChanged();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Calls clear2 and then adds one fresh OrderRequest per symbol in list order, so edits held in
     * the old requests are dropped.
     */
    public void setSymbols(List<MAKSymbol> symbols) {

        clear2();

        for (MAKSymbol symbol : symbols)
            addItem(new OrderRequest(symbol));

        notifyDataSetChanged();
    }

    public void setSymbolInfo(String symbolCode, String text) {
        symbolInfoTexts.put(symbolCode, text);

        // The refresh is posted to the RecyclerView, the same way as in refreshRows.
        recyclerView.post(this::notifyDataSetChanged);
    }

    public void setExchangeValue(MarketSegment segment, Double value) {
        exchangeValues.put(segment, value);

        recyclerView.post(this::notifyDataSetChanged);
    }

    /**
     * Scans rows in order and handles only the first row whose symbol code matches and for which
     * the listener returns a holder, then breaks. A matching row without a holder is skipped, so
     * its request is not updated.
     */
    public void updateRowValues(String symbolCode, Double buyPrice, Double sellPrice, Double manualPrice, Double stopPrice, Double passivePrice) {
        HashSet<View> updateRows = new HashSet<>();

        for (int i = 0; i < getItemCount(); i++) {
            OrderRequest orderRequestItem = getItem(i);
            OrderRowHolder holder = listener.getViewHolder(i);

            if (holder != null && orderRequestItem.getSymbolCode().equals(symbolCode)) {

                boolean isBuyChanged = false;
                boolean isSellChanged = false;

                // A change only triggers a flash if the old price was above 0. For example, 0 to
                // 10.5 updates silently, while 10.5 to 10.6 flashes.
                if (buyPrice != null && !buyPrice.equals(orderRequestItem.getBuyPrice())) {
                    isBuyChanged = orderRequestItem.getBuyPrice() > 0;

                    orderRequestItem.setBuyPrice(buyPrice);
                    holder.getTotalLabel().setText(formatter.formatFixed(orderRequestItem.getBuyPrice(), orderRequestItem.getSymbol().getFraction()));
                    holder.getPriceLabel().setText(formatter.formatFixed(orderRequestItem.getBuyPrice(), orderRequestItem.getSymbol().getFraction()));
                }

                if (sellPrice != null && !sellPrice.equals(orderRequestItem.getSellPrice())) {
                    isSellChanged = orderRequestItem.getSellPrice() > 0;

                    orderRequestItem.setSellPrice(sellPrice);
                    holder.getBidLabel().setText(formatter.formatFixed(orderRequestItem.getSellPrice(), orderRequestItem.getSymbol().getFraction()));
                    holder.getQuantityLabel().setText(formatter.formatFixed(orderRequestItem.getSellPrice(), orderRequestItem.getSymbol().getFraction()));
                }

                // The price seeds the manual price only while it is still 0, so a price the user
                // has edited is never overwritten. For example, with a manual price of 0 on a Buy
                // row and a passive price of 12.3, the manual price becomes 12.3.
                if (manualPrice != null) {
                    double price = manualPrice;

                    // if price is 0, set proper price value for buy or sell
                    if (manualPrice == 0)
                        if (orderRequestItem.getSide() == Side.Buy)
                            price = passivePrice != null ? passivePrice : 0;  // default price for buying
                        else
                            price = stopPrice != null ? stopPrice : 0; // default price for selling

                    if (orderRequestItem.getManualPrice() == 0 && price > 0) {

                        orderRequestItem.setManualPrice(price);
                        holder.getPriceInput().setText(formatter.formatFixed(orderRequestItem.getManualPrice(), orderRequestItem.getSymbol().getFraction()));
                    }
                }

                // The stop price is the lower bound in onPriceDecrement, and the passive price is
                // the upper bound in onPriceIncrement.
                if (stopPrice != null)
                    orderRequestItem.setStopPrice(stopPrice);

                if (passivePrice != null)
                    orderRequestItem.setPassivePrice(passivePrice);

                if (animateChanges) {

                    // Animation assumes a LinearLayoutManager and runs only for a row that is on
                    // screen and whose buy or sell price changed.
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

                    if (i >= lm.findFirstVisibleItemPosition() && i <= lm.findLastVisibleItemPosition() && (isBuyChanged || isSellChanged)) {

                        OrderRowHolder viewHolderForAdapterPosition = (OrderRowHolder) recyclerView.findViewHolderForAdapterPosition(i);

                        if (viewHolderForAdapterPosition != null) {
                            if (isSellChanged) {
                                updateRows.add(viewHolderForAdapterPosition.getQuantityLabel());
                                updateRows.add(viewHolderForAdapterPosition.getBidLabel());
                            }

                            if (isBuyChanged) {
                                updateRows.add(viewHolderForAdapterPosition.getPriceLabel());
                                updateRows.add(viewHolderForAdapterPosition.getTotalLabel());
                            }

                        }

                        // Moves each collected label's background colour from int 0 to -256 over
                        // 200 ms, then sets it back to 0 when the animation ends. updateRows is
                        // built per call, so only this row's labels are affected.
                        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), 0, -256);
                        colorAnimation.setDuration(200);
                        colorAnimation.addUpdateListener(animator -> {
                            for (View updatedView : updateRows) {
                                updatedView.setBackgroundColor((Integer) animator.getAnimatedValue());
                            }
                        });

                        colorAnimation.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                for (View updatedView : updateRows) {
                                    updatedView.setBackgroundColor(0);
                                }
                            }
                        });

                        colorAnimation.start();
                    }
                }
                break;
            }
        }
    }

    private void onManualClick(OrderRequest orderRequest, View view) {
        if (listener != null)
            listener.onOrderAction(OrderAction.Manuel, orderRequest);
    }

    /**
     * The tick comes from the listener with includeFirstPriceStep set to true. A step is applied
     * only if the result stays at or below the passive price, or if the passive price is 0,
     * meaning no limit. For example, with a manual price of 10, a tick of 0.05 and a passive price
     * of 10.05, one tap reaches 10.05 and the next tap is ignored.
     */
    private void onPriceIncrement(OrderRequest orderRequest, OrderRowHolder holder, View view) {

        if (listener != null) {
            Double tick = listener.calculatePriceStep(orderRequest.getSymbol(), orderRequest.getManualPrice(), true);

            if ((tick + orderRequest.getManualPrice() <= orderRequest.getPassivePrice())
                    || orderRequest.getPassivePrice() == 0) {
                orderRequest.setManualPrice(orderRequest.getManualPrice() + tick);
                holder.getPriceInput().setText(formatter.formatFixed(orderRequest.getManualPrice(), orderRequest.getSymbol().getFraction()));
            }
        }
    }

    /**
     * A step is applied only if the result stays at or above both 0 and the stop price. For
     * example, with a stop price of 9.95, a manual price of 10 and a tick of 0.05, one tap reaches
     * 9.95 and the next is ignored.
     */
    private void onPriceDecrement(OrderRequest orderRequest, OrderRowHolder holder, View view) {

        if (listener != null) {
            Double tick = listener.calculatePriceStep(orderRequest.getSymbol(), orderRequest.getManualPrice(), false);

            if (orderRequest.getManualPrice() - tick >= 0 &&
                    orderRequest.getManualPrice() - tick >= orderRequest.getStopPrice()) {
                orderRequest.setManualPrice(orderRequest.getManualPrice() - tick);
                holder.getPriceInput().setText(formatter.formatFixed(orderRequest.getManualPrice(), orderRequest.getSymbol().getFraction()));
            }
        }
    }

    /**
     * Discards whatever is in the quantity field, including empty text the watcher ignored, and
     * shows the stored quantity again.
     */
    private void resetPriceText(OrderRowHolder holder, OrderRequest orderRequest) {
        holder.getQuantityInput().setText(formatter.formatFixed(orderRequest.getQuantity(), 0));
    }

    /**
     * Done commits the typed price and turns the change flashes back on; returning false keeps the
     * editor's default action.
     */
    private boolean onQuantityEditorAction(OrderRequest orderRequest, OrderRowHolder holder, TextView view, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            commitQuantity(orderRequest, holder);

            animateChanges = true;
        }

        return false;
    }

    private void onQuantityFocus(View v) {
        animateChanges = false;
    }

    /**
     * Despite its name, this commits the price field into the manual price, then turns the change
     * flashes back on.
     */
    private void commitQuantity(OrderRequest orderRequest, OrderRowHolder holder) {
        applyPriceInput(orderRequest, holder.getPriceInput());

        animateChanges = true;
    }

    private void onQuantityIncrement(OrderRequest orderRequest, OrderRowHolder holder, View view) {

        orderRequest.setQuantity(orderRequest.getQuantity() + quantityStep);
        holder.getQuantityInput().setText(formatter.formatFixed(orderRequest.getQuantity(), 0));
    }

    /**
     * Keeps the quantity strictly above 0: at a quantity of 1 with a step of 1, a tap does
     * nothing.
     */
    private void onQuantityDecrement(OrderRequest orderRequest, OrderRowHolder holder, View view) {

        if (orderRequest.getQuantity() - quantityStep > 0) {
            orderRequest.setQuantity(orderRequest.getQuantity() - quantityStep);
            holder.getQuantityInput().setText(formatter.formatFixed(orderRequest.getQuantity(), 0));
        }
    }

    private void onSellClick(OrderRequest orderRequest, View view) {

        if (listener != null)
            listener.onOrderAction(OrderAction.Sell, orderRequest);
    }

    private void onBuyClick(OrderRequest orderRequest, View view) {

        if (listener != null)
            listener.onOrderAction(OrderAction.Buy, orderRequest);
    }

    /**
     * Parses the price with the symbol's fraction digits, falling back to 0.0. It asks for the
     * tick in the direction of the change, rounds the price to a whole number of ticks and rejects
     * it if the gap is too large. For example, with a tick of 0.05, 10.03 rounds to 201 ticks, or
     * 10.05; the gap of 0.02 raises PRICE_ERROR and the field shows the old price again.
     */
    private void applyPriceInput(OrderRequest orderRequest, MtxEditText priceText) {

        Double newPrice = formatter.parseDouble(priceText.getText().toString(), orderRequest.getSymbol().getFraction(), 0.0);
        Double currentTickSize = listener.calculatePriceStep(orderRequest.getSymbol(), orderRequest.getManualPrice(), newPrice > orderRequest.getManualPrice());

        double tickCount = Math.round(newPrice / currentTickSize);

        // If price is not according to the tick size, cancel price update
        if (Math.abs(newPrice - (currentTickSize * tickCount)) >= priceTolerance) {
            if (listener != null)
                listener.showError(OrderError.PRICE_ERROR);

            priceText.setText(formatter.formatFixed(orderRequest.getManualPrice(), orderRequest.getSymbol().getFraction()));

            return;
        }

        orderRequest.setManualPrice(newPrice);
    }

    private void onPassiveBuyClick(OrderRequest orderRequest, View view) {
        if (listener != null)
            listener.onOrderAction(OrderAction.PassiveBuy, orderRequest);
    }

    private void onPassiveSellClick(OrderRequest orderRequest, View view) {
        if (listener != null)
            listener.onOrderAction(OrderAction.PassiveSell, orderRequest);
    }
}
