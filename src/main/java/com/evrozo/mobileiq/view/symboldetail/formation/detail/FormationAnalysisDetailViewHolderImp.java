/*
 * View holder for the formation analysis detail layout. Its id hooks map each analysis field of
 * the base holder to a view in this app's layout. onBind also looks up the graph container and the
 * info button and panel, which the fragment uses for sizing the graph and toggling the panel.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.detail;

import android.view.View;

import com.evrozo.mobile.mtxformationanalysis.view.detail.FormationAnalysisDetailViewHolder;
import com.evrozo.mobileiq.R;

public class FormationAnalysisDetailViewHolderImp extends FormationAnalysisDetailViewHolder {

  /**
   * Null until onBind runs, and still null after it if the bound layout has no view with that id.
   */
  private View webViewContainer;
  private View infoButton;
  private View infoView2;

  public View getInfoButton() {
    return infoButton;
  }

  public View getWebViewContainer() {
    return webViewContainer;
  }

  public View getInfoView2() {
    return infoView2;
  }

  /**
   * Called with the inflated root view; getInfoButton, getInfoView2 and getWebViewContainer return
   * what these lookups found.
   */
  @Override
  public void onBind(View view) {
    super.onBind(view);

    webViewContainer = view.findViewById(R.id.web_view_container);
    this.infoButton = view.findViewById(R.id.btn_formation_analysis_detail_info);
    this.infoView2 = view.findViewById(R.id.v_formation_analysis_detail_info);
  }

  @Override
  protected int getConfirmationDateId() {
    return R.id.tv_formation_analysis_detail_confirmation_date;
  }

  @Override
  protected int getHalfPriceTargetId() {
    return R.id.tv_formation_analysis_detail_half_price_target;
  }

  @Override
  protected int getHeaderId() {
    return R.id.tv_formation_analysis_detail_header;
  }

  @Override
  protected int getHealthId() {
    return R.id.tv_formation_analysis_detail_health;
  }

  @Override
  protected int getInfoId() {
    return R.id.tv_formation_analysis_detail_info;
  }

  @Override
  protected int getMaxLineErrorId() {
    return R.id.tv_formation_analysis_detail_max_line_error;
  }

  @Override
  protected int getMaxPossibleGainId() {
    return R.id.tv_formation_analysis_detail_max_possible_gain;
  }

  @Override
  protected int getPriceDifferentPercentageId() {
    return R.id.tv_formation_analysis_detail_price_diff_percentage;
  }

  @Override
  protected int getPriceTargetId() {
    return R.id.tv_formation_analysis_detail_price_target;
  }

  @Override
  protected int getStrengthId() {
    return R.id.tv_formation_analysis_detail_strength;
  }

  @Override
  protected int getUpdateDateId() {
    return R.id.tv_formation_analysis_detail_update_date;
  }

  @Override
  protected int getGraphViewId() {
    return R.id.web_view;
  }
}
