package com.belmenex.bridgemodule.data.models.login.account;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Account record held inside AccountIdExtended. Branch and Currency also implement Serializable,
 * but the Object-typed iBAN must hold a serializable value when written, or Java serialization
 * throws NotSerializableException.
 */
public class Account implements Serializable {

    @a_2
    @c_2("Branch")
    private Branch branch;

    @a_2
    @c_2("Category")
    private String category;

    @a_2
    @c_2("Currency")
    private Currency currency;

    /**
     * Primitive int defaults to 0, so a CustomerNumber that was never set reads the same as 0.
     */
    @a_2
    @c_2("CustomerNumber")
    private int customerNumber;

    /**
     * Declared as Object, so callers must check the runtime type before casting. AccountIdExtended
     * types its own IBAN field as IBAN, so the two are not interchangeable.
     */
    @a_2
    @c_2("IBAN")
    private Object iBAN;

    @a_2
    @c_2("Order")
    private int order;

    @a_2
    @c_2("Type")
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
