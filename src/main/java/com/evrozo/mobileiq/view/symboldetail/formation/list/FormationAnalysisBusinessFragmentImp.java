/*
 * Shows the formation analysis list by giving the generic base fragment this screen's model,
 * holder, presenter, filter and detail screens, and layouts. bindView ties the active/completed
 * toggle pair to the presenter's all-periods flag. It also shows the filter button only when the
 * IS_SYMBOL_DETAIL argument is true, the same argument that turns off the options menu in onCreate
 * and is copied into the filter screen's arguments. The logger and both formatter fields are
 * package-private and set from outside, as FormationAnalysisFieldInjector does, and the formatters
 * go into an adapter built once on demand. The fragment is its own ListView2 contract, swapping
 * filter icons and showing error alerts.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.list;

import android.os.Bundle;
import android.view.View;

import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.mtxformationanalysis.view.detail.FormationAnalysisDetailBusinessFragment;
import com.evrozo.mobile.mtxformationanalysis.view.filter.FormationAnalysisFilterBusinessFragment;
import com.evrozo.mobile.mtxformationanalysis.view.list.BaseFormationAdapter;
import com.evrozo.mobile.mtxformationanalysis.view.list.FormationAnalysisBusinessFragment;
import com.evrozo.mobile.mtxformationanalysis.view.list.ListView2;
import com.evrozo.mobile.mtxformationanalysis.view.list.ListViewHolder;
import com.evrozo.mobile.mtxformationanalysis.view.list.ListViewListener;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.symboldetail.formation.detail.FormationAnalysisDetailBusinessFragmentImp;
import com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterBusinessFragmentImp;

import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import h.d.d.d.h.business.BusinessView;
import h.d.d.d.h.business.BusinessViewHolder;
import app.logging.LogLevel;
import app.logging.Logger;

/**
 * Formasyon analizi listesini gösterir.
 */
public class FormationAnalysisBusinessFragmentImp extends FormationAnalysisBusinessFragment<FormationAnalysisResourceManagerImp, FormationAnalysisListHolder, ListView2, FormationAnalysisPresenterImp, ListViewListener> implements ListView2 {

    /**
     * Read in onResume, so it must be set before the fragment resumes or the log call throws
     * NullPointerException.
     */
    Logger logger;
    /**
     * Handed to the adapter as its NumberFormatter on the first getAdapter call; assigning it
     * later does not reach an adapter already built.
     */
    NumberFormatter dataProvider;
    LocaleFormatter analysisData;
    private FormationAnalysisAdapterImp adapter;

    /**
     * @param symbol         sembol adı
     * @param isSymbolDetail sembol detay ekranından açıldı mı?
     * @return fragment argümanlarını içeren Bundle
     */
    public static Bundle createArguments(String symbol, boolean isSymbolDetail) {
        // Builds on the base class's symbol bundle and adds the flag that onCreate, bindView and
        // createFilterArguments read back.
        Bundle bundle = FormationAnalysisBusinessFragment.createSymbolArguments(symbol);
        bundle.putBoolean("IS_SYMBOL_DETAIL", isSymbolDetail);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu(false) runs only when IS_SYMBOL_DETAIL is present and true. getArguments() may be null, so it
        // is checked first.
        if (getArguments() != null && getArguments().containsKey("IS_SYMBOL_DETAIL") && getArguments().getBoolean("IS_SYMBOL_DETAIL")) {
            setHasOptionsMenu(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen message on every resume, not only the first.
        logger.logMessage(LogLevel.INFO, "EKRAN", "Formasyon Analizi");
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.formation_analysis_business_fragment;
    }

    @Override
    protected Class<FormationAnalysisResourceManagerImp> getModelClass() {
        return FormationAnalysisResourceManagerImp.class;
    }

    @Override
    protected Class<? extends FormationAnalysisFilterBusinessFragment> getFilterClass() {
        return FormationAnalysisFilterBusinessFragmentImp.class;
    }

    @Override
    protected Class<? extends FormationAnalysisDetailBusinessFragment> getDetailClass() {
        return FormationAnalysisDetailBusinessFragmentImp.class;
    }

    @Override
    protected Class<FormationAnalysisPresenterImp> getPresenterClass() {
        return FormationAnalysisPresenterImp.class;
    }

    @Override
    protected Class<FormationAnalysisListHolder> getViewHolderClass() {
        return FormationAnalysisListHolder.class;
    }

    /**
     * Sets each toggle from isAllPeriods before attaching its listener, so on the first bind no
     * listener exists yet to report this state back to the presenter; e.g. isAllPeriods true
     * checks the completed button and unchecks the active one.
     */
    protected void bindView(FormationAnalysisListHolder viewHolder) {
        super.bindViewHolder(viewHolder);
        getViewHolder().getActiveFormationButton().setChecked(!getPresenter().isAllPeriods());
        getViewHolder().getCompletedFormationButton().setChecked(getPresenter().isAllPeriods());

        getViewHolder().getActiveFormationButton().setCheckedChangeListener(this::onFilterToggleOff);
        getViewHolder().getCompletedFormationButton().setCheckedChangeListener(this::onFilterToggleOn);

        // Layouts without a filter button skip all filter handling; otherwise the icon is
        // refreshed even when the button is about to be hidden.
        if (isPresent(getViewHolder().getFilterButton())) {
            updateFilterIcon();
            // Filtre butonu yalnızca sembol detayından açıldığında gösterilir
            if (getArguments() != null && getArguments().containsKey("IS_SYMBOL_DETAIL") && getArguments().getBoolean("IS_SYMBOL_DETAIL")) {
                getViewHolder().getFilterButton().setVisibility(View.VISIBLE);
                getViewHolder().getFilterButton().setOnClickListener(this::onDetailButtonClick);
            } else {
                getViewHolder().getFilterButton().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the icon from the presenter's check of the current filter options: icon_filter_ok when
     * a filter is active, otherwise the filter drawable.
     */
    public void updateFilterIcon() {
        if (getPresenter().hasActiveFilter(getFilterOptions())) {
            getViewHolder().getFilterButton().setBackgroundResource(R.drawable.icon_filter_ok);
        } else {
            getViewHolder().getFilterButton().setBackgroundResource(R.drawable.filter);
        }
    }

    /**
     * Only a change to checked reaches the presenter and unchecking is ignored, so each time the
     * active button becomes checked allPeriods is set to false.
     */
    private void onFilterToggleOff(boolean isChecked) {
        if (isChecked) {
            getPresenter().setAllPeriods(false);
        }
    }

    /**
     * Mirror of onFilterToggleOff: when the completed button becomes checked, allPeriods is set to
     * true.
     */
    private void onFilterToggleOn(boolean isChecked) {
        if (isChecked) {
            getPresenter().setAllPeriods(true);
        }
    }

    /**
     * Does nothing when no view listener is attached; otherwise the listener decides through
     * canShowFilter what happens next.
     */
    private void onDetailButtonClick(View view) {
        if (isPresent(getViewListener())) {
            getViewListener().canShowFilter();
        }
    }

    /**
     * Casts to this screen's holder type; a holder of any other type throws ClassCastException.
     */
    protected void bindView(BusinessViewHolder viewHolder) {
        bindView((FormationAnalysisListHolder) viewHolder);
    }

    @Override
    protected void bindViewHolder(FormationAnalysisListHolder viewHolder) {
        bindView(viewHolder);
    }

    protected ListView2 getListContract() {
        return this;
    }

    @Override
    protected BaseFormationAdapter getAdapter() {
        // Built on the first call and reused after that, with the fragment as FormationListener,
        // the model from getModel() and whichever formatters were injected at that moment.
        if (adapter == null) {
            adapter = new FormationAnalysisAdapterImp(this, getModel(), dataProvider, analysisData);
        }
        return adapter;
    }

    @Override
    public Bundle createFilterArguments() {
        Bundle bundle = super.createFilterArguments();
        // Copies the flag only if the caller set it, so an absent flag stays absent in the filter
        // screen's arguments instead of becoming false.
        if (getArguments() != null && getArguments().containsKey("IS_SYMBOL_DETAIL")) {
            bundle.putBoolean("IS_SYMBOL_DETAIL", getArguments().getBoolean("IS_SYMBOL_DETAIL"));
        }
        return bundle;
    }

    @Override
    public void setFilterDrawableView(boolean isDefaultFilter) {
        // True shows icon_filter_ok and false shows icon_filter, the same pair the resource
        // manager reports as its selected and default filter icons.
        if (isDefaultFilter) {
            getViewHolder().getFilterButton().setBackgroundResource(R.drawable.icon_filter_ok);
        } else {
            getViewHolder().getFilterButton().setBackgroundResource(R.drawable.icon_filter);
        }
    }

    @Override
    public void showBusinessAlert(DialogData typeConfiguration) {
        // Only error alerts produce a dialog and other types are dropped; the dialog's button just
        // dismisses it.
        if (typeConfiguration.getType().equals(AlertType.AlertTypeError)) {
            DialogUtils.showErrorDialog(getContext(), typeConfiguration.getMessage(), (dialog, which) -> {
                dialog.dismiss();
            });
        }
    }


    @Override
    protected ListView2 getContract() {
        getListContract();
        return this;
    }

    @Override
    protected int getHeaderLayoutResource(BaseFormationAdapter.ListMode mode) {
        // Same rule as the adapter's switch: named cases match first, and any other mode gets the
        // initial header.
        switch (mode) {
            default:
                return R.layout.formation_analysis_header_initial;
            case STRENGTH:
                return R.layout.formation_analysis_header_strength;
            case UPDATE_DATE:
                return R.layout.formation_analysis_header_update_date;
            case CONFIRMATION_DATE:
                return R.layout.formation_analysis_header_confirmation_date;
            case LINE_ERROR:
                return R.layout.formation_analysis_header_max_line_error;
        }
    }
}
