/*
 * Shows a plain list of string-array rows in a vertical RecyclerView backed by a StringRowAdapter.
 * bindHolder builds the list and adapter, then attaches this view to its presenter, and onRecycle
 * detaches it again. setOrders replaces the rows and needs bindHolder to have run first, since the
 * adapter is created there.
 */
package app.order.loader;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;

import app.companies.rows.StringRowAdapter;
import app.nav.View2;
import h.d.d.resourceids.LayoutIds;

import java.util.List;

public class OrderLoaderFragment <VH extends OrderLoaderViewHolder> extends BaseHolderBinder<VH> implements View2 {

    private StringRowAdapter adapter;

    private OrderLoaderPresenter presenter;

    public OrderLoaderFragment(VH holder, OrderLoaderPresenter presenter){
        super(holder);
        this.presenter = presenter;
    }


    @Override
    protected int getLayoutResId() {
        return LayoutIds.orderLoaderPage;
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        presenter.detach();
    }

    @Override
    public void bindHolder(VH holder) {

        this.getHolder().getRecyclerView().setHasFixedSize(true);
        this.getHolder().getRecyclerView().setLayoutManager(new LinearLayoutManager(this.getContext2()));
        // Passes null where the detail page passes its key-to-colour map.
        this.adapter = new StringRowAdapter<>(this.getContext2(), LayoutIds.orderLoaderRow,null);
        this.getHolder().getRecyclerView().setAdapter(this.adapter);
        presenter.attachView(this);
    }

    public void setOrders(List<String[]> orders){
        // The rows are handed to the adapter as given.
        this.adapter.replaceItems(orders);
    }

    public void attachLoader(MtxLoaderView mtxLoaderView){

    }
}
