/*
 * Assigns PortfolioDetailFragment's package-private presenter fields from outside the fragment;
 * both must be set before its view is created, since onFragmentViewCreated uses them.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import app.order.loader.OrderLoaderFragment;
import app.order.loader.OrderLoaderViewHolder;

public final class PortfolioDetailInjector {

    public static void setListPresenter(PortfolioDetailFragment fragment, OrderLoaderFragment<OrderLoaderViewHolder> instance) {
        fragment.listPresenter = instance;
    }

    public static void setDetailPresenter(PortfolioDetailFragment fragment, PortfolioDetailPresenter instance) {
        fragment.detailPresenter = instance;
    }
}
