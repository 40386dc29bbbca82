/*
 * Holds the pieces of one order as it moves through the app: the market symbol, the bridge order
 * item, a map of string parameters and a submitted flag. Every field is a plain mutable property
 * written and read through its accessors.
 */
package app.order.model;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import java.util.LinkedHashMap;

public class OrderPayload {
    private MAKSymbol symbol;
    private MTXBridgeOrderItem orderItem;
    /**
     * A LinkedHashMap keeps insertion order, so iterating the parameters follows the order the
     * entries were put in.
     */
    private LinkedHashMap<String, String> params;
    /**
     * Starts false, so a new payload counts as not yet submitted until setSubmitted(true) is
     * called.
     */
    private boolean submitted = false;

    public LinkedHashMap<String, String> getParams() {
        return params;
    }

    public MTXBridgeOrderItem getOrderItem() {
        return orderItem;
    }

    public MAKSymbol getSymbol() {
        return symbol;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setParams(LinkedHashMap<String, String> params) {
        this.params = params;
    }

    public void setOrderItem(MTXBridgeOrderItem orderItem) {
        this.orderItem = orderItem;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public void setSymbol(MAKSymbol makSymbol) {
        this.symbol = makSymbol;
    }
}
