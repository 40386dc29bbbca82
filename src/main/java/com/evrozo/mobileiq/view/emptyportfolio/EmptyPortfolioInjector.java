/*
 * Static setters that fill EmptyPortfolioContainerFragment's package-private view and model fields
 * from outside the class.
 */
package com.evrozo.mobileiq.view.emptyportfolio;

import app.menu.sort.MenuFinder;

public final class EmptyPortfolioInjector {
    public static void setView(EmptyPortfolioContainerFragment _this, EmptyPortfolioFragment view) {
        _this.view = view;
    }

    public static void setModel(EmptyPortfolioContainerFragment _this, MenuFinder model) {
        _this.model = model;
    }
}
