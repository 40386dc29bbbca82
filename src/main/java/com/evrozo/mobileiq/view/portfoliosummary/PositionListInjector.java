/*
 * Assigns PositionListFragment's package-private dependencies. The adapter and the presenter must
 * be set before its view is created; the language property is read each time getSubtitle runs.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.portfolio.ui.PortfolioViewHolder;
import app.portfolio.ui.PositionListAdapter;

public final class PositionListInjector {

    public static void setListPresenter(PositionListFragment fragment, PositionListAdapter<PortfolioViewHolder> instance) {
        fragment.listPresenter = instance;
    }

    public static void setPresenter(PositionListFragment fragment, PositionListPresenter instance) {
        fragment.positionPresenter = instance;
    }

	public static void setLanguageProperty(PositionListFragment fragment, SelectedLanguageProperty instance) {
		fragment.languageProperty = instance;
	}
}
