/*
 * Gson model of one trade in depth data: symbol, price, quantity, buyer, seller, order number, a
 * bid/ask side string and a timestamp. Unlike Bar it carries no @Expose marks, so a Gson set to
 * handle only exposed fields would skip all of them. Unset fields stay null for strings and 0 for
 * numbers.
 */
package com.belmenex.dumrul.rest.models;

import com.google.gson.annotations.SerializedName;

public class DepthTrade
{
    /**
     * Raw side marker string; no set of allowed values is enforced here.
     */
    @SerializedName("activeBidOrAsk")
    private String activeBidOrAsk;

    @SerializedName("buyer")
    private String buyer;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("price")
    private double price;

    /**
     * Held as a long, so a fractional JSON value such as 1.5 fails to parse.
     */
    @SerializedName("quantity")
    private long quantity;

    @SerializedName("seller")
    private String seller;

    @SerializedName("symbol")
    private String symbol;

    /**
     * Numeric value taken as-is; no unit or conversion is applied here.
     */
    @SerializedName("timestamp")
    private long timestamp;

    public String getActiveBidOrAsk()
    {
        return activeBidOrAsk;
    }

    public String getBuyer()
    {
        return buyer;
    }

    public String getOrderNo()
    {
        return orderNo;
    }

    public double getPrice()
    {
        return price;
    }

    public long getQuantity()
    {
        return quantity;
    }

    public String getSeller()
    {
        return seller;
    }

    public String getSymbol()
    {
        return symbol;
    }

    public long getTimestamp()
    {
        return timestamp;
    }


    public void setActiveBidOrAsk(String activeBidOrAsk)
    {
        this.activeBidOrAsk = activeBidOrAsk;
    }

    public void setBuyer(String buyer)
    {
        this.buyer = buyer;
    }

    public void setOrderNo(String orderNo)
    {
        this.orderNo = orderNo;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    public void setQuantity(long quantity)
    {
        this.quantity = quantity;
    }

    public void setSeller(String seller)
    {
        this.seller = seller;
    }

    public void setSymbol(String symbol)
    {
        this.symbol = symbol;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
}
