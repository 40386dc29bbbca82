package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Account record held inside AccountIdExtended. Branch and Currency also implement Serializable,
 * but the Object-typed iBAN must hold a serializable value when written, or Java serialization
 * throws NotSerializableException.
 */
public class Account implements Serializable {

    @Expose
    @SerializedName("Branch")
    private Branch branch;

    @Expose
    @SerializedName("Category")
    private String category;

    @Expose
    @SerializedName("Currency")
    private Currency currency;

    /**
     * Primitive int defaults to 0, so a CustomerNumber that was never set reads the same as 0.
     */
    @Expose
    @SerializedName("CustomerNumber")
    private int customerNumber;

    /**
     * Declared as Object, so callers must check the runtime type before casting. AccountIdExtended
     * types its own IBAN field as IBAN, so the two are not interchangeable.
     */
    @Expose
    @SerializedName("IBAN")
    private Object iBAN;

    @Expose
    @SerializedName("Order")
    private int order;

    @Expose
    @SerializedName("Type")
    private String type;

    /**
     * Changing this value makes Account instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2773903653437162018L;

    /**
     * @return The branch
     */
    public Branch getBranch() {
        return branch;
    }

    /**
     * @param branch The Branch
     */
    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    /**
     * @return The category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category The Category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return The currency
     */
    public Currency getCurrency() {
        return currency;
    }

    /**
     * @param currency The Currency
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * @return The customerNumber
     */
    public int getCustomerNumber() {
        return customerNumber;
    }

    /**
     * @param customerNumber The CustomerNumber
     */
    public void setCustomerNumber(int customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * @return The iBAN
     */
    public Object getIBAN() {
        return iBAN;
    }

    /**
     * @param iBAN The IBAN
     */
    public void setIBAN(Object iBAN) {
        this.iBAN = iBAN;
    }

    /**
     * @return The order
     */
    public int getOrder() {
        return order;
    }

    /**
     * @param order The Order
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The Type
     */
    public void setType(String type) {
        this.type = type;
    }

}
