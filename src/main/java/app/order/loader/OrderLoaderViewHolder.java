/*
 * Looks up the loader page's RecyclerView once the view is set and exposes it; getRecyclerView
 * returns null until onViewSet has run.
 */
package app.order.loader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseViewHolder;

import h.d.d.resourceids.ViewResIds;

public class OrderLoaderViewHolder extends BaseViewHolder {

    private RecyclerView recyclerView;
    OrderLoaderViewHolder(){

    }

    private int recyclerId(){
        return ViewResIds.orderLoaderRecycler;
    }


    @Override
    public void onViewSet(View view) {
        // Searches inside the given page view, so the id must exist in its layout.
        recyclerView = view.findViewById(recyclerId());
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
