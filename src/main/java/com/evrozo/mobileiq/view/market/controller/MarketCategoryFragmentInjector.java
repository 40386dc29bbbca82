/*
 * Static setters that fill the fragment's presenter and language fields, which have no access
 * modifier and so are reachable only from this package. The presenter must be set before the
 * fragment's view is created, since onFragmentViewCreated calls it.
 */
package com.evrozo.mobileiq.view.market.controller;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.market.presenter.MarketCategoryPresenter;
import app.market.category.view.CategoryListHolder;

public final class MarketCategoryFragmentInjector {

    public static void setPresenter(MarketCategoryFragment fragment, MarketCategoryPresenter<CategoryListHolder> presenter) {
        fragment.presenter = presenter;
    }

    public static void setLanguageProperty(MarketCategoryFragment fragment, SelectedLanguageProperty languageProperty) {
        fragment.languageProperty = languageProperty;
    }
}
