/*
 * Connects a BookletDataSource to a RecyclerView that shows the booklet. Incoming order lists go
 * to the BookletAdapter, and data-source errors and price taps go to the BookletPresenterListener.
 * bindHolder must run before data arrives, because it attaches this presenter as the data source's
 * view and installs the adapter. changeSymbol then clears the table and starts a new subscription.
 */
package com.evrozo.mobile.depthlibrary.booklet;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.mobile.common.depth.Layouts;
import app.trading.codes.Side;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.radix.messages.TopOfTheBook;

import java.util.List;

public class BookletPresenter<VH extends BookletScreenHolder, AVH extends BookletAdapterViewHolder> extends BaseHolderBinder<VH>
        implements BookletView, BookletAdapter.OnPriceClickListener {

    private BookletAdapter<AVH> adapter;
    private BookletDataSource dataSource;
    private BookletPresenterListener listener;

    public BookletPresenter(VH viewHolder,
                            BookletAdapter<AVH> adapter,
                            BookletDataSource dataSource) {
        super(viewHolder);
        this.dataSource = dataSource;
        this.adapter = adapter;
        // Registering here sends every price tap in the adapter to onPriceClicked for as long as
        // the presenter exists.
        adapter.setPriceClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return Layouts.bookletView;
    }

    @Override
    public void bindHolder(VH viewHolder) {
        dataSource.attachView(this);
        viewHolder.getRecyclerView().setLayoutManager(new LinearLayoutManager(viewHolder.getView().getContext()));
        viewHolder.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void onPriceClicked(Double price, Side side) {
        if (listener != null) {
            // The symbol is read from the data source at tap time, so it is the last symbol that
            // subscribed successfully.
            listener.onPriceSelected(dataSource.getSymbol(), price, side);
        }
    }

    @Override
    public void onOrdersReceived(List<TopOfTheBook.Order> sellOrders, List<TopOfTheBook.Order> buyOrders) {
        adapter.updateOrders(sellOrders, buyOrders);
    }

    public void setListener(BookletPresenterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        dataSource.pause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dataSource.resume();
    }

    @Override
    public void onSymbolNotFound() {
        // The three error callbacks are dropped when no listener is set.
        if (listener != null) {
            listener.onSymbolNotFound();
        }
    }

    @Override
    public void onUnsupportedSymbol() {
        if (listener != null) {
            listener.onUnsupportedSymbol();
        }
    }

    @Override
    public void onPermissionDenied() {
        if (listener != null) {
            listener.onPermissionDenied();
        }
    }

    /**
     * Sets the symbol code to be displayed on the booklet.
     */
    public void changeSymbol(String symbolCode) {
        // Clearing first removes the old symbol's rows even when the new subscription fails one of
        // its checks and no data follows.
        adapter.clearOrders();
        dataSource.subscribe(symbolCode);
    }

    public interface BookletPresenterListener {

        void onSymbolNotFound();

        void onUnsupportedSymbol();

        void onPermissionDenied();

        void onPriceSelected(String symbol, Double price, Side side);

    }
}
