/*
 * Gson-mapped response that adds to BaseResponse a list of plain strings read from the JSON key
 * "AccountListEx".
 */
package com.belmenex.bridgemodule.data.models.accountfx;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeFXAccountListResponse extends BaseResponse {

    @SerializedName("AccountListEx")
    private ArrayList<String> mtxBridgeFXAccountList;

    public ArrayList<String> getMtxBridgeFXAccountList() {
        return mtxBridgeFXAccountList;
    }

    public void setMtxBridgeFXAccountList(ArrayList<String> mtxBridgeFXAccountList) {
        this.mtxBridgeFXAccountList = mtxBridgeFXAccountList;
    }
}
