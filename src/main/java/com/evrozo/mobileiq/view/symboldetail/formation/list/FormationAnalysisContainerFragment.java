/*
 * Hosts the formation analysis list screen by placing a business fragment into its container in
 * onCreate and acting as that fragment's ListViewListener. Sort and layout callbacks from the
 * business fragment flow into applySortIndicators, which takes the column header views from the
 * business fragment's FormationAnalysisListHolder and puts an arrow drawable at the end of each.
 * Selecting an item opens the formation detail screen. The filter action opens the filter screen
 * under request code 100, and onActivityResult hands the returned FormationFilter back to the
 * business fragment. Most callbacks read businessFragment, which is assigned only in onCreate, so
 * they depend on onCreate having run first.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrozo.mobile.mtxformationanalysis.view.list.BaseFormationAdapter;
import com.evrozo.mobile.mtxformationanalysis.view.list.ListViewListener;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DrawableUtils;
import com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterContainerFragment;

import h.d.d.formationfilter.FormationFilter;
import app.models.scanner.ChartResponse;

public class FormationAnalysisContainerFragment
extends BaseChildFragment
implements ListViewListener {
  /**
   * Null until onCreate assigns the fragment returned by the navigation helper. It is the source
   * of the view holder, the sort state and the argument bundles used below.
   */
  private FormationAnalysisBusinessFragmentImp businessFragment;

  // Shows the active arrow on the sorted column header and the passive arrow on all others.
  private void applySortIndicators(BaseFormationAdapter.SortField field, int direction) {
    // The holder is fetched on every call, so the indicators go onto whichever header views the
    // business fragment's holder has bound at that moment.
    FormationAnalysisListHolder viewHolder = businessFragment.getViewHolder();
    // Each getter result is cast to MtxTextView. A null result stays null through the cast and is
    // skipped by the isPresent checks below, while a non-null view of another type throws
    // ClassCastException here, before any drawable is set.
    AppCompatTextView symbolButton = (MtxTextView)viewHolder.getSymbolButton();
    AppCompatTextView statusButton = (MtxTextView)viewHolder.getStatusButton();
    AppCompatTextView periodButton = (MtxTextView)viewHolder.getPeriodButton();
    AppCompatTextView strengthButton = (MtxTextView)viewHolder.getStrengthButton();
    AppCompatTextView maxLineErrorButton = (MtxTextView)viewHolder.getMaxLineErrorButton();
    AppCompatTextView updateDateButton = (MtxTextView)viewHolder.getUpdateDateButton();
    AppCompatTextView confirmationDateButton = (MtxTextView)viewHolder.getConfirmationDateButton();
    AppCompatTextView formationTypeButton = (MtxTextView)viewHolder.getFormationTypeButton();
    // Each case has the same shape. The header matching field gets an active arrow chosen by
    // direction, and each of the other seven headers that is present gets its own passive arrow. A
    // field with no case leaves every header unchanged.
    switch (field) {
      case Symbol: {
      if (this.isPresent(symbolButton)) {
        Drawable drawable = direction == -1 ? this.getActiveDownArrow() : this.getActiveUpArrow();
        symbolButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      }
      if (this.isPresent(statusButton)) {
        statusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(periodButton)) {
        periodButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(formationTypeButton)) {
        formationTypeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(strengthButton)) {
        strengthButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(maxLineErrorButton)) {
        maxLineErrorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(updateDateButton)) {
        updateDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      // The last header in each case uses an inverted check with break. Nothing follows it in the
      // case, so the result is the same as the plain if blocks above.
      if (!this.isPresent(confirmationDateButton)) break;
      confirmationDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      break;
    }
      case Status: {
      if (this.isPresent(statusButton)) {
        // In this case and every case after it, a direction of 1 gives the down arrow and any
        // other value, such as -1 or 0, gives the up arrow.
        Drawable drawable = direction == 1 ? this.getActiveDownArrow() : this.getActiveUpArrow();
        statusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      }
      if (this.isPresent(symbolButton)) {
        symbolButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(periodButton)) {
        periodButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(formationTypeButton)) {
        formationTypeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(strengthButton)) {
        strengthButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(maxLineErrorButton)) {
        maxLineErrorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(updateDateButton)) {
        updateDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (!this.isPresent(confirmationDateButton)) break;
      confirmationDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      break;
    }
      case Period: {
      if (this.isPresent(periodButton)) {
        Drawable drawable = direction == 1 ? this.getActiveDownArrow() : this.getActiveUpArrow();
        periodButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      }
      if (this.isPresent(statusButton)) {
        statusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(symbolButton)) {
        symbolButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(formationTypeButton)) {
        formationTypeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(strengthButton)) {
        strengthButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(maxLineErrorButton)) {
        maxLineErrorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(updateDateButton)) {
        updateDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (!this.isPresent(confirmationDateButton)) break;
      confirmationDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      break;
    }
      case FormationType: {
      if (this.isPresent(formationTypeButton)) {
        Drawable drawable = direction == 1 ? this.getActiveDownArrow() : this.getActiveUpArrow();
        formationTypeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      }
      if (this.isPresent(statusButton)) {
        statusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(periodButton)) {
        periodButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(symbolButton)) {
        symbolButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(strengthButton)) {
        strengthButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(maxLineErrorButton)) {
        maxLineErrorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(updateDateButton)) {
        updateDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (!this.isPresent(confirmationDateButton)) break;
      confirmationDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      break;
    }
      case Strength: {
      if (this.isPresent(strengthButton)) {
        Drawable drawable = direction == 1 ? this.getActiveDownArrow() : this.getActiveUpArrow();
        strengthButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      }
      if (this.isPresent(statusButton)) {
        statusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(periodButton)) {
        periodButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(symbolButton)) {
        symbolButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(formationTypeButton)) {
        formationTypeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(maxLineErrorButton)) {
        maxLineErrorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(updateDateButton)) {
        updateDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (!this.isPresent(confirmationDateButton)) break;
      confirmationDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      break;
    }
      case MaxLineError: {
      if (this.isPresent(maxLineErrorButton)) {
        Drawable drawable = direction == 1 ? this.getActiveDownArrow() : this.getActiveUpArrow();
        maxLineErrorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      }
      if (this.isPresent(statusButton)) {
        statusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(periodButton)) {
        periodButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(symbolButton)) {
        symbolButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(formationTypeButton)) {
        formationTypeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(strengthButton)) {
        strengthButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(updateDateButton)) {
        updateDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (!this.isPresent(confirmationDateButton)) break;
      confirmationDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      break;
    }
      // From here on, the passive headers are visited starting with the symbol button. The order
      // only changes which header is updated first, not the state left behind.
      case UpdateDate: {
      if (this.isPresent(updateDateButton)) {
        Drawable drawable = direction == 1 ? this.getActiveDownArrow() : this.getActiveUpArrow();
        updateDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      }
      if (this.isPresent(symbolButton)) {
        symbolButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(statusButton)) {
        statusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(periodButton)) {
        periodButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(formationTypeButton)) {
        formationTypeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(strengthButton)) {
        strengthButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(maxLineErrorButton)) {
        maxLineErrorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (!this.isPresent(confirmationDateButton)) break;
      confirmationDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      break;
    }
      // Because the confirmation date header is the active one here, the update date header takes
      // the closing inverted-check position.
      case ConfirmationDate: {
      if (this.isPresent(confirmationDateButton)) {
        Drawable drawable = direction == 1 ? this.getActiveDownArrow() : this.getActiveUpArrow();
        confirmationDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      }
      if (this.isPresent(symbolButton)) {
        symbolButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(statusButton)) {
        statusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(periodButton)) {
        periodButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(formationTypeButton)) {
        formationTypeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(strengthButton)) {
        strengthButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (this.isPresent(maxLineErrorButton)) {
        maxLineErrorButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      }
      if (!this.isPresent(updateDateButton)) break;
      updateDateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getPassiveArrow(), null);
      break;
    }
    }
  }

  @Override
  public boolean canShowFilter() {
    // Request code 100 is the value onActivityResult matches to recognise the filter screen's
    // reply. The arguments for that screen are built by the business fragment.
    this.startActivityForResult(FormationAnalysisFilterContainerFragment.class, this.businessFragment.createFilterArguments(), 100);
    return true;
  }

  /**
   * Each call builds a new tinted drawable from the resource and the colour attribute, using the
   * context from getContext().
   */
  private Drawable getActiveDownArrow() {
    return DrawableUtils.getTintedIcon(this.getContext(), R.drawable.icon_arrow_list_down_active, R.attr.icon_default_color);
  }

  private Drawable getActiveUpArrow() {
    return DrawableUtils.getTintedIcon(this.getContext(), R.drawable.icon_arrow_list_up_active, R.attr.icon_default_color);
  }

  /**
   * Follows the same pattern as the two active arrows but uses the passive down-arrow resource
   * tinted with icon_passive. Every inactive header therefore shows the same icon whatever the
   * direction.
   */
  private Drawable getPassiveArrow() {
    return DrawableUtils.getTintedIcon(this.getContext(), R.drawable.icon_arrow_list_down_passive, R.attr.icon_passive);
  }

  /**
   * Returns null only when the getArguments() bundle holds IS_SYMBOL_DETAIL set to true. A null bundle, a
   * missing key or false all give the formation analysis title.
   */
  @Override
  public String getSubtitle() {
    if (this.getArguments() != null && this.getArguments().containsKey("IS_SYMBOL_DETAIL") && this.getArguments().getBoolean("IS_SYMBOL_DETAIL")) {
      return null;
    }
    return this.getString(R.string.formation_analysis);
  }

  @Override
  public boolean interceptItemSelection(ChartResponse.ChartItem item) {
    // The fully qualified name is needed because the detail screen's class has the same simple
    // name as this class, in another package. Its arguments are built from the selected item by
    // the business fragment.
    this.startChildActivity(com.evrozo.mobileiq.view.symboldetail.formation.detail.FormationAnalysisContainerFragment.class, this.businessFragment.createDetailArguments(item));
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The business fragment goes into R.id.container under its class name as tag and gets the same
    // getArguments() bundle as this fragment.
    this.businessFragment = (FormationAnalysisBusinessFragmentImp)this.getNavigationHelper().showFragment(R.id.container, FormationAnalysisBusinessFragmentImp.class, "FormationAnalysisBusinessFragmentImp", this.getArguments());
    // Registering this fragment as the view listener is what lets the business fragment reach the
    // ListViewListener overrides in this class.
    this.businessFragment.setViewListener(this);
  }

  @Override
  protected int provideLayoutRes() {
    // Layout resource this fragment supplies to its base class.
    return R.layout.formation_analysis_container_fragment;
  }

  /**
   * Empty: attach, detach and destroy events from the listener cause no action in this class.
   */
  @Override
  public void onViewAttached(boolean freshView, boolean arguments) {
  }

  @Override
  public void onViewDetached() {
  }

  @Override
  public void onViewDestroyed() {
  }

  @Override
  public void onLayoutChanged(BaseFormationAdapter.ListMode listMode) {
    // Reads the sort field and direction back from the business fragment instead of taking them as
    // parameters. The headers then match the sort that is in effect when the list mode changes.
    // The listMode argument is not used.
    this.applySortIndicators(this.businessFragment.getSortBy(), this.businessFragment.getSortDirection());
  }

  @Override
  public void onPresenterReady(boolean listMode) {
    // Auto refresh is switched on every time the presenter reports ready, whatever the listMode
    // flag says.
    this.businessFragment.setAutoRefresh(true);
  }

  @Override
  public void onSortChanged(BaseFormationAdapter.SortField field, int direction) {
    // Passes the new field and direction through unchanged. Compare onLayoutChanged, which reads
    // them back from the business fragment.
    this.applySortIndicators(field, direction);
  }

  /**
   * Only a result for request 100 with RESULT_OK is handled. Any other result goes
   * straight to super.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
      // The Intent is dereferenced without a null check, so a RESULT_OK reply to request 100 must
      // carry a FormationFilter parcelable under FILTER_OPTIONS.
      FormationFilter appliedFilter = (FormationFilter)data.getParcelableExtra("FILTER_OPTIONS");
      // The filter is applied before the two icon calls, so both of them run after the business
      // fragment holds the new options.
      this.businessFragment.applyFilterOptions(appliedFilter);
      this.businessFragment.refreshFilterIcon();
      this.businessFragment.updateFilterIcon();
    }
    // super runs for every result, including the filter reply handled above.
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Plain null test. Every header update in applySortIndicators goes through it, so a layout that
   * lacks a header view is skipped instead of causing a NullPointerException.
   */
  protected boolean isPresent(Object object) {
    return object != null;
  }
}
