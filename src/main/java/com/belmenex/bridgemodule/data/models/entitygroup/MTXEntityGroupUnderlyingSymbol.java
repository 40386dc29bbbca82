/*
 * Serializable model of one underlying symbol in an entity group. It carries the exchange id,
 * market code, group code and description, and symbol type, and toString prints every field. The
 * fields carry @SerializedName but no @Expose. A default Gson instance maps them, but one built
 * with excludeFieldsWithoutExposeAnnotation skips them all.
 */
package com.belmenex.bridgemodule.data.models.entitygroup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXEntityGroupUnderlyingSymbol implements Serializable {

    /**
     * The exchange id and group code are primitive ints, so a missing key reads as 0. The string
     * fields read as null instead.
     */
    @SerializedName("ExchangeID")
    private int exchangeID;

    @SerializedName("UnderlyingSymbol")
    private String underlyingSymbol;

    @SerializedName("MarketCode")
    private String marketCode;

    @SerializedName("GroupCode")
    private int groupCode;

    @SerializedName("GroupDescription")
    private String groupDescription;

    @SerializedName("SymbolType")
    private String symbolType;

    public int getExchangeID() {
        return exchangeID;
    }

    public int getGroupCode() {
        return groupCode;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getSymbolType() {
        return symbolType;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public void setExchangeID(int exchangeID) {
        this.exchangeID = exchangeID;
    }

    public void setGroupCode(int groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setSymbolType(String symbolType) {
        this.symbolType = symbolType;
    }

    public void setUnderlyingSymbol(String underlyingSymbol) {
        this.underlyingSymbol = underlyingSymbol;
    }

    @Override
    public String toString() {
        // Example output: for exchangeID 1, underlyingSymbol "ABC", marketCode "M", groupCode 3,
        // groupDescription "G" and symbolType "S", it yields
        // MTXEntityGroupUnderlyingSymbol{exchangeID=1, underlyingSymbol='ABC', marketCode='M',
        // groupCode=3, groupDescription='G', symbolType='S'}.
        return "MTXEntityGroupUnderlyingSymbol{" +
                "exchangeID=" + exchangeID +
                ", underlyingSymbol='" + underlyingSymbol + '\'' +
                ", marketCode='" + marketCode + '\'' +
                ", groupCode=" + groupCode +
                ", groupDescription='" + groupDescription + '\'' +
                ", symbolType='" + symbolType + '\'' +
                '}';
    }
}
