/*
 * Maps the short-sale codes "0" to "6" to constants and back, and labels each one in Turkish or
 * English according to the current BridgeSession language. fromCode and getStringValue are
 * inverses for all seven constants, so a constant survives a round trip through its code.
 */
package app.trading.codes;

import app.bridge.BridgeSession;

public enum ShortSaleType {
    None("0"),
    Normal("1"),
    ShortDefault("2"),
    ShortDaily("3"),
    Virman("4"),
    Credit("5"),
    CloseShort("6");

    private final String stringValue;

    ShortSaleType(String stringValue)
    {
        this.stringValue = stringValue;
    }

    /**
     * An unrecognised code, such as "9", becomes None, the same as "0"; a null code throws
     * NullPointerException.
     */
    public static ShortSaleType fromCode(String code)
    {
        switch (code)
        {
            case "6": return CloseShort;
            case "5": return Credit;
            case "4": return Virman;
            case "3": return ShortDaily;
            case "2": return ShortDefault;
            case "1": return Normal;
            case "0":
            default: return None;
        }
    }

    /**
     * Normal and None return fixed English text whatever the language; only codes "2" to "6" are
     * localized.
     */
    public String getDisplayName()
    {
        switch (stringValue)
        {
            case "1": return "Normal";
            case "2": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Açığa satış" : "Short Sale";
            case "3": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Gün içi kapanacak açığa satış" : "Daily Short Sale";
            case "4": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Virmanlı gelecek malın açığa satışı" : "Short Sale By Transfer";
            case "5":  return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Kredili işlem ya da açığa alış işlem" : "Credit transaction or short buy";
            case "6":  return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Açığa satışı kapatma işlem" : "Short Sale Closing";
            case "0":
            default: return "None";
        }
    }

    public String getStringValue()
    {
        return stringValue;
    }
}
