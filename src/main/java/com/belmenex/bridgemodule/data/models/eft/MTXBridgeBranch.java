/*
 * One bank branch parsed from JSON. It links a branch name and code to bank, country and city ids.
 * The ids are primitive ints, so an absent key leaves 0 rather than null, and 0 cannot be told
 * apart from a real id of zero. toString prints every field for logging or debugging.
 */
package com.belmenex.bridgemodule.data.models.eft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeBranch {

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("BankId")
    private int bankId;

    @Expose
    @SerializedName("CountryId")
    private int countryId;

    @Expose
    @SerializedName("CityId")
    private int cityId;

    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * The code is kept as a String, so any leading zeros sent by the server survive.
     */
    @Expose
    @SerializedName("Code")
    private String code;

    public int getBankId() {
        return bankId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCode() {
        return code;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Builds a single-line dump of the fields. For id 5, bankId 2, countryId 1, cityId 34,
        // name "Main" and code "001", it yields MTXBridgeBranch{id=5, bankId=2, countryId=1,
        // cityId=34, name='Main', code='001'}. A null name prints as 'null'.
        return "MTXBridgeBranch{" +
                "id=" + id +
                ", bankId=" + bankId +
                ", countryId=" + countryId +
                ", cityId=" + cityId +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
