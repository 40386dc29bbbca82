package com.evrozo.mobileiq.view.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.main.ListRows;
import com.evrozo.mobileiq.view.main.SideMenuTaps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartProgram;
import stubs.Stubs;

/**
 * The side menu's currency converter from the start: the config's currencies (k005) with the
 * currency stand-in's rates (stubs/data/currency/rates.tsv), an amount in TRY converted on the buy
 * side, then on the sell side; a currency taken off the list in the currency picker.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyConverterJobTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    @Test
    public void anAmountIsConvertedOnTheBuyAndTheSellSide() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity converter = SideMenuTaps.open(main, "Currency Converter");
        assertEquals("TRY", ((TextView) converter.findViewById(R.id.tvSymbolCode)).getText().toString());
        ((TextView) converter.findViewById(R.id.etPrice)).setText("1000");
        StartProgram.settle();
        // Cross rates through USD: 1000 TRY buys 1000 / USDTRY ask (34.9650) dollars = 28.60, and 1000 x 0.9511 / 34.9650 = 27.20 euros.
        assertEquals("[(USD) 28,60, (EUR) 27,20, (GBP) 22,57]", ListRows.texts(converter.findViewById(R.id.rvCurrencyConverter), R.id.tvCurrencyDesc, R.id.tvPriceSell).toString());
        converter.findViewById(R.id.llSell).performClick();
        StartProgram.settle();
        // The sell side divides by the bid (34.9012).
        assertEquals("[(USD) 28,65, (EUR) 27,25, (GBP) 22,61]", ListRows.texts(converter.findViewById(R.id.rvCurrencyConverter), R.id.tvCurrencyDesc, R.id.tvPriceSell).toString());
        // The currency list picker: GBP unticked and OK leaves the other two, in the picker's order.
        converter.findViewById(R.id.btnAddCurrency).performClick();
        StartProgram.settle();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup currencies = picker.findViewById(R.id.recycler_view);
        assertEquals("British Pound (GBP)", ListRows.texts(currencies, R.id.tv_desc).get(2));
        currencies.getChildAt(2).performClick();
        picker.findViewById(R.id.tvSnackDialogButton).performClick();
        StartProgram.settle();
        assertEquals("[(EUR) 27,25, (USD) 28,65]", ListRows.texts(converter.findViewById(R.id.rvCurrencyConverter), R.id.tvCurrencyDesc, R.id.tvPriceSell).toString());
        // SAR picked as the base: USD's daily change equals SAR's (0.00), so its row, which showed the buy arrow against TRY, shows none.
        converter.findViewById(R.id.llSymbol).performClick();
        StartProgram.settle();
        android.view.ViewGroup bases = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals("Saudi Riyal (SAR)", ListRows.texts(bases, R.id.tv_desc).get(4));
        bases.getChildAt(4).performClick();
        StartProgram.settle();
        android.view.ViewGroup rows = converter.findViewById(R.id.rvCurrencyConverter);
        assertEquals("[(EUR) 253,69, (USD) 266,74]", ListRows.texts(rows, R.id.tvCurrencyDesc, R.id.tvPriceSell).toString());
        assertNull("USD row arrow", ((android.widget.ImageView) rows.getChildAt(1).findViewById(R.id.ivUpOrDown)).getDrawable());
    }
}
