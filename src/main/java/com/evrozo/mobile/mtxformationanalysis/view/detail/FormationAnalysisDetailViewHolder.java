/*
 * Finds and keeps the widgets of the formation analysis detail layout. onBind looks each one up in
 * the root view by an id that a subclass returns from the abstract id methods, and the getters
 * hand those references to the fragment. Every getter returns null before onBind, and after it for
 * any id the layout lacks, which is why the fragment checks the text views before writing to them.
 */
package com.evrozo.mobile.mtxformationanalysis.view.detail;

import android.view.View;
import android.webkit.WebView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.d.h.business.BusinessViewHolder;

public abstract class FormationAnalysisDetailViewHolder extends BusinessViewHolder {
  private MtxTextView confirmationDateView;
  /**
   * The only non-text widget; the fragment configures it and loads the graph URL into it.
   */
  private WebView graphWebView;
  private MtxTextView halfPriceTargetView;
  private MtxTextView headerView;
  private MtxTextView healthView;
  private MtxTextView infoView;
  private MtxTextView maxLineErrorView;
  private MtxTextView maxPossibleGainView;
  private MtxTextView priceDifferentPercentageView;
  private MtxTextView priceTargetView;
  private MtxTextView strengthView;
  private MtxTextView updateDateView;

  /**
   * Each lookup is cast to WebView or MtxTextView, so an id that points at a view of another type
   * throws ClassCastException here, while a missing id yields null.
   */
  @Override
  public void onBind(View rootView) {
    graphWebView = (WebView) rootView.findViewById(getGraphViewId());
    priceDifferentPercentageView =
        (MtxTextView) rootView.findViewById(getPriceDifferentPercentageId());
    healthView = (MtxTextView) rootView.findViewById(getHealthId());
    maxPossibleGainView = (MtxTextView) rootView.findViewById(getMaxPossibleGainId());
    confirmationDateView = (MtxTextView) rootView.findViewById(getConfirmationDateId());
    strengthView = (MtxTextView) rootView.findViewById(getStrengthId());
    maxLineErrorView = (MtxTextView) rootView.findViewById(getMaxLineErrorId());
    updateDateView = (MtxTextView) rootView.findViewById(getUpdateDateId());
    priceTargetView = (MtxTextView) rootView.findViewById(getPriceTargetId());
    halfPriceTargetView = (MtxTextView) rootView.findViewById(getHalfPriceTargetId());
    headerView = (MtxTextView) rootView.findViewById(getHeaderId());
    infoView = (MtxTextView) rootView.findViewById(getInfoId());
  }

  public MtxTextView getConfirmationDateView() {
    return confirmationDateView;
  }

  public MtxTextView getHalfPriceTargetView() {
    return halfPriceTargetView;
  }

  public MtxTextView getHeaderView() {
    return headerView;
  }

  public MtxTextView getHealthView() {
    return healthView;
  }

  public MtxTextView getInfoView() {
    return infoView;
  }

  public MtxTextView getMaxLineErrorView() {
    return maxLineErrorView;
  }

  public MtxTextView getMaxPossibleGainView() {
    return maxPossibleGainView;
  }

  public MtxTextView getPriceDifferentPercentageView() {
    return priceDifferentPercentageView;
  }

  public MtxTextView getPriceTargetView() {
    return priceTargetView;
  }

  public MtxTextView getStrengthView() {
    return strengthView;
  }

  public MtxTextView getUpdateDateView() {
    return updateDateView;
  }

  public WebView getGraphWebView() {
    return graphWebView;
  }

  /**
   * Subclasses return the layout ids, and only onBind uses these values.
   */
  protected abstract int getConfirmationDateId();

  protected abstract int getHalfPriceTargetId();

  protected abstract int getHeaderId();

  protected abstract int getHealthId();

  protected abstract int getInfoId();

  protected abstract int getMaxLineErrorId();

  protected abstract int getMaxPossibleGainId();

  protected abstract int getPriceDifferentPercentageId();

  protected abstract int getPriceTargetId();

  protected abstract int getStrengthId();

  protected abstract int getUpdateDateId();

  /**
   * This id must name a WebView, since the fragment's setGraphUrl loads into it without a null
   * check.
   */
  protected abstract int getGraphViewId();
}
