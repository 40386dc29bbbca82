/*
 * Two operations, each paired with a one-letter value returned by getValue.
 */
package app.trading.codes;

public enum NotificationOperation {
    READ("r"),
    DELETE("d");

    private String value;

    NotificationOperation(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
