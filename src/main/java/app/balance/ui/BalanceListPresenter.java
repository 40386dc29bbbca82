/*
 * Drives the balance screen: it binds the tabs and filter views of a BalanceFragmentViewHolder,
 * opens picker dialogs for year, period and type, and acts as the BalanceListView that a
 * BalanceFilterController updates. Tab clicks and picker choices go to the controller. The show
 * and hide callbacks hop to the UI thread and fill the holder. The constructor attaches the
 * presenter to the controller, and bindHolder must then run before any list is shown, since it
 * creates both adapters. The BALANCE tab shows categories through one adapter; the other tabs show
 * response items through a summary adapter.
 */
package app.balance.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.balance.BalanceCategory;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.dumrul.rest.models.balance.BalanceParameters;
import com.belmenex.dumrul.rest.models.balance.BalanceResponseItem;
import com.belmenex.dumrul.rest.services.BalanceService;

import app.balance.adapter.BalanceCategoryAdapter;
import app.balance.adapter.BalanceCategoryViewHolder;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import balance.resources.BalanceStringResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BalanceListPresenter<VH extends BalanceFragmentViewHolder> extends BaseHolderBinder<VH> implements BalanceListView, PickerListener {

    /**
     * Owns the filter state; the presenter keeps no copy of service type, query or selections and
     * reads them back from here.
     */
    private BalanceFilterController filterController;
    private FragmentManager fragmentManager;
    /**
     * Style values from setDialogStyle, passed to each FragmentBuilder; they are zero until that
     * method is called.
     */
    private int dialogTheme;
    private int dialogTitleColor;
    private int dialogTextColor;
    private int dialogAccentColor;
    private MtxLoaderView loaderView;
    /**
     * Created in setupRecyclerView; updateAdapter swaps the recycler view between these two
     * according to the controller's service type.
     */
    private BalanceCategoryAdapter balanceAdapter;
    private BalanceSummaryAdapter summaryAdapter;

    public BalanceListPresenter(VH vh, BalanceFilterController balanceFilterController){
        super(vh);
        this.filterController = balanceFilterController;
        // The controller gets this presenter as its view during construction, before
        // bindHolder has run.
        balanceFilterController.attachView(this);
    }

    /**
     * Subclasses build the concrete adapters; called once from setupRecyclerView with this
     * presenter.
     */
    protected abstract BalanceCategoryAdapter<? extends BalanceCategoryViewHolder> createBalanceAdapter(BalanceListPresenter<VH> presenter);

    protected abstract BalanceSummaryAdapter<? extends BalanceItemViewHolder> createSummaryAdapter(BalanceListPresenter<VH> presenter);

    protected abstract Drawable getDivider();


    private void setTitleText(String title) {
        getHolder().getTitleText().setText(title);
    }

    private void setDescriptionText(String description) {
        getHolder().getDescriptionText().setText(description);
    }

    private void setTypeText(BalanceParameters.Type type) {
        if (type == null)
            getHolder().getTypeText().setText("");
        else {
            if (type == BalanceParameters.Type.KOSOLIDE)
                getHolder().getTypeText().setText(BalanceStringResources.kosolideLabelRes);
            else
                getHolder().getTypeText().setText(BalanceStringResources.nonKosolideLabelRes);
        }
    }

    /**
     * Stores the type in the controller before touching the tabs, so a following notifyTabChanged
     * reads the new type. All three tabs are cleared and then one is reselected, e.g. CASH leaves
     * only the cash tab selected.
     */
    private void updateSelectedTab(BalanceService.ServiceServiceType serviceType) {
        filterController.setServiceType(serviceType);
        getHolder().getBalanceTab().setSelected(false);
        getHolder().getIncomeTab().setSelected(false);
        getHolder().getCashTab().setSelected(false);
        switch (serviceType) {
            case INCOME:
                getHolder().getIncomeTab().setSelected(true);
                break;
            case BALANCE:
                getHolder().getBalanceTab().setSelected(true);
                break;
            case CASH:
                getHolder().getCashTab().setSelected(true);
            default:
                break;
        }
    }

    private void showPeriodDialog() {
        if (filterController.getPeriods() != null) {
            // The tag string doubles as the dialog title: onBindItem and onSubmit compare
            // fragmentHost.getTitle() with it to tell which list an item came from. A null list
            // from the controller means no dialog is shown.
            FragmentBuilder builder = new FragmentBuilder(fragmentManager, "TAG_PERIOD_LIST_DIALOG", filterController.getPeriods().toArray(), null, false, dialogTheme, dialogTitleColor, dialogTextColor);
            builder.setPriority(80);
            builder.build().reset();
        }
    }

    /**
     * Raw lists because the two adapters hold different item types: categories for BALANCE,
     * response items for INCOME and CASH.
     */
    private void updateAdapter(List categories, List items) {
        if (filterController.getServiceType() == BalanceService.ServiceServiceType.BALANCE) {
            getHolder().getRecyclerView().setAdapter(balanceAdapter);
            balanceAdapter.setItems(categories);
        } else {
            getHolder().getRecyclerView().setAdapter(summaryAdapter);
            summaryAdapter.setItems(items);
        }
    }

    private void hideLoaderView() {
        loaderView.hide();
    }

    /**
     * Each tab click selects its service type and then asks the controller to react through
     * notifyTabChanged.
     */
    private void onIncomeClick(View view) {
        updateSelectedTab(BalanceService.ServiceServiceType.INCOME);
        filterController.notifyTabChanged();
    }

    private void showTypeDialog() {
        if (filterController.getTypes() != null) {
            FragmentBuilder builder = new FragmentBuilder(fragmentManager, "TAG_TYPE_LIST_DIALOG", filterController.getTypes().toArray(), null, false, dialogTheme, dialogTitleColor, dialogTextColor);
            builder.setPriority(80);
            builder.build().reset();
        }
    }

    private void onBalanceClick(View view) {
        updateSelectedTab(BalanceService.ServiceServiceType.BALANCE);
        filterController.notifyTabChanged();
    }

    private void onCashClick(View view) {
        updateSelectedTab(BalanceService.ServiceServiceType.CASH);
        filterController.notifyTabChanged();
    }

    /**
     * Both adapters are built once here and reused when the tab changes; without this call
     * updateAdapter and onQueryChanged would use null adapters.
     */
    private void setupRecyclerView(VH vh) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext2(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getDivider());
        vh.getRecyclerView().addItemDecoration(dividerItemDecoration);
        vh.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));
        summaryAdapter = createSummaryAdapter(this);
        balanceAdapter = createBalanceAdapter(this);
    }

    private void onPeriodFilterClick(View view) {
        showPeriodDialog();
    }

    private void onYearFilterClick(View view) {
        showYearDialog();
    }

    /**
     * Treats a view as present when it is non-null, which is how optional views missing from a
     * subclass layout are skipped.
     */
    public boolean isViewAvailable(Object object) {
        return object != null;
    }

    private void showLoaderView() {
        loaderView.show();
    }

    private void showYearDialog() {
        if (filterController.getYears() != null) {
            FragmentBuilder builder = new FragmentBuilder(fragmentManager, "TAG_YEAR_LIST_DIALOG", filterController.getYears().toArray(), null, false, dialogTheme, dialogTitleColor, dialogTextColor);
            builder.setPriority(80);
            builder.build().reset();
        }
    }

    private void onTypeFilterClick(View view) {
        showTypeDialog();
    }

    public void loadParameters() {
        filterController.getParameters();
    }

    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost fragmentHost) {
        String text;

        // Picks the row label by dialog tag: the year or month string, or, for any other tag, the
        // type's localized label, one for KOSOLIDE and one for everything else.
        if (Objects.equals(fragmentHost.getTitle(), "TAG_YEAR_LIST_DIALOG")) {
            text = item.getValue(BalanceParameters.Year.class).getYear();
        } else if (Objects.equals(fragmentHost.getTitle(), "TAG_PERIOD_LIST_DIALOG")) {
            text = item.getValue(BalanceParameters.Month.class).getMonth();
        } else {
            BalanceParameters.Type type = item.getValue(BalanceParameters.Type.class);
            text = type == BalanceParameters.Type.KOSOLIDE ? getContext2().getString(BalanceStringResources.kosolideLabelRes) : getContext2().getString(BalanceStringResources.nonKosolideLabelRes);
        }
        ((MtxTextView) view.findViewById(dialogAccentColor)).setText(text);
    }

    @Override
    public void onDismissed(FragmentHost fragmentHost) {

    }

    @Override
    public int matchScore(String query, SelectionItem item, FragmentHost fragmentHost) {
        return 0;
    }

    @Override
    public void highlightMatch(View view, SelectionItem item, String query, FragmentHost fragmentHost) {

    }

    @Override
    public void onActionClicked(String action, FragmentHost fragmentHost) {

    }

    /**
     * Marks BALANCE first so the controller's service type is set before any data request. It then
     * sets up the recycler view and click handlers; the optional filters only get listeners when
     * their views exist.
     */
    public void bindHolder(VH vh) {
        updateSelectedTab(BalanceService.ServiceServiceType.BALANCE);
        setupRecyclerView(vh);
        vh.getIncomeTab().setOnClickListener(view -> BalanceListPresenter.this.onIncomeClick(view));
        vh.getBalanceTab().setOnClickListener(view -> BalanceListPresenter.this.onBalanceClick(view));
        vh.getCashTab().setOnClickListener(view -> BalanceListPresenter.this.onCashClick(view));
        if (isViewAvailable(vh.getYearFilter()))
            vh.getYearFilter().setOnClickListener(view -> BalanceListPresenter.this.onYearFilterClick(view));
        if (isViewAvailable(vh.getPeriodFilter()))
            vh.getPeriodFilter().setOnClickListener(view -> BalanceListPresenter.this.onPeriodFilterClick(view));
        if (isViewAvailable(vh.getTypeFilter()))
            vh.getTypeFilter().setOnClickListener(view -> BalanceListPresenter.this.onTypeFilterClick(view));
    }

    public String getSearchQuery() {
        return filterController.getSearchText();
    }

    /**
     * The parameter order puts text color before title color.
     */
    public void setDialogStyle(int dialogTheme, int dialogTextColor, int dialogTitleColor, int dialogAccentColor) {
        this.dialogTheme = dialogTheme;
        this.dialogTitleColor = dialogTitleColor;
        this.dialogTextColor = dialogTextColor;
        this.dialogAccentColor = dialogAccentColor;
    }

    @Override
    public void showTitle(String title) {
        // The view is checked on the calling thread, and the text is set later on the UI thread; a
        // missing title view makes the call do nothing.
        if (isViewAvailable(getHolder().getTitleText())) getActivity().runOnUiThread(() -> setTitleText(title));
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    @Override
    public void showType(BalanceParameters.Type type) {
        if (isViewAvailable(getHolder().getTypeText())) getActivity().runOnUiThread(() -> setTypeText(type));
    }

    @Override
    public void hideLoader() {
        // Does nothing if setLoaderView was never called.
        if (loaderView != null) getActivity().runOnUiThread(this::hideLoaderView);
    }


    @Override
    public void showBalanceItems(List<BalanceResponseItem> incomeItems, List<BalanceCategory> balanceCategoryItems) {
        // Arguments are swapped into updateAdapter's categories-then-items order.
        getActivity().runOnUiThread(() -> updateAdapter(balanceCategoryItems,incomeItems));
    }

    @Override
    public void showDescription(String description) {
        if (isViewAvailable(getHolder().getDescriptionText())) getActivity().runOnUiThread(() -> setDescriptionText(description));
    }

    @Override
    public void showLoader() {
        if (loaderView != null) getActivity().runOnUiThread(this::showLoaderView);
    }

    /**
     * Supplies the activity whose runOnUiThread every show and hide callback here uses, so it must
     * be non-null whenever the controller reports.
     */
    protected abstract Activity getActivity();

    @Override
    public void onSubmit(ArrayList<Object> selections, FragmentHost fragmentHost) {
        // Only the first selection is used; the tag decides which setter receives it, and any
        // unmatched tag is treated as a type choice.
        if (Objects.equals(fragmentHost.getTitle(), "TAG_YEAR_LIST_DIALOG")){
            filterController.setYear((BalanceParameters.Year) selections.get(0));
        }
        else if(Objects.equals(fragmentHost.getTitle(), "TAG_PERIOD_LIST_DIALOG")){
            filterController.setPeriod((BalanceParameters.Month) selections.get(0));
        }
        else {
            filterController.setType((BalanceParameters.Type) selections.get(0));
        }
    }

    public void onQueryChanged(String newQuery) {
        // A non-empty query first asks the controller to refresh and clears the adapter for the
        // current service type; an empty query skips both.
        if (!newQuery.isEmpty()){
            filterController.refreshData();
            if (filterController.getServiceType().equals(BalanceService.ServiceServiceType.BALANCE)){
                balanceAdapter.clear2();
                balanceAdapter.notifyDataSetChanged();
            }
            else{
                summaryAdapter.clear2();
                summaryAdapter.notifyDataSetChanged();
            }
        }
        filterController.setQuery(newQuery);
        // Visibility follows getSearchQuery(), read back from the controller after setQuery. A
        // null or empty stored query hides the data layout and shows the empty text, and any other
        // text does the reverse.
        if(getSearchQuery() == null || getSearchQuery().isEmpty()){
            if (isViewAvailable(getHolder().getDataLayout()))
                getHolder().getDataLayout().setVisibility(View.GONE);
            if (isViewAvailable(getHolder().getEmptyText()))
                getHolder().getEmptyText().setVisibility(View.VISIBLE);
        }
        else{
            if (isViewAvailable(getHolder().getDataLayout()))
                getHolder().getDataLayout().setVisibility(View.VISIBLE);
            if (isViewAvailable(getHolder().getEmptyText()))
                getHolder().getEmptyText().setVisibility(View.GONE);
        }
    }
}
