package app.trading.codes;

/**
 * Language enum contains supported ISO 639-1 language names.
 */
public enum Language {
    /**
     * Lowercase codes; display names compare the session language against TR's value.
     */
    TR("tr"),
    EN("en");
    private final String stringValue;


    private Language(String value) {
        stringValue = value;
    }

    public String getValue() {
        return stringValue;
    }

}
