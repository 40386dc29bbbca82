/*
 * Turns one chart item into display strings and pushes them to the detail view. The fragment's
 * onCreate stores the item and graph URL through the setters, and the binder fills the
 * package-private collaborators. Each attach then runs bindViewData, which formats every figure,
 * parses and reformats the dates, and builds the graph URL. Lifecycle overrides other than attach
 * only delegate to the base class.
 */
package com.evrozo.mobile.mtxformationanalysis.view.detail;

import app.auth.session.ConfigManager;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import h.d.d.d.h.business.BusinessPresenter;
import h.d.d.serviceurls.ServiceUrls;
import app.models.scanner.ChartResponse;
import app.models.scanner.FilterOptionsResponse;
import app.content.service.AnalysisService;

import java.util.Date;

public abstract class FormationAnalysisDetailPresenter<VC extends FormationAnalysisDetailView, RM extends FormationAnalysisDetailColorScheme>
    extends BusinessPresenter<VC, RM> {
  private ChartResponse.ChartItem analysisItem;

  AnalysisService formationHelper;
  ConfigManager configProvider;
  NumberFormatter numberFormatter;
  LocaleFormatter dateFormatter;
  ServiceUrls chartUrlProvider;
  /**
   * Stays null until setGraphUrl runs, and is passed to formatMessage as it stands.
   */
  private String graphUrl = null;

  @Override protected void onRestore(boolean isConfigChange) {
    super.onRestore(isConfigChange);
  }

  @Override protected void onDestroyHook() {
    super.onDestroyHook();
  }

  @Override protected void onAttachHook(boolean isActiveView, boolean isBindViewData) {
    super.onAttachHook(isActiveView, isBindViewData);

    bindViewData();
  }

  @Override protected void onDetachHook() {
    super.onDetachHook();
  }

  /**
   * Does nothing without an item or an attached view. Target prices use -1 to mean none and then
   * show "-"; otherwise they keep the item's decimal count. The line error, strength, gain, health
   * and percentage always use two decimals.
   */
  protected void bindViewData() {
    if (analysisItem != null && getView() != null) {
      final AnalysisService.Trend direction = formationHelper.toTrend(analysisItem);
      String confirmationDateStr = "-", updateDateStr;

      getView().setHalfPriceTarget(
          analysisItem.getHalfPriceTarget() == -1 ? "-" : numberFormatter
              .formatFixed(analysisItem.getHalfPriceTarget(), analysisItem.getDecimalCount()));
      getView().setPriceTarget(analysisItem.getPriceTarget() == -1 ? "-" : numberFormatter
          .formatFixed(analysisItem.getPriceTarget(), analysisItem.getDecimalCount()));
      getView().setMaxLineError(numberFormatter.formatFixed(analysisItem.getMaxLineErr(), 2));
      getView().setStrength(numberFormatter.formatFixed(analysisItem.getStrength(), 2));
      getView().setMaxPossibleGain(numberFormatter.formatFixed(analysisItem.getMaxPossibleGain(), 2));
      getView().setHealth(numberFormatter.formatFixed(analysisItem.getHealth(), 2));
      getView().setPriceDifferentPercentage(numberFormatter.formatFixed(analysisItem.getPriceDifferencePercent(), 2));
      getView().setInfo(analysisItem.getInfoMessage());
      getView().setHeader(analysisItem.getInfoTitle(), direction);

      // The confirmation time is optional and keeps "-" when absent. The update date has no such
      // guard, so it is parsed and formatted on every call.
      if (analysisItem.getConfirmationDateTime() != null)
      {
        final Date confirmationDate = dateFormatter.parseDate(analysisItem.getConfirmationDateTime(),
            "yyyy-MM-dd'T'kk:mm:ss");
        confirmationDateStr = dateFormatter.formatDate(confirmationDate, "dd/MM/yyyy");
      }

      getView().setConfirmationDate(confirmationDateStr);

      final Date updateDate = dateFormatter.parseDate(analysisItem.getUpdateDate(),
          "yyyy-MM-dd'T'kk:mm:ss");
      updateDateStr = dateFormatter.formatDate(updateDate, "dd/MM/yyyy");

      getView().setUpdateDate(updateDateStr);
      // The analysis service builds the graph URL from the stored URL, the chart base URL and the
      // item.
      getView().setGraphUrl(formationHelper
          .formatMessage(graphUrl, chartUrlProvider.getBaseUrl(), analysisItem));
    }
  }

  /**
   * Empty in this class, though the fragment still calls it with the options argument, so
   * subclasses may override it to use them.
   */
  protected void setFormationOptions(FilterOptionsResponse formationOptionsResponse) {

  }

  protected void setAnalysisItem(ChartResponse.ChartItem chartItem) {
    this.analysisItem = chartItem;
  }

  protected void setGraphUrl(String graphUrl) {
    this.graphUrl = graphUrl;
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
  }
}
