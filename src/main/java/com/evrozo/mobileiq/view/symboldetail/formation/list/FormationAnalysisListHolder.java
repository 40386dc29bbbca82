/*
 * Binds the formation list screen's views for the ListViewHolder base class. onBind lets the base
 * class bind first, then looks up the active and completed formation toggles and the filter button
 * that the getters return. The remaining overrides map each role the base class asks about, such
 * as the recycler view, loader, licence message and each sortable column header, to a view id in
 * this layout.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.list;

import android.view.View;

import com.evrozo.mobile.mtxformationanalysis.view.list.ListViewHolder;
import com.evrozo.mobile.uiframework.widgets.CheckableLinearLayout;
import com.evrozo.mobileiq.R;

public class FormationAnalysisListHolder
extends ListViewHolder {
  /**
   * Set only in onBind and null before it. findViewById also gives null for an id missing from the
   * bound view, and the cast keeps that null.
   */
  private CheckableLinearLayout activeFormationButton;
  private CheckableLinearLayout completedFormationButton;
  private View filterButton;

  public CheckableLinearLayout getActiveFormationButton() {
    return this.activeFormationButton;
  }

  public CheckableLinearLayout getCompletedFormationButton() {
    return this.completedFormationButton;
  }

  public View getFilterButton() {
    return this.filterButton;
  }

  @Override
  public void onBind(View view) {
    super.onBind(view);
    // A view with either toggle id that is not a CheckableLinearLayout makes these casts throw
    // ClassCastException.
    this.activeFormationButton = (CheckableLinearLayout)view.findViewById(R.id.btn_active_formation);
    this.completedFormationButton = (CheckableLinearLayout)view.findViewById(R.id.btn_completed_formation);
    // The filter button is kept as a plain View, so any view type with this id is accepted.
    this.filterButton = view.findViewById(R.id.btn_formation_analysis_filter);
  }

  @Override
  public int getRecyclerViewId() {
    return R.id.rv_list;
  }

  @Override
  public int getLicenseMessageTextId() {
    return R.id.tv_prime_licence_message;
  }

  @Override
  public int getFilterContainerId() {
    return R.id.formation_analysis_header_container;
  }

  @Override
  public int getConfirmationDateButtonId() {
    return R.id.tv_formation_analysis_header_confirmation_date;
  }

  @Override
  public int getFormationTypeButtonId() {
    return R.id.tv_formation_analysis_header_formation_type;
  }

  @Override
  public int getMaxLineErrorButtonId() {
    return R.id.tv_formation_analysis_header_max_line_error;
  }

  @Override
  public int getPeriodButtonId() {
    return R.id.tv_formation_analysis_header_period;
  }

  @Override
  public int getStatusButtonId() {
    return R.id.tv_formation_analysis_header_status;
  }

  @Override
  public int getStrengthButtonId() {
    return R.id.tv_formation_analysis_header_strength;
  }

  @Override
  public int getSymbolButtonId() {
    return R.id.tv_formation_analysis_header_symbol;
  }

  @Override
  public int getUpdateDateButtonId() {
    return R.id.tv_formation_analysis_header_update_date;
  }

  @Override
  public int getClearButtonId() {
    return R.id.btn_formation_analysis_header_next;
  }

  @Override
  public int getRefreshButtonId() {
    return R.id.btn_formation_analysis_header_prev;
  }

  @Override
  public int getFilterMenuItemId() {
    return R.id.btn_menu_filter;
  }

  @Override
  public int getLoaderViewId() {
    return R.id.loaderView;
  }
}
