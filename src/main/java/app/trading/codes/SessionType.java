/*
 * Maps numeric session ids 0, 1 and 3 to day, day-plus-night and night sessions, and gives each a
 * localized label and its id as a decimal string.
 */
package app.trading.codes;

import app.bridge.BridgeSession;

public enum SessionType {
    Day(0),
    DayNight(1),
    Night(3);

    private String  description;
    int             id;

    SessionType(int id) {
        this.id = id;
    }


    /**
     * Any id other than 1 or 3, such as 2, falls back to Day.
     */
    public static SessionType fromId(int id) {
        switch (id) {
            case 1:
                return DayNight;
            case 3:
                return Night;
            default:
                return Day;
        }
    }

    public String getDisplayName()
    {
        switch (id)
        {
            case 1:  return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Gün İçi + Akşam" : "Intraday + After Hours";
            case 3:  return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Akşam" : "After Hours";
            case 0:
            default: return BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue()) ? "Gün İçi" : "Intraday";
        }
    }

    /**
     * Night gives "3", so fromId(Integer.parseInt(getCode())) returns the same constant.
     */
    public String getCode(){return String.valueOf(this.id);}
}
