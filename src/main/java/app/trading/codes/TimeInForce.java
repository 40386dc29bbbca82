/*
 * Maps time-in-force codes to constants and back, and labels them in Turkish or English according
 * to the current BridgeSession language. Codes are sparse and out of declaration order: Session is
 * declared second with "8", and "2", "5" and "7" have no constant.
 */
package app.trading.codes;

import app.bridge.BridgeSession;

public enum TimeInForce
{
    None("-1"),
    Session("8"),
    Day("0"),
    GoodTillCancel("1"),
    ImmediateOrCancel("3"),
    FillOrKill("4"),
    GoodTillDate("6"),
    AtTheCrossing("9"),
    FortyDays("10");

    private final String stringValue;

    TimeInForce(String stringValue)
    {
        this.stringValue = stringValue;
    }

    /**
     * Both "-1" and any unlisted code, such as "2", give None, and a null code throws
     * NullPointerException. For every constant, fromCode(getStringValue()) returns that constant;
     * for example "10" gives FortyDays and FortyDays gives back "10".
     */
    public static TimeInForce fromCode(String code)
    {
        switch (code)
        {
            case "-1": return None;
            case "10": return FortyDays;
            case "9": return AtTheCrossing;
            case "8": return Session;
            case "6": return GoodTillDate;
            case "4": return FillOrKill;
            case "3": return ImmediateOrCancel;
            case "1": return GoodTillCancel;
            case "0": return Day;
            default:  return None;
        }
    }

    /**
     * None's "-1" falls to the default "-", and AtTheCrossing ("9") is shown in English as
     * "Balance", not by its constant name.
     */
    public String getDisplayName()
    {
        switch (stringValue)
        {
            case "0": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Günlük" : "Daily";
            case "1": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "İptale Kadar Geçerli" : "Good 'Til Cancel";
            case "3": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Kalanı İptal Et" : "Cancel Remaining";
            case "4": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Gerçekleşmezse İptal Et" : "Fill or Kill";
            case "6": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Tarihli" : "Good 'Til Date";
            case "8": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Seans" : "Session";
            case "9": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Dengeleyici" : "Balance";
            case "10": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "40 Günlük" : "40 Days";
            default: return "-";
        }
    }

    /**
     * Returns the code as passed to the constructor, which fromCode accepts back.
     */
    public String getStringValue()
    {
        return stringValue;
    }
}
