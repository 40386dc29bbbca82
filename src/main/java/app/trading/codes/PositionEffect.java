/*
 * Pairs each position effect with a code string and a Turkish description chosen by the
 * constructor's switch. Only the code is read back, through getValue.
 */
package app.trading.codes;

public enum PositionEffect {
    None("0"),
    Default("1"),
    Open("2"),
    Close("3");
    private boolean visible;
    private final String stringValue;
    private final String description;
    private PositionEffect(String value) {
        stringValue = value;
        // Each declared value has its own case, so no constant reaches default.
        switch (value) {
            case "0":
                description = "Uyumluluk için konulmuştur.";
                break;
            case "1":
                description = "Varsayılan değer";
                break;
            case "2":
                description = "Pozisyon açma emri";
                break;
            case "3":
                description = "Pozisyon kapatma emri";
                break;
            default:
                description = "Uyumluluk için konulmuştur.";
                break;
        }
    }
    public String getValue() {
        return stringValue;
    }
}
