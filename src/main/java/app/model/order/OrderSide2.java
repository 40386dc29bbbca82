/*
 * Tags the two order sides, buy and sell, with the integer codes 1 and 2.
 */
package app.model.order;

public enum OrderSide2 {
    BUY(1), SELL(2);

    private final int value;

    OrderSide2(int value) {
        this.value = value;
    }
}
