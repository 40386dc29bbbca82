package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

/**
 * App config section k012: the values offered for the depth row count and the portfolio timeout,
 * each under its en/tr title. The section is the TradingOptions lists; K012.DepthRowCount and
 * K012.PortfolioTimeout are its entries.
 */
public class K012 extends TradingOptions {
}
