/*
 * Lists the calls CurrencyConverterPresenter makes on its view: showing and hiding the loader,
 * marking the active side, showing the base currency code, and rendering the converted list for a
 * side.
 */
package com.belmenex.mtxcurrencyconverterlibrary.view;

import java.util.List;

import app.model.currency.CurrencyInfo;
import app.model.order.OrderSide2;
import h.d.d.d.h.business.BusinessView;

public interface CurrencyConverterMvpView extends BusinessView {

	void showLoader();
	void hideLoader();

	public void uiCheck(OrderSide2 side);
	public void setCurrencyCode(String symbol);

	public void setCurrencyData(List<CurrencyInfo> currencyInfoList, OrderSide2 side);
}
