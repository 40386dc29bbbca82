/*
 * Account record built from the login JSON. It holds the account id, a list of account rights, a
 * map of exchange account ids, and per-exchange transaction-type rights. It also keeps two fields
 * filled only through setters: a parsed AccountIdExtended object and a menkul flag that starts
 * true. hasShortSellRight scans the account rights for an entry whose code matches ReasonCode.ASY.
 */
package com.belmenex.bridgemodule.data.models.login;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.login.account.AccountIdExtended;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.trading.codes.ReasonCode;

import java.util.ArrayList;
import java.util.Map;

public class MTXBridgeAccountItem {

    @Expose
    @SerializedName("AccountID")
    private String accountID;

    /**
     * Starts as an empty list, so hasShortSellRight works on a fresh object.
     * setAccountRightsList(null) would make that scan throw.
     */
    @Expose
    @SerializedName("AccountRights")
    private ArrayList<MTXBridgeItem> accountRightsList = new ArrayList<>();

    @SerializedName("AccountIDExtended")
    private String accountIdExtendedStr;

    @Expose
    @SerializedName("ExchangeAccountID")
    private Map<String, String> exchangeAccountID;

    @Expose
    @SerializedName("TransactionTypeRights")
    private ArrayList<MTXBridgeTransactionTypeRight> transactionTypeRights = new ArrayList<>();

    /**
     * No annotations, so no named JSON key maps to this field. It is assigned through
     * setAccountIdExtended, separately from the raw string above.
     */
    private AccountIdExtended accountIdExtended;

    /**
     * Defaults to true and changes only through setMenkul.
     */
    private boolean menkul = true;

    public String getAccountIdExtendedStr() {
        return accountIdExtendedStr;
    }

    public void setAccountIdExtendedStr(String accountIdExtendedStr) {
        this.accountIdExtendedStr = accountIdExtendedStr;
    }

    public void setExchangeAccountID(Map<String, String> exchangeAccountID) {
        this.exchangeAccountID = exchangeAccountID;
    }

    public String getAccountID() {
        return accountID;
    }

    public AccountIdExtended getAccountIdExtended() {
        return accountIdExtended;
    }

    public void setAccountIdExtended(AccountIdExtended accountIdExtended) {
        this.accountIdExtended = accountIdExtended;
    }

    public Map<String, String> getExchangeAccountID() {
        return exchangeAccountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public boolean isMenkul() {
        return menkul;
    }

    public void setMenkul(boolean menkul) {
        this.menkul = menkul;
    }

    public ArrayList<MTXBridgeTransactionTypeRight> getTransactionTypeRights() {
        return transactionTypeRights;
    }

    public void setTransactionTypeRights(ArrayList<MTXBridgeTransactionTypeRight> transactionTypeRights) {
        this.transactionTypeRights = transactionTypeRights;
    }

    public ArrayList<MTXBridgeItem> getAccountRightsList() {
        return accountRightsList;
    }

    public void setAccountRightsList(ArrayList<MTXBridgeItem> accountRightsList) {
        this.accountRightsList = accountRightsList;
    }

    /**
     * Returns true as soon as one right's code equals the name of ReasonCode.ASY. For example,
     * codes ["X", "ASY"] return true on the second item, while an empty list returns false. Every
     * item's code must be non-null, because equals is called on it.
     */
    public boolean hasShortSellRight() {

        for(MTXBridgeItem item : getAccountRightsList()) {
            if(item.getCode().equals(ReasonCode.ASY.name()))
                return true;
        }

        return false;
    }

}
