/*
 * Holds the views of the balance screen: three service tabs, optional year, period and type
 * filters, title, description and type labels, a recycler view, and the data and empty-state
 * layouts. Subclasses only supply layout ids. onViewSet resolves them all from the root view once,
 * and BalanceListPresenter then reads the views through the getters.
 */
package app.balance.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class BalanceFragmentViewHolder extends BaseViewHolder {
    private RecyclerView recyclerView;
    private MtxTextView balanceTab;
    private MtxTextView incomeTab;
    private MtxTextView cashTab;
    private LinearLayout yearFilter;
    private LinearLayout periodFilter;
    private LinearLayout typeFilter;
    private MtxTextView descriptionText;
    private MtxTextView titleText;
    private MtxTextView typeText;
    private MtxTextView emptyText;
    private LinearLayout dataLayout;

    @Override
    public void onViewSet(View rootView) {
        // findViewById returns null for an id absent from the layout. BalanceListPresenter
        // null-checks the filters and the title, description, type, data and empty views, so those
        // may be left out. The tabs and recycler view are used unchecked and must exist.
        this.recyclerView =  rootView.findViewById(getRecyclerViewId());
        this.balanceTab = rootView.findViewById(getBalanceTabId());
        this.incomeTab =  rootView.findViewById(getIncomeTabId());
        this.cashTab =  rootView.findViewById(getCashTabId());
        this.yearFilter = rootView.findViewById(getYearFilterId());
        this.descriptionText =  rootView.findViewById(getDescriptionTextId());
        this.periodFilter =  rootView.findViewById(getPeriodFilterId());
        this.titleText = rootView.findViewById(getTitleTextId());
        this.typeFilter = rootView.findViewById(getTypeFilterId());
        this.typeText =  rootView.findViewById(getTypeTextId());
        this.emptyText =  rootView.findViewById(getEmptyTextId());
        this.dataLayout =  rootView.findViewById(getDataLayoutId());
    }

    /**
     * Each id getter must return an id present in the layout passed to onViewSet, which calls all
     * twelve of them.
     */
    protected abstract int getBalanceTabId();

    protected abstract int getIncomeTabId();

    protected abstract int getCashTabId();

    protected abstract int getDescriptionTextId();

    protected abstract int getTitleTextId();

    protected abstract int getDataLayoutId();

    protected abstract int getEmptyTextId();

    protected abstract int getTypeTextId();

    protected abstract int getYearFilterId();

    protected abstract int getPeriodFilterId();

    protected abstract int getTypeFilterId();

    protected abstract int getRecyclerViewId();

    /**
     * Every getter returns null until onViewSet has run.
     */
    public MtxTextView getBalanceTab() {
        return balanceTab;
    }

    public MtxTextView getCashTab() {
        return cashTab;
    }

    public LinearLayout getDataLayout() {
        return dataLayout;
    }

    public MtxTextView getEmptyText() {
        return emptyText;
    }

    public MtxTextView getIncomeTab() {
        return incomeTab;
    }

    public LinearLayout getPeriodFilter() {
        return periodFilter;
    }

    public MtxTextView getTitleText() {
        return titleText;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LinearLayout getTypeFilter() {
        return typeFilter;
    }

    public MtxTextView getTypeText() {
        return typeText;
    }

    public LinearLayout getYearFilter() {
        return yearFilter;
    }

    public MtxTextView getDescriptionText() {
        return descriptionText;
    }
}
