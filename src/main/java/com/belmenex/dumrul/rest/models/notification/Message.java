/*
 * Gson model that wraps one Notification under the JSON key "notification". The value comes only
 * from the constructor, because there is no setter.
 */
package com.belmenex.dumrul.rest.models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The "message" of an analyst notification, holding its notification text. */
public class Message implements Serializable {
    @Expose
    @SerializedName("notification")
    private Notification notification;

    public Message(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }
}
