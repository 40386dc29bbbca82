/*
 * Immutable time-in-force option with a code, a key and an optional bilingual title. getTitle
 * chooses the display text from the current session language.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;

import app.bridge.BridgeSession;
import app.trading.codes.Language;
import app.trading.codes.TimeInForce;

public class OrderTime {

    private String code;
    private String key;
    private MTXBridgeItem.Title title;


    public OrderTime(String code, String key, MTXBridgeItem.Title title) {
        this.code = code;
        this.key = key;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    /**
     * With a title, returns the Turkish text when the session language equals Language.TR's value,
     * and the English text for any other language. Without a title, it falls back to the display
     * name TimeInForce.fromCode gives for key.
     */
    public String getTitle() {

        if (title != null) {
            if (BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue())) {
                return title.getTr();
            } else {
                return title.getEn();
            }
        } else {
            return TimeInForce.fromCode(key).getDisplayName();
        }

    }

    public MTXBridgeItem.Title getTitleObject() {
        return title;
    }
}
