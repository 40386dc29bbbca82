/*
 * One right entry inside a transaction-type right. It pairs the "Side" string with the list of
 * strings under the JSON key "L".
 */
package com.belmenex.bridgemodule.data.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MTXBridgeRight {
    @Expose
    @SerializedName("Side")
    private String side ;

    /**
     * The short key "L" is the wire name. The field name rightList is used only in Java.
     */
    @Expose
    @SerializedName("L")
    private List<String> rightList ;

    public List<String> getRightList() {
        return rightList;
    }

    public String getSide() {
        return side;
    }

    public void setRightList(List<String> rightList) {
        this.rightList = rightList;
    }

    public void setSide(String side) {
        this.side = side;
    }
}
