/*
 * Holds the company list screen's views and looks up the recycler view when the framework hands
 * over the inflated layout; getRecyclerView returns null until onViewSet has run.
 */
package app.companies.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import app.mobile.client.companies.Ids;

public class CompanyListHolder extends BaseViewHolder {

    private RecyclerView recyclerView;

    /**
     * Package-private, so instances come from the factory or from same-package code.
     */
    CompanyListHolder() {
    }

    private int getRecyclerViewId() {
        return Ids.companyRecycler;
    }

    private int getTitleViewId() {
        return Ids.companyListTitle;
    }

    @Override
    public void onViewSet(View view) {
        MtxTextView titleView = (MtxTextView) view.findViewById(getTitleViewId());
        recyclerView = (RecyclerView) view.findViewById(getRecyclerViewId());
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
