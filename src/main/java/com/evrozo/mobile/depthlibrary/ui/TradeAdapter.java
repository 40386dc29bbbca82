/*
 * Shows recent trades in a RecyclerView, using the same sliding column window as the depth table
 * but over seven cells. addTrade puts new trades at the front and keeps at most 20. rowLimit can
 * cap the displayed count further. bindTrade picks one color from the trade's side string and
 * applies it to the price cell, and to the other cells unless monochrome is set.
 */
package com.evrozo.mobile.depthlibrary.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.ButtonIds;
import app.base.lib.depth.R;
import app.depth.model.DepthSummary;

import java.util.ArrayList;
import java.util.List;

public class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.TradeRowHolder> {

    /**
     * setTrades stores the given list itself rather than a copy, so addTrade later changes that
     * same list.
     */
    private List<DepthSummary> trades = new ArrayList<>();
    /**
     * −1 means every trade is shown; any other value caps getItemCount.
     */
    private int rowLimit = -1;

    private Context context;

    private boolean monochrome;
    private int visibleColumns;
    private int columnStart;

    TradeAdapter(Context context, int visibleColumnCount, int visibleColumnStart) {
        this.context = context;
        visibleColumns = visibleColumnCount;
        columnStart = visibleColumnStart;
    }

    /**
     * The order of the cells array gives each column its index 0 to 6 for updateColumnVisibility.
     */
    static class TradeRowHolder extends RecyclerView.ViewHolder {
        TextView timeCell;
        TextView sideCell;
        TextView priceCell;
        TextView volumeCell;
        TextView amountCell;
        TextView countCell;
        TextView extraCell;
        TextView[] cells;

        TradeRowHolder(View view) {
            super(view);

            timeCell = view.findViewById(R.id.col_trade_time);
            sideCell = view.findViewById(R.id.col_trade_side);
            priceCell = view.findViewById(R.id.col_trade_price);
            volumeCell = view.findViewById(R.id.col_trade_amount);
            amountCell = view.findViewById(R.id.col_trade_lot);
            countCell = view.findViewById(R.id.col_trade_count);
            extraCell = view.findViewById(R.id.col_trade_fee);
            cells = new TextView[]{timeCell, sideCell, priceCell, volumeCell, amountCell, countCell, extraCell};
        }
    }

    /**
     * There is no bounds check, because RecyclerView only asks for positions below getItemCount.
     */
    private DepthSummary getTrade(int position) {
        return trades.get(position);
    }

    /**
     * Shows cells in the window [columnStart, columnStart + visibleColumns) and sets the rest to
     * GONE; for example, start 1 and count 3 show the side, price and volume cells.
     */
    private void updateColumnVisibility(TradeRowHolder holder) {
        for (int i = 0; i < holder.cells.length; i++) {
            if (i >= columnStart && i < columnStart + visibleColumns) {
                holder.cells[i].setVisibility(View.VISIBLE);
            } else {
                holder.cells[i].setVisibility(View.GONE);
            }
        }
    }

    void setVisibleColumns(int newCount) {
        this.visibleColumns = newCount;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TradeRowHolder holder, int position) {
        updateColumnVisibility(holder);
        bindTrade(holder, getTrade(position));
    }

    @Override
    public TradeRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_row, parent, false);
        return new TradeRowHolder(view);
    }

    /**
     * Applies from the next bind on; no refresh is triggered here.
     */
    public void setMonochrome(boolean monochrome) {
        this.monochrome = monochrome;
    }

    public void setTrades(List<DepthSummary> trades) {
        this.trades = trades;
        notifyDataSetChanged();
    }


    /**
     * Values below −1 are clamped to −1, meaning unlimited.
     */
    void setRowLimit(int limit) {
        rowLimit = limit < -1 ? -1 : limit;
        notifyDataSetChanged();
    }

    /**
     * The default color is okButtonId when the side string is null. A side of "b" in either case
     * shows "B" with cancelButtonId, and any other non-null side shows "S" with retryButtonId.
     */
    void bindTrade(TradeRowHolder holder, DepthSummary trade) {
        holder.timeCell.setText(trade.getBid());
        holder.countCell.setText(trade.getSymbolCode());
        holder.amountCell.setText(trade.getLast());
        holder.volumeCell.setText(trade.getDescription());
        holder.priceCell.setText(trade.getName());
        holder.extraCell.setText(trade.getVolume());

        int colorRes = ButtonIds.okButtonId;

        if (trade.getAsk() != null) {
            holder.sideCell.setText(trade.getAsk().equalsIgnoreCase("b") ? "B" : "S");
            colorRes = trade.getAsk().toUpperCase().equals("B") ? ButtonIds.cancelButtonId : ButtonIds.retryButtonId;
        }

        // The price cell is always colored. The loop below colors the remaining cells only when
        // monochrome is off.
        holder.priceCell.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));

        if (!monochrome) {
            holder.timeCell.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
            holder.sideCell.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
            holder.countCell.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
            holder.amountCell.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
            holder.volumeCell.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
            holder.extraCell.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
        }
    }

    @Override
    public int getItemCount() {
        // For example, a limit of 5 with 20 trades gives 5, and −1 gives all 20.
        return rowLimit == -1 ? trades.size() : Math.min(rowLimit, trades.size());
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void addTrade(DepthSummary arg) {
        // The newest trade goes to index 0. When the list grows to 21, the entry at index 20,
        // which is the oldest, is removed, so the list stays at 20.
        trades.add(0, arg);
        if (trades.size() > 20) {
            trades.remove(20);
        }
        notifyDataSetChanged();
    }

    /**
     * Takes effect for every visible row through the full rebind that notifyDataSetChanged
     * triggers.
     */
    void setColumnStart(int newStart) {
        columnStart = newStart;
        notifyDataSetChanged();
    }
}
