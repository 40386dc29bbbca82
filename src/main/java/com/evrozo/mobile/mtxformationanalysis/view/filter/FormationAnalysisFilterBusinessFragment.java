/*
 * Abstract fragment that runs the formation-analysis filter screen and connects its views to a
 * FormationAnalysisFilterPresenter. onCreate passes the launch arguments to the presenter and
 * builds six picker hosts. bindViewHolder then attaches click listeners, which hand option arrays
 * to those pickers, and text watchers, which pass typed numbers to the presenter. Picker callbacks
 * (onBindItem, onSubmit) route on the host's title string: row drawing goes to subclass hooks and
 * chosen values go to the presenter. The FilterView setters write the presenter's display text
 * into the view holder, and each one skips a view the holder does not supply. A back press returns
 * the presenter's current filter to the calling activity.
 */
package com.evrozo.mobile.mtxformationanalysis.view.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.models.scanner.FilterOptionsResponse;
import app.models.scanner.SymbolListResponse;
import h.d.d.d.h.business.BusinessFragment;
import h.d.d.d.h.business.BusinessFragmentListener;
import h.d.d.formationfilter.FormationFilter;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;

import java.util.ArrayList;
import java.util.List;

public abstract class FormationAnalysisFilterBusinessFragment<RM extends FilterViewConfig,
        VH extends FilterViewHolder,
        VC extends FilterView,
        BP extends FormationAnalysisFilterPresenter<VC, RM>,
        VE extends BusinessFragmentListener> extends BusinessFragment<RM, VH, VC, BP, VE>
        implements FilterView, PickerListener {

    /**
     * Picker hosts are built once in onCreate and reused on every click. Each host is identified
     * by its title string, and onBindItem and onSubmit switch on that string.
     */
    private FragmentHost symbolPicker;
    private FragmentHost exchangePicker;
    private FragmentHost periodPicker;
    private FragmentHost formationTypePicker;
    private FragmentHost sizePicker;
    private FragmentHost statusPicker;

    /**
     * The keys written here must match the ones read back in onCreate. Each key is optional there, so a
     * caller may leave any of them out.
     */
    public static Bundle createArguments(FormationFilter filterOptions,
                                         FilterOptionsResponse formationOptions,
                                         int formationStatus,
                                         boolean hasInitialSymbol) {
        Bundle arguments = new Bundle();
        // FILTER_OPTIONS is stored as a Parcelable and FORMATION_OPTIONS as a Serializable, so
        // onCreate must read each one back with the matching getter and cast.
        arguments.putParcelable("FILTER_OPTIONS", filterOptions);
        arguments.putSerializable("FORMATION_OPTIONS", formationOptions);
        arguments.putInt("FORMATION_STATUS", formationStatus);
        arguments.putBoolean("HAS_INITIAL_SYMBOL", hasInitialSymbol);
        return arguments;
    }


    /**
     * Each row and field is wired only when the view holder returns it, so a subclass layout may
     * leave any of them out.
     */
    @Override
    protected void bindViewHolder(VH viewHolder) {

        if (isPresent(viewHolder.getPeriodRow())) {
            viewHolder.getPeriodRow().setOnClickListener(v -> onSymbolPickerClick(v));
        }

        if (isPresent(viewHolder.getExchangeRow())) {
            viewHolder.getExchangeRow().setOnClickListener(v -> onExchangePickerClick(v));
        }

        if (isPresent(viewHolder.getFormationRow())) {
            viewHolder.getFormationRow().setOnClickListener(v -> onPeriodPickerClick(v));
        }

        if (isPresent(viewHolder.getStatusRow())) {
            viewHolder.getStatusRow().setOnClickListener(v -> onFormationTypePickerClick(v));
        }

        if (isPresent(viewHolder.getSizeRow())) {
            viewHolder.getSizeRow().setOnClickListener(v -> onSizePickerClick(v));
        }

        if (isPresent(viewHolder.getErrorRow())) {
            viewHolder.getErrorRow().setOnClickListener(v -> onStatusPickerClick(v));
        }

        // afterTextChanged fires on every edit, including text set through
        // setSelectedMaxLineError, so each change is parsed again and the filter is republished.
        if (isPresent(getViewHolder().getSizeEditText())) {
            getViewHolder().getSizeEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The raw text goes to the presenter unparsed. The presenter turns commas into
                    // dots and stores a parse result of -1.0 as null.
                    getPresenter().onMaxLineErrorChanged(editable.toString());
                }
            });
        }

        if (isPresent(getViewHolder().getSearchEditText())) {
            getViewHolder().getSearchEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Same path as the other field: the text is passed on unparsed, and the
                    // presenter stores it as the filter's min price.
                    getPresenter().onMinStrengthChanged(editable.toString());
                }
            });
        }

    }

    /**
     * Arguments reach the presenter before the pickers are built. setHasInitialSymbol must run
     * before setFilterOptions, because setFilterOptions reads that flag when it merges the stored
     * filter into the incoming one.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        if (getArguments() != null) {
            if (getArguments().containsKey("HAS_INITIAL_SYMBOL")) {
                getPresenter().setHasInitialSymbol(getArguments().getBoolean("HAS_INITIAL_SYMBOL"));
            }
            if (getArguments().containsKey("FILTER_OPTIONS")) {
                getPresenter().setFilterOptions(getArguments().getParcelable("FILTER_OPTIONS"));
            }
            if (getArguments().containsKey("FORMATION_OPTIONS")) {
                getPresenter().setFormationOptions((FilterOptionsResponse) getArguments().getSerializable("FORMATION_OPTIONS"));
            }
            if (getArguments().containsKey("FORMATION_STATUS")) {
                getPresenter().setFormationStatus(getArguments().getInt("FORMATION_STATUS"));
            }
        }
        // The pickers are built here, before any view is bound, so the click handlers can use the
        // fields without a null check. Each create method is a protected hook that a subclass may
        // override.
        this.symbolPicker = createSymbolPicker().build();
        this.exchangePicker = createExchangePicker().build();
        this.periodPicker = createPeriodPicker().build();
        this.formationTypePicker = createFormationTypePicker().build();
        this.sizePicker = createSizePicker().build();
        this.statusPicker = createStatusPicker().build();
        // Without this call Android never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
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
    public void onViewAttached(boolean recreated, boolean detached) {
        super.onViewAttached(recreated, detached);
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A menu resource of 0 means the model has no menu, so inflation is skipped.
        if (getModel().getMenuResource() != 0) {
            inflater.inflate(getModel().getMenuResource(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == getViewHolder().getLayoutResource()) {
            getPresenter().resetFilter();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setSelectedSymbol(String symbols) {
        if (isPresent(getViewHolder().getSymbolView())) {
            getViewHolder().getSymbolView().setText(symbols);
        }
    }

    @Override
    public void setSelectedExchange(String exchange) {
        if (isPresent(getViewHolder().getExchangeView())) {
            getViewHolder().getExchangeView().setText(exchange);
        }
    }

    @Override
    public void setSelectedPeriod(String period) {
        if (isPresent(getViewHolder().getFormationTypeView())) {
            getViewHolder().getFormationTypeView().setText(period);
        }
    }

    @Override
    public void setSelectedFormationType(String formationType) {
        if (isPresent(getViewHolder().getStrengthView())) {
            getViewHolder().getStrengthView().setText(formationType);
        }
    }

    @Override
    public void setSelectedSize(String size) {
        if (isPresent(getViewHolder().getStatusView())) {
            getViewHolder().getStatusView().setText(size);
        }
    }

    @Override
    public void setSelectedStatus(String status) {
        if (isPresent(getViewHolder().getMaxLineErrorView())) {
            getViewHolder().getMaxLineErrorView().setText(status);
        }
    }

    /**
     * Setting the text fires the watcher added in bindViewHolder, so the presenter parses the
     * value back and publishes the filter again.
     */
    @Override
    public void setSelectedMaxLineError(String maxLineError) {
        if (isPresent(getViewHolder().getSizeEditText())) {
            getViewHolder().getSizeEditText().setText(maxLineError);
        }
    }

    @Override
    public void setSelectedMinStrength(String minStrength) {
        // As with the other field, this setText also fires its watcher and republishes the filter.
        if (isPresent(getViewHolder().getSearchEditText())) {
            getViewHolder().getSearchEditText().setText(minStrength);
        }
    }

    @Override
    public void showLoader() {
        // Like the setters above, the loader calls do nothing when the layout has no loader view.
        if (isPresent(getViewHolder().getLoaderView())) {
            getViewHolder().getLoaderView().show();
        }
    }

    @Override
    public void hideLoader() {
        if (isPresent(getViewHolder().getLoaderView())) {
            getViewHolder().getLoaderView().hide();
        }
    }

    /**
     * Hands the presenter's current filter back under the same "FILTER_OPTIONS" key used for the
     * arguments, with RESULT_OK. This happens only when getActivity() is non-null.
     */
    @Override
    public boolean handlesBackPress() {
        if (getActivity() != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("FILTER_OPTIONS", getPresenter().getFilterOptions());
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            getActivity().finish();
        }
        // The base class's answer is still returned, even after finish() has been called on the
        // activity.
        return super.handlesBackPress();
    }

    /**
     * Does nothing until the symbol list has loaded, because getSymbolArray returns null before
     * then. The full list always goes to setSavedArguments; setSelectedItems gets either the stored
     * selection or the full list.
     */
    private void onSymbolPickerClick(View v) {
        SymbolListResponse.SymbolItem[] symbols = getPresenter().getSymbolArray();
        if (isPresent(symbols)) {
            // Returns null when the filter holds no ids. Otherwise the matching items come back in
            // symbol-list order, not in id order.
            List<SymbolListResponse.SymbolItem> selectedSymbolsList = getPresenter().getSelectedSymbols();
            // Preselect the stored symbols unless the "all symbols" entry (id -1) is among them
            if (isPresent(selectedSymbolsList) && !selectedSymbolsList.isEmpty() && !selectedSymbolsList.contains(getPresenter().findSymbolById(-1))) {
                // Example: stored ids 5 and 9 preselect just those two symbols. Stored id -1, or
                // no ids at all, take the else branch and preselect every symbol, including the
                // all-symbols entry.
                symbolPicker.setSelectedItems(selectedSymbolsList.toArray());
            } else {
                symbolPicker.setSelectedItems(symbols);
            }
            // The full list is always offered as the choices. reset is called last, once both the
            // items and the selection are in place.
            symbolPicker.setSavedArguments(symbols);
            symbolPicker.reset();
        }
    }

    private void onExchangePickerClick(View v) {
        // Each of these click handlers does nothing while the presenter has no formation options,
        // because its getter returns null in that case.
        if (getPresenter().getExchanges() != null) {
            exchangePicker.setSavedArguments(getPresenter().getExchanges());
            exchangePicker.reset();
        }
    }

    private void onPeriodPickerClick(View v) {
        if (getPresenter().getPeriods() != null) {
            periodPicker.setSavedArguments(getPresenter().getPeriods());
            periodPicker.reset();
        }
    }

    private void onFormationTypePickerClick(View v) {
        if (getPresenter().getFormationTypes() != null) {
            formationTypePicker.setSavedArguments(getPresenter().getFormationTypes());
            formationTypePicker.reset();
        }
    }

    private void onSizePickerClick(View v) {
        if (getPresenter().getSizes() != null) {
            sizePicker.setSavedArguments(getPresenter().getSizes());
            sizePicker.reset();
        }
    }

    private void onStatusPickerClick(View v) {
        // Unless a subclass overrides shouldShowAllStatuses, the presenter returns only the
        // statuses that match its formation status, plus the -1 entry.
        if (getPresenter().getStatuses() != null) {
            statusPicker.setSavedArguments(getPresenter().getStatuses());
            statusPicker.reset();
        }
    }

    /**
     * Unwraps the selection item as the option type of the picker whose title matches, then passes
     * it to that picker's subclass hook. A title that matches no case binds nothing. Only the
     * symbol hook also receives the raw selection item and the host.
     */
    @Override
    public void onBindItem(View rowView, SelectionItem selectionItem, FragmentHost fragmentHost) {
        switch (fragmentHost.getTitle()) {
            case "SYMBOL_PICKER":
                SymbolListResponse.SymbolItem symbolItem = selectionItem.getValue(SymbolListResponse.SymbolItem.class);
                openSymbolPicker(rowView, symbolItem, selectionItem, fragmentHost);
                break;
            case "EXCHANGE_PICKER":
                FilterOptionsResponse.IndexOption indexOption = selectionItem.getValue(FilterOptionsResponse.IndexOption.class);
                openExchangePicker(rowView, indexOption);
                break;
            case "PERIOD_PICKER":
                FilterOptionsResponse.PeriodOption periodOption = selectionItem.getValue(FilterOptionsResponse.PeriodOption.class);
                openPeriodPicker(rowView, periodOption);
                break;
            case "FORMATION_TYPE_PICKER":
                FilterOptionsResponse.FormationType formationType = selectionItem.getValue(FilterOptionsResponse.FormationType.class);
                openFormationTypePicker(rowView, formationType);
                break;
            case "SIZE_PICKER":
                FilterOptionsResponse.SizeOption sizeOption = selectionItem.getValue(FilterOptionsResponse.SizeOption.class);
                openSizePicker(rowView, sizeOption);
                break;
            case "STATUS_PICKER":
                FilterOptionsResponse.StatusOption statusOption = selectionItem.getValue(FilterOptionsResponse.StatusOption.class);
                openStatusPicker(rowView, statusOption);
                break;
        }
    }

    @Override
    public void highlightMatch(View rowView, SelectionItem selectionItem, String highlightTerm, FragmentHost fragmentHost) {

    }

    /**
     * No search ranking is applied here: every item scores 0 for any term, and highlightMatch
     * leaves the row unchanged.
     */
    @Override
    public int matchScore(String searchTerm, SelectionItem selectionItem, FragmentHost fragmentHost) {
        return 0;
    }

    @Override
    public void onActionClicked(String actionKey, FragmentHost fragmentHost) {

    }

    /**
     * The symbol picker passes on every chosen item as a list. The other five pickers read only
     * the element at index 0, so each expects at least one item, and an empty list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onSubmit(ArrayList<Object> arrayList, FragmentHost fragmentHost) {
        switch (fragmentHost.getTitle()) {
            case "SYMBOL_PICKER":
                List<SymbolListResponse.SymbolItem> symbolList = new ArrayList<>();
                for (Object item : arrayList) {
                    // Each element is cast to SymbolItem, so any other object in the list throws
                    // ClassCastException.
                    SymbolListResponse.SymbolItem symbol = (SymbolListResponse.SymbolItem) item;
                    symbolList.add(symbol);
                }
                getPresenter().onSymbolsSelected(symbolList);
                break;
            case "EXCHANGE_PICKER":
                FilterOptionsResponse.IndexOption exchange = (FilterOptionsResponse.IndexOption) arrayList.get(0);
                getPresenter().onExchangeSelected(exchange);
                break;
            case "PERIOD_PICKER":
                FilterOptionsResponse.PeriodOption period = (FilterOptionsResponse.PeriodOption) arrayList.get(0);
                getPresenter().onPeriodSelected(period);
                break;
            case "FORMATION_TYPE_PICKER":
                FilterOptionsResponse.FormationType formationType = (FilterOptionsResponse.FormationType) arrayList.get(0);
                getPresenter().onFormationTypeSelected(formationType);
                break;
            case "SIZE_PICKER":
                FilterOptionsResponse.SizeOption size = (FilterOptionsResponse.SizeOption) arrayList.get(0);
                getPresenter().onSizeSelected(size);
                break;
            case "STATUS_PICKER":
                FilterOptionsResponse.StatusOption status = (FilterOptionsResponse.StatusOption) arrayList.get(0);
                getPresenter().onStatusSelected(status);
                break;
        }
    }

    @Override
    public void onDismissed(FragmentHost fragmentHost) {

    }

    /**
     * Protected so a subclass can replace the builder. The result is built once in onCreate.
     */
    protected FragmentBuilder createSymbolPicker() {
        // Unlike the other five builders, this one passes true in the fifth argument and sets no
        // priority.
        FragmentBuilder symbolPicker = new FragmentBuilder(getChildFragmentManager(), "SYMBOL_PICKER", null, null, true,
                getSymbolTitleRes(), getSymbolItemsRes(), getSymbolSelectedRes());
        return symbolPicker;
    }

    protected FragmentBuilder createExchangePicker() {
        // The five other pickers share this builder form with priority 80. Only the title, items
        // and selected resources, supplied by the subclass, differ between them.
        FragmentBuilder exchangePicker = new FragmentBuilder(getChildFragmentManager(), "EXCHANGE_PICKER", null, null, false,
                getExchangeTitleRes(), getExchangeItemsRes(), getExchangeSelectedRes());
        exchangePicker.setPriority(80);
        return exchangePicker;
    }

    protected FragmentBuilder createPeriodPicker() {
        FragmentBuilder periodPicker = new FragmentBuilder(getChildFragmentManager(), "PERIOD_PICKER", null, null, false,
                getPeriodTitleRes(), getPeriodItemsRes(), getPeriodSelectedRes());
        periodPicker.setPriority(80);
        return periodPicker;
    }

    protected FragmentBuilder createFormationTypePicker() {
        FragmentBuilder formationTypePicker = new FragmentBuilder(getChildFragmentManager(), "FORMATION_TYPE_PICKER", null, null, false,
                getFormationTypeTitleRes(), getFormationTypeItemsRes(), getFormationTypeSelectedRes());
        formationTypePicker.setPriority(80);
        return formationTypePicker;
    }

    protected FragmentBuilder createSizePicker() {
        FragmentBuilder sizePicker = new FragmentBuilder(getChildFragmentManager(), "SIZE_PICKER", null, null, false,
                getSizeTitleRes(), getSizeItemsRes(), getSizeSelectedRes());
        sizePicker.setPriority(80);
        return sizePicker;
    }

    protected FragmentBuilder createStatusPicker() {
        FragmentBuilder statusPicker = new FragmentBuilder(getChildFragmentManager(), "STATUS_PICKER", null, null, false,
                getStatusTitleRes(), getStatusItemsRes(), getStatusSelectedRes());
        statusPicker.setPriority(80);
        return statusPicker;
    }

    /**
     * A plain null test, applied to every optional view, to the option arrays and to the
     * presenter's selected symbols before they are used.
     */
    protected boolean isPresent(Object o) {
        return o != null;
    }

    /**
     * Each picker takes three resource ids from the subclass, passed in the order title, items,
     * selected to its FragmentBuilder.
     */
    protected abstract int getSymbolTitleRes();

    protected abstract int getSymbolItemsRes();

    protected abstract int getSymbolSelectedRes();

    protected abstract int getPeriodTitleRes();

    protected abstract int getPeriodItemsRes();

    protected abstract int getPeriodSelectedRes();

    protected abstract int getFormationTypeTitleRes();

    protected abstract int getFormationTypeItemsRes();

    protected abstract int getFormationTypeSelectedRes();

    protected abstract int getSizeTitleRes();

    protected abstract int getSizeItemsRes();

    protected abstract int getSizeSelectedRes();

    protected abstract int getStatusTitleRes();

    protected abstract int getStatusItemsRes();

    protected abstract int getStatusSelectedRes();

    protected abstract int getExchangeTitleRes();

    protected abstract int getExchangeItemsRes();

    protected abstract int getExchangeSelectedRes();

    /**
     * Row-binding hooks called from onBindItem with the option already unwrapped. Each hook fills
     * rowView for one picker.
     */
    protected abstract void openSymbolPicker(View rowView, SymbolListResponse.SymbolItem symbolItem, SelectionItem selectionItem, FragmentHost fragmentHost);

    protected abstract void openExchangePicker(View rowView, FilterOptionsResponse.IndexOption indexOption);

    protected abstract void openPeriodPicker(View rowView, FilterOptionsResponse.PeriodOption periodOption);

    protected abstract void openFormationTypePicker(View rowView, FilterOptionsResponse.FormationType formationType);

    protected abstract void openSizePicker(View rowView, FilterOptionsResponse.SizeOption sizeOption);

    protected abstract void openStatusPicker(View rowView, FilterOptionsResponse.StatusOption statusOption);
}
