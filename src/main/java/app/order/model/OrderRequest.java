/*
 * Carries the limits and context for one order entry: the quantity, its minimum and step, decimal
 * precision, an order-count cap, amount bounds, the allowed symbol types, a formatter and the
 * listener that raised it. Most values are fixed at construction, while the price text and note
 * stay settable. The warnings and errors lists are handed out by reference, so callers add
 * messages directly to the lists held here.
 */
package app.order.model;

import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;

import app.core.model.DataSource;
import app.order.list.OrderListListener;
import app.trading.codes.OrderStatus;

import java.util.ArrayList;
import java.util.Set;

public class OrderRequest {
    private final int quantity;
    private final boolean allowFraction;
    private final int minQuantity;
    private final int step;
    private final int precision;
    private final OrderStatus formatter;
    private final Set<RequestSymbolType> symbolTypes;
    private final OrderListListener source;
    private final int maxOrderCount;
    private DataSource rules;
    private String note;
    private String priceText;
    private final int minAmount;
    private final int maxAmount;
    private final ArrayList<String> warnings;
    private final ArrayList<String> errors;
    /**
     * Defaults to 16 digits.
     */
    private int maxDigits = 16;
    /**
     * An int field, so it starts at 0 when the object is created.
     */
    private int sentCount;

    public OrderRequest(OrderListListener listener, Set<RequestSymbolType> symbolTypes, OrderStatus formatter, int quantity, boolean allowFraction, int minQuantity, int step, int precision, int maxOrderCount, int minAmount, int maxAmount) {
        this.quantity = quantity;
        this.allowFraction = allowFraction;
        this.minQuantity = minQuantity;
        this.step = step;
        this.precision = precision;
        this.formatter = formatter;
        this.symbolTypes = symbolTypes;
        this.source = listener;
        this.maxOrderCount = maxOrderCount;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        // Both lists are final and created empty here, so getWarnings and getErrors never return
        // null.
        this.warnings = new ArrayList<>();
        this.errors = new ArrayList<>();
    }

    public int getStep() {
        return step;
    }

    public String getPriceText() {
        return priceText;
    }

    public OrderStatus getFormatter() {
        return formatter;
    }

    /**
     * Returns the live list, not a copy, so entries added by a caller are seen by every other
     * holder of this request.
     */
    public ArrayList<String> getWarnings() {
        return warnings;
    }

    public DataSource getRules() {
        return rules;
    }

    public OrderListListener getSource() {
        return source;
    }

    public Set<RequestSymbolType> getSymbolTypes() {
        return symbolTypes;
    }

    public int getMaxOrderCount() {
        return maxOrderCount;
    }

    public int getSentCount() {
        return sentCount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public ArrayList<String> getErrors() {
        return errors;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getNote() {
        return note;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public int getMaxDigits() {
        return maxDigits;
    }

    public int getPrecision() {
        return precision;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public boolean isAllowFraction() {
        return allowFraction;
    }

    public void setPriceText(String text) {
        this.priceText = text;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
