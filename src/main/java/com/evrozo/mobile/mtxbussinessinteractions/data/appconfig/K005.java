/*
 * Holds a selected currency string and a list of currency strings; nothing here checks that the
 * selected value appears in the list.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class K005 implements Serializable {

    @SerializedName("selected")
    private String selectedCurrency;

    @SerializedName("list")
    private List<String> currencyList;

    public List<String> getCurrencyList() {
        return currencyList;
    }

    public String getSelectedCurrency() {
        return selectedCurrency;
    }

}
