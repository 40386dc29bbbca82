/*
 * Builds the argument Bundle for order entry and hosts the entry screen in a fragment stack. Each
 * static factory forwards to buildArguments, passing null for the values it lacks, and null values
 * are left out of the Bundle entirely. The fragment then reports OrderEntryActivity as its initial
 * fragment class and passes its own arguments on as the initial args.
 */
package com.evrozo.mobileiq.view.order;

import android.os.Bundle;

import app.nav.BaseFragment;
import app.nav.FragmentStackNavigator;
import app.trading.codes.Side;
import com.evrozo.mobileiq.view.security.SecurityMarker;

public class OrderEntryFragment extends FragmentStackNavigator implements SecurityMarker {

	public static Bundle argsWithInstrumentAndSide(String lastSymbol, Side side) {
		return buildArguments(lastSymbol, side, null, null, null, null);
	}

	public static Bundle argsWithPriceQuantity(String lastSymbol, Side side, Double tp, Double quantity) {
		return buildArguments(lastSymbol, side, tp, quantity, null, null);
	}

	public static Bundle argsWithPrice(String lastSymbol, Side side, Double tp) {
		return buildArguments(lastSymbol, side, tp, null, null, null);
	}

	public static Bundle argsShowOnlyWarrants(Boolean showOnlyWarrants) {
		return buildArguments(null, null, null, null, showOnlyWarrants, null);
	}

	public static Bundle argsWithMainOrder(String lastSymbol, Side side, String mainOrderId) {
		return buildArguments(lastSymbol, side, null, null, null, mainOrderId);
	}

	/**
	 * Example: argsWithPrice(S, Buy, 10.5) yields only INITIAL_INSTRUMENT, INITIAL_SIDE and
	 * INITIAL_PRICE keys, so readers must treat a missing key as "not supplied".
	 */
	public static Bundle buildArguments(String symbol, Side side, Double price, Double quantity, Boolean showOnlyWarrants, String mainOrderId) {

		Bundle bundle = new Bundle();
		if (symbol != null)
			bundle.putString("INITIAL_INSTRUMENT", symbol);

		if (side != null)
			bundle.putSerializable("INITIAL_SIDE", side);

		if (price != null)
			bundle.putDouble("INITIAL_PRICE", price);

		if (quantity != null)
			bundle.putDouble("INITIAL_QUANTITY", quantity);

		if (showOnlyWarrants != null)
			bundle.putBoolean("SHOW_ONLY_WARRANTS", showOnlyWarrants);
		
		if(mainOrderId != null)
			bundle.putString("MAIN_ORDER_ID", mainOrderId);
		
		return bundle;
	}

	@Override public Bundle getInitialArgs() {
		return getArguments();
	}

	@Override public Class<? extends BaseFragment> getInitialFragmentClass() {
		return OrderEntryActivity.class;
	}

}
