/*
 * Maps the side codes "1", "2" and "0" to Buy, Sell and Both, and labels them in Turkish or
 * English according to the current BridgeSession language.
 */
package app.trading.codes;

import app.bridge.BridgeSession;

public enum Side
{
    Buy("1"),
    Sell("2"),
    Both("0");

    private boolean visible;
    private final String stringValue;

    Side(String stringValue)
    {
        this.stringValue = stringValue;
    }

    /**
     * An unknown code such as "5" yields Buy, the same as "1", and a null code throws
     * NullPointerException.
     */
    public static Side fromCode(String code)
    {
        switch (code)
        {
            case "2": return Sell;
            case "0": return Both;
            case "1":
            default: return Buy;
        }
    }

    /**
     * The language is read again on every call, so labels follow a language change without
     * anything being rebuilt.
     */
    public String getDisplayName()
    {
        switch (stringValue)
        {
            case "2": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Satış" : "Sell";
            case "0": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Alış/Satış" : "Buy/Sell";
            case "1":
            default: return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Alış" : "Buy";
        }
    }

    public String getStringValue()
    {
        return stringValue;
    }
}
