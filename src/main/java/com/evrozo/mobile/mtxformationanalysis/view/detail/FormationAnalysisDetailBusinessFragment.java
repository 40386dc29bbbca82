/*
 * Base fragment that shows one formation analysis. It unpacks the item, graph URL and formation
 * options from its arguments into the presenter, then implements the view interface by writing
 * each formatted string the presenter sends into the matching widget of the view holder.
 * createArguments builds the bundle that onCreate expects, so both must use the same keys.
 * Subclasses supply the concrete color scheme, view holder, presenter and listener types through
 * the generic parameters.
 */
package com.evrozo.mobile.mtxformationanalysis.view.detail;

import android.os.Bundle;
import android.webkit.WebViewClient;

import h.d.d.d.h.business.BusinessFragment;
import h.d.d.d.h.business.BusinessFragmentListener;
import app.models.scanner.ChartResponse;
import app.models.scanner.FilterOptionsResponse;
import app.content.service.AnalysisService;

public abstract class FormationAnalysisDetailBusinessFragment<RM extends FormationAnalysisDetailColorScheme, VH extends FormationAnalysisDetailViewHolder, VC extends FormationAnalysisDetailView, BP extends FormationAnalysisDetailPresenter<VC, RM>, VE extends BusinessFragmentListener>
    extends BusinessFragment<RM, VH, VC, BP, VE> implements FormationAnalysisDetailView {
  /**
   * Prepares the graph WebView once the holder is bound: a plain WebViewClient keeps page
   * navigation inside the view instead of handing it to another app, and JavaScript is enabled.
   * Skipped when the layout has no graph view.
   */
  @Override
  protected void bindViewHolder(VH viewHolder) {
    if (isNotNull(viewHolder.getGraphWebView())) {
      viewHolder.getGraphWebView().setWebViewClient(new WebViewClient());
      viewHolder.getGraphWebView().getSettings().setJavaScriptEnabled(true);


    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewAttached(boolean isActiveView, boolean isBindViewData) {
    super.onViewAttached(isActiveView, isBindViewData);
  }

  @Override
  public void onViewDetached() {
    super.onViewDetached();
  }

  /**
   * Like most setters below, this writes only when the layout provided the widget, since the view
   * holder's lookups leave a field null when an id is missing.
   */
  @Override
  public void setConfirmationDate(String confirmationDate) {
    if (isNotNull(getViewHolder().getConfirmationDateView())) {
      getViewHolder().getConfirmationDateView().setText(confirmationDate);
    }
  }

  /**
   * Unlike the text setters, this one has no null check, so the layout must include the graph
   * WebView or this call throws.
   */
  @Override
  public void setGraphUrl(String graphUrl) {
    getViewHolder().getGraphWebView().loadUrl(graphUrl);
  }

  @Override
  public void setHalfPriceTarget(String halfPriceTarget) {
    if (isNotNull(getViewHolder().getHalfPriceTargetView())) {
      getViewHolder().getHalfPriceTargetView().setText(halfPriceTarget);
    }
  }

  /**
   * trend must be non-null because equals is called on it. RISING and FALLING pick the scheme's
   * colors; any other trend leaves the current text color.
   */
  @Override
  public void setHeader(String header, AnalysisService.Trend trend) {
    if (isNotNull(getViewHolder().getHeaderView())) {
      getViewHolder().getHeaderView().setText(header);

      if (trend.equals(AnalysisService.Trend.RISING)) {
        getViewHolder().getHeaderView().setTextColor(getModel().getRisingColor());
      } else if (trend.equals(AnalysisService.Trend.FALLING)) {
        getViewHolder().getHeaderView().setTextColor(getModel().getFallingColor());
      }
    }
  }

  @Override
  public void setHealth(String health) {
    if (isNotNull(getViewHolder().getHealthView())) {
      getViewHolder().getHealthView().setText(health);
    }
  }

  @Override
  public void setInfo(String info) {
    if (isNotNull(getViewHolder().getInfoView())) {
      getViewHolder().getInfoView().setText(info);
    }
  }

  @Override
  public void setMaxLineError(String maxLineError) {
    if (isNotNull(getViewHolder().getMaxLineErrorView())) {
      getViewHolder().getMaxLineErrorView().setText(maxLineError);
    }
  }

  @Override
  public void setMaxPossibleGain(String maxPossibleGain) {
    if (isNotNull(getViewHolder().getMaxPossibleGainView())) {
      getViewHolder().getMaxPossibleGainView().setText(maxPossibleGain);
    }
  }

  @Override
  public void setPriceDifferentPercentage(String priceDifferentPercentage) {
    if (isNotNull(getViewHolder().getPriceDifferentPercentageView())) {
      getViewHolder().getPriceDifferentPercentageView().setText(priceDifferentPercentage);
    }
  }

  @Override
  public void setPriceTarget(String priceTarget) {
    if (isNotNull(getViewHolder().getPriceTargetView())) {
      getViewHolder().getPriceTargetView().setText(priceTarget);
    }
  }

  @Override
  public void setStrength(String strength) {
    if (isNotNull(getViewHolder().getStrengthView())) {
      getViewHolder().getStrengthView().setText(strength);
    }
  }

  @Override
  public void setUpdateDate(String updateDate) {
    if (isNotNull(getViewHolder().getUpdateDateView())) {
      getViewHolder().getUpdateDateView().setText(updateDate);
    }
  }

  protected boolean isNotNull(Object o) {
    if (o != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Each argument goes to the presenter only when its key is present, and the cast types must
   * match what createArguments stored. A bundle from createArguments has all three keys, so the
   * presenter receives all three values even when they are null.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      if (getArguments().containsKey("ANALYSIS_ITEM"))
        getPresenter().setAnalysisItem(
            (ChartResponse.ChartItem) getArguments().getSerializable("ANALYSIS_ITEM"));

      if (getArguments().containsKey("GRAPH_URL"))
        getPresenter().setGraphUrl(getArguments().getString("GRAPH_URL"));

      if (getArguments().containsKey("FORMATION_OPTIONS"))
        getPresenter().setFormationOptions(
            (FilterOptionsResponse) getArguments().getSerializable("FORMATION_OPTIONS"));
    }
  }

  /**
   * Every key is written, null values included, so onCreate always finds all three; chartItem and
   * formationOptionsResponse are stored as Serializable.
   */
  public static Bundle createArguments(ChartResponse.ChartItem chartItem, FilterOptionsResponse formationOptionsResponse, String graphUrl) {
    Bundle args = new Bundle();

    args.putSerializable("ANALYSIS_ITEM", chartItem);
    args.putString("GRAPH_URL", graphUrl);
    args.putSerializable("FORMATION_OPTIONS", formationOptionsResponse);

    return args;
  }
}
