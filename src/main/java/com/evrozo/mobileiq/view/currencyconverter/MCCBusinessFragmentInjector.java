/*
 * Sets MCCBusinessFragmentImp's dataSource from outside the class, which is why that field has no
 * access modifier.
 */
package com.evrozo.mobileiq.view.currencyconverter;

import app.format.NumberFormatter;

@SuppressWarnings("all")
public final class MCCBusinessFragmentInjector {

    public static void injectDataSource(MCCBusinessFragmentImp receiver, NumberFormatter dataSource) {receiver.dataSource = dataSource;}
}
