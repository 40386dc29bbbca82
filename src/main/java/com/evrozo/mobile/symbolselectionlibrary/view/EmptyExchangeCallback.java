/*
 * Selection listener whose handler ignores the picked exchange; the presenter attaches one to each
 * exchange selection model it builds, so that model always carries a listener object.
 */
package com.evrozo.mobile.symbolselectionlibrary.view;

import com.belmenex.dumrul.rest.models.Exchange;

import com.evrozo.mobile.framework.ui.popup.selection.SelectionListener;

public final class EmptyExchangeCallback implements SelectionListener<Exchange> {

    EmptyExchangeCallback() {
    }

    @Override
    public void onItemSelected(Exchange item) {
    }
}
