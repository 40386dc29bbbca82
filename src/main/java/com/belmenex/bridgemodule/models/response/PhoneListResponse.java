/*
 * Gson-bound response whose Item key holds a list of MTXBridgeItem entries, exposed as the phone
 * list; the field is package-private and stays null when the key is absent.
 */
package com.belmenex.bridgemodule.models.response;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PhoneListResponse extends BaseResponse {

    @SerializedName("Item")
    ArrayList<MTXBridgeItem> phoneList;

    public ArrayList<MTXBridgeItem> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(ArrayList<MTXBridgeItem> phoneList) {
        this.phoneList = phoneList;
    }

}
