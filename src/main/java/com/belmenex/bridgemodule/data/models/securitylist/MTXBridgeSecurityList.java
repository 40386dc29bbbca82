/*
 * Models a security-list response: the BaseResponse fields plus four lists of
 * MTXBridgeContractItem, keyed "Item", "ItemEquity", "ItemFuture" and "ItemOption". Gson fills the
 * lists, and the getters return them directly, so callers see and change the same ArrayList the
 * response holds.
 */
package com.belmenex.bridgemodule.data.models.securitylist;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeSecurityList extends BaseResponse {

	/**
	 * Each list starts empty, so an absent key leaves an empty list instead of null; an explicit
	 * JSON null, or a null passed to a setter, still replaces it with null.
	 */
	@Expose
	@SerializedName("Item")
	private ArrayList<MTXBridgeContractItem> contractItem = new ArrayList<MTXBridgeContractItem>();
	@Expose
	@SerializedName("ItemEquity")
	private ArrayList<MTXBridgeContractItem> contractItemEquity = new ArrayList<MTXBridgeContractItem>();
	@Expose
	@SerializedName("ItemFuture")
	private ArrayList<MTXBridgeContractItem> contractItemFuture = new ArrayList<MTXBridgeContractItem>();
	@Expose
	@SerializedName("ItemOption")
	private ArrayList<MTXBridgeContractItem> contractItemOption = new ArrayList<MTXBridgeContractItem>();

	public ArrayList<MTXBridgeContractItem> getContractItem() {
		return contractItem;
	}

	public ArrayList<MTXBridgeContractItem> getContractItemEquity() {
		return contractItemEquity;
	}

	public ArrayList<MTXBridgeContractItem> getContractItemFuture() {
		return contractItemFuture;
	}

	public ArrayList<MTXBridgeContractItem> getContractItemOption() {
		return contractItemOption;
	}

	/**
	 * Setters store the given list itself, not a copy.
	 */
	public void setContractItem(ArrayList<MTXBridgeContractItem> contractItem) {
		this.contractItem = contractItem;
	}

	public void setContractItemEquity(ArrayList<MTXBridgeContractItem> contractItemEquity) {
		this.contractItemEquity = contractItemEquity;
	}

	public void setContractItemFuture(ArrayList<MTXBridgeContractItem> contractItemFuture) {
		this.contractItemFuture = contractItemFuture;
	}

	public void setContractItemOption(ArrayList<MTXBridgeContractItem> contractItemOption) {
		this.contractItemOption = contractItemOption;
	}
}
