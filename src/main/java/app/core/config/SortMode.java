/*
 * Three sort modes; fromValue maps code 1 to PRICE, code 2 to QUANTITY and any other code to NONE.
 */
package app.core.config;

public enum SortMode {
    PRICE(1),
    QUANTITY(2),
    NONE(0);

    Integer value;

    SortMode(Integer num) {
        this.value = num;
    }

    public static SortMode fromValue(Integer num) {
        return num == 1 ? PRICE : num == 2 ? QUANTITY : NONE;
    }
}
