package com.belmenex.bridgemodule.data.models.securitylist;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Every price is a boxed Double and reads as null when unset. Check for null before doing
 * arithmetic.
 */
public class MTXBridgeMarketData implements Serializable {

	@a_2
	@c_2("AskPx")
	private Double askPx;
	@a_2
	@c_2("BidPx")
	private Double bidPx;
	@c_2("DayChangePerc")
	private Double dayChangePerc;
	@c_2("DayClose")
	private Double dayClose;
	/**
	 * high and low have getters but no setters, so outside this class they can be read but not
	 * assigned.
	 */
	@a_2
	@c_2("High")
	private Double high;
	@a_2
	@c_2("LastPx")
	private Double lastPx;
	@a_2
	@c_2("LimitDown")
	private Double limitDown;
	@a_2
	@c_2("LimitUp")
	private Double limitUp;
	@a_2
	@c_2("Low")
	private Double low;
	@c_2("PClose")
	private Double pClose;
	@a_2
	@c_2("PrevDaySettlementPx")
	private Double prevDaySettlementPx;
	@a_2
	@c_2("PriceStep")
	private Double priceStep;
	@a_2
	@c_2("SettlementPx")
	private Double settlementPx;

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

	/**
	 * Named with a lower-case p after get, unlike the other getters. Renaming it changes the
	 * public method name that callers use.
	 */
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
