/*
 * Empty subclass of StockOrderFragment, named by OrderEntryFragment as its initial fragment class.
 */
package com.evrozo.mobileiq.view.order;

public class OrderEntryActivity extends StockOrderFragment {

}
