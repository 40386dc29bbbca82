/*
 * Carries the price snapshot nested under a contract item's "MarketData" key: bid and ask, last,
 * high and low, daily limits, settlement and close values. Each value is a nullable Double mapped
 * by @SerializedName. Nothing is computed here; getters and setters pass values straight through.
 */
package com.belmenex.bridgemodule.data.models.securitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeMarketData implements Serializable {

	@Expose
	@SerializedName("AskPx")
	private Double askPx;
	@Expose
	@SerializedName("BidPx")
	private Double bidPx;
	@SerializedName("DayChangePerc")
	private Double dayChangePerc;
	@SerializedName("DayClose")
	private Double dayClose;
	/**
	 * high and low have no setters, so only deserialization or reflection fills them.
	 */
	@Expose
	@SerializedName("High")
	private Double high;
	@Expose
	@SerializedName("LastPx")
	private Double lastPx;
	@Expose
	@SerializedName("LimitDown")
	private Double limitDown;
	@Expose
	@SerializedName("LimitUp")
	private Double limitUp;
	@Expose
	@SerializedName("Low")
	private Double low;
	@SerializedName("PClose")
	private Double pClose;
	@Expose
	@SerializedName("PrevDaySettlementPx")
	private Double prevDaySettlementPx;
	@Expose
	@SerializedName("PriceStep")
	private Double priceStep;
	@Expose
	@SerializedName("SettlementPx")
	private Double settlementPx;

	/**
	 * Every price getter returns null, not zero, when the key was missing, so check the result
	 * before doing arithmetic with it.
	 */
	public Double getAskPx() {
		return askPx;
	}

	public Double getBidPx() {
		return bidPx;
	}

	public Double getDayChangePerc() {
		return dayChangePerc;
	}

	public Double getDayClose() {
		return dayClose;
	}

	public Double getHigh() {
		return high;
	}

	public Double getLastPx() {
		return lastPx;
	}

	public Double getLimitDown() {
		return limitDown;
	}

	public Double getLimitUp() {
		return limitUp;
	}

	public Double getLow() {
		return low;
	}

	public Double getPrevDaySettlementPx() {
		return prevDaySettlementPx;
	}

	public Double getPriceStep() {
		return priceStep;
	}

	public Double getSettlementPx() {
		return settlementPx;
	}

	public Double getpClose() {
		return pClose;
	}

	public void setAskPx(Double askPx) {
		this.askPx = askPx;
	}

	public void setBidPx(Double bidPx) {
		this.bidPx = bidPx;
	}

	public void setDayChangePerc(Double dayChangePerc) {
		this.dayChangePerc = dayChangePerc;
	}

	public void setDayClose(Double dayClose) {
		this.dayClose = dayClose;
	}

	public void setLastPx(Double lastPx) {
		this.lastPx = lastPx;
	}

	public void setLimitDown(Double limitDown) {
		this.limitDown = limitDown;
	}

	public void setLimitUp(Double limitUp) {
		this.limitUp = limitUp;
	}

	public void setPrevDaySettlementPx(Double prevDaySettlementPx) {
		this.prevDaySettlementPx = prevDaySettlementPx;
	}

	public void setPriceStep(Double priceStep) {
		this.priceStep = priceStep;
	}

	public void setSettlementPx(Double settlementPx) {
		this.settlementPx = settlementPx;
	}

	public void setpClose(Double pClose) {
		this.pClose = pClose;
	}

}
