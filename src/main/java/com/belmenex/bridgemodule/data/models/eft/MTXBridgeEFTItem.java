/*
 * One EFT request record parsed from JSON: request number, valor, description, amount, target bank
 * name, branch code, account number and request date. Every String field starts as the empty
 * string and the amount starts at 0. A record built in code or read from JSON that lacks some keys
 * therefore returns "" or 0 for them instead of null.
 */
package com.belmenex.bridgemodule.data.models.eft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeEFTItem {

    /**
     * The empty-string initialisers run in the implicit no-arg constructor, which Gson uses here.
     * A key missing from the JSON keeps "".
     */
    @Expose()
    @SerializedName("RequestNo")
    private String requestNo = "";

    /**
     * The valor and the request date are stored as raw strings. No date parsing or format check
     * happens in this class.
     */
    @Expose()
    @SerializedName("Valor")
    private String valor = "";

    @Expose()
    @SerializedName("Description")
    private String description = "";

    /**
     * The amount is a float, so decimal values are approximate. For example, 0.1f is stored as
     * about 0.100000001. Sums of many amounts can drift, and a missing key reads as 0.
     */
    @Expose()
    @SerializedName("Amount")
    private float amount = 0;

    @Expose()
    @SerializedName("TargetBankName")
    private String targetBankName = "";

    @Expose()
    @SerializedName("TargetBankBranchCode")
    private String targetBankBranchCode = "";

    /**
     * The target account number is a String, so leading zeros and non-digit characters are kept as
     * sent.
     */
    @Expose()
    @SerializedName("TargetAccountNo")
    private String targetAccountNo = "";

    @Expose()
    @SerializedName("RequestDate")
    private String requestDate = "";


    public float getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public String getTargetAccountNo() {
        return targetAccountNo;
    }

    public String getTargetBankBranchCode() {
        return targetBankBranchCode;
    }

    public String getTargetBankName() {
        return targetBankName;
    }

    public String getValor() {
        return valor;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public void setTargetAccountNo(String targetAccountNo) {
        this.targetAccountNo = targetAccountNo;
    }

    public void setTargetBankBranchCode(String targetBankBranchCode) {
        this.targetBankBranchCode = targetBankBranchCode;
    }

    public void setTargetBankName(String targetBankName) {
        this.targetBankName = targetBankName;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
