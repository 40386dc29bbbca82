/*
 * Displays the rows of a market depth table in a RecyclerView and can add a summary row. The
 * adapter keeps two lists. allRows holds every row it has received, and visibleRows holds the rows
 * actually bound, cut down by rowLimit. When hasSummary is set, one shared summaryRow object is
 * appended last to both lists and gets its own view type. recalculateSummary rebuilds that row
 * from the other rows. Each bind shows only a window of the eight cells, set by columnStart and
 * visibleColumns. Tapping a buy or sell price cell parses the shown text and passes it to the
 * OrderListener.
 */
package com.evrozo.mobile.depthlibrary.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.format.NumberFormatter;
import app.auth.session.MarketDataRequester;
import app.base.lib.depth.R;
import app.depth.model.DepthCell;
import app.depth.model.DepthRowModel;
import app.trading.codes.Side;

import java.util.ArrayList;
import java.util.List;

/**
 * Derinlik tablosunun (alış/satış satırları) RecyclerView adapter'ı.
 */
public class DepthAdapter extends RecyclerView.Adapter<DepthAdapter.DepthRowHolder> {

    /**
     * Callback that receives the price parsed from a tapped price cell, with Side.Buy or Side.Sell
     * depending on which cell was tapped.
     */
    interface OrderListener {
        void onOrderRequest(double price, Side side);
    }

    /**
     * When true, recalculateSummary sums over visibleRows and also computes weighted prices. When
     * false, it sums only two quantities over allRows, and onSummaryUpdate copies its values from
     * a DepthCell.
     */
    private boolean summaryMode;
    private NumberFormatter valueFormatter;
    private String symbolName;
    private OrderListener orderListener;
    private MarketDataRequester decimalProvider;

    /**
     * Set from the constructor's footerTimeVisible flag. On normal rows it puts the iconReload
     * string in front of the label and summary texts. On the summary row it switches
     * updateRowColumns to a separate visibility rule.
     */
    private boolean labelMode;
    /**
     * Together with columnStart this gives the half-open window [columnStart, columnStart +
     * visibleColumns) over the cells array; for example, start 2 and count 4 show cells 2 to 5.
     */
    private int visibleColumns;
    private int columnStart;

    /**
     * When hasSummary is set, both lists end with summaryRow. Data rows sit at the same indices in
     * both lists, which replaceRow relies on.
     */
    private List<DepthRowModel> allRows = new ArrayList<>();
    private List<DepthRowModel> visibleRows = new ArrayList<>();

    /**
     * A value of -1 means no limit. setRowLimit and setRows cut visibleRows down to this many data
     * rows.
     */
    private int rowLimit = -1;

    private final int rowLayoutId;

    private boolean hasSummary;
    /**
     * The same instance is kept across setRows calls and changed in place, so the list entries
     * that point to it always show its latest values.
     */
    private DepthRowModel summaryRow = new DepthRowModel();

    DepthAdapter(OrderListener orderListener, int visibleColumnCount, int visibleColumnStart,
                 boolean hasSummaryRow, String symbolName, NumberFormatter valueFormatter,
                 MarketDataRequester decimalProvider, boolean footerTimeVisible, int rowItemLayout) {

        this.valueFormatter = valueFormatter;
        this.symbolName = symbolName;
        this.columnStart = visibleColumnStart;
        this.decimalProvider = decimalProvider;
        this.hasSummary = hasSummaryRow;
        this.visibleColumns = visibleColumnCount;
        this.orderListener = orderListener;
        this.labelMode = footerTimeVisible;
        this.rowLayoutId = rowItemLayout;
    }

    /**
     * Positions past the end give null, and bindRow then leaves the holder untouched.
     */
    private DepthRowModel getRow(int position) {
        if (position >= visibleRows.size()) {
            return null;
        }
        return visibleRows.get(position);
    }

    // Bu iç sınıf (inner class), tek bir satırın (row) ViewHolder yapısını tutar.
    public static class DepthRowHolder extends RecyclerView.ViewHolder {
        TextView labelCell;
        TextView bidCountCell;
        TextView bidVolumeCell;
        TextView buyCell;
        TextView sellCell;
        TextView askVolumeCell;
        TextView askCountCell;
        TextView summaryCell;
        TextView[] cells;

        /**
         * The order of the cells array sets the column index each cell has in updateRowColumns.
         * DepthView builds its header array from the same ids in the same order, so header i and
         * cell i always share visibility.
         */
        DepthRowHolder(View view) {
            super(view);
            labelCell = view.findViewById(R.id.col_bid_number);
            bidCountCell = view.findViewById(R.id.col_buy_body);
            bidVolumeCell = view.findViewById(R.id.col_bid_cost);
            buyCell = view.findViewById(R.id.col_buy_price);
            sellCell = view.findViewById(R.id.col_sell_price);
            askVolumeCell = view.findViewById(R.id.col_ask_cost);
            askCountCell = view.findViewById(R.id.col_ask_number);
            summaryCell = view.findViewById(R.id.col_sell_body);
            // Tüm hücreleri bir dizide tutalım.
            cells = new TextView[]{labelCell, bidCountCell, bidVolumeCell, buyCell, sellCell, askVolumeCell, askCountCell, summaryCell};
        }
    }

    /**
     * Reads the price back from the text the buy cell currently shows, parsed with the symbol's
     * fraction digits from decimalProvider. Nothing happens when no listener is set.
     */
    private void onBuyClick(DepthRowHolder holder, View view) {
        if (orderListener != null) {
            TextView verticalCells = holder.buyCell;
            double val = valueFormatter.parseDouble(verticalCells.getText().toString(), decimalProvider.getFractionDigits(symbolName), 0);
            orderListener.onOrderRequest(val, Side.Buy);
        }
    }

    /**
     * Works like onBuyClick but reads sellCell and reports Side.Sell.
     */
    private void onSellClick(DepthRowHolder holder, View view) {
        if (orderListener != null) {
            TextView verticalCells = holder.sellCell;

            double val = valueFormatter.parseDouble(verticalCells.getText().toString(), decimalProvider.getFractionDigits(symbolName), 0);
            orderListener.onOrderRequest(val, Side.Sell);
        }
    }


    @Override
    public DepthRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 inflates the row layout passed to the constructor. Every other type, which
        // getItemViewType only produces for the summary row, inflates the footer layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(this.rowLayoutId, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_depth_row_footer, parent, false);
        }
        return new DepthRowHolder(view);
    }

    @Override
    public void onBindViewHolder(DepthRowHolder holder, int position) {
        // Visibility is reset on every bind because a recycled holder may still carry the column
        // window of a different row type or an older columnStart.
        updateRowColumns(holder);
        DepthRowModel row = getRow(position);
        bindRow(holder, row);
    }

    @Override
    public int getItemCount() {
        return visibleRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a summary row the last position is type 1. Without one, the base class returns 0
        // for every position, so all rows use the normal layout.
        if (hasSummary) {
            if (position == visibleRows.size() - 1) {
                return 1;
            } else {
                return 0;
            }
        }
        return super.getItemViewType(position);
    }


    /**
     * Takes effect the next time recalculateSummary runs; nothing is redrawn here.
     */
    public void setSummaryMode(boolean enabled) {
        this.summaryMode = enabled;
    }

    private void updateRowColumns(DepthRowHolder holder) {
        // In label mode the summary row ignores columnStart and shows indices 1 up to
        // visibleColumns − 2. For example, with visibleColumns 4 the bound is 3, so only cells 1
        // and 2 stay visible.
        if (holder.getItemViewType() == 1 && labelMode) {
            for (int i = 0; i < holder.cells.length; i++) {
                if (i >= 1 && i < visibleColumns - 2 + 1)
                {
                    holder.cells[i].setVisibility(View.VISIBLE);
                }
                else {
                    holder.cells[i].setVisibility(View.GONE);
                }
            }
            return;
        }


        // Normal rows follow the sliding window; with columnStart 2 and visibleColumns 4, cells 2,
        // 3, 4 and 5 are shown and the others are set to GONE.
        for (int i = 0; i < holder.cells.length; i++) {
            if (i >= columnStart && i < columnStart + visibleColumns) {
                holder.cells[i].setVisibility(View.VISIBLE);
            } else {
                holder.cells[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rewrites summaryRow's fields from the current rows and then refreshes the whole list. It
     * does nothing unless a summary row exists.
     */
    private void recalculateSummary() {
        if (!hasSummary) {
            return;
        }

        // Iterates over a copy, so the loop does not read the live list object.
        List<DepthRowModel> rowsToIterate = new ArrayList<>(summaryMode ? this.visibleRows : this.allRows);

        int priceScale = decimalProvider.getFractionDigits(symbolName);

        long totalBidQty = 0;
        long totalAskQty = 0;
        double vwapBid = 0;
        double vwapAsk = 0;
        double totalBidAskQty = 0;
        double totalAskQty2 = 0;

        // Stops one entry before the end to leave out the last entry, which is summaryRow itself
        // (setRows appends it, and setRowLimit re-adds it last). Long.parseLong throws
        // NumberFormatException if a traded or bid quantity is not a plain integer string.
        for (int i = 0; i < rowsToIterate.size() - 1; i++) {
            totalBidQty += Long.parseLong(rowsToIterate.get(i).getTradedQuantity());
            totalAskQty += Long.parseLong(rowsToIterate.get(i).getBidQuantity());

            if (summaryMode) {
                totalBidAskQty += valueFormatter.parseInt(rowsToIterate.get(i).getTotalQuantity(), 0);
                totalAskQty2 += valueFormatter.parseInt(rowsToIterate.get(i).getAskQuantity(), 0);
                // Builds price × quantity sums for weighted averages. For example, bid prices
                // 10.00 and 10.10 with ask quantities 100 and 300 give 4030 here, and 4030 / 400 =
                // 10.075 below.
                vwapBid += valueFormatter.parseDouble(rowsToIterate.get(i).getBidPrice(), priceScale, 0) * valueFormatter.parseInt(rowsToIterate.get(i).getAskQuantity(), 0);
                vwapAsk += valueFormatter.parseDouble(rowsToIterate.get(i).getAskPrice(), priceScale, 0) * valueFormatter.parseInt(rowsToIterate.get(i).getTotalQuantity(), 0);
            }
        }

        summaryRow.setTradedQuantity(String.valueOf(totalBidQty));
        summaryRow.setBidQuantity(String.valueOf(totalAskQty));

        if (summaryMode) {
            summaryRow.setAskQuantity(String.valueOf(valueFormatter.formatFixed(totalAskQty2, 0)));
            summaryRow.setTotalQuantity(String.valueOf(valueFormatter.formatFixed(totalBidAskQty, 0)));

            // If every quantity is 0, the sums are 0/0, which is NaN, so the checks below show 0
            // instead.
            vwapBid = vwapBid / totalAskQty2;
            vwapAsk = vwapAsk / totalBidAskQty;

            if (Double.isNaN(vwapBid)) {
                vwapBid = 0;
            }
            if (Double.isNaN(vwapAsk)) {
                vwapAsk = 0;
            }

            summaryRow.setBidPrice(String.valueOf(valueFormatter.formatFixed(vwapBid, priceScale)));
            summaryRow.setAskPrice(String.valueOf(valueFormatter.formatFixed(vwapAsk, priceScale)));
        }

        notifyDataSetChanged();
    }

    /**
     * A negative limit removes the cap and copies allRows, summary included. Otherwise the first
     * min(limit, data rows) entries are kept and the last entry of allRows is re-appended. For
     * example, limit 5 with 10 data rows plus a summary gives 6 visible items.
     */
    public void setRowLimit(int limit) {
        if (limit < 0) {
            this.rowLimit = -1;
            visibleRows.clear();
            visibleRows.addAll(this.allRows);

        } else {
            // Skipped when both lists are empty, so allRows.get(size − 1) is never called on an
            // empty list.
            if (!visibleRows.isEmpty() || !allRows.isEmpty()) {
                visibleRows.clear();
                int rowCount = Math.min(limit, hasSummary ? allRows.size() - 1 : allRows.size());
                visibleRows = new ArrayList<>(allRows.subList(0, rowCount));
                if (hasSummary) {
                    visibleRows.add(allRows.get(allRows.size() - 1));     // Toplam satırı
                }
            }
            this.rowLimit = limit;
        }
        notifyDataSetChanged();
    }

    public void setRows(List<DepthRowModel> rows) {
        // An empty list is ignored, and the rows already shown stay on screen.
        if (rows.size() <= 0) {
            return;
        }

        // Copies the list, so later replaceRow edits and the summary append do not change the
        // caller's list.
        this.allRows = new ArrayList<>(rows);
        if (rowLimit > -1) {
            int rowCount = Math.min(rowLimit, rows.size());
            visibleRows = new ArrayList<>(rows.subList(0, rowCount));
        } else {
            visibleRows = new ArrayList<>(rows);
        }

        // The summary is appended after the limit is applied, so it is never counted against
        // rowLimit and always ends up last.
        if (hasSummary) {
            visibleRows.add(summaryRow);
            allRows.add(summaryRow);
        }
        recalculateSummary();
        notifyDataSetChanged();
    }

    /**
     * Only stores the limit, clamping values below −1 to −1. visibleRows is rebuilt with it only
     * on the next setRows.
     */
    public void setRowCount(int renderCount) {
        rowLimit = renderCount < -1 ? -1 : renderCount;
        notifyDataSetChanged();
    }

    /**
     * DepthView also calls this directly to redraw a single streamed row without rebinding the
     * whole list.
     */
    public void bindRow(DepthRowHolder holder, DepthRowModel row) {
        if (row == null) {
            return;
        }

        if (labelMode && holder.getItemViewType() != 1) {
            holder.labelCell.setText(String.format("%s %s", holder.bidVolumeCell.getContext().getString(R.string.iconReload), row.getTime()));
            holder.summaryCell.setText(String.format("%s %s", holder.summaryCell.getContext().getString(R.string.iconReload), row.getLastUpdate()));
        } else {
            holder.labelCell.setText(row.getTime());
            holder.summaryCell.setText(row.getLastUpdate());
        }

        holder.bidCountCell.setText(row.getBidQuantity());
        holder.bidVolumeCell.setText(row.getAskQuantity());
        holder.buyCell.setText(row.getBidPrice());

        holder.sellCell.setText(row.getAskPrice());
        holder.askVolumeCell.setText(row.getTotalQuantity());
        holder.askCountCell.setText(row.getTradedQuantity());

        // The listeners are set again on each bind. They read the holder's cell text when tapped,
        // so the reported price is whatever that holder shows at that moment.
        holder.buyCell.setOnClickListener(v -> onBuyClick(holder, v));
        holder.sellCell.setOnClickListener(v -> onSellClick(holder,v));
    }

    /**
     * In summary mode the incoming cell is ignored and the totals are recalculated. Otherwise four
     * of the cell's fields are copied into summaryRow. In both cases the time fields are cleared,
     * so the summary row shows no timestamps.
     */
    public void onSummaryUpdate(DepthCell cell) {
        if (summaryMode) {
            recalculateSummary();
        } else {
            summaryRow.setTotalQuantity(cell.getTooltip());
            summaryRow.setAskQuantity(cell.getValue());
            summaryRow.setAskPrice(cell.getLabel());
            summaryRow.setBidPrice(cell.getCode());
        }
        summaryRow.setLastUpdate("");
        summaryRow.setTime("");
        notifyDataSetChanged();
    }

    /**
     * The index is treated as the same position in both lists. allRows is updated even past
     * rowLimit so the totals include hidden rows, while visibleRows is updated only when index <
     * rowLimit (or no limit is set). The method returns at once while nothing is visible.
     */
    public void replaceRow(DepthRowModel row, int index) {
        if (this.visibleRows.size() == 0) {
            return;
        }
        if (allRows.size() > index) {    //tum datamiza yeni gelen datayı tutuyoruz (summary icin)
            allRows.remove(index);
            allRows.add(index, row);
            recalculateSummary();
        }

        if (rowLimit > -1 && index >= rowLimit) {
            return;
        }

        if (visibleRows.size() > index) {
            this.visibleRows.remove(index);
            this.visibleRows.add(index, row);
            recalculateSummary();
        }

    }

    /**
     * Takes effect on the next bind; notifyDataSetChanged rebinds every visible row, so all cells
     * get the new window.
     */
    public void setColumnStart(int newStart) {
        this.columnStart = newStart;
        notifyDataSetChanged();
    }

}
