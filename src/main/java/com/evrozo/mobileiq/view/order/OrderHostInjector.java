/*
 * Setters that inject the company login manager and the menu finder that OrderHostFragment uses to
 * choose its first screen.
 */
package com.evrozo.mobileiq.view.order;

import app.auth.session.CompanyLoginManager;
import app.menu.sort.MenuFinder;

public final class OrderHostInjector {

    public static void setMenuProvider(OrderHostFragment mt, CompanyLoginManager m) {
        mt.menuProvider = m;
    }

    public static void setSymbolProvider(OrderHostFragment mt, MenuFinder s) {
        mt.symbolProvider = s;
    }

}
