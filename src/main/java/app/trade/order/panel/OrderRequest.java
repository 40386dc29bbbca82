/*
 * Mutable order state for one symbol row, filled in by the row UI and read when an order button is
 * pressed. The presenter picks the field by action. Buy and PassiveSell use buyPrice, Sell and
 * PassiveBuy use sellPrice, and Manuel uses manualPrice together with side. Each new request
 * starts at quantity 1, side Buy and zero prices, so a row whose price is never set reaches the
 * interactor's price check as 0.0.
 */
package app.trade.order.panel;

import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.trading.codes.Side;

public class OrderRequest {

    private MAKSymbol symbol;
    private Double buyPrice = 0.0d;
    private Double sellPrice = 0.0d;
    private Double quantity = 1d;
    private Double manualPrice = 0.0d;
    private Double passivePrice = 0.0d;
    private Double stopPrice = 0.0d;
    private Side side = Side.Buy;

    public OrderRequest(MAKSymbol symbol) {
        this.symbol = symbol;
    }

    public Double getBuyPrice() {
        return buyPrice;
    }

    public Double getSellPrice() {
        return sellPrice;
    }

    public Double getManualPrice() {
        return manualPrice;
    }

    public Double getStopPrice() {
        return stopPrice;
    }

    public Double getPassivePrice() {
        return passivePrice;
    }

    public MAKSymbol getSymbol() {
        return symbol;
    }

    public Double getQuantity() {
        return quantity;
    }

    /**
     * Delegates to the wrapped symbol; it has no cached copy of the code.
     */
    public String getSymbolCode() {
        return symbol.getSymbolCode();
    }

    public Side getSide() {
        return side;
    }

    public void setBuyPrice(Double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setManualPrice(Double manualPrice) {
        this.manualPrice = manualPrice;
    }

    public void setStopPrice(Double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setPassivePrice(Double passivePrice) {
        this.passivePrice = passivePrice;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setSide(Side side) {
        this.side = side;
    }


}
