/*
 * Pairs each of three actions with a one-letter string returned by getServiceValue.
 */
package app.trading.codes;

public enum ServiceAction {

    ACTIION_INSERT("I"),
    ACTIION_UPDATE("U"),
    ACTIION_DELETE("D");

    private String serviceValue;

    ServiceAction(String value) {
        this.serviceValue = value;
    }

    public String getServiceValue() {
        return serviceValue;
    }
}
