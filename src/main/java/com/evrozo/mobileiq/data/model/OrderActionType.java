/*
 * Lists order actions, each carrying a string code from "0" to "6" and a description string
 * resource that the constructor picks by switching on that code.
 */
package com.evrozo.mobileiq.data.model;

import com.evrozo.mobileiq.R;

public enum OrderActionType {
    CANCEL("0"),
    MODIFY("1"),
    ALL_CANCEL("2"),
    ALL_CANCEL_PRICE("3"),
    ALL_MODIFY("4"),
    ALL_MODIFY_PRICE("5"),
    CHAIN_ORDER("6");

    private String stringValue;
    private boolean visible;
    private int descriptionStrId;

    OrderActionType(String value) {
        stringValue = value;
        switch (value) {
            case "0":
                this.descriptionStrId = R.string.str_cancel;
                break;
            case "1":
                this.descriptionStrId = R.string.str_edit;
                break;
            // Case "2" has no body and falls into "3", so ALL_CANCEL and ALL_CANCEL_PRICE both get
            // str_cancel_collective.
            case "2":

            case "3":
                descriptionStrId = R.string.str_cancel_collective;
                break;
            // Case "4" has no break and runs on into "5", which assigns the same resource, so
            // ALL_MODIFY and ALL_MODIFY_PRICE both end up with str_edit_collective.
            case "4":
                descriptionStrId = R.string.str_edit_collective;
            case "5":
                descriptionStrId = R.string.str_edit_collective;
                break;
            case "6":
                descriptionStrId = R.string.str_chain_order;
                break;
        }
    }

    public int getDescriptionStrId() {
        return descriptionStrId;
    }
}
