/*
 * Shows each PositionState as a card with a two-column grid of cells, filled by a new
 * ColumnCellAdapter on every bind. A selected card lists all columns and shows action rows that
 * depend on its symbol. An unselected card shows at most four columns plus the alert image.
 * Columns come from the state's own MultiColumn in multi-section mode, or else from the array
 * given to setColumns, so setMenu must run before binding. Taps on the card or on any of its cells
 * report the position through onSectionChanged. The card's buttons and the info image pass the
 * item to the other listener methods.
 */
package app.positions.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.MarketDataRequester;
import app.auth.session.SymbolTradeChecker;
import h.d.d.resourceids.LayoutIds;
import app.position.detail.PositionState;
import app.format.NumberFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SectionGridAdapter<VH extends RecyclerView.ViewHolder> extends BaseAdapter<PositionState, VH> {
    private final Context context3;
    private final PositionListener listener;
    private Company.Column columns[];
    private final MarketDataRequester symbolRepo;
    private final NumberFormatter formatter;
    private final int positiveColor;
    private final int negativeColor;
    private final int neutralColor;
    private final SelectedLanguageProperty language;
    private ActionMenu menu;
    private final SymbolTradeChecker alertRepo;

    public SectionGridAdapter(Context context3, PositionListener listener,
            MarketDataRequester symbolRepo,
            NumberFormatter formatter,
            SelectedLanguageProperty language, int positiveColor, int negativeColor,
            int neutralColor,
            SymbolTradeChecker alertRepo) {
        super(context3);
        this.context3 = context3;
        this.listener = listener;
        this.symbolRepo = symbolRepo;
        this.formatter = formatter;
        this.language = language;
        this.positiveColor = positiveColor;
        this.negativeColor = negativeColor;
        this.neutralColor = neutralColor;
        this.alertRepo = alertRepo;
    }

    /**
     * A null MultiColumn in multi-section mode, or a null shared array, gives an empty list and so
     * an empty grid.
     */
    private List<Company.Column> columnsOf(Company.MultiColumn column) {
        List<Company.Column> columnList = new ArrayList<>();
        if (menu.isMultiSection()) {
            if (column != null) {
                Company.Column[] columns = column.getColumns();
                columnList.addAll(Arrays.asList(columns));
            }
        } else {
            if (columns != null) {
                columnList.addAll(Arrays.asList(columns));
            }
        }
        return columnList;
    }

    /**
     * Picks columns the same way as columnsOf, then keeps at most the first four. Six columns give
     * indexes 0 to 3, and three columns give all three.
     */
    private List<Company.Column> firstFourColumns(Company.MultiColumn column) {
        List<Company.Column> columnList = new ArrayList<>();
        List<Company.Column> smallColumnList = new ArrayList<>();
        if (menu.isMultiSection()) {
            if (column != null) {
                Company.Column[] columns = column.getColumns();
                columnList.addAll(Arrays.asList(columns));
            }
        } else {
            if (columns != null) {
                columnList.addAll(Arrays.asList(columns));
            }
        }
        if (columnList.size() < 4) {
            smallColumnList.addAll(columnList);
        } else {
            for (int i = 0; i < 4; i++) {
                smallColumnList.add(columnList.get(i));
            }
        }
        return smallColumnList;
    }

    /**
     * Cell taps, through the ColumnCellAdapter callback, and card taps, through onItemClick, both
     * report the card's bind position.
     */
    private void onSectionToggle(int position) {
        listener.onSectionChanged(position);
    }

    private void onItemClick(int position, View view) {
        listener.onSectionChanged(position);
    }

    private void onAlertClick(MTXBridgePositionItem item, View view) {
        listener.onChart(item);
    }

    private void onInfoClick(MTXBridgePositionItem item, View view) {
        listener.onDetails(item);
    }

    private void onCancelClick(MTXBridgePositionItem item, View view) {
        listener.onCancel(item);
    }

    private void onChartClick(MTXBridgePositionItem item, View view) {
        listener.onModify(item);
    }

    private void onBuyClick(MTXBridgePositionItem item, View view) {
        listener.onClose(item);
    }

    @Override
    public VH createViewHolder(View view) {
        return (VH) new GridRowHolder(view);
    }

    @Override
    public int getLayoutResId(int position) {
        return LayoutIds.gridRowLayout;
    }

    /**
     * Replaces every item and redraws. The columns and menu are left as they are.
     */
    @Override
    public void setItems(List<PositionState> data) {
        clear2();
        addAll(data);
        notifyDataSetChanged();
    }

    public void setColumns(Company.Column[] columns) {
        this.columns = columns;
    }

    public void setMenu(ActionMenu menu) {
        this.menu = menu;
    }

    /**
     * Rebinds all six click listeners on each bind, so a recycled card reports its current item.
     * The lambdas capture the position passed to this bind.
     */
    private void bindRowListeners(GridRowHolder holder, int position, MTXBridgePositionItem item) {
        holder.itemView.setOnClickListener(view -> {
            onItemClick(position, view);
        });
        holder.alertButton.setOnClickListener(view -> {
            onAlertClick(item, view);
        });
        holder.infoButton.setOnClickListener(view -> {
            onInfoClick(item, view);
        });
        holder.modifyButton.setOnClickListener(view -> {
            onCancelClick(item, view);
        });
        holder.chartButton.setOnClickListener(view -> {
            onChartClick(item, view);
        });
        holder.infoImage.setOnClickListener(view -> {
            onBuyClick(item, view);
        });

    }

    @Override
    public void onBindViewHolder(VH _holder, int position) {
        final PositionState state = getItem(position);
        GridRowHolder holder = (GridRowHolder) _holder;
        // A new two-span GridLayoutManager and a new cell adapter are made on every bind, so
        // nothing in the grid carries over between cards.
        holder.grid.setHasFixedSize(true);
        holder.grid.setLayoutManager(new GridLayoutManager(context3, 2));
        ColumnCellAdapter adapter = new ColumnCellAdapter(state.getItem(), symbolRepo, formatter,
                language, positiveColor, negativeColor, neutralColor);
        holder.grid.setAdapter(adapter);
        // row1 is made visible first, and the symbol checks below may hide it again.
        if (state.isSelected()) {
            holder.row1.setVisibility(View.VISIBLE);
            holder.alertImage.setVisibility(View.GONE);
            adapter.setColumns(columnsOf(state.getColumn()));
            // A symbol reporting isViop shows both rows. Any other known symbol shows row1 only
            // when alertRepo.isTradeable returns true. An unknown symbol hides both rows.
            MAKSymbol symbol = symbolRepo.getSymbol(state.getItem().getSymbol());
            if (symbol != null) {
                if (symbol.isViop()) {
                    holder.row2.setVisibility(View.VISIBLE);
                    holder.row1.setVisibility(View.VISIBLE);
                } else {
                    holder.row2.setVisibility(View.GONE);
                    if (alertRepo.isTradeable(symbol)) {
                        holder.row1.setVisibility(View.VISIBLE);
                    } else {
                        holder.row1.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.row2.setVisibility(View.GONE);
                holder.row1.setVisibility(View.GONE);
            }
        } else {
            holder.row1.setVisibility(View.GONE);
            holder.row2.setVisibility(View.GONE);
            holder.alertImage.setVisibility(View.VISIBLE);
            adapter.setColumns(firstFourColumns(state.getColumn()));
        }
        bindRowListeners(holder, position, state.getItem());
        // Any cell tap goes to the same section callback as a tap on the card itself.
        adapter.setCallback(() -> {
            onSectionToggle(position);
        });
    }
}
