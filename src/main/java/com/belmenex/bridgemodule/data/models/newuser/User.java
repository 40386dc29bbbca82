/*
 * Carries one user's connection record as Gson maps it to and from a JSON object. It holds account
 * and customer numbers, credentials, address and port, and the connect and update times as raw
 * strings. Every field has a plain getter and setter with no checks, and Serializable allows Java
 * serialization of the whole object.
 */
package com.belmenex.bridgemodule.data.models.newuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    @Expose
    @SerializedName("AccountNo")
    private String accountNo;

    /**
     * Times are kept as the strings the JSON carries, so no format is checked or parsed here.
     */
    @Expose
    @SerializedName("ConnectDate")
    private String connectDate;

    @Expose
    @SerializedName("CustomerNo")
    private String customerNo;

    @Expose
    @SerializedName("IpAddress")
    private String ipAddress;

    @Expose
    @SerializedName("LastUpdate")
    private String lastUpdate;

    @Expose
    @SerializedName("Password")
    private String password;

    /**
     * Port is a boxed Integer, so a missing or null JSON value leaves it null, and unboxing
     * getPort() into an int would then throw NullPointerException.
     */
    @Expose
    @SerializedName("Port")
    private Integer port;

    @Expose
    @SerializedName("Username")
    private String username;

    public String getAccountNo() {
        return this.accountNo;
    }

    public String getConnectDate() {
        return this.connectDate;
    }

    public String getCustomerNo() {
        return this.customerNo;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    public String getPassword() {
        return this.password;
    }

    public Integer getPort() {
        return this.port;
    }

    public String getUsername() {
        return this.username;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setConnectDate(String connectDate) {
        this.connectDate = connectDate;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
