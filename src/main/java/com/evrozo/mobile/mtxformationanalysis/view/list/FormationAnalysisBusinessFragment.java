/*
 * Joins a list screen's BaseFormationAdapter, its presenter and an optional ListViewListener, with
 * subclasses supplying the adapter, a header layout per list mode and the filter and detail screen
 * classes. Header buttons call applySortType, which takes the new direction from the adapter and
 * reports it to the listener. The filter screen is started for request code 10, and an OK result
 * is passed to the presenter as a FormationFilter. Row labels, status text and trend come from the
 * presenter through the FormationListener callbacks.
 */
package com.evrozo.mobile.mtxformationanalysis.view.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrozo.mobile.mtxformationanalysis.view.detail.FormationAnalysisDetailBusinessFragment;
import com.evrozo.mobile.mtxformationanalysis.view.filter.FormationAnalysisFilterBusinessFragment;

import app.models.scanner.ChartResponse.ChartItem;
import app.content.service.AnalysisService;
import h.d.d.formationfilter.FormationFilter;
import h.d.d.d.h.business.BusinessFragment;

/**
 * Base list screen. It keeps the chosen sort field and direction, swaps the header layout per list
 * mode, and opens the filter and detail screens. Sort and mode survive through the bundle written
 * in onSaveInstanceState and read in onCreate.
 */
public abstract class FormationAnalysisBusinessFragment<RM extends ListViewConfig, VH extends ListViewHolder,
    VC extends ListView2,
    BP extends BaseFormationPresenter<VC, RM>,
    VE extends ListViewListener>
    extends BusinessFragment<RM, VH, VC, BP, VE>
    implements ListView2, BaseFormationAdapter.FormationListener {
    /**
     * Starts at -1 and afterwards holds whatever the adapter's sortBy returned; bindViewHolder
     * hands the adapter the negated value, so the starting -1 reaches setSort as 1.
     */
    private int sortDirection = -1;
    /**
     * Stays None until a header button, setData or a restored bundle sets it; setData sorts again
     * by this field after new items arrive.
     */
    private BaseFormationAdapter.SortField sortBy = BaseFormationAdapter.SortField.None;
    /**
     * Set only in onCreateOptionsMenu when a menu resource exists; while it is null or empty,
     * refreshFilterIcon does nothing.
     */
    private Menu optionsMenu;
    /**
     * List mode id. It stays 0 unless onCreate restores it, and ListMode.fromId turns it into a mode.
     */
    private int viewType;

    /**
     * Builds the arguments that onCreate reads under SYMBOL_CODE and passes to setPeriodName; a
     * null symbol is still stored under the key and so reaches setPeriodName as null.
     */
    public static Bundle createSymbolArguments(String symbol) {
        Bundle bundle = new Bundle();
        bundle.putString("SYMBOL_CODE", symbol);
        return bundle;
    }

    /**
     * The clear button moves the adapter to its next list mode, and the refresh button below moves
     * it back one mode.
     */
    private void onClearClick(View view) {
        getAdapter().nextMode();
    }

    private void onRefreshClick(View view) {
        getAdapter().previousMode();
    }

    /**
     * Each header sort button sets its field and passes true as toggleDirection; the resulting
     * direction is whatever the adapter's sortBy returns.
     */
    private void onFormationTypeClick(View view) {
        applySortType(BaseFormationAdapter.SortField.FormationType, true);
    }

    private void onPeriodClick(View view) {
        applySortType(BaseFormationAdapter.SortField.Period, true);
    }

    private void onStatusClick(View view) {
        applySortType(BaseFormationAdapter.SortField.Status, true);
    }

    private void onSymbolClick(View view) {
        applySortType(BaseFormationAdapter.SortField.Symbol, true);
    }

    private void onStrengthClick(View view) {
        applySortType(BaseFormationAdapter.SortField.Strength, true);
    }

    private void onMaxLineErrorClick(View view) {
        applySortType(BaseFormationAdapter.SortField.MaxLineError, true);
    }

    private void onUpdateDateClick(View view) {
        applySortType(BaseFormationAdapter.SortField.UpdateDate, true);
    }

    private void onConfirmationDateClick(View view) {
        applySortType(BaseFormationAdapter.SortField.ConfirmationDate, true);
    }

    /**
     * Null test used for the optional views, since a holder lookup returns null when the inflated
     * layout lacks that id.
     */
    protected boolean isPresent(Object value) {
        return value != null;
    }

    public BaseFormationAdapter.SortField getSortBy() {
        return sortBy;
    }
    /**
     * Used on every sort, mode, clear and save step, so it must keep returning the same adapter
     * that bindViewHolder sets on the RecyclerView, or those calls reach a list that is not shown.
     */
    protected abstract BaseFormationAdapter getAdapter();

    /**
     * Packs the tapped row with the presenter's metadata and response date as they are when the
     * row is tapped.
     */
    public Bundle createDetailArguments(ChartItem item) {
        return FormationAnalysisDetailBusinessFragment.createArguments(
            item,
            getPresenter().getMetadata(),
            getPresenter().getResponseDate()
        );
    }

    /**
     * Screen classes started by openFilter and openDetail through the host activity calls.
     */
    protected abstract Class<? extends FormationAnalysisFilterBusinessFragment> getFilterClass();

    protected abstract Class<? extends FormationAnalysisDetailBusinessFragment> getDetailClass();

    /**
     * Called for every mode change and on bind; a header layout without a button id leaves that
     * button null, so it gets no click listener.
     */
    protected abstract int getHeaderLayoutResource(BaseFormationAdapter.ListMode listMode);

    /**
     * Starts the detail screen under the tag FormationAnalysisDetail with arguments built at tap
     * time.
     */
    private void openDetail(ChartItem item) {
        startHostActivity(getDetailClass(), "FormationAnalysisDetail", createDetailArguments(item));
    }

    /**
     * Request code 10 must match the check in onActivityResult, the only place the filter screen's
     * result is read.
     */
    private void openFilter() {
        startHostActivityForResult(getFilterClass(), "FormationFilter", createFilterArguments(), 10);
    }

    /**
     * Clears the container before inflating, so only one header is attached at a time, then
     * rebinds the holder's buttons; without bindFilterLayout the listeners would be set on buttons
     * from the removed header. If the container is missing, nothing is inflated and the old button
     * references stay.
     */
    private void inflateFilterHeader(BaseFormationAdapter.ListMode listMode) {
        if (isPresent(getViewHolder().getFilterContainer())) {
            getViewHolder().getFilterContainer().removeAllViews();
            // With attachToRoot true, inflate returns the container itself, so bindFilterLayout
            // searches the whole container, which now holds only the new header.
            View view = LayoutInflater.from(getContext()).inflate(getHeaderLayoutResource(listMode), getViewHolder().getFilterContainer(), true);
            getViewHolder().bindFilterLayout(view);
            if (isPresent(getViewHolder().getClearButton())) {
                getViewHolder().getClearButton().setOnClickListener(v -> onClearClick(v));
            }
            if (isPresent(getViewHolder().getRefreshButton())) {
                getViewHolder().getRefreshButton().setOnClickListener(v -> onRefreshClick(v));
            }
            if (isPresent(getViewHolder().getFormationTypeButton())) {
                getViewHolder().getFormationTypeButton().setOnClickListener(v -> onFormationTypeClick(v));
            }
            if (isPresent(getViewHolder().getPeriodButton())) {
                getViewHolder().getPeriodButton().setOnClickListener(v -> onPeriodClick(v));
            }
            if (isPresent(getViewHolder().getStatusButton())) {
                getViewHolder().getStatusButton().setOnClickListener(v -> onStatusClick(v));
            }
            if (isPresent(getViewHolder().getSymbolButton())) {
                getViewHolder().getSymbolButton().setOnClickListener(v -> onSymbolClick(v));
            }
            if (isPresent(getViewHolder().getStrengthButton())) {
                getViewHolder().getStrengthButton().setOnClickListener(v -> onStrengthClick(v));
            }
            if (isPresent(getViewHolder().getMaxLineErrorButton())) {
                getViewHolder().getMaxLineErrorButton().setOnClickListener(v -> onMaxLineErrorClick(v));
            }
            if (isPresent(getViewHolder().getUpdateDateButton())) {
                getViewHolder().getUpdateDateButton().setOnClickListener(v -> onUpdateDateClick(v));
            }
            if (isPresent(getViewHolder().getConfirmationDateButton())) {
                getViewHolder().getConfirmationDateButton().setOnClickListener(v -> onConfirmationDateClick(v));
            }
        }
    }

    /**
     * Row label callbacks: a period is resolved by key, and formation types and statuses by id,
     * each through the presenter when it is called.
     */
    @Override
    public String formatPeriod(String period) {
        return getPresenter().getLabelByKey(period);
    }

    @Override
    public String formatFormationType(int typeId) {
        return getPresenter().getLabelById(typeId);
    }

    @Override
    public String formatStatus(int statusValue) {
        return getPresenter().getDescriptionById(statusValue);
    }

    @Override
    public AnalysisService.Trend getDirection(ChartItem item) {
        return getPresenter().getDirection(item);
    }

    /**
     * Builds a new filter from presenter state on each call; refreshFilterIcon uses it to pick the
     * icon.
     */
    public FormationFilter getFilterOptions() {
        return getPresenter().buildFilter();
    }

    public Bundle createFilterArguments() {
        // Passes 2 when the presenter covers all periods, else 1, plus whether a period name is
        // set, which onCreate fills from SYMBOL_CODE.
        return FormationAnalysisFilterBusinessFragment.createArguments(getPresenter().buildFilter(), getPresenter().getMetadata(), getPresenter().isAllPeriods() ? 2 : 1, getPresenter().getPeriodName() != null);
    }

    /**
     * Rebuilds the header before notifying the listener, so the listener sees the new buttons
     * already wired.
     */
    @Override
    public void onModeChanged(BaseFormationAdapter.ListMode mode) {
        inflateFilterHeader(mode);
        if (getViewListener() != null) {
            getViewListener().onLayoutChanged(mode);
        }
    }

    public int getSortDirection() {
        return sortDirection;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter opens when no listener is attached or when canShowFilter returns false. The
        // item still goes on to super.onOptionsItemSelected.
        if (item.getItemId() == getViewHolder().getFilterMenuItemId()) {
            if (getViewListener() != null) {
                if (!getViewListener().canShowFilter()) {
                    openFilter();
                }
            } else {
                openFilter();
            }
        }
        return super.onOptionsItemSelected(item);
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
    public void onSaveInstanceState(Bundle outState) {
        // Keys must match those read back in onCreate; the mode is stored by its id.
        outState.putSerializable("SORT_BY", sortBy);
        outState.putInt("SORT_DIRECTION", sortDirection);
        // Stores an int id; onCreate restores it into viewType and bindViewHolder turns it back
        // with ListMode.fromId.
        outState.putInt("VIEW_TYPE", getAdapter().getMode().getId());
        super.onSaveInstanceState(outState);
    }

    /**
     * Empties only the adapter; the sort field and direction are kept for the next setData.
     */
    @Override
    public void clearList() {
        getAdapter().clearItems();
    }

    /**
     * Uses the sort and mode restored in onCreate if any; without a saved bundle, viewType 0 is
     * passed to ListMode.fromId.
     */
    @Override
    protected void bindViewHolder(VH holder) {
        if (isPresent(getViewHolder().getRecyclerView())) {
            getViewHolder().getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getViewHolder().getRecyclerView().setAdapter(getAdapter());
        }
        // Negates the stored direction: the default -1 reaches the adapter as 1, and a saved 1
        // reaches it as -1.
        getAdapter().setSort(sortBy, sortDirection * -1);
        getAdapter().setMode(BaseFormationAdapter.ListMode.fromId(viewType));
        // The header is inflated for the same id given to setMode, so the buttons match the
        // adapter's mode.
        inflateFilterHeader(BaseFormationAdapter.ListMode.fromId(viewType));
    }

    /**
     * Shows the selected icon when the presenter reports the current filter as active and the
     * default icon otherwise; only the first menu item is changed, so the filter item must come
     * first in the menu resource.
     */
    public void refreshFilterIcon() {
        if (optionsMenu != null && optionsMenu.size() > 0) {
            optionsMenu.getItem(0).setIcon(getPresenter().hasActiveFilter(getFilterOptions()) ? getModel().getSelectedFilter() : getModel().getDefaultFilter());
        }
    }

    /**
     * Passes the filter straight to the presenter and leaves the sort state alone, unlike the
     * filter result path in onActivityResult.
     */
    public void applyFilterOptions(FormationFilter filterOptions) {
        getPresenter().applyFilterState(filterOptions);
    }

    @Override
    public void hideLoader() {
        if (isPresent(getViewHolder().getLoaderView())) {
            getViewHolder().getLoaderView().hide();
        }
    }

    public void setAutoRefresh(boolean value) {
        getPresenter().setLicenseCheck(value);
    }

    /**
     * Stores the field first and then keeps the direction the adapter's sortBy returns, which
     * onSaveInstanceState later saves; the listener is told both values.
     */
    public void applySortType(BaseFormationAdapter.SortField sortOption, boolean toggleDirection) {
        sortBy = sortOption;
        sortDirection = getAdapter().sortBy(sortOption, toggleDirection);
        if (getViewListener() != null) {
            getViewListener().onSortChanged(sortOption, sortDirection);
        }
    }

    /**
     * The layout must contain the licence text view, because it is used here without an isPresent
     * check.
     */
    @Override
    public void licenseUiController() {
        getViewHolder().getLicenseMessageText().setText(getModel().getPrimeLicenceNotFound());
        getViewHolder().getLicenseMessageText().setVisibility(View.VISIBLE);
    }

    /**
     * A listener returning true from interceptItemSelection takes over the tap; otherwise the
     * detail screen opens, though with a listener attached it opens only when getDetailClass is
     * non-null.
     */
    @Override
    public void onItemSelected(ChartItem item) {
        if (getViewListener() != null) {
            if (!getViewListener().interceptItemSelection(item)) {
                if (getDetailClass() != null) {
                    openDetail(item);
                }
            }
        } else {
            openDetail(item);
        }
    }

    @Override
    public void onViewAttached(boolean firstAttach, boolean restored) {
        super.onViewAttached(firstAttach, restored);
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
    }

    /**
     * Handles only an OK result for request code 10: the stored direction is flipped and set on
     * the adapter before the returned filter is applied, so 1 becomes -1. A result without
     * FILTER_OPTIONS passes null to applyFilterState.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            sortDirection = sortDirection * -1;
            getAdapter().setSort(sortBy, sortDirection);
            getPresenter().applyFilterState((FormationFilter) data.getParcelableExtra("FILTER_OPTIONS"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the items, then sorts again by the current field, passing the second argument on as
     * toggleDirection.
     */
    @Override
    public void setData(ChartItem[] data, boolean resetFilters) {
        getAdapter().setItems(data);
        applySortType(sortBy, resetFilters);
    }

    @Override
    public void showLoader() {
        if (isPresent(getViewHolder().getLoaderView())) {
            getViewHolder().getLoaderView().show();
        }
    }

    /**
     * Each key is restored only if present, so a bundle without one keeps that field's default:
     * direction -1, SortField.None, view type 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("SORT_BY")) {
                sortBy = (BaseFormationAdapter.SortField) savedInstanceState.getSerializable("SORT_BY");
            }
            if (savedInstanceState.containsKey("SORT_DIRECTION")) {
                sortDirection = savedInstanceState.getInt("SORT_DIRECTION");
            }
            if (savedInstanceState.containsKey("VIEW_TYPE")) {
                viewType = savedInstanceState.getInt("VIEW_TYPE");
            }

        }
        // The symbol argument is used only once; removing it keeps later runs of onCreate from applying
        // it again.
        if (getArguments() != null && getArguments().containsKey("SYMBOL_CODE")) {
            getPresenter().setPeriodName(getArguments().getString("SYMBOL_CODE"));
            getArguments().remove("SYMBOL_CODE");
        }
        // The options menu, and with it the filter item, is enabled only when the presenter
        // reports a licence.
        setHasOptionsMenu(getPresenter().isLicensed());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A menu resource of 0 means no menu: nothing is inflated and optionsMenu stays unset, so
        // refreshFilterIcon keeps doing nothing.
        boolean result = getModel().getMenuResource() != 0;
        if (result) {
            inflater.inflate(getModel().getMenuResource(), menu);
            optionsMenu = menu;
            refreshFilterIcon();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

}
