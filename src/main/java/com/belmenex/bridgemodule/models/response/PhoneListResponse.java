package com.belmenex.bridgemodule.models.response;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;

import h.b.b.x.c_2;

import java.util.ArrayList;

/**
 * phoneList has package-private access, so code in the same package can write it directly without
 * the setter.
 */
public class PhoneListResponse extends BaseResponse {

    @c_2("Item")
    ArrayList<MTXBridgeItem> phoneList;

    public ArrayList<MTXBridgeItem> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(ArrayList<MTXBridgeItem> phoneList) {
        this.phoneList = phoneList;
    }

}
