/*
 * Wraps the alert object found under the "aps" key of a notification payload.
 */
package com.belmenex.dumrul.rest.models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Aps implements Serializable {
    @Expose
    @SerializedName("alert")
    private Alert alert;

    /**
     * Gson finds no no-arg constructor here and builds Aps without calling this one, so this
     * setAlert call runs only when code constructs Aps directly.
     */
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
