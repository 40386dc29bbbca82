/*
 * Contract the position list adapter drives. getViewType selects card or list rendering. setMenu
 * and setSymbol take the menu and its column key before loadItems runs with a request type, filter
 * text and cache policy. searchItems works on the adapter's card states and loaded rows. Results
 * return through the attached PositionListView.
 */
package app.portfolio.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;

import app.menu.sort.ColumnSortListManager;
import app.nav.Presenter;
import app.position.detail.PositionParams;
import app.position.detail.PositionState;
import app.settings.enums.OrderViewType;

import java.util.List;

public interface PositionListPresenter extends Presenter<PositionListView> {
    OrderViewType getViewType();

    void loadItems(RequestSymbolType type, String filterText, CacheType cacheType);

    void setMenu(ActionMenu menu);

    void refreshView();

    void setSymbol(String symbol);

    void searchItems(String text, List<PositionState> cardItems, List<PositionParams> parkedItems);

    List<ColumnSortListManager.SortOption> getParkedItems();
}
