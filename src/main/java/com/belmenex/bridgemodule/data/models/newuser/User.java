package com.belmenex.bridgemodule.data.models.newuser;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Every field starts as null, and no getter substitutes a default value.
 */
public class User implements Serializable {
    @a_2
    @c_2("AccountNo")
    private String accountNo;

    /**
     * Connect and update dates are kept as raw strings. Nothing here parses or checks their
     * format.
     */
    @a_2
    @c_2("ConnectDate")
    private String connectDate;

    @a_2
    @c_2("CustomerNo")
    private String customerNo;

    @a_2
    @c_2("IpAddress")
    private String ipAddress;

    @a_2
    @c_2("LastUpdate")
    private String lastUpdate;

    /**
     * The password is not marked transient, so it is written along with the other fields whenever
     * a User is serialized.
     */
    @a_2
    @c_2("Password")
    private String password;

    /**
     * Port is a boxed Integer, so it stays null until set. Unboxing it into an int while it is
     * null throws NullPointerException.
     */
    @a_2
    @c_2("Port")
    private Integer port;

    @a_2
    @c_2("Username")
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
