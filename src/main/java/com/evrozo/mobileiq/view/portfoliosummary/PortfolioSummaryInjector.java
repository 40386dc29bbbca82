/*
 * Sets PortfolioSummaryFragment's package-visible presenter, settings and formatter fields from
 * outside the class. The presenter must be set before the view is created, because
 * onFragmentViewCreated uses it at once.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import app.auth.session.UserSettings;
import app.menu.sort.MenuFinder;
import app.report.list.ReportListFragment;
import app.report.list.ReportListHolder;

@SuppressWarnings("all")
public final class PortfolioSummaryInjector {

    public static void injectPresenter(PortfolioSummaryFragment receiver, ReportListFragment<ReportListHolder> presenter) {receiver.presenter = presenter;}

    public static void injectViewModel(PortfolioSummaryFragment receiver, UserSettings settings) {receiver.settings = settings;}

    public static void injectFormatter(PortfolioSummaryFragment receiver, MenuFinder formatter) {receiver.formatter = formatter;}
}
