package com.evrozo.mobile.depthlibrary.booklet;

import com.evrozo.radix.messages.TopOfTheBook;

import app.nav.View2;

import java.util.List;

/**
 * onOrdersReceived gets asks first, then bids. BookletMqttDataSource delivers it on the main
 * thread.
 */
public interface BookletView extends View2 {

    /**
     * Called when there is a symbol code that is not supported
     */
    void onUnsupportedSymbol();

    /**
     * Called when the symbol code cannot be found
     */
    void onSymbolNotFound();

    /**
     * Shown when a user tries to listen to a symbol that he/she doesn't have sufficient
     * privilege for
     */
    void onPermissionDenied();

    /**
     * Called when a new booklet snapshot is received
     */
    void onOrdersReceived(List<TopOfTheBook.Order> sellOrders, List<TopOfTheBook.Order> buyOrders);

}
