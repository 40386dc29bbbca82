/*
 * Shows buy and sell orders side by side in a RecyclerView, with the buy and sell order at the
 * same index sharing one row. updateOrders copies new lists in and clearOrders empties both, and
 * each then notifies the view. onBindViewHolder formats quantities with no decimals and prices
 * with two, and a price tap is passed on with its side to the OnPriceClickListener. View holders
 * are built by reflection from the class given to the constructor.
 */
package com.evrozo.mobile.depthlibrary.booklet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.format.NumberFormatter;
import app.mobile.common.depth.Layouts;
import app.trading.codes.Side;

import com.evrozo.radix.messages.TopOfTheBook;

import java.util.ArrayList;
import java.util.List;

public class BookletAdapter<VH extends BookletAdapterViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Both lists are created once in the constructor and afterwards only refilled, never replaced,
     * so these fields stay non-null.
     */
    private List<TopOfTheBook.Order> buyOrders;
    private List<TopOfTheBook.Order> sellOrders;
    private NumberFormatter formatter;
    private OnPriceClickListener listener;
    private LayoutInflater inflater;
    /**
     * Must have a public constructor that takes a single View, because onCreateViewHolder looks
     * that constructor up with getConstructor(View.class).
     */
    private Class<VH> viewHolderClass;

    public BookletAdapter(Class<VH> viewHolderClass, NumberFormatter formatter) {
        this.formatter = formatter;
        buyOrders = new ArrayList<>();
        sellOrders = new ArrayList<>();
        clearOrders();
        this.viewHolderClass = viewHolderClass;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // A side fills a row only when its list is long enough. Otherwise the else branch shows
        // formatted zeros and removes the price click listener. Example: 5 buys and 3 sells give 5
        // rows, and rows 3 and 4 show zero sells.
        if (buyOrders.size() > position) {
            TopOfTheBook.Order buyOrder = buyOrders.get(position);
            holder.getTvBuyCount().setText(formatter.formatFixed(buyOrder.getQuantity(), 0));
            holder.getTvBuyPrice().setText(formatter.formatFixed(buyOrder.getPrice(), 2));
            if (listener != null) {
                holder.getTvBuyPrice().setOnClickListener(view -> onBuyPriceClicked(buyOrder, view));
            }

        } else {
            holder.getTvBuyCount().setText(formatter.formatFixed(0d, 0));
            holder.getTvBuyPrice().setText(formatter.formatFixed(0d, 2));
            holder.getTvBuyPrice().setOnClickListener(null);
        }

        if (sellOrders.size() > position) {
            TopOfTheBook.Order sellOrder = sellOrders.get(position);
            holder.getTvSellCount().setText(formatter.formatFixed(sellOrder.getQuantity(), 0));
            holder.getTvSellPrice().setText(formatter.formatFixed(sellOrder.getPrice(), 2));
            if (listener != null) {
                holder.getTvSellPrice().setOnClickListener(view -> onSellPriceClicked(sellOrder, view));
            }
        } else {
            holder.getTvSellCount().setText(formatter.formatFixed(0d, 0));
            holder.getTvSellPrice().setText(formatter.formatFixed(0d, 2));
            holder.getTvSellPrice().setOnClickListener(null);
        }
    }

    private void onBuyPriceClicked(TopOfTheBook.Order buyOrder, View view) {
        listener.onPriceClicked(buyOrder.getPrice(), Side.Buy);
    }

    private void onSellPriceClicked(TopOfTheBook.Order sellOrder, View view) {
        listener.onPriceClicked(sellOrder.getPrice(), Side.Sell);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            if (null == inflater) {
                // The inflater is taken from the first parent's context and reused for every later
                // holder.
                inflater = LayoutInflater.from(parent.getContext());
            }
            return viewHolderClass.getConstructor(View.class).newInstance(
                    inflater.inflate(Layouts.bookletItem, parent, false));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets the listener
     */
    public void setPriceClickListener(OnPriceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the current order list and notifies the {@link RecyclerView}
     */
    public void updateOrders(List<TopOfTheBook.Order> sellOrders, List<TopOfTheBook.Order> buyOrders) {
        // The contents are copied into the adapter's own lists, so later changes to the caller's
        // lists do not reach the adapter until the next update. The arguments come sells first,
        // then buys.
        this.sellOrders.clear();
        this.buyOrders.clear();
        this.sellOrders.addAll(sellOrders);
        this.buyOrders.addAll(buyOrders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The longer side sets the row count, so an empty book gives zero rows.
        return Math.max(buyOrders.size(), sellOrders.size());
    }

    /**
     * Clears the current order list and notifies the {@link RecyclerView}
     */
    public void clearOrders() {
        clearList(buyOrders);
        clearList(sellOrders);
        notifyDataSetChanged();
    }

    private void clearList(List<TopOfTheBook.Order> list) {
        list.clear();
    }

    public interface OnPriceClickListener {

        void onPriceClicked(Double price, Side side);

    }
}
