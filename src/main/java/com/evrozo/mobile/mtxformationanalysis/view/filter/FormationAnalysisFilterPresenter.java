/*
 * Abstract presenter that owns the filter being edited and keeps it in step with a shared stored
 * copy. Before attach, the fragment supplies the incoming filter, the option lists, a status type
 * and the initial-symbol flag. On the first attach the presenter fetches the symbol list, puts an
 * all-symbols entry with id -1 at its front, and fills every view from the filter. Each picker or
 * text callback changes one field of filterOptions, writes the new label to the view, and calls
 * publishFilter, which copies the fields into the stored FormationFilter. resetFilter sets those
 * fields back to -1, empty or null.
 */
package com.evrozo.mobile.mtxformationanalysis.view.filter;

import app.models.scanner.FilterOptionsResponse;
import app.models.scanner.SymbolListResponse;
import app.content.service.AnalysisService;
import app.auth.session.ConfigManager;
import app.format.NumberFormatter;
import h.d.d.d.h.business.BusinessPresenter;
import h.d.d.formationfilter.FormationFilter;
import h.d.d.formationfilter.FormationFilterStorage;
import h.d.d.serviceurls.ServiceUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FormationAnalysisFilterPresenter<VC extends FilterView,
        RM extends FilterViewConfig> extends BusinessPresenter<VC, RM> {

    /**
     * When true, the symbol ids are left out of every merge: setFilterOptions keeps the incoming
     * ids, publishFilter does not copy them, and resetFilter does not clear them.
     */
    private boolean hasInitialSymbol = false;

    /**
     * The status type that getStatuses matches against. It stays 1 when the arguments carry no
     * FORMATION_STATUS.
     */
    private int formationStatus = 1;

    /**
     * The filter being edited, read by every refresh. It must be set before attach, or
     * refreshSelectedViews throws NullPointerException.
     */
    private FormationFilter filterOptions;

    private SymbolListResponse symbolList;

    private FilterOptionsResponse formationOptions;

    AnalysisService apiClient;

    ServiceUrls formationRequest;

    ConfigManager localStore;

    /**
     * Shared store of the last published filter: setFilterOptions reads it, publishFilter writes
     * it and resetFilter deletes it.
     */
    FormationFilterStorage filterLiveData;

    NumberFormatter numberFormatter;

    /**
     * A restored or recreated attach only repaints the views from data already held. A fresh
     * attach shows the loader and fetches the symbol list before repainting.
     */
    @Override
    protected void onAttachHook(boolean isRestored, boolean isRecreated) {
        super.onAttachHook(isRestored, isRecreated);
        if (isRestored || isRecreated) {
            refreshSelectedViews();
        } else {
            getView().showLoader();
            apiClient.loadSymbol(formationRequest.getFormationUrl(), formationRequest.getBaseUrl(), formationRequest.isApiTest(), null, null, null, new AnalysisService.ResultCallback<SymbolListResponse>() {
                @Override
                public void onSuccess(SymbolListResponse response) {
                    getView().hideLoader();
                    symbolList = response;
                    // Prepend an "all symbols" entry with id -1
                    List<SymbolListResponse.SymbolItem> symbolItemList = new ArrayList<>(Arrays.asList(symbolList.getItems()));
                    SymbolListResponse.SymbolItem symbolItem = new SymbolListResponse.SymbolItem();
                    symbolItem.setSembolId(-1);
                    symbolItem.setSembol(getModel().getAllSymbolsString());
                    symbolItemList.add(0, symbolItem);
                    symbolList.setItems(symbolItemList.toArray(new SymbolListResponse.SymbolItem[symbolItemList.size()]));
                    refreshSelectedViews();
                    // Example: a response with 0 symbols leaves a list of size 1, holding only the
                    // -1 entry, so it is reported as empty.
                    onFilterResponse(false, symbolItemList.size() == 1);
                }

                @Override
                public void onError(String errorMessage) {
                    getView().hideLoader();
                    // On failure symbolList stays null, so getSymbolArray returns null and a
                    // symbol picker click does nothing.
                    onFilterResponse(true, false);

                }
            });
        }
    }

    /**
     * Called after the symbol list answers, once its views are refreshed; subclasses act on it.
     */
    protected void onFilterResponse(boolean isErrorResponse, boolean isEmptyResponse) {
    }

    @Override
    protected void onDetachHook() {
        super.onDetachHook();
    }

    @Override
    protected void onRestore(boolean isRestoring) {
        super.onRestore(isRestoring);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroyHook() {
        super.onDestroyHook();
    }

    /**
     * Each field goes through its own lookup. A missing option list or an unmatched id shows an
     * empty string, and each price shows empty when null, otherwise with two decimals.
     */
    private void refreshSelectedViews() {
        getView().setSelectedSymbol(getSymbolsText(filterOptions.getIdList()));
        getView().setSelectedExchange(getExchangeName(filterOptions.getType()));
        getView().setSelectedPeriod(getPeriodName(filterOptions.getName()));
        getView().setSelectedFormationType(getFormationTypeName(filterOptions.getCount()));
        getView().setSelectedSize(getSizeName(filterOptions.getMinValue()));
        getView().setSelectedStatus(getStatusName(filterOptions.getMaxValue()));
        getView().setSelectedMaxLineError(filterOptions.getMaxPrice() == null ? "" : numberFormatter.formatFixed(filterOptions.getMaxPrice(), 2));
        getView().setSelectedMinStrength(filterOptions.getMinPrice() == null ? "" : numberFormatter.formatFixed(filterOptions.getMinPrice(), 2));
    }

    /**
     * Example: ids null or [-1] give the all-symbols text; ids [3, 7], with both loaded, give
     * their names joined by " , " in id order. An id not in the list adds nothing.
     */
    private String getSymbolsText(List<Integer> ids) {
        if (ids == null || (ids.size() == 1 && ids.get(0) == -1)) {
            return getModel().getAllSymbolsString();
        }
        // Before the list has loaded, specific ids show as empty text rather than as raw numbers.
        if (symbolList == null) {
            return "";
        }
        StringBuilder symbolBuilder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            for (SymbolListResponse.SymbolItem symbolItem : symbolList.getItems()) {
                if (ids.get(i) == symbolItem.getSembolId()) {
                    if (i == ids.size() - 1) {
                        symbolBuilder.append(symbolItem.getSembol());
                    } else {
                        symbolBuilder.append(symbolItem.getSembol() + " , ");
                    }
                }
            }
        }
        return symbolBuilder.toString();
    }

    /**
     * Linear scan of the option array in which the first matching id wins and no match gives an
     * empty string; the other lookups below follow the same pattern.
     */
    private String getExchangeName(int indexId) {
        if (formationOptions != null) {
            for (FilterOptionsResponse.IndexOption indexOption : formationOptions.getIndexItems()) {
                if (indexOption.getIndexId() == indexId) {
                    return indexOption.getIndex();
                }
            }
        }
        return "";
    }

    /**
     * Matches by string equality against the period id that the filter keeps in its name field.
     */
    private String getPeriodName(String name) {
        if (formationOptions != null) {
            for (FilterOptionsResponse.PeriodOption periodOption : formationOptions.getPeriodItems()) {
                if (periodOption.getPeriodId().equals(name)) {
                    return periodOption.getPeriod();
                }
            }
        }
        return "";
    }

    private String getFormationTypeName(int statusId) {
        if (formationOptions != null) {
            for (FilterOptionsResponse.FormationType formationType : formationOptions.getFormationTypeItems()) {
                if (formationType.getFormationTypeId() == statusId) {
                    return formationType.getFormationType();
                }
            }
        }
        return "";
    }


    private String getSizeName(int sizeId) {
        if (formationOptions != null) {
            for (FilterOptionsResponse.SizeOption sizeOption : formationOptions.getSizeItems()) {
                if (sizeOption.getSizeId() == sizeId) {
                    return sizeOption.getSize();
                }
            }
        }
        return "";
    }

    private String getStatusName(int statusId) {
        if (formationOptions != null) {
            for (FilterOptionsResponse.StatusOption statusOption : formationOptions.getStatusItems()) {
                if (statusOption.getStatusId() == statusId) {
                    return statusOption.getStatus();
                }
            }
        }
        return "";
    }

    /**
     * Deletes the stored filter first, then sets every field back to -1, empty or null. The symbol
     * selection is kept when an initial symbol was given.
     */
    public void resetFilter() {
        filterLiveData.delete();
        filterOptions.setCount(-1);
        filterOptions.setType(-1);
        filterOptions.setName("");
        filterOptions.setMinValue(-1);
        filterOptions.setMaxValue(-1);
        filterOptions.setMaxPrice(null);
        filterOptions.setMinPrice(null);

        if (!hasInitialSymbol) {
            filterOptions.setSelectedId(-1);
            filterOptions.setIds(null);
        }

        // When the edit fields are present, their setText calls fire the fragment's watchers,
        // which publish the reset filter to the store again.
        refreshSelectedViews();
    }

    protected FormationFilter getFilterOptions() {
        return filterOptions;
    }

    protected FilterOptionsResponse.IndexOption[] getExchanges() {
        return formationOptions != null ? formationOptions.getIndexItems() : null;
    }

    protected FilterOptionsResponse.PeriodOption[] getPeriods() {
        return formationOptions != null ? formationOptions.getPeriodItems() : null;
    }

    protected FilterOptionsResponse.FormationType[] getFormationTypes() {
        return formationOptions != null ? formationOptions.getFormationTypeItems() : null;
    }

    protected FilterOptionsResponse.SizeOption[] getSizes() {
        return formationOptions != null ? formationOptions.getSizeItems() : null;
    }

    /**
     * Example: with formationStatus 1, the options whose status type is 1 are kept, along with the
     * id -1 entry whatever its type. Returns null only when no formation options are set.
     */
    protected FilterOptionsResponse.StatusOption[] getStatuses() {
        if (formationOptions != null) {

            if (shouldShowAllStatuses()) {
                return formationOptions.getStatusItems();
            }

            List<FilterOptionsResponse.StatusOption> filtered = new ArrayList<>();
            for (FilterOptionsResponse.StatusOption statusOption : formationOptions.getStatusItems()) {
                if (statusOption.getStatusType() == formationStatus || statusOption.getStatusId() == -1) {
                    filtered.add(statusOption);
                }
            }

            return filtered.toArray(new FilterOptionsResponse.StatusOption[filtered.size()]);
        }

        return null;
    }

    protected SymbolListResponse.SymbolItem[] getSymbolArray() {
        return symbolList != null ? symbolList.getItems() : null;
    }

    protected boolean isInitialSymbolSet() {
        return hasInitialSymbol;
    }

    /**
     * Builds the label and a comma-separated id string in list order. Reaching the -1 entry
     * discards everything built so far and keeps only that entry. Example: items 3 "AAA" and 7
     * "BBB" give the label "AAA , BBB" and the ids "3,7". An empty list shows the all-symbols text
     * and stores an empty id string.
     */
    protected void onSymbolsSelected(List<SymbolListResponse.SymbolItem> symbols) {
        StringBuilder symbolListText = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < symbols.size(); i++) {
            if (symbols.get(i).getSembolId() != -1) {
                if (i == symbols.size() - 1) {
                    symbolListText.append(symbols.get(i).getSembol());
                    ids.append(symbols.get(i).getSembolId());
                } else {
                    symbolListText.append(symbols.get(i).getSembol() + " , ");
                    ids.append(symbols.get(i).getSembolId() + ",");
                }
            } else {
                ids = new StringBuilder();
                symbolListText = new StringBuilder();
                symbolListText.append(symbols.get(i).getSembol());
                ids.append(symbols.get(i).getSembolId());
                break;
            }
        }

        if (symbolListText.toString().isEmpty()) {
            getView().setSelectedSymbol(getModel().getAllSymbolsString());
        } else {
            getView().setSelectedSymbol(symbolListText.toString());
        }

        filterOptions.setIds(ids.toString());
        publishFilter();
    }

    protected void onExchangeSelected(FilterOptionsResponse.IndexOption index) {
        filterOptions.setType(index.getIndexId());
        getView().setSelectedExchange(index.getIndex());
        publishFilter();
    }

    protected void onPeriodSelected(FilterOptionsResponse.PeriodOption periodOption) {
        filterOptions.setName(periodOption.getPeriodId());
        getView().setSelectedPeriod(periodOption.getPeriod());
        publishFilter();
    }

    protected void onFormationTypeSelected(FilterOptionsResponse.FormationType formationType) {
        filterOptions.setCount(formationType.getFormationTypeId());
        getView().setSelectedFormationType(formationType.getFormationType());
        publishFilter();
    }

    protected void onSizeSelected(FilterOptionsResponse.SizeOption sizeOption) {
        filterOptions.setMinValue(sizeOption.getSizeId());
        getView().setSelectedSize(sizeOption.getSize());
        publishFilter();
    }

    protected void onStatusSelected(FilterOptionsResponse.StatusOption statusOption) {
        filterOptions.setMaxValue(statusOption.getStatusId());
        getView().setSelectedStatus(statusOption.getStatus());
        publishFilter();
    }

    protected void onMaxLineErrorChanged(String maxLineError) {
        // Commas become dots so that either decimal separator parses. The -1.0 fallback is stored
        // as null, so a typed -1 also clears the value.
        String maxLineErrorDotted = maxLineError.replaceAll(",", ".");
        double maxError = numberFormatter.parseDouble(maxLineErrorDotted, 2, -1.0);
        filterOptions.setMaxPrice(maxError == -1.0 ? null : Double.valueOf(maxError));
        publishFilter();
    }

    protected void onMinStrengthChanged(String minStrength) {
        String minStrengthDotted = minStrength.replaceAll(",", ".");
        // Same parsing as the max line error, stored as the filter's min price.
        double minStreng = numberFormatter.parseDouble(minStrengthDotted, 2, -1.0);
        filterOptions.setMinPrice(minStreng == -1.0 ? null : Double.valueOf(minStreng));
        publishFilter();
    }

    /**
     * Copies every edited field into the stored filter, and first creates a filter of -1, null and
     * empty values when the store holds none. Ids are copied only when no initial symbol was
     * given.
     */
    public void publishFilter() {
        FormationFilter liveDataValue = filterLiveData.getValue();
        if (liveDataValue == null) {
            liveDataValue = new FormationFilter(-1, -1, null, "", -1, -1, -1, null, null);
        }
        liveDataValue.setCount(filterOptions.getCount());
        liveDataValue.setType(filterOptions.getType());
        liveDataValue.setName(filterOptions.getName());
        liveDataValue.setMinValue(filterOptions.getMinValue());
        liveDataValue.setMaxValue(filterOptions.getMaxValue());
        liveDataValue.setMinPrice(filterOptions.getMinPrice());
        liveDataValue.setMaxPrice(filterOptions.getMaxPrice());

        if (!hasInitialSymbol) {
            liveDataValue.setIds(filterOptions.getIds());
        }

        filterLiveData.setValue(liveDataValue);
    }

    /**
     * Requires symbolList to be loaded, because it is dereferenced without a check; the fragment
     * calls this only after getSymbolArray returns non-null. Returns null when no item has the id.
     */
    public SymbolListResponse.SymbolItem findSymbolById(int id) {
        for (SymbolListResponse.SymbolItem symbolItem : this.symbolList.getItems()) {
            if (symbolItem.getSembolId() == id) {
                return symbolItem;
            }
        }
        return null;
    }

    /**
     * Ids that match no loaded symbol are dropped. Like findSymbolById, this needs the symbol list
     * to be loaded when the filter holds ids.
     */
    public List<SymbolListResponse.SymbolItem> getSelectedSymbols() {
        if (getFilterOptions() == null || getFilterOptions().getIdList() == null || getFilterOptions().getIdList().isEmpty()) {
            return null;
        } else {
            List<SymbolListResponse.SymbolItem> selectedSymbols = new ArrayList<>();

            for (SymbolListResponse.SymbolItem symbolItem : symbolList.getItems()) {
                for (Integer selectedItem : getFilterOptions().getIdList()) {
                    if (selectedItem == symbolItem.getSembolId()) {
                        selectedSymbols.add(symbolItem);
                    }
                }
            }

            return selectedSymbols;
        }
    }

    /**
     * Hook for subclasses: returning true makes getStatuses return every status option unfiltered.
     */
    protected boolean shouldShowAllStatuses() {
        return false;
    }

    /**
     * Takes the given instance as the edited filter, then overwrites its fields from the stored
     * filter when one exists, so earlier published edits win over the arguments. Needs
     * filterLiveData set, and hasInitialSymbol set before this call.
     */
    protected void setFilterOptions(FormationFilter filterOptions) {
        this.filterOptions = filterOptions;
        FormationFilter liveDataValue = filterLiveData.getValue();

        if (liveDataValue != null) {

            if (!hasInitialSymbol) {
                this.filterOptions.setIds(liveDataValue.getIds());
            }

            this.filterOptions.setMaxPrice(liveDataValue.getMaxPrice());
            this.filterOptions.setMinPrice(liveDataValue.getMinPrice());
            this.filterOptions.setCount(liveDataValue.getCount());
            this.filterOptions.setType(liveDataValue.getType());
            this.filterOptions.setName(liveDataValue.getName());
            this.filterOptions.setMinValue(liveDataValue.getMinValue());
            this.filterOptions.setMaxValue(liveDataValue.getMaxValue());
        }
    }

    protected void setFormationOptions(FilterOptionsResponse formationOptions) {
        this.formationOptions = formationOptions;
    }

    protected void setFormationStatus(int formationStatus) {
        this.formationStatus = formationStatus;
    }

    protected void setHasInitialSymbol(boolean hasInitialSymbol) {
        this.hasInitialSymbol = hasInitialSymbol;
    }
}
