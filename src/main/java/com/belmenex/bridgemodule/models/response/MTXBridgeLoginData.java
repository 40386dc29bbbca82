/*
 * Gson-bound login response holding the customer's identity, market data token, account lists,
 * user rights, account items and licenses, on top of the BaseResponse result. Gson fills the
 * fields from the keys in each SerializedName, callers read them through the getters, and the
 * setters replace whole values. @Expose only has an effect when the Gson instance is built to
 * exclude fields that lack it.
 */
package com.belmenex.bridgemodule.models.response;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeAccountItem;
import com.belmenex.bridgemodule.models.response.licensemodel.LicenseList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MTXBridgeLoginData extends BaseResponse {

    @SerializedName("MarketDataToken")
    @Expose
    private String marketDataToken = null;
    @SerializedName("CustomerName")
    @Expose
    private String customerName = null;
    @SerializedName("AccountList")
    @Expose
    private ArrayList<String> accountList = new ArrayList<String>();
    @SerializedName("DefaultAccount")
    @Expose
    private String defaultAccount = null;
    /**
     * Read from the key AccountListEx, not from a key named after the field.
     */
    @SerializedName("AccountListEx")
    @Expose
    private ArrayList<String> FXAccountList = new ArrayList<String>();
    @SerializedName("ExCode")
    @Expose
    private String exCode = null;
    @SerializedName("CustomerID")
    @Expose
    private String customerID = null;
    @SerializedName("UserRights")
    @Expose
    private ArrayList<MTXBridgeItem> userRights = new ArrayList<MTXBridgeItem>();
    @SerializedName("AccountItems")
    @Expose
    private ArrayList<MTXBridgeAccountItem> accountItems = new ArrayList<MTXBridgeAccountItem>();
    @SerializedName("MatriksID")
    @Expose
    private String matriksID = null;
    /**
     * Unlike the list fields above, this starts as null, so getLicenseList returns null when the
     * key is absent; note that the JSON key spells it LicenceList.
     */
    @SerializedName("LicenceList")
    @Expose
    private List<LicenseList> licenseList = null;

    /**
     * Getters return the stored lists themselves, so changes a caller makes to them are seen by
     * every later reader of this object.
     */
    public ArrayList<MTXBridgeAccountItem> getAccountItems() {
        return accountItems;
    }

    public ArrayList<String> getAccountList() {
        return accountList;
    }

    public String getCustomerID() {

        return customerID;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDefaultAccount() {
        return defaultAccount;
    }

    public String getExCode() {
        return exCode;
    }

    public ArrayList<String> getFXAccountList() {
        return FXAccountList;
    }

    public List<LicenseList> getLicenseList() {
        return licenseList;
    }

    public String getMarketDataToken() {
        return marketDataToken;
    }

    public String getMatriksID() {
        return matriksID;
    }

    public ArrayList<MTXBridgeItem> getUserRights() {
        return userRights;
    }

    public void setAccountItems(ArrayList<MTXBridgeAccountItem> accountItems) {
        this.accountItems = accountItems;
    }

    public void setAccountList(ArrayList<String> accountList) {
        this.accountList = accountList;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDefaultAccount(String defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public void setExCode(String exCode) {
        this.exCode = exCode;
    }

    public void setFXAccountList(ArrayList<String> FXAccountList) {
        this.FXAccountList = FXAccountList;
    }

    public void setLicenseList(List<LicenseList> licenseList) {
        this.licenseList = licenseList;
    }

    public void setMarketDataToken(String marketDataToken) {
        this.marketDataToken = marketDataToken;
    }

    public void setMatriksID(String matriksID) {
        this.matriksID = matriksID;
    }

    public void setUserRights(ArrayList<MTXBridgeItem> userRights) {
        this.userRights = userRights;
    }

}
