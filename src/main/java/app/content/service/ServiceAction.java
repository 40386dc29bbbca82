/*
 * Actions identified by a string service key. Each key here equals its constant's name, but
 * deserialization matches on the key, so JSON still resolves if a constant is renamed and its key
 * left unchanged.
 */
package app.content.service;

public enum ServiceAction {

	SYMBOL_DETAIL("SYMBOL_DETAIL"),
	SYMBOL_GRAPH("SYMBOL_GRAPH"),
	SYMBOL_DEPTH("SYMBOL_DEPTH"),
	SYMBOL_DISTRIBUTION("SYMBOL_DISTRIBUTION"),
	NEWS_DETAIL("NEWS_DETAIL"),
	OPEN_URL("OPEN_URL"),
	ORDER_LIST("ORDER_LIST"),
	PORTFOLIO("PORTFOLIO"),
	STOCK_ORDER("STOCK_ORDER"),
	VIOP_ORDER("VIOP_ORDER"),
	TRADE_IDEA("TRADE_IDEA"),
	NO_ACTION("NO_ACTION"),
	MODEL_PORTFOLIO("MODEL_PORTFOLIO"),
	OFFER_LIST("OFFER_LIST"),
	CONTENT("CONTENT"),
	OPEN_SYMBOL_LIST("OPEN_SYMBOL_LIST"),
	OPEN_WATCH_LIST("OPEN_WATCH_LIST");

	private String serviceKey;

	ServiceAction(String serviceKey) {
		this.serviceKey = serviceKey;
	}

	public String getServiceKey() {
		return serviceKey;
	}
}
