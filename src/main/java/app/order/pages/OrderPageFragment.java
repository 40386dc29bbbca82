/*
 * Shows one order's details as label/value rows and colours the side row by buy or sell.
 * setOrderItem must run before bindHolder, which attaches the presenter and asks it to load that
 * order. The presenter answers through putValue, then showOrders. Colours are collected only after
 * setColumnIndexes has supplied the theme attribute indexes. They must arrive before showOrders,
 * which hands the key-to-colour map to a new StringRowAdapter.
 */
package app.order.pages;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;

import app.support.ThemeAttributeHelper;
import app.trading.codes.Side;
import app.companies.rows.StringRowAdapter;
import app.order.model.OrderPayload;
import h.d.d.resourceids.LayoutIds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPageFragment <VH extends OrderPageViewHolder> extends BaseHolderBinder<VH> implements OrderPageView {

    private OrderPayload orderItem;
    private OrderPagePresenter presenter;
    private int buyIndex;
    private int sellIndex;
    /**
     * False until setColumnIndexes runs; putValue ignores every call while it is false.
     */
    private boolean initialized = false;
    /**
     * Row key to resolved theme colour; the same map object is given to each adapter built in
     * showOrders.
     */
    private Map<String,Integer> valueMap = new HashMap<>();


    public OrderPageFragment(VH holder,OrderPagePresenter presenter){
        super(holder);
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.orderDetailPage;
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        presenter.detach();
    }

    @Override
    public void putValue(String key, Side side) {

        if (!initialized){
            return;
        }

        int value = 0;
        // Any side other than Buy, including null, gets the sell colour.
        if (side == Side.Buy){
            value = ThemeAttributeHelper.getThemeColor(getContext2(),buyIndex);
        }else {
            value = ThemeAttributeHelper.getThemeColor(getContext2(),sellIndex);
        }

        valueMap.put(key,value);

    }

    public void setColumnIndexes(int buyIndex,int sellIndex){
        this.initialized = true;
        this.buyIndex = buyIndex;
        this.sellIndex = sellIndex;
    }

    @Override
    public void bindHolder(VH holder) {
        presenter.attachView(this);
        presenter.loadOrderDetail(orderItem);
    }

    @Override
    public void showOrders(List<String[]> orders) {

        // The layout manager and adapter are rebuilt on each call, so a repeated load replaces the
        // list rather than adding to it.
        getHolder().getRecyclerView().setHasFixedSize(true);
        getHolder().getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));
        StringRowAdapter adapter = new StringRowAdapter<>(getContext2(), LayoutIds.orderDetailRow,valueMap);
        getHolder().getRecyclerView().setAdapter(adapter);
        adapter.replaceItems(orders);
    }

    public void setOrderItem(OrderPayload orderItem) {
        this.orderItem = orderItem;
    }
}
