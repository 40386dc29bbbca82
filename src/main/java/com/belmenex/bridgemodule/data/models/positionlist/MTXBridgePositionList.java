/*
 * Holds a position-list response: Gson fills "Header" with names, "Item" with
 * MTXBridgePositionItem rows and "Other" with untyped objects, alongside BaseResponse.
 * hashMapHeaders is public and carries no Gson annotation, and nothing in this class fills it.
 */
package com.belmenex.bridgemodule.data.models.positionlist;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class MTXBridgePositionList extends BaseResponse {

    @Expose
    @SerializedName("Header")
    private ArrayList<String> headers;
    public HashMap<String, String> hashMapHeaders;
    /**
     * A new instance starts with empty lists for Item and Other, but headers and hashMapHeaders
     * start null. The getters return these list and map objects themselves, so edits by callers
     * change this response.
     */
    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgePositionItem> positionItem = new ArrayList<>();
    @Expose
    @SerializedName("Other")
    private ArrayList<Object> other = new ArrayList<>();

    public HashMap<String, String> getHashMapHeaders() {
        return this.hashMapHeaders;
    }

    public ArrayList<String> getHeaders() {
        return this.headers;
    }

    public ArrayList<Object> getOther() {
        return this.other;
    }

    public ArrayList<MTXBridgePositionItem> getPositionItem() {
        return this.positionItem;
    }

    public void setHashMapHeaders(HashMap<String, String> hashMap) {
        this.hashMapHeaders = hashMap;
    }

    public void setHeaders(ArrayList<String> arrayList) {
        this.headers = arrayList;
    }

    public void setOther(ArrayList<Object> arrayList) {
        this.other = arrayList;
    }

    public void setPositionItem(ArrayList<MTXBridgePositionItem> arrayList) {
        this.positionItem = arrayList;
    }
}
