package com.evrozo.mobile.mtxformationanalysis.view.list;

import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.models.scanner.ChartResponse;
import app.models.scanner.FilterOptionsResponse;
import app.models.scanner.SymbolListResponse;
import app.content.service.AnalysisService;
import h.d.d.formationfilter.FormationFilter;
import h.d.d.formationfilter.FormationFilterStorage;
import h.d.d.serviceurls.ServiceUrls;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import h.d.d.d.h.business.BusinessPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link BaseFormationPresenter} bir {@link BusinessPresenter} alt sınıfıdır.
 * Formasyon analiz listesinin iş mantığını oluşturan soyut bir presenter sınıfıdır. <code>VC</code> görünüm
 * sözleşmesini(view contract), <code>RM</code> ise liste kaynak modelini temsil eder.
 * @param  <VC> Bu parametre bir {@link ListView2}'yi temsil eder.
 * @param <RM> Bu parametre bir {@link ListViewConfig}'i temsil eder.
 */
public abstract class BaseFormationPresenter<VC extends ListView2, RM extends ListViewConfig> extends BusinessPresenter<VC, RM> {

    private interface LoadCallback<T> {
        void onSuccess(T item);
        void onFailure();
    }

    /**
     * These are package-private so FormationPresenterFields can set them. All must be set before
     * onAttachHook, which reads languageProperty and configState, and license when licenseCheck is
     * on.
     */
    ConfigManager configState;
    FormationFilterStorage filterProperty;
    LoginManager license;
    AnalysisService api;
    ServiceUrls requestParams;
    SelectedLanguageProperty languageProperty;

    private FilterOptionsResponse metadata; // api çağrısından dönen veri
    private SymbolListResponse sortConfig; // api çağrısından dönen veri
    private ChartResponse.ChartItem[] items; // api çağrısından dönen veri

    private String responseDate;

    private List<Integer> selectedIds = new ArrayList<>();
    /**
     * -1 marks an unset filter value, which hasActiveFilter checks for.
     */
    private int symbolId = -1;
    private int formationTypeId = -1;
    private int statusId = -1;
    private String searchText = "";
    private int strengthId = -1;
    private Double minStrength = null;
    private Double maxStrength = null;
    private SelectedLanguageProperty.Language language;

    private String periodName;
    private boolean allPeriods = false;

    /**
     * Off by default, so isLicensed returns true unless setLicenseCheck(true) is called.
     */
    private boolean licenseCheck = false;

    /**
     * Seçilecek dönemin adını ayarlar.
     * @param name Seçilen dönemin adını içerir.
     */
    public void setPeriodName(String name) {
        this.periodName = name;
    }

    /**
     * allPeriods bayrağını ayarlar, strengthId'yi -1 olarak sıfırlar ve formasyonları yeniden yükler.
     * @param all Tüm dönemlerin istenip istenmediğini belirtir.
     */
    public void setAllPeriods(boolean all) {
        allPeriods = all;
        // Changing this resets the strength choice to unset before reloading.
        strengthId = -1;
        loadFormations(null, false);
    }

    @Override
    protected void onRestore(boolean hasSavedState) {
        super.onRestore(hasSavedState);
    }

    @Override
    protected void onDestroyHook() {
        super.onDestroyHook();
    }

    /**
     * Lisans ve konfigürasyon durumuna göre verileri yükler veya mevcut verileri gösterir.
     * @param hasSavedState Kaydedilmiş durum olup olmadığını belirtir.
     * @param isReattach Yeniden bağlanma olup olmadığını belirtir.
     */
    @Override
    protected void onAttachHook(boolean hasSavedState, boolean isReattach) {
        super.onAttachHook(hasSavedState, isReattach);
        // Read on every attach; the load calls send it with each request.
        language = languageProperty.getValue();

        if (!isLicensed()) {
            getView().licenseUiController();
        } else {
            // Only a first attach with no saved state and a ready config reloads from the saved
            // filter. Otherwise the items from the last successful load are shown again, and
            // nothing is shown if none have loaded yet.
            if (!hasSavedState && !isReattach && configState.getState()
                    .equals(ConfigManager.ConfigState.CONFIG_READY)) {
                restoreFilter();
            } else {
                if (items != null) {
                    getView().setData(items, false);
                }
            }
        }
    }

    @Override
    protected void onDetachHook() {
        super.onDetachHook();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Dönem adına göre kimlik arar.
     * @param periodName Dönem adıdır.
     * @return Bulunamazsa -1 döndürür.
     */
    private int findPeriodId(String periodName) {
        // Returns -1 when the symbol list is not loaded yet, when the name is null or empty, or
        // when no entry's getSembol matches exactly.
        if (sortConfig != null && periodName != null && !periodName.isEmpty()) {
            SymbolListResponse.SymbolItem[] symbols = sortConfig.getItems();
            for (SymbolListResponse.SymbolItem item : symbols) {
                if (item.getSembol().equals(periodName)) {
                    return item.getSembolId();
                }
            }
        }
        return -1;
    }

    /**
     * Lisans kontrolü etkinse lisans durumunu, değilse her zaman true döndürür.
     * @return <code>boolean</code> Lisanslı olup olmadığı değerler döndürür.
     */
    public boolean isLicensed() {
        if (licenseCheck) {
            return license.hasPrimeLicense();
        }
        return true;
    }

    /**
     * Kimlikleri virgülle birleştirir.
     * @param ints Birleştirilecek kimliklerdir.
     * @return Liste boşsa null döndürür.
     */
    private String joinIds(List<Integer> ints) {
        // For example, [3, 7, 12] gives "3,7,12". A null or empty list gives null, not an empty
        // string.
        if (ints != null && !ints.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < ints.size(); i++) {
                if (i == ints.size() - 1) {
                    stringBuilder.append(ints.get(i).toString());
                } else {
                    stringBuilder.append(ints.get(i).toString());
                    stringBuilder.append(",");
                }
            }

            return stringBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Sembol listesini yükler.
     */
    private void loadSortConfig(LoadCallback<SymbolListResponse> callback) {
        getView().showLoader();
        api.loadSymbol(
                requestParams.getFormationUrl(),
                requestParams.getBaseUrl(),
                requestParams.isApiTest(),
                null,
                null,
                null,
                new AnalysisService.ResultCallback<SymbolListResponse>() {
                    @Override
                    public void onSuccess(SymbolListResponse response) {
                        getView().hideLoader();
                        sortConfig = response;
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(String errMsg) {
                        getView().hideLoader();
                        getView().showBusinessAlert(createErrorAlert(errMsg));

                        if (callback != null)
                            callback.onFailure();
                    }
                }
        );
    }

    /**
     * Filtre seçeneklerini yükler.
     * @param callback Callback işlemini geri çağırır.
     */
    private void loadMetadata(LoadCallback<FilterOptionsResponse> callback) {
        getView().showLoader();
        api.loadFilterOptions(
                requestParams.getFormationUrl(),
                requestParams.getBaseUrl(),
                requestParams.isApiTest(),
                null,
                language.getValue(),
                new AnalysisService.ResultCallback<FilterOptionsResponse>() {
                    @Override
                    public void onSuccess(FilterOptionsResponse response) {
                        getView().hideLoader();
                        metadata = response;

                        if (callback != null)
                            callback.onSuccess(response);
                    }

                    @Override
                    public void onError(String errMsg) {
                        getView().hideLoader();
                        getView().showBusinessAlert(createErrorAlert(errMsg));

                        if (callback != null)
                            callback.onFailure();
                    }
                }
        );
    }

    /**
     * Formasyon listesini yükler ve görünüme aktarır.
     * @param callback Callback geri dönercek değeri temsil eder.
     * @param isViewInit Görünümün ilk kez doldurulup doldurulmadığını belirtir.
     */
    private void loadFormations(LoadCallback<ChartResponse> callback, boolean isViewInit) {
        // The list is cleared before the request so stale rows are not shown while loading; on
        // failure it stays empty and an error alert says why.
        getView().clearList();
        getView().showLoader();
        api.loadFormationAnalysis(
                requestParams.getFormationUrl(),
                requestParams.getBaseUrl(),
                requestParams.isApiTest(),
                null,
                -1,
                selectedIds,
                symbolId,
                formationTypeId,
                statusId,
                searchText,
                strengthId,
                minStrength,
                maxStrength,
                allPeriods,
                language.getValue(),
                new AnalysisService.ResultCallback<ChartResponse>() {
                    @Override
                    public void onSuccess(ChartResponse response) {
                        getView().hideLoader();
                        // Kept so a later reattach can show these items without a new request.
                        BaseFormationPresenter.this.items = response.getItems();
                        responseDate = response.getGraphUrl();
                        getView().setData(items, isViewInit);

                        if (callback != null)
                            callback.onSuccess(response);
                    }

                    @Override
                    public void onError(String errMsg) {
                        getView().hideLoader();
                        getView().showBusinessAlert(createErrorAlert(errMsg));

                        if (callback != null)
                            callback.onFailure();
                    }
                }
        );
    }

    /**
     * Kayıtlı filtreyi uygular ve verileri yükler.
     */
    private void restoreFilter() {
        FormationFilter savedFilter = filterProperty.getValue();

        // The getter-to-field pairing here must match applyFilterState and the argument order of
        // buildFilter, or a saved filter reloads into the wrong fields.
        if (savedFilter != null) {
            strengthId = savedFilter.getMaxValue();
            searchText = savedFilter.getName();
            formationTypeId = savedFilter.getMinValue();
            statusId = savedFilter.getCount();
            symbolId = savedFilter.getType();

            maxStrength = savedFilter.getMaxPrice();
            minStrength = savedFilter.getMinPrice();

            // Dönem adı verilmemişse kayıtlı filtredeki kimlikler kullanılır.
            if (periodName == null) {
                selectedIds.clear();
                selectedIds.addAll(savedFilter.getIdList());
            }
        }

        getView().setFilterDrawableView(hasActiveFilter(savedFilter));

        // Metadata loads first, then the symbol list, then formations. findPeriodId needs
        // sortConfig, and the label lookups return empty text until metadata is set. A failure at
        // either step shows an error alert and stops the chain, so no formations load.
        loadMetadata(new LoadCallback<FilterOptionsResponse>() {
            @Override
            public void onSuccess(FilterOptionsResponse response) {
                // Dönem adı verilmişse ona karşılık gelen kimlik seçilir.
                loadSortConfig(new LoadCallback<SymbolListResponse>() {
                    @Override
                    public void onSuccess(SymbolListResponse item) {
                        // A named period replaces the ids only when a match is found; otherwise
                        // selectedIds keeps its current content.
                        if (periodName != null) {
                            int pId = findPeriodId(periodName);

                            if (pId != -1) {
                                selectedIds.clear();
                                selectedIds.add(pId);
                            }
                        }
                        loadFormations(null, true);
                    }
                    @Override
                    public void onFailure() {
                    }
                });
            }
            @Override
            public void onFailure() {
            }
        });
    }

    private DialogData createErrorAlert(String errMsg) {
        DialogData alert = new DialogData();
        alert.setType(AlertType.AlertTypeError);
        alert.setMessage(errMsg);
        return alert;
    }

    public void setLicenseCheck(boolean licenseCheck) {
        this.licenseCheck = licenseCheck;
    }

    /**
     * Ayarlanan dönem adını döndürür.
     */
    public String getPeriodName() {
        return periodName;
    }

    /**
     * Geçerli seçimlerden bir filtre oluşturur.
     * @return Oluşturulan FormationFilter nesnesini döndürür.
     */
    protected FormationFilter buildFilter() {
            // The second argument is always -1. restoreFilter reads the other fields back through
            // the matching getters.
            return new FormationFilter(
                    symbolId,
                    -1,
                    joinIds(selectedIds),
                    searchText,
                    statusId,
                    formationTypeId,
                    strengthId,
                    minStrength,
                    maxStrength);
    }

    /**
     * Formasyonun yönünü belirler.
     * @param item İlgili öğedir.
     * @return Formasyonun yönünü temsil eden enum döndürür.
     */
    public AnalysisService.Trend getDirection(ChartResponse.ChartItem item) {
        return api.toTrend(item);
    }

    /**
     * Formasyon meta verisini döndürür.
     * @return Meta veriyi döndürür.
     */
    protected FilterOptionsResponse getMetadata() {
        return metadata;
    }

    /**
     * Filtre seçeneklerinden ilgili formasyon tipinin adını alır ve döndürür.
     * @param formationTypeId İlgili formasyon tipidir.
     * @return İlgili formasyon tipinin adıdır. Aksi durumda boş değere karşılık gelir.
     */
    public String getLabelById(int formationTypeId) {
        // Returns empty text until loadMetadata has succeeded, and also for an id not in the
        // options.
        if (metadata != null) {
            FilterOptionsResponse.FormationType[] formationTypes = metadata.getFormationTypeItems();
            for (FilterOptionsResponse.FormationType item : formationTypes) {
                if (item.getFormationTypeId() == formationTypeId)
                    return item.getFormationType();
            }
        }
        return "";
    }

    /**
     * Son formasyon yanıtından alınan metni döndürür.
     * @return String değer döndürür.
     */
    protected String getResponseDate() {
        return responseDate;
    }

    /**
     * Filtre seçeneklerinden ilgili dönemin adını alır ve döndürür.
     * @param periodId İlgili dönemdir.
     * @return İlgili dönemi temsil eden String değer döndürür. Aksi durumda boş değere karşılık gelir.
     */
    public String getLabelByKey(String periodId) {
        if (metadata != null) {
            FilterOptionsResponse.PeriodOption[] periodOptions = metadata.getPeriodItems();
            for (FilterOptionsResponse.PeriodOption item : periodOptions) {
                if (item.getPeriodId().equals(periodId))
                    return item.getPeriod();
            }
        }
        return "";
    }

    /**
     * Formasyon durumu bilgisini dönderir.
     * @param statusId  ID bilgisidir.
     * @return Durumun adını döndürür. Aksi durumda boş değere karşılık gelir.
     */
    public String getDescriptionById(int statusId) {
        if (metadata != null) {
            FilterOptionsResponse.StatusOption[] statusItems = metadata.getStatusItems();
            for (FilterOptionsResponse.StatusOption item : statusItems) {
                if (item.getStatusId() == statusId)
                    return item.getStatus();
            }
        }
        return "";
    }

    /**
     * Tüm dönemlerin istenip istenmediğini döndürür.
     * @return boolean
     */
    public boolean isAllPeriods() {
        return allPeriods;
    }

    /**
     * Filtrede etkin bir değer olup olmadığını kontrol eder.
     * @param savedFilter Filtre değerini temsil eden nesnedir.
     * @return Boolean değer döndürür.
     */
    public boolean hasActiveFilter(FormationFilter savedFilter) {
        // An empty name and -1 values count as unset. The id list is not checked, so a period
        // selection alone does not mark the filter active.
        return savedFilter != null && ((savedFilter.getName() != null && !savedFilter.getName().equals("")) ||
                savedFilter.getMinValue() > -1
                || savedFilter.getMaxValue() > -1
                || savedFilter.getType() > -1
                || savedFilter.getCount() > -1
                || savedFilter.getMaxPrice() != null
                || savedFilter.getMinPrice() != null);
    }

    /**
     * FormationFilter geçerli değerini kullanıcı seçeneklerine göre günceller.
     * @param value Parametre olarak gelen ile güncelleme işlemini gerçekleştirir.
     */
    protected void applyFilterState(FormationFilter value) {
        // Uses the same getter-to-field pairing as restoreFilter. Here the id list is replaced by
        // the filter's own list rather than filled, and a reload always follows.
        symbolId = value.getType();
        searchText = value.getName();
        selectedIds = value.getIdList();
        statusId = value.getCount();
        formationTypeId = value.getMinValue();
        strengthId = value.getMaxValue();
        minStrength = value.getMinPrice();
        maxStrength = value.getMaxPrice();

        loadFormations(null, false);
    }
}
