/*
 * Maps a stored integer to the classic or card order layout and its string resource; fromCode
 * returns CARD for 1 and CLASSIC for every other code.
 */
package app.settings.enums;

import h.d.d.resourceids.StringIds;

public enum OrderViewType {
    CLASSIC(0),
    CARD(1);

    private final int value;

    OrderViewType(int value) {
        this.value = value;
    }

    public static OrderViewType fromCode(int code) {
        if (code == 1) {
            return CARD;
        } else {
            return CLASSIC;
        }
    }

    public int getViewId() {
        return value == OrderViewType.CARD.getCode() ? StringIds.CARD_VIEW : StringIds.CLASSIC_VIEW;
    }

    public int getCode() {
        return value;
    }
}
