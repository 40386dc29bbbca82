/*
 * Serializable, Gson-mapped holder of the "order" flag. It is kept as a Boolean so that "not set"
 * stays distinct from false.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushNotificationSettingItem implements Serializable {
    @SerializedName("order")
    private Boolean order;

    /**
     * Returns null after the no-arg constructor or when the JSON lacks "order"; auto-unboxing that
     * null throws NullPointerException.
     */
    public Boolean isOrder() {
        return order;
    }

    /**
     * Takes a primitive, so order is never null after this call.
     */
    public void setOrder(boolean order) {
        this.order = order;
    }

    public PushNotificationSettingItem() {
    }

    @Override
    public String toString() {
        return "PushNotificationSettingItem{" +
                "order=" + order +
                '}';
    }

    public PushNotificationSettingItem(Boolean order) {
        this.order = order;
    }
}
