/*
 * Shows positions as rows with a fixed symbol cell, taken from column 0, and a page of three more
 * columns that the header's up and down images step through. Cell values are read from each
 * position item by reflection and formatted by column type. Fraction digits come from the column,
 * the symbol, or a market default. getItemViewType stores its result in a field, and
 * createViewHolder and getLayoutResId read that field, so they follow the most recent
 * getItemViewType call. The columns, pageIndex and titleBuffer fields are shared by all rows.
 * Header and multi-section rows overwrite columns with their own, and the titles of the current
 * page reach the listener through onColumnsChanged.
 */
package app.positions.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.MarketDataRequester;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import app.position.detail.PositionParams;
import app.format.NumberFormatter;
import app.support.ThemeAttributeHelper;
import app.core.model.DataSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PagedColumnAdapter<VH extends RecyclerView.ViewHolder> extends BaseAdapter<PositionParams, VH> {
    /**
     * Index 0 is the symbol column shown in every row. Paging wraps over indexes 1 to length-1.
     */
    private Company.Column columns[];
    private final MarketDataRequester symbolRepo;
    private final PositionListener listener;
    private boolean showSymbolDesc;
    /**
     * These view type codes are returned by getItemViewType. HEADER alone selects the header
     * layout and HeaderHolder.
     */
    private static final int HEADER = 0;
    private static final int ROW = 1;
    private static final int ROW_MULTI = 2;
    /**
     * The number of scrolling columns beside the symbol. The wrap helpers and the three value
     * slots in the holders all work with 3.
     */
    private int visibleCount = 3;
    /**
     * The offset of the first visible scrolling column. setData resets it to 1, and changePage
     * moves it.
     */
    private int pageIndex = 1;
    private int positiveColor;
    private int negativeColor;
    private final SelectedLanguageProperty language;
    private final NumberFormatter numberFormat;
    private int neutralColor;
    /**
     * Holds the symbol column title followed by the titles of the current page. It is rebuilt by
     * setData, changePage and each single-row bind.
     */
    private ArrayList<String> titleBuffer;
    private DataSource swipeListener;
    /**
     * Holds -1 until getItemViewType first runs, then its latest result.
     */
    private int viewType = -1;
    private ActionMenu menu;

    public PagedColumnAdapter(Context context3, PositionListener listener, NumberFormatter numberFormatter, MarketDataRequester symbolRepo,
            SelectedLanguageProperty language, int positiveColor, int negativeColor, int neutralColor) {
        super(context3);
        this.listener = listener;
        this.neutralColor = neutralColor;
        this.symbolRepo = symbolRepo;
        this.positiveColor = positiveColor;
        this.negativeColor = negativeColor;
        this.numberFormat = numberFormatter;
        this.language = language;
        this.titleBuffer = new ArrayList<>();
    }

    private void addTitle(String item) {
        titleBuffer.add(item);
    }

    /**
     * A colorful column is colored by the sign the formatter parses. A non-colorful column is
     * always neutral. Theme attributes are resolved against the adapter's context.
     */
    private void applyCellColor(MtxTextView view, String cell, Company.Column column) {
        if (column.isColorful()) {
            double numericValue = numberFormat.parseDouble(cell, 4, 0);
            if (numericValue > 0) {
                view.setTextColor(ThemeAttributeHelper.getThemeColor(context, positiveColor));
            } else if (numericValue < 0) {
                view.setTextColor(ThemeAttributeHelper.getThemeColor(context, negativeColor));
            } else {
                view.setTextColor(ThemeAttributeHelper.getThemeColor(context, neutralColor));
            }
        } else {
            view.setTextColor(ThemeAttributeHelper.getThemeColor(context, neutralColor));
        }
    }

    /**
     * As a side effect, sets the item's symbol description: the symbol's description, or the
     * symbol code when the repository has no such symbol. It then calls a getter named from the
     * field, so a field "Quantity" calls getQuantity(). A missing or failing getter makes it
     * return "".
     */
    private String formatCell(Company.Column column, MTXBridgePositionItem item) {
        MAKSymbol symbol = symbolRepo.getSymbol(item.getSymbol());
        item.setSymbolDesc(symbol != null ? symbol.getDescription() : item.getSymbol());
        // The column's field is read through its getter.
        final String methodName = "get" + column.getField();
        Method method;
        try {
            method = item.getClass().getMethod(methodName);
            method.setAccessible(true);
            Object fieldValue = method.invoke(item);
            Integer fractionDigitsExplicit = column.getFraction();
            // The column's own fraction digits come first. If they are null and the symbol is
            // known, the symbol's digits are used. If still null, getViopFractionDigits is used
            // when isViopSymbol is true, and getIseFractionDigits otherwise.
            if (fractionDigitsExplicit == null && symbol != null){
                fractionDigitsExplicit = symbolRepo.getFractionDigits(item.getSymbol());
            }

            if (fractionDigitsExplicit == null) {
                fractionDigitsExplicit = item.isViopSymbol() ?
                        symbolRepo.getViopFractionDigits() :
                        symbolRepo.getIseFractionDigits();
            }

            // STRING uses String.valueOf, so a null value becomes "null". DATE parses the value
            // with the pattern below and reformats it with the column's format, giving "" when
            // parsing fails. DOUBLE and INTEGER need the getter to return a Double or an Integer,
            // and give "" for null. A type matching no case falls through to "".
            Company.Column.ColumnType fieldType = Company.Column.ColumnType.fromCode(column.getType());
            switch (fieldType) {
                case STRING:
                    return String.valueOf(fieldValue);
                case DATE:
                    DateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss.S", Locale.ENGLISH);
                    Date date = null;
                    try {
                        date = sdf.parse(String.valueOf(fieldValue));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return date != null ? new SimpleDateFormat(column.getFormat(), Locale.ENGLISH).format(date) : "";
                case DOUBLE:
                    return fieldValue != null ? numberFormat.formatFixed((double) fieldValue, fractionDigitsExplicit) : "";
                case INTEGER:
                    return fieldValue != null ? numberFormat.formatFixed((int) fieldValue, fractionDigitsExplicit) : "";
            }

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }

        return "";
    }

    /**
     * Returns the getTr text when the selected language is TR and the getEn text for any other
     * language. A null title gives "".
     */
    private String localizedTitle(Company.Column.Title title) {
        if (title != null) {
            if (language.getValue() == SelectedLanguageProperty.Language.TR) {
                return title.getTr();
            }
            return title.getEn();
        }
        return "";
    }

    private String columnTitle(Company.Column column) {
        if (column.getTitle() != null) {
            return localizedTitle(column.getTitle());
        }
        return "";
    }

    /**
     * Returns a new array holding the same Column objects.
     */
    private Company.Column[] copyColumns() {
        Company.Column[] copy = new Company.Column[columns.length];
        System.arraycopy(columns, 0, copy, 0, columns.length);
        return copy;
    }

    // Wraps around the column list, skipping the first column.
    private Company.Column[] visibleColumnsAt(int offset) {
        Company.Column[] visible = new Company.Column[visibleCount];
        int index = 0;
        // With 5 columns (0 to 4), offset 1 gives 1,2,3. Offset 3 gives 3,4,1, because 5 maps to
        // 5-5+1. Offset 0 gives 4,1,2, because 0 maps to 5+0-1. Offset -2 gives 2,3,4.
        for (int i = offset; i < visibleCount + offset; i++) {
            if (i < columns.length) {
                if (i <= 0) {
                    visible[index] = columns[columns.length + i - 1];
                } else {
                    visible[index] = columns[i];
                }
            } else {
                visible[index] = columns[i - columns.length + 1];
            }
            index++;
        }
        return visible;
    }

    /**
     * Uses the same wrap as visibleColumnsAt but returns indexes, which pick entries from a
     * position's names list. With 5 columns, offset 4 gives 4,1,2.
     */
    private Integer[] columnIndexesAt(int offset) {
        Integer[] visible = new Integer[visibleCount];
        int index = 0;
        for (int i = offset; i < visibleCount + offset; i++) {
            if (i < columns.length) {
                if (i <= 0) {
                    visible[index] = columns.length + i - 1;
                } else {
                    visible[index] = i;
                }
            } else {
                visible[index] = i - columns.length + 1;
            }
            index++;
        }
        return visible;
    }

    /**
     * Decides from the stored viewType, not from a parameter. ROW and ROW_MULTI both get a
     * RowHolder, which is passed the swipeListener field.
     */
    @Override
    public VH createViewHolder(View view) {
        if (viewType == HEADER) {
            return (VH) new HeaderHolder(view);
        }
        return (VH) new RowHolder(view, swipeListener);
    }

    @Override
    public int getLayoutResId(int position) {
        if (viewType == HEADER) {
            return LayoutIds.headerLayout;
        }
        return LayoutIds.rowLayout;
    }

    public void setColumns(Company.Column[] columns) {
        this.columns = columns;
    }

    /**
     * Goes back to the first page and replaces the items. In single-section mode it sends the
     * symbol title plus the titles at offsets 1 to 3 to the listener. Multi-section lists skip
     * this because each position carries its own columns. setMenu and setColumns must run first,
     * since menu and columns[0] are read here.
     */
    public void setData(List<PositionParams> data, boolean showSymbolDesc) {
        this.showSymbolDesc = showSymbolDesc;
        this.pageIndex = 1;
        this.titleBuffer = new ArrayList<>();
        clear2();
        addAll(data);
        if (!menu.isMultiSection()) {
            addTitle(localizedTitle(columns[0].getTitle()));
            Company.Column[] columns = visibleColumnsAt(pageIndex);
            for (Company.Column column : columns) {
                addTitle(localizedTitle(column.getTitle()));
            }
            listener.onColumnsChanged(titleBuffer);
        }
        notifyDataSetChanged();
    }

    public void setMenu(ActionMenu menu) {
        this.menu = menu;
    }

    public void setSwipeListener(DataSource dataSource) {
    }

    /**
     * With 5 columns, forward goes 1,2,3,4 and then back to 1. Backward goes 0,-1,-2 and then
     * jumps to 1, and visibleColumnsAt wraps the offsets at or below zero to the end of the list.
     */
    public void changePage(boolean next) {
        // For example, with 5 columns and pageIndex 4, next wraps to 1. Going back from 1 yields
        // 0, -1, -2, and then 1 again, because 5 plus -3 equals 2.
        if (next) {
            pageIndex++;
            if (pageIndex >= columns.length) {
                pageIndex = 1;
            }
        } else {
            pageIndex--;
            if (columns.length + pageIndex == 2) {
                pageIndex = 1;
            }
        }
        // Clears the buffer so the next row bind rebuilds it for the new page.
        // notifyDataSetChanged rebinds the header and every row at the new offset.
        titleBuffer = new ArrayList<>();
        notifyDataSetChanged();
    }

    private void onPrevClick(View view) {
        changePage(false);
    }

    private void onNextClick(View view) {
        changePage(true);
    }

    private void onRowClick(int position, View view) {
        emitRow(position);
    }

    /**
     * Builds matching title and value lists over every column of the tapped position and passes
     * them to onShare. The columns are a copy of the shared array, or the position's own columns
     * in multi-section mode.
     */
    private void emitRow(int position) {
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        Company.Column[] columns = copyColumns();
        if (menu.isMultiSection()) {
            columns = getItem(position).getColumn().getColumns();
        }

        for (Company.Column column : columns) {
            String value = formatCell(column, getItem(position).getItem());
            String title = columnTitle(column);
            // In multi-section mode, a column with neither title nor field ends the lists, so it
            // and any later columns are left out. formatCell has already run for that column.
            if (menu.isMultiSection()
                    && column.getTitle() == null
                    && column.getField() == null) {
                break;
            }
            values.add(value);
            titles.add(title);
        }
        listener.onShare(getItem(position).getItem(), titles, values);
    }

    /**
     * isExpanded is checked first, so an expanded position that also has names is still a header.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position).isExpanded()) {
            viewType = HEADER;
        } else if (getItem(position).getNames() != null) {
            viewType = ROW_MULTI;
        } else {
            viewType = ROW;
        }
        return viewType;
    }

    /**
     * The symbol cell is column 0, formatted like any other column. With showSymbolDesc set, an
     * unknown symbol shows blank text. Without it, the description view is set to GONE and takes
     * no space.
     */
    private void bindRow(RowHolder holder, MTXBridgePositionItem item) {
        holder.symbolText.setText(formatCell(columns[0], item));
        if (showSymbolDesc) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            MAKSymbol symbol = symbolRepo.getSymbol(item.getSymbol());
            if (symbol != null) {
                // A warrant with an underlying and a description shows the underlying, a space,
                // and its option class description. Every other known symbol shows getSymbolDesc.
                if (symbol.isWarrant() && symbol.getUnderlying() != null && symbol.getDescription() != null) {
                    String underlying = symbol.getUnderlying() + " " + symbol.getOptionClassDescription();
                    holder.descriptionText.setText(underlying);
                } else {
                    holder.descriptionText.setText(symbol.getSymbolDesc());
                }
            } else {
                holder.descriptionText.setText("");
            }
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(VH _holder, final int position) {
        final PositionParams postion = getItem(position);
        int viewType = _holder.getItemViewType();
        // The header adopts its own position's columns as the shared array, so rows bound after it
        // use them. It then titles the symbol and the three slots for the current page. The up
        // image moves to the previous page and the down image to the next.
        if (viewType == HEADER) {
            HeaderHolder headerHolder = (HeaderHolder) _holder;
            setColumns(postion.getColumn().getColumns());
            headerHolder.symbolTitle.setText(localizedTitle(postion.getColumn().getColumns()[0].getTitle()));
            Company.Column[] visibleColumns = visibleColumnsAt(pageIndex);

            for (int i = 0; i < visibleColumns.length; i++) {
                switch (i) {
                    case 0:
                        headerHolder.firstTitle.setText(localizedTitle(visibleColumns[0].getTitle()));
                        break;
                    case 1:
                        headerHolder.secondTitle.setText(localizedTitle(visibleColumns[1].getTitle()));
                        break;
                    case 2:
                        headerHolder.thirdTitle.setText(localizedTitle(visibleColumns[2].getTitle()));
                        break;
                }
            }
            headerHolder.sortUpImage.setOnClickListener(this::onPrevClick);
            headerHolder.sortDownImage.setOnClickListener(this::onNextClick);
        } else if (_holder.getItemViewType() == ROW) {
            // A multi-section row swaps in its own columns before the page is computed. The title
            // buffer is rebuilt for each row, and in single-section mode it is sent to
            // onColumnsChanged on every row bind.
            RowHolder holder = (RowHolder) _holder;
            MTXBridgePositionItem item = postion.getItem();
            if (menu.isMultiSection()) {
                Company.Column columns[] = postion.getColumn().getColumns();
                setColumns(columns);
            }

            // The secondary line is always hidden on these rows.
            holder.secondaryText.setVisibility(View.GONE);
            titleBuffer = new ArrayList<>();
            Company.Column[] visibleColumns = visibleColumnsAt(pageIndex);
            bindRow(holder, item);

            addTitle(localizedTitle(columns[0].getTitle()));
            for (int i = 0; i < visibleColumns.length; i++) {
                Company.Column current = visibleColumns[i];
                addTitle(localizedTitle(current.getTitle()));
                String cell = formatCell(current, item);
                switch (i) {
                    case 0:
                        holder.firstValueText.setText(cell);
                        applyCellColor(holder.firstValueText, cell, current);
                        break;
                    case 1:
                        holder.secondValueText.setText(cell);
                        applyCellColor(holder.secondValueText, cell, current);
                        break;
                    case 2:
                        holder.thirdValueText.setText(cell);
                        applyCellColor(holder.thirdValueText, cell, current);
                        break;
                }
            }
            if (!menu.isMultiSection()) {
                listener.onColumnsChanged(titleBuffer);
            }

            // swipeListener is never assigned, so this branch does not run.
            if (holder.swipeView != null && swipeListener != null) {
                swipeListener.getMetadata();
                throw null;
            }

            // The lambda captures this bind's position, which emitRow uses to fetch the item.
            holder.itemView.setOnClickListener(view -> {
                onRowClick(position, view);
            });
        } else {
            // The ROW_MULTI branch does no formatting. The symbol cell gets an empty-text
            // resource, and the slots show names at the wrapped indexes of the current page, so
            // getNames needs an entry for every index the page can reach.
            RowHolder holder = (RowHolder) _holder;
            holder.symbolText.setText(StringIds.emptyText);
            Integer[] visibleColumns = columnIndexesAt(pageIndex);
            for (int i = 0; i < visibleColumns.length; i++) {
                switch (i) {
                    case 0:
                        holder.firstValueText.setText(postion.getNames().get(visibleColumns[0]));
                        break;
                    case 1:
                        holder.secondValueText.setText(postion.getNames().get(visibleColumns[1]));
                        break;
                    case 2:
                        holder.thirdValueText.setText(postion.getNames().get(visibleColumns[2]));
                        break;
                }
            }
        }
    }
}
