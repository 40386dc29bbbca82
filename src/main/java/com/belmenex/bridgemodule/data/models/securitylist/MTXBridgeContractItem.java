package com.belmenex.bridgemodule.data.models.securitylist;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * All fields except isAlias are boxed types, so an unset value reads as null. The getters return
 * fields as they are, so check for null before unboxing.
 */
public class MTXBridgeContractItem implements Serializable {

	@a_2
	@c_2("DecimalCount")
	private Integer decimalCount;
	@a_2
	@c_2("Description")
	private String description;
	@a_2
	@c_2("ExchangeID")
	private Integer exchangeID;
	@a_2
	@c_2("ExpireDate")
	private String expireDate;
	/**
	 * This is a primitive int, so when unset it stays 0 and cannot be told apart from an explicit
	 * 0.
	 */
	@a_2
	@c_2("IsAlias")
	private int isAlias;
	@a_2
	@c_2("MarketCode")
	private String marketCode;
	/**
	 * May be null. Check it before reading any price through getMarketData().
	 */
	@a_2
	@c_2("MarketData")
	private MTXBridgeMarketData marketData;
	@a_2
	@c_2("MultiSession")
	private Boolean multiSession;
	@a_2
	@c_2("OptionPutCall")
	private String optionPutCall;
	@a_2
	@c_2("OptionType")
	private String optionType;
	@a_2
	@c_2("StrikePrice")
	private Double strikePrice;
	@a_2
	@c_2("SymbolCode")
	private String symbolCode;
	@a_2
	@c_2("SymbolCodeExch")
	private String symbolCodeExch;
	@a_2
	@c_2("SymbolCodeMapped")
	private String symbolCodeMapped;
	@a_2
	@c_2("SymbolGroupCode")
	private String symbolGroupCode;
	@a_2
	@c_2("SymbolID")
	private Integer symbolID;
	@a_2
	@c_2("SymbolSettlementTypeCode")
	private String symbolSettlementTypeCode;
	@a_2
	@c_2("SymbolTransactionTypeCode")
	private String symbolTransactionTypeCode;
	@a_2
	@c_2("SymbolType")
	private String symbolType;
	@a_2
	@c_2("TradableStatus")
	private Integer tradableStatus;
	@a_2
	@c_2("UnderlyingInstrument")
	private String underlyingInstrument;
	@a_2
	@c_2("UnitSize")
	private Double unitSize;

	/**
	 * Returns null when unset, and assigning that to an int throws NullPointerException.
	 */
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

	/**
	 * Boolean, not boolean: writing if (getMultiSession()) throws when the value is null.
	 */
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
	 * Despite its name this returns an int, not a boolean, so compare it against a number.
	 */
	public int isAlias() {
		return isAlias;
	}

	// A missing group code ends up in the catch and counts as not B/C/D.
	public boolean isBCDGroup() {
		try {
			// The match ignores case, so "b" counts. The code must be exactly one of these
			// letters: "BC" or "" returns false. The catch swallows any exception, not just the
			// null case.
			if (this.getSymbolGroupCode().equalsIgnoreCase("B") ||
					this.getSymbolGroupCode().equalsIgnoreCase("C") ||
					this.getSymbolGroupCode().equalsIgnoreCase("D"))
				return true;
		}
		catch (Exception ex) {
		}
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
