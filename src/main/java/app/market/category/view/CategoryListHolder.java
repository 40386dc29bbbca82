/*
 * View holder that finds the category list's RecyclerView once the item view is set.
 */
package app.market.category.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources2.ViewIds;

import com.evrozo.mobile.framework.ui.BaseViewHolder;

public class CategoryListHolder extends BaseViewHolder {

    /**
     * Null until onViewSet runs, so getRecyclerView returns null before then.
     */
    private RecyclerView recyclerView;

    CategoryListHolder() {

    }

    @Override
    public void onViewSet(View itemView) {
        recyclerView = (RecyclerView) itemView.findViewById(ViewIds.listViewId);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
