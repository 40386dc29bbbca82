/*
 * Top-level Gson model of a notification payload that groups the aps, data and message objects
 * under their JSON keys. It is Serializable, so Java serialization of it succeeds only if the
 * objects it holds at that moment are Serializable too.
 */
package com.belmenex.dumrul.rest.models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnalystNotification implements Serializable {
    @Expose
    @SerializedName("aps")
    private Aps aps;
    @Expose
    @SerializedName("data")
    private Data data;
    @Expose
    @SerializedName("message")
    private Message message;

    public Aps getAps() {
        return aps;
    }

    public Data getData() {
        return data;
    }

    public Message getMessage() {
        return message;
    }

    public void setAps(Aps aps) {
        this.aps = aps;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
