/*
 * Presenter contract for a list screen: it takes symbol and market arguments, holds the current
 * items, and loads or refreshes them.
 */
package app.moneyflow.list;

import app.nav.Presenter;
import app.response.KeyValueItem;

import java.util.List;

public interface ListPresenter extends Presenter<ListScreen> {
    void setArguments(String symbol, String market);

    List<KeyValueItem> getItems();

    void setItems(List<KeyValueItem> items);

    void loadItems();

    void refresh();
}
