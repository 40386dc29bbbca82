/*
 * Pairs each market segment with a numeric code string and a description chosen by the
 * constructor's switch. getValue returns the code, and fromValue maps a code back to a constant.
 */
package app.trading.codes;

public enum MarketSegment {
    None("0"),
    FX("1"),
    ISE_Shares("4"),
    ISE_Futures("9");
    private final String stringValue;
    private final String description;
    private MarketSegment(String value) {
        stringValue = value;
        // Each of the four declared values has its own case, so no constant reaches default.
        switch (value) {
            case "0":
                description = "Uyumluluk için konulmuştur.";
                break;
            case "1":
                description = "FX";
                break;
            case "4":
                description = "Hisse Senedi Piyasası";
                break;
            case "9":
                description = "VIOP";
                break;
            default:
                description = "Uyumluluk için konulmuştur.";
                break;
        }
    }
    public String getValue() {
        return stringValue;
    }

/**
 * A null value throws NullPointerException at value.equals. Any unmatched text falls back to None,
 * so the result is never null.
 */
public static MarketSegment fromValue(String value) {
        if (value.equals("0")) {
            return None;
        }
        else if (value.equals("1")) {
            return FX;
        }
        else if (value.equals("4")) {
            return ISE_Shares;
        }
        else if (value.equals("9")) {
            return ISE_Futures;
        }
        return None;
    }

}
