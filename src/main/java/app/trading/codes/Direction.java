/*
 * Reduces a PriceField to an up or down Direction, with every high variant giving High and every
 * low variant giving Low, and labels it in Turkish or English according to the current
 * BridgeSession language.
 */
package app.trading.codes;

import app.bridge.BridgeSession;

public enum Direction
{
    High("1"),
    Low("2"),
    None("-1");

    private final String stringValue;

    Direction(String stringValue)
    {
        this.stringValue = stringValue;
    }

    /**
     * A null field throws NullPointerException from the enum switch, and None gives None.
     */
    public static Direction fromPriceField(PriceField field)
    {
        switch (field)
        {
            case AskHigh:
            case BidHigh:
            case LastHigh: return High;
            case AskLow:
            case BidLow:
            case LastLow:  return Low;
            case None:
            default:       return None;
        }
    }

    public String getDisplayName()
    {
        switch (stringValue)
        {
            case "1": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Yukarı Yönlü" : "Up Direction";
            case "2": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Aşağı Yönlü" : "Down Direction";
            default: return "-";
        }
    }
}
