/*
 * Two row kinds with integer values: HEADER is 0 and SYMBOL is 1.
 */
package app.symbol.model;

public enum RowType {

    HEADER(0),
    SYMBOL(1);

    private final int value;

    RowType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
