/*
 * Presents a portfolio position list. loadItems picks one of several position requests on the
 * bridge service. Its callback can save the returned symbols as a portfolio watchlist, then turns
 * the items into PositionParams rows for the view. setMenu and setSymbol store the action menu and
 * section key that refreshView, loadItems, searchItems and getParkedItems read, so they must be
 * called first. onViewAttached2 sets the view mode that searchItems switches on. Column layouts
 * come from the selected company, keyed by the section key, and total cells are read from each
 * item by reflection in computeColumnValue.
 */
package app.portfolio.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company.Column;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company.MultiColumn;
import com.evrozo.mobile.mtxbussinessinteractions.data.WatchListPortfolio;
import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.WatchListPortfolioProperty;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.BridgeRequestService;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.UserSettings;
import app.bridge.BridgeSession;
import app.format.NumberFormatter;
import app.menu.sort.ColumnSortListManager;
import app.nav.BasePresenter;
import app.position.detail.PositionParams;
import app.position.detail.PositionState;
import app.settings.enums.OrderViewType;
import app.task.ResultException;
import app.trading.codes.MarketSegment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PortfolioPresenter extends BasePresenter<PositionListView> implements PositionListPresenter
{
    private ActionMenu actionMenu;
    /**
     * Key into the selected company's column and multi-column maps and into the sort manager; it
     * is set by setSymbol.
     */
    private String sectionKey;
    /**
     * Null until onViewAttached2 runs.
     */
    private OrderViewType viewMode;

    private final BridgeRequestService positionService;
    private final CompanyLoginManager companyLoginManager;
    private final LoginManager loginManager;
    private final UserSettings userSettings;
    private final MarketDataRequester symbolProvider;
    private final NumberFormatter numberFormatter;
    private final ColumnSortListManager columnSortListManager;
    private final WatchListPortfolioProperty watchListProperty;

    public PortfolioPresenter(BridgeRequestService positionService
            , CompanyLoginManager companyLoginManager
            , LoginManager loginManager
            , UserSettings userSettings
            , MarketDataRequester symbolProvider
            , NumberFormatter numberFormatter
            , ColumnSortListManager columnSortListManager
            , WatchListPortfolioProperty watchListProperty)
    {
        this.positionService = positionService;
        this.companyLoginManager = companyLoginManager;
        this.loginManager = loginManager;
        this.userSettings = userSettings;
        this.symbolProvider = symbolProvider;
        this.numberFormatter = numberFormatter;
        this.columnSortListManager = columnSortListManager;
        this.watchListProperty = watchListProperty;
    }

    // Pads every multi column to the largest column count with empty columns.
    private void padColumns(MultiColumn[] multiColumns)
    {
        List<Integer> listSizes = new ArrayList<>();

        for(MultiColumn multiColumn : multiColumns)
        {
            listSizes.add(multiColumn.getColumns().length);
        }

        // Collections.max throws NoSuchElementException on an empty list, so at least one multi
        // column must be passed.
        int maxSize = Collections.max(listSizes);

        for(MultiColumn multiColumn : multiColumns)
        {
            int currentSize = multiColumn.getColumns().length;
            Column[] newColumns = new Column[maxSize];

            // Only shorter entries are replaced. With sizes 3 and 5, the 3-column entry gets a
            // 5-slot array holding its 3 columns and then 2 default Column objects, and the
            // 5-column entry is left as is.
            if(maxSize > currentSize)
            {
                for(int i = 0; i < maxSize; i++)
                {
                    if(i < currentSize)
                    {
                        newColumns[i] = multiColumn.getColumns()[i];
                    }
                    else
                    {
                        newColumns[i] = new Column();
                    }
                }

                multiColumn.setColumns(newColumns);
            }
        }
    }

    // Joins the column's position types with "-" to form a lookup key.
    private String positionTypesKey(MultiColumn multiColumn)
    {
        // Index 0 is read without a check, so the position types array must not be empty; types 1,
        // 3 and 5 give the key "1-3-5".
        StringBuilder key = new StringBuilder(String.valueOf(multiColumn.getPositionTypes()[0]));

        for(int i = 1; i < multiColumn.getPositionTypes().length; i++)
        {
            key.append("-").append(multiColumn.getPositionTypes()[i]);
        }

        return key.toString();
    }

    /**
     * Builds one string per column: the formatted sum of computeColumnValue over all items where
     * showTotal is true, otherwise an empty string. If no column asks for a total it returns null,
     * and the caller then adds no total row. For example, a total column with fraction 2 over
     * values 1.25 and 2.5 gives 3.75 formatted with 2 digits, and a second column without a total
     * gives "".
     */
    private List<String> buildTotalRow(Column[] columns, List<MTXBridgePositionItem> items)
    {
        List<String> totalValues = new ArrayList<>();
        boolean hasAnyTotal = false;

        for(Column column : columns)
        {
            if(column.getShowTotal() != null && column.getShowTotal())
            {
                double total = 0;

                for(MTXBridgePositionItem item : items)
                {
                    Double value = computeColumnValue(column, item);
                    total += value;
                }

                // A column with no fraction of its own formats its total with 2 digits. Each
                // summed value was already rounded with the symbol or market digits inside
                // computeColumnValue.
                int fraction = column.getFraction() != null ? column.getFraction() : 2;
                totalValues.add(numberFormatter.formatFixed(total, fraction));
                hasAnyTotal = true;
            }
            else
            {
                totalValues.add("");
            }
        }

        return hasAnyTotal ? totalValues : null;
    }

    /**
     * Each call makes a new random UUID id, and the list is marked not editable.
     */
    private Watchlist createWatchlist(String title, List<String> symbols)
    {
        Watchlist watchlist = new Watchlist();
        watchlist.setTitle(title);
        watchlist.setId(UUID.randomUUID().toString());
        watchlist.setList(symbols.toArray(new String[0]));
        watchlist.setEditable(false);
        return watchlist;
    }

    private List<MTXBridgePositionItem> filterItemsByType(MultiColumn multiColumn, List<MTXBridgePositionItem> allItems)
    {
        List<MTXBridgePositionItem> filtered = new ArrayList<>();

        for(MTXBridgePositionItem item : allItems)
        {
            // Item types arrive as strings and are parsed to int before matching. A non-numeric
            // type throws NumberFormatException out of the calling callback.
            if(Arrays.asList(multiColumn.getPositionTypes()).contains(Integer.parseInt(item.getType())))
            {
                filtered.add(item);
            }
        }

        return filtered;
    }

    // Reads the column's field through its getter and rounds it to the column's fraction digits.
    private Double computeColumnValue(Column column, MTXBridgePositionItem item)
    {
        // Also sets the item's symbol description as a side effect. It falls back to the raw
        // symbol code when the symbol is unknown.
        MAKSymbol symbol = symbolProvider.getSymbol(item.getSymbol());
        item.setSymbolDesc(symbol != null ? symbol.getDescription() : item.getSymbol());

        // The column field must name a public no-argument getter after the "get" prefix; field
        // "Amount" calls getAmount(). If the method is missing or the call fails, the exception is
        // swallowed and 0 is returned.
        String getterName = "get" + column.getField();
        Double result = 0D;

        try
        {
            Method method = item.getClass().getMethod(getterName);
            method.setAccessible(true);
            Object value = method.invoke(item);

            // Fraction digits come from the column first. Next come the symbol's own digits, when
            // the symbol is known. Last is a market-wide default chosen by item.isViopSymbol().
            Integer fraction = column.getFraction();

            if(fraction == null && symbol != null)
            {
                fraction = symbolProvider.getFractionDigits(item.getSymbol());
            }

            if(fraction == null)
            {
                if(item.isViopSymbol())
                {
                    fraction = symbolProvider.getViopFractionDigits();
                }
                else
                {
                    fraction = symbolProvider.getIseFractionDigits();
                }
            }

            // Only INTEGER and DOUBLE columns yield a value, and other types leave the result at
            // 0. The value is formatted with the chosen digits and parsed back, so 3.14159 with 2
            // digits becomes 3.14. The formatter's output must parse as a double, because
            // NumberFormatException is not caught here.
            switch(Column.ColumnType.fromCode(column.getType()))
            {
                case INTEGER:
                    result = value == null ? 0 : Double.parseDouble(numberFormatter.formatFixed((Integer)value, fraction));
                    break;
                case DOUBLE:
                    result = value == null ? 0 : Double.parseDouble(numberFormatter.formatFixed((Double)value, fraction));
                    break;
            }
        }
        catch(NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored)
        {
        }

        return result;
    }

    @Override
    protected void onViewAttached2()
    {
        // The stored view type is read again on every attach, so a settings change takes effect on
        // the next attach.
        this.viewMode = OrderViewType.fromCode(userSettings.getPortfolioViewType());

        if(getView() != null)
        {
            getView().showMessage(loginManager.getDeviceId());
        }
    }

    @Override
    protected void onViewDetached2()
    {
    }

    @Override
    public void refreshView()
    {
        // Only single-section menus show a fixed column header here. Multi-section headers are
        // rows inside the list that loadItems builds.
        if(!actionMenu.isMultiSection())
        {
            getView().showColumns(companyLoginManager.getSelectedCompany().getColumns().get(sectionKey));
        }
    }

    @Override
    public void loadItems(RequestSymbolType type, String symbol, CacheType responseCacheStyle)
    {
        // The view is used without a null check, so loadItems must be called while a view is
        // attached.
        final PositionListView view = getView();

        view.showLoader();
        // VIOP requests map to the futures segment and every other type maps to shares. The
        // segment later picks the watchlist slot and the request variant.
        final MarketSegment barem = type == RequestSymbolType.VIOP ? MarketSegment.ISE_Futures : MarketSegment.ISE_Shares;

        BridgeRequestService.PositionListCallback callback = new BridgeRequestService.PositionListCallback()
        {
            @Override
            public void onError(ResultException error)
            {
                // The callback may run after the view detaches, so each access to the view is
                // guarded.
                if(getView() != null)
                {
                    getView().hideLoader();
                    getView().showError(error);
                }
            }

            @Override
            public void onSuccess(MTXBridgePositionList result)
            {
                // Watchlist saving runs whether or not a view is attached. Symbols are copied in
                // response order, duplicates included. They replace the list of an existing
                // watchlist, which keeps its id and title; a new watchlist with a fixed title is
                // created only when the slot is empty.
                if(actionMenu.isSaveAsWatchList())
                {
                    List<String> symList = new ArrayList<>();

                    for(MTXBridgePositionItem item : result.getPositionItem())
                    {
                        symList.add(item.getSymbol());
                    }

                    int companyId = companyLoginManager.getSelectedCompany().getId();
                    String ticketKey = BridgeSession.getInstance().getTicketKey();

                    // When no stored setting exists, a fresh container is built from the current
                    // company id and the session ticket key.
                    WatchListPortfolio wlSettings = watchListProperty.getValue();

                    if(wlSettings == null)
                    {
                        wlSettings = new WatchListPortfolio(companyId, ticketKey);
                    }

                    if(barem == MarketSegment.ISE_Shares)
                    {
                        if(wlSettings.getIseWatchlist() != null)
                        {
                            wlSettings.getIseWatchlist().setList(symList.toArray(new String[0]));
                        }
                        else
                        {
                            Watchlist wl = createWatchlist("Hisse Portföyüm", symList);
                            wlSettings.setIseWatchlist(wl);
                        }
                    }
                    else
                    {
                        if(wlSettings.getViopWatchlist() != null)
                        {
                            wlSettings.getViopWatchlist().setList(symList.toArray(new String[0]));
                        }
                        else
                        {
                            Watchlist wl = createWatchlist("Viop Portföyüm", symList);
                            wlSettings.setViopWatchlist(wl);
                        }
                    }

                    // The changed container is written back so the stored value matches the latest
                    // response.
                    watchListProperty.setValue(wlSettings);
                }

                if(getView() != null)
                {
                    getView().hideLoader();

                    List<PositionParams> columns = new ArrayList<>();

                    if(actionMenu.isMultiSection())
                    {
                        MultiColumn[] multiColumns = companyLoginManager.getSelectedCompany().getMultiColumns().get(sectionKey);

                        Map<String, List<MTXBridgePositionItem>> filtered = new HashMap<>();

                        for(MultiColumn multiColumn : multiColumns)
                        {
                            // Filtering runs before padding. Multi columns with identical type
                            // lists share one key and therefore one item list.
                            filtered.put(positionTypesKey(multiColumn), filterItemsByType(multiColumn, result.getPositionItem()));
                        }

                        // Padding changes the company's MultiColumn objects in place. Later total
                        // rows therefore see the added default columns, which ask for no total and
                        // add empty strings.
                        padColumns(multiColumns);

                        for(MultiColumn multiColumn : multiColumns)
                        {
                            List<MTXBridgePositionItem> items = filtered.get(positionTypesKey(multiColumn));

                            // Groups with no matching items produce no rows. Otherwise the group
                            // gets a header row (last flag true), one row per item and an optional
                            // total row, so 2 items and one total column give 4 rows.
                            if(items != null && !items.isEmpty())
                            {
                                columns.add(new PositionParams(multiColumn, null, null, true));

                                for(MTXBridgePositionItem item : items)
                                {
                                    columns.add(new PositionParams(multiColumn, item, null, false));
                                }

                                List<String> total = buildTotalRow(multiColumn.getColumns(), items);

                                if(total != null)
                                {
                                    columns.add(new PositionParams(multiColumn, null, total, false));
                                }
                            }
                        }
                    }
                    else
                    {
                        // Single-section rows carry no multi column. The total row uses the
                        // company's flat columns for the section key.
                        for(MTXBridgePositionItem item : result.getPositionItem())
                        {
                            columns.add(new PositionParams(null, item, null, false));
                        }

                        List<String> total = buildTotalRow(companyLoginManager.getSelectedCompany().getColumns().get(sectionKey), result.getPositionItem());

                        if(total != null)
                        {
                            columns.add(new PositionParams(null, null, total, false));
                        }
                    }

                    getView().showLoadedItems(columns);
                }
            }
        };

        // A non-empty portfolio action code takes priority. Otherwise a given symbol always
        // requests by sub code. Without a symbol, a consolidated-stock company requests everything
        // for shares and the plain list for futures. Other companies use the PcT request only for
        // shares when the user's consolidated setting is on, and the plain list in every other
        // case.
        if(actionMenu.getPortfolioAction() != null && !actionMenu.getPortfolioAction().isEmpty())
        {
            positionService.requestPositionListWithCode(barem, type, actionMenu.getType(), responseCacheStyle, callback, actionMenu.getPortfolioAction());
        }
        else if(companyLoginManager.getSelectedCompany().isConsolidatedStockPortfolio())
        {
            if(symbol != null)
            {
                positionService.requestPositionListWithSubCode(barem, type, actionMenu.getType(), symbol, responseCacheStyle, callback);
            }
            else
            {
                if(barem == MarketSegment.ISE_Shares)
                {
                    positionService.requestPositionListAll(barem, type, actionMenu.getType(), responseCacheStyle, callback);
                }
                else
                {
                    positionService.requestPositionList(barem, type, actionMenu.getType(), responseCacheStyle, callback);
                }
            }
        }
        else
        {
            if(symbol != null)
            {
                positionService.requestPositionListWithSubCode(barem, type, actionMenu.getType(), symbol, responseCacheStyle, callback);
            }
            else if(barem == MarketSegment.ISE_Shares && userSettings.isConsolidatedPortfolio())
            {
                positionService.requestPositionListPcT(barem, type, actionMenu.getType(), responseCacheStyle, callback);
            }
            else
            {
                positionService.requestPositionList(barem, type, actionMenu.getType(), responseCacheStyle, callback);
            }
        }
    }

    @Override
    public void searchItems(String searchText, List<PositionState> items, List<PositionParams> positionParams)
    {
        // viewMode must already be set by onViewAttached2, or equals throws NullPointerException.
        // Card mode sorts and shows the PositionState list, and any other mode sorts the
        // PositionParams rows. Null or empty input leaves the view unchanged.
        if(viewMode.equals(OrderViewType.CARD))
        {
            if(getView() != null && items != null && !items.isEmpty())
            {
                PositionListView view = getView();

                // The same list object given to sortList is then handed to the view.
                columnSortListManager.sortList(ColumnSortListManager.SortScreen.PORTFOLIO_CARD,
                       sectionKey, searchText, items);

                view.showCardItems(items);
            }
        }
        else
        {
            if(getView() != null && positionParams != null && !positionParams.isEmpty())
            {
                PositionListView view = getView();

                columnSortListManager.sortList(ColumnSortListManager.SortScreen.PORTFOLIO_CLASSIC,
                        sectionKey, searchText, positionParams);

                view.showItems(positionParams);
            }
        }
    }

    @Override
    public OrderViewType getViewType()
    {
        return viewMode;
    }

    @Override
    public void setMenu(ActionMenu menu)
    {
        this.actionMenu = menu;
    }

    @Override
    public void setSymbol(String symbol)
    {
        // The symbol argument is stored as the section key.
        this.sectionKey = symbol;
    }

    @Override
    public List<ColumnSortListManager.SortOption> getParkedItems()
    {
        // The sort options depend on the section key, so setSymbol must run first.
        return columnSortListManager.buildSortOptions(sectionKey);
    }
}
