/*
 * Binds report rows to a RecyclerView in one of two modes. Detail mode applies when the menu's
 * detail type matches the one given to the constructor: each row shows its first three fields, and
 * record types 1, 4 and 5 are shown in bold. In the other mode, setReports takes the first report
 * item as the header row, and every row shows a window of columnCount columns starting at offset,
 * wrapping around the header. shiftWindow moves that window by one column, and both methods
 * publish the window's header names through ReportCallback.onWindowChanged. Row clicks go to
 * ReportCallback.onItemSelected.
 */
package bridge.report.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReportItem;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;

import java.util.ArrayList;

import h.d.d.resourceids.LayoutIds;

public class ReportAdapter<VH extends ReportViewHolder> extends BaseAdapter<MTXBridgeReportItem, VH> {
    private ActionMenu menu;

    /**
     * Header names of the current window, as last sent to onWindowChanged.
     */
    private ArrayList<String> pageItems;

    private ReportCallback callback;

    private String detailType;

    private ArrayList<String> visibleFields;

    private ArrayList<String> headerFields;

    /**
     * Width of the window, capped at the header size in setReports.
     */
    private int columnCount;

    /**
     * First header column of the window. A negative value counts back from the end of the header.
     */
    private int offset = 0;

    private ReportViewHolder lastHolder;

    public ReportAdapter(Context context, ReportCallback repCallback, ActionMenu menu, String detailType) {
        super(context);
        this.callback = repCallback;
        this.menu = menu;
        this.detailType = detailType;
        pageItems = new ArrayList<>();
    }


    /**
     * Picks columnCount entries of a row starting at offset and wraps around the header size in
     * both directions. With 5 header fields and columnCount 3, offset 3 gives indices 3, 4, 0 and
     * offset -1 gives 4, 0, 1. The row must hold at least as many fields as the header.
     */
    private ArrayList<String> windowOf(int offset, ArrayList<String> items) {
        final ArrayList<String> select = new ArrayList<>();
        for (int i = offset; i < columnCount + offset; i++) {
            if (i < headerFields.size()) {
                if (i < 0) {
                    select.add(items.get(headerFields.size() + i));
                } else {
                    select.add(items.get(i));
                }
            } else {
                select.add(items.get(i - headerFields.size()));
            }
        }
        return select;
    }

    /**
     * Uses the same wrap rule as windowOf, but on the header names, so the titles line up with the
     * row cells.
     */
    private ArrayList<String> currentWindow(int offset) {
        final ArrayList<String> select = new ArrayList<>();
        for (int i = offset; i < columnCount + offset; i++) {
            if (i < headerFields.size()) {
                if (i < 0) {
                    select.add(headerFields.get(headerFields.size() + i));
                } else {
                    select.add(headerFields.get(i));
                }
            } else {
                select.add(headerFields.get(i - headerFields.size()));
            }
        }
        return select;
    }


    private void onItemClicked(MTXBridgeReportItem item, View view) {
        callback.onItemSelected(item);
    }


    @Override
    public int getLayoutResId(int viewType) {
        return LayoutIds.reportRow;
    }

    @Override
    public VH createViewHolder(View view) {
        lastHolder = new ReportViewHolder(view);
        return (VH) lastHolder;
    }

    /**
     * Read on every call, so a change to the menu's detail type switches the mode at the next bind
     * or setReports. detailType must not be null.
     */
    public boolean isDetailMode() {
        return detailType.equals(menu.getDetailType());
    }


    @Override
    public void onBindViewHolder(VH holder, int pos) {
        MTXBridgeReportItem item = getItem(pos);
        ArrayList<String> fields = item.getFields();

        if (isDetailMode()) {
            // Fields past index 2 are ignored in this mode.
            holder.text4.setVisibility(View.GONE);
            boolean isBold = item.getRecordType() == 1 || item.getRecordType() == 4 || item.getRecordType() == 5;

            for (int i = 0; i < fields.size(); i++) {
                String col = fields.get(i);
                switch (i) {
                    case 0:
                        holder.text1.setText(isBold ? Html.fromHtml("<b>" + col + "</b>") : col);
                        break;
                    case 1:
                        holder.text2.setText(isBold ? Html.fromHtml("<b>" + col + "</b>") : col);
                        break;

                    case 2:
                        holder.text3.setText(isBold ? Html.fromHtml("<b>" + col + "</b>") : col);
                        break;

                }
            }
        } else {
            bindPlainRow(holder, fields);
        }


        // The listener captures the item from this bind, so a recycled holder reports the row it
        // currently shows.
        holder.itemView.setOnClickListener((v) -> {
            onItemClicked(item, v);
        });
    }

    private void bindPlainRow(VH holder, ArrayList<String> items) {
        // Recomputed for each row, so visibleFields only holds the window of the row bound last.
        visibleFields = windowOf(offset, items);
        // handle hidden columns

        if (callback.getColumnCount() < 4) {
            holder.text4.setVisibility(View.GONE);
        }
        if (callback.getColumnCount() < 3) {
            holder.text3.setVisibility(View.GONE);
        }

        for (int i = 0; i < visibleFields.size(); i++) {
            String col = visibleFields.get(i);
            switch (i) {
                case 0:
                    holder.text1.setText(col);
                    break;
                case 1:
                    holder.text2.setText(col);
                    break;
                case 2:
                    holder.text3.setText(col);
                    break;
                case 3:
                    holder.text4.setText(col);
                    break;
            }
        }
    }


    public void setReports(MTXBridgeReports reports) {
        clear2();
        if (!isDetailMode()) {
            if (reports.getReportItem().size() > 0) {
                // remove(0) takes the header out of the passed list itself, so addAll below does
                // not show it as a row. In detail mode nothing is removed and every item becomes a
                // row.
                MTXBridgeReportItem first = reports.getReportItem().remove(0);
                headerFields = first.getFields();
                // The cap stops the window from repeating a column: a request for 4 columns with a
                // 3-field header gives 3.
                columnCount = Math.min(callback.getColumnCount(), headerFields.size());
                callback.onTotalColumnsChanged(headerFields.size());
                // offset keeps its position across reloads unless it is out of range for the new header.
                if (Math.abs(offset) >= headerFields.size()) {
                    offset = 0;
                }
                pageItems = currentWindow(offset);
                callback.onWindowChanged(pageItems);
            }

        }

        addAll(reports.getReportItem());

        notifyDataSetChanged();
    }


    /**
     * offset stays within -(size-1) to size-1. Moving forward from size-1 wraps to 0, and moving
     * back from 0 goes negative until -size, which resets to 0. With 5 header fields, five
     * backward steps give -1, -2, -3, -4, then 0.
     */
    public void shiftWindow(boolean next) {
        if (next) {
            offset++;
            // wrap
            if (headerFields.size() == offset) {
                offset = 0;
            }
        } else {
            offset--;
            if (headerFields.size() + offset == 0) {
                offset = 0;
            }
        }
        pageItems = currentWindow(offset);
        callback.onWindowChanged(pageItems);
        // Rebinds every row so its cells follow the new window.
        notifyDataSetChanged();

    }


}
