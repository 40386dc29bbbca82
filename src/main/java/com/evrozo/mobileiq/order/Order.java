/*
 * Mutable order record holding price, quantity, symbol and buy/sell side, filled through setters
 * and rendered by describe as one Turkish-labelled line.
 */
package com.evrozo.mobileiq.order;

public class Order {
    private double price;
    private int quantity;
    private String symbol;
    private boolean buy;

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean getBuy() {
        return buy;
    }

    /**
     * Example: symbol X, buy true, price 10.5, quantity 100 gives "Sembol: X Emir: Alış Fiyat:
     * 10.5 Miktar: 100"; buy false shows Satış, and an unset symbol prints null.
     */
    public String describe() {
        return "Sembol: " + symbol + " Emir: " + (buy ? "Alış" : "Satış") + " Fiyat: " + price + " Miktar: " + quantity;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int qty) {
        this.quantity = qty;
    }

    public void setSymbol(String sym) {
        this.symbol = sym;
    }

    public void setFlag(boolean b) {
    }

}
