/*
 * Supplies a FormationAnalysisDetailPresenter with its collaborators from outside the class. Each
 * static method writes one package-private field of the given presenter, which works only because
 * the binder shares the presenter's package. The generic bounds match the presenter's own, so any
 * concrete presenter subtype is accepted. Nothing checks for null or call order, but bindViewData
 * uses the formation helper, number formatter, date formatter and chart URL provider, so those
 * must be set before a view attaches with an item.
 */
package com.evrozo.mobile.mtxformationanalysis.view.detail;

import app.auth.session.ConfigManager;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import h.d.d.serviceurls.ServiceUrls;
import app.content.service.AnalysisService;

public final class FormationAnalysisDetailBinder {
  public static <VC extends FormationAnalysisDetailView, RM extends FormationAnalysisDetailColorScheme> void setConfigProvider(
      FormationAnalysisDetailPresenter<VC, RM> presenter, ConfigManager configProvider) {
    presenter.configProvider = configProvider;
  }

  public static <VC extends FormationAnalysisDetailView, RM extends FormationAnalysisDetailColorScheme> void setDateFormatter(
      FormationAnalysisDetailPresenter<VC, RM> presenter, LocaleFormatter dateFormatter) {
    presenter.dateFormatter = dateFormatter;
  }

  public static <VC extends FormationAnalysisDetailView, RM extends FormationAnalysisDetailColorScheme> void setFormationHelper(
      FormationAnalysisDetailPresenter<VC, RM> presenter, AnalysisService formationHelper) {
    presenter.formationHelper = formationHelper;
  }

  public static <VC extends FormationAnalysisDetailView, RM extends FormationAnalysisDetailColorScheme> void setChartUrlProvider(
      FormationAnalysisDetailPresenter<VC, RM> presenter, ServiceUrls chartUrlProvider) {
    presenter.chartUrlProvider = chartUrlProvider;
  }

  public static <VC extends FormationAnalysisDetailView, RM extends FormationAnalysisDetailColorScheme> void setNumberFormatter(
      FormationAnalysisDetailPresenter<VC, RM> presenter, NumberFormatter numberFormatter) {
    presenter.numberFormatter = numberFormatter;
  }
}
