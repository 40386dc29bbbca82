/*
 * Holds one instrument record from a security list, read from and written to JSON through Gson,
 * with each field's JSON key set by @SerializedName. Every field carries @Expose, so all of them
 * are read even by a Gson instance that requires that annotation. Prices are not kept here but in
 * the nested MTXBridgeMarketData object. Every field has a plain getter and setter with no checks.
 * The only derived answer is isBCDGroup, which tests the group code. Java serialization of this
 * object also serializes the nested market data, which is why that class is Serializable too.
 */
package com.belmenex.bridgemodule.data.models.securitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeContractItem implements Serializable {

	/**
	 * Wrapper types such as this Integer stay null when the JSON omits the key, so callers must
	 * null-check before unboxing; isAlias below is the one primitive exception.
	 */
	@Expose
	@SerializedName("DecimalCount")
	private Integer decimalCount;
	@Expose
	@SerializedName("Description")
	private String description;
	@Expose
	@SerializedName("ExchangeID")
	private Integer exchangeID;
	@Expose
	@SerializedName("ExpireDate")
	private String expireDate;
	/**
	 * Primitive int, so an absent key or a JSON null leaves 0 rather than null.
	 */
	@Expose
	@SerializedName("IsAlias")
	private int isAlias;
	@Expose
	@SerializedName("MarketCode")
	private String marketCode;
	/**
	 * Nested object mapped from the "MarketData" key; it is null when the key is absent, so check
	 * getMarketData() before reading prices from it.
	 */
	@Expose
	@SerializedName("MarketData")
	private MTXBridgeMarketData marketData;
	@Expose
	@SerializedName("MultiSession")
	private Boolean multiSession;
	@Expose
	@SerializedName("OptionPutCall")
	private String optionPutCall;
	@Expose
	@SerializedName("OptionType")
	private String optionType;
	@Expose
	@SerializedName("StrikePrice")
	private Double strikePrice;
	@Expose
	@SerializedName("SymbolCode")
	private String symbolCode;
	@Expose
	@SerializedName("SymbolCodeExch")
	private String symbolCodeExch;
	@Expose
	@SerializedName("SymbolCodeMapped")
	private String symbolCodeMapped;
	@Expose
	@SerializedName("SymbolGroupCode")
	private String symbolGroupCode;
	/**
	 * An Integer, so comparing two IDs with == compares boxed objects; use equals or unbox first.
	 */
	@Expose
	@SerializedName("SymbolID")
	private Integer symbolID;
	@Expose
	@SerializedName("SymbolSettlementTypeCode")
	private String symbolSettlementTypeCode;
	@Expose
	@SerializedName("SymbolTransactionTypeCode")
	private String symbolTransactionTypeCode;
	@Expose
	@SerializedName("SymbolType")
	private String symbolType;
	@Expose
	@SerializedName("TradableStatus")
	private Integer tradableStatus;
	@Expose
	@SerializedName("UnderlyingInstrument")
	private String underlyingInstrument;
	@Expose
	@SerializedName("UnitSize")
	private Double unitSize;

	public Integer getDecimalCount() {
		return decimalCount;
	}

	public String getDescription() {
		return description;
	}

	public Integer getExchangeID() {
		return exchangeID;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public String getMarketCode() {
		return marketCode;
	}

	public MTXBridgeMarketData getMarketData() {
		return marketData;
	}

	public Boolean getMultiSession() {
		return multiSession;
	}

	public String getOptionPutCall() {
		return optionPutCall;
	}

	public String getOptionType() {
		return optionType;
	}

	public Double getStrikePrice() {
		return strikePrice;
	}

	public String getSymbolCode() {
		return symbolCode;
	}

	public String getSymbolCodeExch() {
		return symbolCodeExch;
	}

	public String getSymbolCodeMapped() {
		return symbolCodeMapped;
	}

	public String getSymbolGroupCode() {
		return symbolGroupCode;
	}

	public Integer getSymbolID() {
		return symbolID;
	}

	public String getSymbolSettlementTypeCode() {
		return symbolSettlementTypeCode;
	}

	public String getSymbolTransactionTypeCode() {
		return symbolTransactionTypeCode;
	}

	public String getSymbolType() {
		return symbolType;
	}

	public Integer getTradableStatus() {
		return tradableStatus;
	}

	public String getUnderlyingInstrument() {
		return underlyingInstrument;
	}

	public Double getUnitSize() {
		return unitSize;
	}

	/**
	 * Returns the stored number as is, not a boolean, and nothing here limits it to 0 or 1.
	 */
	public int isAlias() {
		return isAlias;
	}

	// A missing group code ends up in the catch and counts as not B/C/D.
	public boolean isBCDGroup() {
		// Matching is case-insensitive but whole-string: "b" or "D" give true, while "BC", " B" or
		// "" give false. The getter is called up to three times, and each call reads the same
		// field.
		try {
			if (this.getSymbolGroupCode().equalsIgnoreCase("B") ||
					this.getSymbolGroupCode().equalsIgnoreCase("C") ||
					this.getSymbolGroupCode().equalsIgnoreCase("D"))
				return true;
		}
		catch (Exception ex) {
		}
		// Reached both for any other group code and after the exception is swallowed.
		return false;
	}

	public void setDecimalCount(Integer decimalCount) {
		this.decimalCount = decimalCount;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExchangeID(Integer exchangeID) {
		this.exchangeID = exchangeID;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public void setIsAlias(int isAlias) {
		this.isAlias = isAlias;
	}

	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	public void setMarketData(MTXBridgeMarketData marketData) {
		this.marketData = marketData;
	}

	public void setMultiSession(Boolean multiSession) {
		this.multiSession = multiSession;
	}

	public void setOptionPutCall(String optionPutCall) {
		this.optionPutCall = optionPutCall;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}

	public void setStrikePrice(Double strikePrice) {
		this.strikePrice = strikePrice;
	}

	public void setSymbolCode(String symbolCode) {
		this.symbolCode = symbolCode;
	}

	public void setSymbolCodeExch(String symbolCodeExch) {
		this.symbolCodeExch = symbolCodeExch;
	}

	public void setSymbolCodeMapped(String symbolCodeMapped) {
		this.symbolCodeMapped = symbolCodeMapped;
	}

	/**
	 * isBCDGroup reads this field on every call and caches nothing, so a new value changes its
	 * answer at once.
	 */
	public void setSymbolGroupCode(String symbolGroupCode) {
		this.symbolGroupCode = symbolGroupCode;
	}

	public void setSymbolID(Integer symbolID) {
		this.symbolID = symbolID;
	}

	public void setSymbolSettlementTypeCode(String symbolSettlementTypeCode) {
		this.symbolSettlementTypeCode = symbolSettlementTypeCode;
	}

	public void setSymbolTransactionTypeCode(String symbolTransactionTypeCode) {
		this.symbolTransactionTypeCode = symbolTransactionTypeCode;
	}

	public void setSymbolType(String symbolType) {
		this.symbolType = symbolType;
	}

	public void setTradableStatus(Integer tradableStatus) {
		this.tradableStatus = tradableStatus;
	}

	public void setUnderlyingInstrument(String underlyingInstrument) {
		this.underlyingInstrument = underlyingInstrument;
	}

	public void setUnitSize(Double unitSize) {
		this.unitSize = unitSize;
	}

}
