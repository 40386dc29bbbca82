/*
 * Maps order-type codes, which are digits or single letters, to constants and to display names in
 * Turkish or English. fromCode turns a code string into a constant and getCode returns it.
 * getDisplayName chooses its text by comparing the current BridgeSession language with
 * Language.TR's value on each call, so nothing is cached and the text follows a language change at
 * once.
 */
package app.trading.codes;

import app.bridge.BridgeSession;

public enum OrderType2 {
    /**
     * Code "0" has no case in fromCode. It reaches None only through default, as does any unlisted
     * code.
     */
    None("0"),
    MKT("1"),
    LMT("2"),
    STP("3"),
    STPLMT("4"),
    MKTBEST("R"),
    ATO("6"),
    ATC("7"),
    MOC("S"),
    IO("T"),
    OL("U"),
    MPY("V"),
    MLM("W"),
    AOF("X"),
    UNKNOWN("Y"),
    /**
     * Declared after UNKNOWN, and that declaration order is what ordinal() and values() follow.
     */
    STPMKTBEST("Q"),
    REZ("Z");
    private final String stringValue;

    private OrderType2(String value) {
        stringValue = value;
    }

    /**
     * Every constant except None has its own case, so fromCode(c.getCode()) returns c for every
     * constant c. A null code throws NullPointerException.
     */
    public static OrderType2 fromCode(String code) {
        switch (code) {
            case "1":
                return MKT;
            case "2":
                return LMT;
            case "3":
                return STP;
            case "4":
                return STPLMT;
            case "R":
                return MKTBEST;
            case "Q":
                return STPMKTBEST;
            case "6":
                return ATO;
            case "7":
                return ATC;
            case "S":
                return MOC;
            case "T":
                return IO;
            case "U":
                return OL;
            case "V":
                return MPY;
            case "W":
                return MLM;
            case "X":
                return AOF;
            case "Y":
                return UNKNOWN;
            case "Z":
                return REZ;
            default:
                return None;
        }
    }


    /**
     * Switches on the stored code rather than on the constant. None, whose code is "0", falls to
     * default and returns "None" in both languages.
     */
    public String getDisplayName() {
        switch (stringValue) {
            case "1":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Piyasa" : "Market";
            case "2":
            {
                // Both branches return "Limit", so the language check gives the same text either
                // way.
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Limit" : "Limit";
            }
            case "3":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Şart Piyasa" : "Trigger Market";
            case "4":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Şart Limit" : "Trigger Limit";
            case "R":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Piyasa en iyi fiyat" : "Market Best Price";
            case "Q":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Şart Piyasadan Limite" : "Trigger Market to Limit";
            case "6":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Açılış fiyatlı emir" : "At the opening";
            case "7":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Kapanış fiyatlı emir" : "At the closing";
            case "S":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Piyasa Kapanış fiyatlı" : "Market on closing";
            case "T":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Dengeleyici" : "Balanced";
            case "U":
                // For U, V, W and X the English text is the abbreviation itself rather than a
                // phrase.
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Küsuratlı emir" : "OL";
            case "V":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Midpoint Piyasa Fiyat" : "MPY";
            case "W":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Midpoint Limit fiyat" : "MLM";
            case "X":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Ağırlıklı ortalama fiyat" : "AOF";
            case "Y":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Desteklenmeyen" : "Unsupported";
            case "Z":
                return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Rezerve Emir" : "Icerberg";
            default:
                return "None";
        }
    }

    /**
     * Returns the same string that fromCode accepts for this constant.
     */
    public String getCode() {
        return stringValue;
    }


}
