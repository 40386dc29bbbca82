package com.belmenex.dumrul.rest.models.notification;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Each non-null field's class must also implement Serializable, or writing this object throws
 * NotSerializableException.
 */
public class AnalystNotification implements Serializable {
    @a_2
    @c_2("aps")
    private Aps aps;
    @a_2
    @c_2("data")
    private Data data;
    @a_2
    @c_2("message")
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
