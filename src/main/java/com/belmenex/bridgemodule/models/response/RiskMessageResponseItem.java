/*
 * Gson-bound response carrying a risk message text, its key and a list of message type strings, on
 * top of the BaseResponse result. Each field stays null when its key is absent, and the setters
 * assign the capitalised fields directly.
 */
package com.belmenex.bridgemodule.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RiskMessageResponseItem extends BaseResponse {

    @SerializedName("RiskMessage")
    private String RiskMessage;
    @SerializedName("RiskMessageKey")
    private String RiskMessageKey;
    @SerializedName("RiskMessagesTypeList")
    private ArrayList<String> RiskMessagesTypeList;

    public String getRiskMessage() {
        return RiskMessage;
    }

    public String getRiskMessageKey() {
        return RiskMessageKey;
    }

    public ArrayList<String> getRiskMessagesTypeList() {
        return RiskMessagesTypeList;
    }

    public void setRiskMessage(String riskMessage) {
        RiskMessage = riskMessage;
    }

    public void setRiskMessageKey(String riskMessageKey) {
        RiskMessageKey = riskMessageKey;
    }

    public void setRiskMessagesTypeList(ArrayList<String> riskMessagesTypeList) {
        RiskMessagesTypeList = riskMessagesTypeList;
    }
}
