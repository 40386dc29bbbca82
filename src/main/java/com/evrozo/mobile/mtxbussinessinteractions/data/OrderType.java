/*
 * Order type option with a code, a key, an optional bilingual title and the order times allowed
 * for it. The constructor does not set orderTimes, so it stays null until setOrderTimes is called.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;

import app.bridge.BridgeSession;
import app.trading.codes.Language;
import app.trading.codes.OrderType2;

public class OrderType {

    private String code;
    private String key;
    private MTXBridgeItem.Title title;
    private OrderTime[] orderTimes;


    public OrderType(String code, String key, MTXBridgeItem.Title title) {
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
     * Same choice as OrderTime.getTitle: the Turkish or English title text by session language.
     * When title is null it uses the OrderType2 display name looked up from key.
     */
    public String getTitle() {

        if (title != null) {
            if (BridgeSession.getInstance().getLanguage().equals(Language.TR.getValue())) {
                return title.getTr();
            } else {
                return title.getEn();
            }
        } else {
            return OrderType2.fromCode(key).getDisplayName();
        }

    }

    public MTXBridgeItem.Title getTitleObject() {
        return title;
    }

    public OrderTime[] getOrderTimes() {
        return orderTimes;
    }

    public void setOrderTimes(OrderTime[] orderTimes) {
        this.orderTimes = orderTimes;
    }
}
