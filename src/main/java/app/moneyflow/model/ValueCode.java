/*
 * Four one-letter codes, each carrying a string equal to its constant name and returned by
 * getValue.
 */
package app.moneyflow.model;

public enum ValueCode {
    S("S"),
    R("R"),
    M("M"),
    V("V");

    private final String value;

    ValueCode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
