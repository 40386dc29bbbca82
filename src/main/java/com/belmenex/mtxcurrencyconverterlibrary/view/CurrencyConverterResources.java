/*
 * Declares the resources a converter screen must supply. The presenter's createErrorAlert reads
 * the alert title, and subclasses provide the icons and colours for buy and sell.
 */
package com.belmenex.mtxcurrencyconverterlibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import h.d.d.d.h.business.BusinessResources;

public abstract class CurrencyConverterResources extends BusinessResources {


	public abstract String getErrorAlertTitle();
	public abstract Drawable getBuyIcon();
	public abstract Drawable getSellIcon();
	public abstract Integer getBuyColor();
	public abstract Integer getSellColor();

	public CurrencyConverterResources(Context cont) {
		super(cont);
	}
}
