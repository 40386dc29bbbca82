/*
 * Maps the six codes "1" to "6" onto bid, ask and last-trade high and low fields, which Direction
 * and PriceSource then split into a direction and a price source.
 */
package app.trading.codes;

public enum PriceField {
    BidHigh("1"),
    BidLow("2"),
    AskHigh("3"),
    AskLow("4"),
    LastHigh("5"),
    LastLow("6"),
    None("-1");

    private String description = "";
    private String stringValue;


    PriceField(String aValue) {this.stringValue = aValue;}

    /**
     * Any unknown code, such as "7", yields None, and a null code throws NullPointerException.
     */
    public static PriceField fromCode(String code)
    {
        switch (code)
        {
            case "1":return BidHigh;
            case "2":return BidLow;
            case "3":return AskHigh;
            case "4":return AskLow;
            case "5":return LastHigh;
            case "6":return LastLow;
            case "-1":
            default: return None;
        }
    }

    public String getStringValue()
    {
        return stringValue;
    }
}
