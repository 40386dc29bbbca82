package com.belmenex.dumrul.rest.models.notification;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Has no no-arg constructor. A non-null Alert must itself be Serializable for this object to
 * serialize.
 */
public class Aps implements Serializable {
    @a_2
    @c_2("alert")
    private Alert alert;

    public Aps(Alert alert) {
        setAlert(alert);
    }

    public Alert getAlert() {
        return alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

}
