/*
 * Maps order status codes to constants through fromCode, returns each constant's code through
 * getCode, and gives a Turkish or English display name through getDisplayName.
 */
package app.trading.codes;

import app.bridge.BridgeSession;

public enum OrderStatus {

    Unknown("-1"),
    New("0"),
    Canceled("4"),
    Filled("2");
    private boolean visible;
    private final String stringValue;
    private OrderStatus(String value) {
        stringValue = value;
    }

    /**
     * Switching on a null String throws NullPointerException. "-1" and any unlisted code map to
     * Unknown.
     */
    public static OrderStatus fromCode(String code) {
        switch(code) {
            case "0":
                return New;
            case "2":
                return Filled;
            case "4":
                return Canceled;
            default:
                return Unknown;
        }
    }

    /**
     * Reads the session language on each call, and only an exact match with TR's value gives
     * Turkish, any other language English. Unknown shows "-".
     */
    public String getDisplayName(){
        switch (stringValue){
            case "0":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue())?"Beklemede":"Waiting";
            case "4":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue())?"İptal Edilmiş":"Canceled";
            case "2":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue())?"Gerçekleşmiş":"Realized";
            default:
                return "-";
        }
    }

    public String getCode(){
        return stringValue;
    }
}
