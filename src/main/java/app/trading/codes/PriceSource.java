/*
 * Reduces a PriceField to the price it watches, with ask fields giving BestOffer, bid fields
 * giving BestBid and last fields giving LastTrade, and labels it in Turkish or English according
 * to the current BridgeSession language.
 */
package app.trading.codes;

import app.bridge.BridgeSession;

public enum PriceSource
{
    BestOffer("1"),
    LastTrade("2"),
    BestBid("3"),
    None("-1");

    private boolean visible;
    private final String stringValue;

    PriceSource(String stringValue)
    {
        this.stringValue = stringValue;
    }

    /**
     * For example, AskLow gives BestOffer, which getDisplayName shows as "Best Sell Price" in
     * English; a null field throws NullPointerException.
     */
    public static PriceSource fromPriceField(PriceField field)
    {
        switch (field)
        {
            case AskHigh:
            case AskLow:   return BestOffer;
            case BidHigh:
            case BidLow:   return BestBid;
            case LastHigh:
            case LastLow:  return LastTrade;
            case None:
            default:       return None;
        }
    }

    /**
     * The cases are keyed by code, so "3" is BestBid even though it is declared third; None's "-1"
     * shows "-".
     */
    public String getDisplayName()
    {
        switch (stringValue)
        {
            case "1": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "En İyi Satış" : "Best Sell Price";
            case "3": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "En İyi Alış" : "Best Buy Price";
            case "2": return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Son İşlem" : "Last Transaction";
            default: return "-";
        }
    }
}
