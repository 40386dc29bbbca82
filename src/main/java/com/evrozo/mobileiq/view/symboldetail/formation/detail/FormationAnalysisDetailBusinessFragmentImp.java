/*
 * Formation analysis detail screen that plugs this app's holder, presenter and color scheme
 * classes into the shared library fragment. Both bindViewHolder overloads go through bindViews,
 * which runs the base binding and then wires the info toggle. Graph URLs wait until the web view
 * container has been measured, so the web view can be sized to it before the URL is loaded. Only
 * error alerts are shown; every other alert type is ignored.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.detail;

import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.mtxformationanalysis.view.detail.FormationAnalysisDetailBusinessFragment;
import com.evrozo.mobile.mtxformationanalysis.view.detail.FormationAnalysisDetailView;
import com.evrozo.mobile.mtxformationanalysis.view.detail.FormationAnalysisDetailViewHolder;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;

import h.d.d.d.h.business.BusinessView;
import h.d.d.d.h.business.BusinessViewHolder;

public class FormationAnalysisDetailBusinessFragmentImp
    extends FormationAnalysisDetailBusinessFragment
    implements FormationAnalysisDetailView {

  /**
   * Toggles the info panel, then asks the presenter to bind view data
   * again.
   */
  private void onInfoButtonClick(View view) {
    ((FormationAnalysisDetailViewHolderImp) getViewHolder()).getInfoView2().setVisibility(((FormationAnalysisDetailViewHolderImp) getViewHolder()).getInfoView2().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    ((FormationAnalysisDetailPresenterImp) getPresenter()).bindViewData();
  }

  /**
   * Width comes from the container's width, but height comes from the container's bottom position
   * in its parent: a container spanning 100 to 900 gives a height of 900.
   */
  private void applyGraphUrl(String value) {
    ViewGroup.LayoutParams params = ((FormationAnalysisDetailViewHolderImp) getViewHolder()).getGraphWebView().getLayoutParams();
    params.width = ((FormationAnalysisDetailViewHolderImp) getViewHolder()).getWebViewContainer().getWidth();
    params.height = ((FormationAnalysisDetailViewHolderImp) getViewHolder()).getWebViewContainer().getBottom();
    ((FormationAnalysisDetailViewHolderImp) getViewHolder()).getGraphWebView().setLayoutParams(params);
    // Layout params are applied first so the base class loads the URL into a view that already has
    // its size.
    super.setGraphUrl(value);
  }

  @Override
  protected void bindViewHolder(FormationAnalysisDetailViewHolder viewHolder) {
    bindViews((FormationAnalysisDetailViewHolderImp) viewHolder);
  }

  protected void bindViews(FormationAnalysisDetailViewHolderImp viewHolder) {

    super.bindViewHolder(viewHolder);

    // The listener is attached only when both the button and the panel exist in the inflated
    // layout, since the click handler toggles the panel.
    if (isNotNull(((FormationAnalysisDetailViewHolderImp) getViewHolder()).getInfoButton()) && isNotNull(((FormationAnalysisDetailViewHolderImp) getViewHolder()).getInfoView2())) {
      ((FormationAnalysisDetailViewHolderImp) getViewHolder()).getInfoButton().setOnClickListener(
          this::onInfoButtonClick
      );
    }
  }

  @Override
  protected Class<FormationAnalysisDetailPresenterImp> getPresenterClass() {
    return FormationAnalysisDetailPresenterImp.class;
  }

  @Override
  protected Class<FormationAnalysisDetailColorSchemeImp> getModelClass() {
    return FormationAnalysisDetailColorSchemeImp.class;
  }

  /**
   * Hands the base class this fragment itself as its view contract.
   */
  @Override
  protected FormationAnalysisDetailView getContract() {
    getDetailContract();
    return this;
  }

  /**
   * Posting defers applyGraphUrl to a later pass on the UI thread, which gives the container a
   * chance to be laid out before its width and bottom are read.
   */
  @Override
  public void setGraphUrl(String value) {
    ((FormationAnalysisDetailViewHolderImp) getViewHolder()).getWebViewContainer().post(() -> {
      applyGraphUrl(value);
    });
  }

  @Override
  public void showBusinessAlert(DialogData data) {
    if(data.getType().equals(AlertType.AlertTypeError)) {
      DialogUtils.showErrorDialog(
          getContext(),
          data.getMessage(),
          (dialogInterface, whichButton) -> dialogInterface.dismiss()
      );
    }
  }

  @Override
  protected Class<FormationAnalysisDetailViewHolderImp> getViewHolderClass() {
    return FormationAnalysisDetailViewHolderImp.class;
  }

  @Override
  protected void bindViewHolder(BusinessViewHolder viewHolder) {
    bindViews((FormationAnalysisDetailViewHolderImp)viewHolder);
  }

  protected FormationAnalysisDetailView getDetailContract() {
    return this;
  }

  @Override
  protected int provideLayoutRes() {
    return R.layout.formation_analysis_detail_business_fragment;
  }
}
